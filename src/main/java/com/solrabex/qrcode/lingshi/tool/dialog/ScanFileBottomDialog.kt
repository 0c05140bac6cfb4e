/*
 * Bottom dialog that lets the user pick a destination folder in a two-level tree and create
 * folders along the way. Root folders come from the view model's file query. Each root keeps its
 * children as a JSON list in its fileDaoBeans string: item clicks decode it into childFolders and
 * folderTree, and creating a child rewrites it and saves the root back through the view model. The
 * level field drives every handler: item clicks move it down from 0 to 2, the back button moves it
 * up one step, and the create button acts only at 0 or 1. Saving reports the current level,
 * indexes and lists to saveCallback and closes the dialog.
 */
package com.solrabex.qrcode.lingshi.tool.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.tool.ScanSaveActivity
import com.solrabex.qrcode.lingshi.tool.adapter.ScanFolderAdapter
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.app.base.base.ui.dialog.RenameDialog
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * Folders load and new folders are created only when mContext is a ScanSaveActivity. A type of 2
 * switches titles to move wording, and a type of 1 makes save close the dialog without calling
 * saveCallback.
 */
class ScanFileBottomDialog(
    val mContext: Activity,
    scanViewModel: ScanViewModel,
    val type: Int = 0
) :
    ScanCommonDialog() {

    /**
     * Receives the chosen destination; the lists passed are the dialog's own field instances, not
     * copies.
     */
    interface SaveCallback {
        /**
         * selectedChildIndex and subFolders are set only by a click at level 1, so at lower levels
         * they hold their initial values or values from an earlier visit.
         */
        fun onSave(
            type: Int,
            data: MutableList<FileDaoBean>,
            level: Int,
            selectedRootIndex: Int,
            selectedChildIndex: Int,
            folderTree: MutableList<FileDaoBean>,
            subFolders: MutableList<FileDaoBean>
        )
    }

    val viewModel: ScanViewModel = scanViewModel
    /**
     * Assigned in initViews before loadFolders or any listener uses it; reading it earlier throws.
     */
    private lateinit var adapter: ScanFolderAdapter

    // 0: root folders shown, 1: children of the selected root shown, 2: a child folder selected
    private var level = 0
    /**
     * Index into displayedFolders of the root opened at level 0. It also picks the root whose id
     * goes to onSave, so it stays 0 if no root was opened.
     */
    private var selectedRootIndex = 0
    /**
     * Index into childFolders, the folder-only list, not into folderTree, which also holds
     * non-folder entries.
     */
    private var selectedChildIndex = 0

    /**
     * Root folders shown at level 0. loadFolders appends to this list, so callers clear it before
     * reloading.
     */
    private var displayedFolders: MutableList<FileDaoBean> = mutableListOf()
    /**
     * Folder entries of the opened root, filtered out of its decoded JSON; the adapter shows this
     * list at level 1.
     */
    private var childFolders: MutableList<FileDaoBean> = mutableListOf()
    /**
     * Every entry decoded from the opened root's JSON, folders and others alike. It is re-encoded
     * whole when a child is created, so non-folder entries survive the rewrite.
     */
    private var folderTree: MutableList<FileDaoBean> = mutableListOf()
    /**
     * Full query result, including non-folder items; it is only stored here.
     */
    private var allFolders: List<FileDaoBean>? = null
    /**
     * All entries decoded from the chosen child folder at level 2, with no isFolder filter.
     */
    private var subFolders: MutableList<FileDaoBean> = mutableListOf()
    /**
     * When null, save only closes the dialog.
     */
    var saveCallback: SaveCallback? = null

    /**
     * Created on first use by showProgress and reused; the key event handlers dismiss it.
     */
    private var progressDialog: ScanProgressDialog? = null

    /**
     * Must run after the view exists, since every lookup goes through requireView, which throws
     * when there is no view.
     */
    fun initViews() {

        // Fresh lists, because loadFolders appends the query result.
        displayedFolders = mutableListOf()
        childFolders = mutableListOf()

        requireView().findViewById<ImageView>(R.id.scan_iv_close).setOnClickListener {
            dismiss()
        }

        // Created before loadFolders so that the query observer can hand it the list.
        adapter = ScanFolderAdapter(mContext)

        loadFolders()

        // A type of 2 replaces the layout's title with the move wording before any navigation.
        if (type == 2) {
            requireView().findViewById<TextView>(R.id.scan_tv_title).setText("移动至所有文档")
        }

        val scanTvNewCreate = requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)

        // Asks for a name, then creates a root folder at level 0 or a child inside the opened root
        // at level 1. At level 2 the button is disabled.
        scanTvNewCreate.setOnClickThrottle {
                val renameDialog = RenameDialog(mContext, "新建文件夹", "新建文件夹")
                renameDialog.setOnClickListen(object : RenameDialog.OnConfirmListener {
                    override fun onConfirm(content: String) {

                        // An empty name is rejected with a toast before anything is stored.
                        if (content.isEmpty()) {
                            BaseApp.context.showToast("文件夹名称不能为空")
                            return
                        }

                        // Outside ScanSaveActivity the name is accepted but nothing is created.
                        if (mContext is ScanSaveActivity) {
                            if (level == 0) {
                                val mFile = FileDaoBean().apply {
                                    this.isFolder = true
                                    this.title = content
                                    this.creatTime = System.currentTimeMillis()
                                    // Roots are stored with type 0 and children with type 1. The
                                    // save callback passes the selected root's row id as its first
                                    // argument.
                                    this.type = 0
                                    // A new root starts with no children, and isNullOrEmpty makes
                                    // a later level-0 click skip decoding for it.
                                    this.fileDaoBeans = ""
                                }
                                // The progress dialog stays up until the matching key event
                                // arrives.
                                showProgress()
                                viewModel.insertFile(mFile, "dialog_insert")
                                // The handler compares the key so it ignores events meant for the
                                // update path; the dialog is the lifecycle owner of this observer.
                                viewModel.keyEvent.observe(this@ScanFileBottomDialog) {
                                    if (it == "dialog_insert") {
                                        // Cleared because loadFolders appends: with 3 roots
                                        // already listed, skipping this would show 3 old rows plus
                                        // the 4 reloaded ones.
                                        displayedFolders = mutableListOf()

                                        loadFolders()
                                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index)
                                            .visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                                            View.GONE

                                        progressDialog?.dismiss()
                                    }
                                }
                            } else if (level == 1) {
                                val mFile = FileDaoBean().apply {
                                    this.isFolder = true
                                    this.title = content
                                    this.creatTime = System.currentTimeMillis()
                                    this.type = 1
                                }

                                // Added to both lists: childFolders feeds the visible list, and
                                // folderTree is what gets written back. Example: a root holding
                                // folder A and file B gives [A] and [A, B]; adding C makes them
                                // [A, C] and [A, B, C].
                                childFolders.add(mFile)
                                folderTree.add(mFile)

                                val gson = Gson()

                                // The root's whole child list is re-encoded into its JSON string
                                // in memory, before updateFile saves that root row.
                                displayedFolders[selectedRootIndex].fileDaoBeans =
                                    gson.toJson(folderTree)
                                showProgress()
                                viewModel.updateFile(
                                    displayedFolders[selectedRootIndex],
                                    "dialog_update"
                                )
                                // Reacts only to its own key. The list is refreshed from
                                // childFolders in memory rather than re-read, since the row was
                                // just written from it.
                                viewModel.keyEvent.observe(this@ScanFileBottomDialog) {
                                    if (it == "dialog_update") {

                                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index)
                                            .visibility = View.VISIBLE
                                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                                            View.GONE

                                        adapter.setList(childFolders)
                                        progressDialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                })
                renameDialog.show()
            }

        val scanTvSave = requireView().findViewById<RoundTextView>(R.id.scan_tv_save)

        // For every type except 1, reports the destination when at least one root exists; the
        // dialog closes in every case.
        scanTvSave.setOnClickThrottle {
                if (type != 1) {
                    // With no roots, displayedFolders[selectedRootIndex] would be out of range, so
                    // the callback is skipped.
                    if (displayedFolders != null && displayedFolders.size >= 1) {
                        saveCallback?.onSave(
                            displayedFolders[selectedRootIndex].id,
                            displayedFolders, level, selectedRootIndex, selectedChildIndex, folderTree, subFolders
                        )
                    }
                }

                dismiss()
            }

        val scanTvBackLevel = requireView().findViewById<TextView>(R.id.scan_tv_back_level)

        // Moves up exactly one level: 1 goes to 0, 2 goes to 1, and 0 does nothing. The level 1
        // block sets level to 0 first, so the level 2 check after it cannot fire on the same tap.
        scanTvBackLevel.setOnClickThrottle {
                if (level == 1) {
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setEnabled(true)
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setBackgroundResource(R.drawable.scan_btn_new_folder)
                    requireView().findViewById<TextView>(R.id.scan_tv_title)
                        .setText("文档保存至'所有文档'")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip).setText("")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.scan_tv_back_level).visibility =
                        View.GONE
                    // Redisplays the roots already in memory without querying again.
                    if (displayedFolders != null && displayedFolders.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.GONE
                        adapter.setList(displayedFolders)
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.VISIBLE
                    }

                    level = 0
                }
                if (level == 2) {
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setEnabled(true)
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setBackgroundResource(R.drawable.scan_btn_new_folder)

                    requireView().findViewById<TextView>(R.id.scan_tv_title)
                        .setText("文档保存至'${displayedFolders[selectedRootIndex].title}'")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip)
                        .setText("${displayedFolders[selectedRootIndex].title}")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.scan_tv_back_level).visibility =
                        View.VISIBLE
                    // Hides the child name that the level-1 click showed.
                    requireView().findViewById<TextView>(R.id.scan_tv_child_title_tip).visibility =
                        View.GONE

                    // childFolders still holds the opened root's folders, so nothing is decoded
                    // again.
                    if (childFolders != null && childFolders.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.GONE
                        adapter.setList(childFolders)
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.VISIBLE
                    }

                    level = 1
                }
            }


        // Clicks descend one level: at 0 they open a root, at 1 they pick a child folder, and at 2
        // they only hide the list. position indexes the list the adapter is showing, which is
        // displayedFolders at level 0 and childFolders at level 1.
        adapter.setOnItemClickListener { madapter, view, position ->

            if (displayedFolders != null && displayedFolders.size > 0) {
                if (level == 0) {
                    selectedRootIndex = position
                    level = 1

                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setEnabled(true)
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setBackgroundResource(R.drawable.scan_btn_new_folder)
                    requireView().findViewById<TextView>(R.id.scan_tv_title)
                        .setText("文档保存至'${displayedFolders[position].title}'")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip)
                        .setText("${displayedFolders[position].title}")
                    requireView().findViewById<TextView>(R.id.scan_tv_back_level).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip).visibility =
                        View.VISIBLE

                    // Reset before decoding so that a root without children does not keep the
                    // previous root's lists.
                    childFolders = mutableListOf()
                    folderTree = mutableListOf()

                    if (!displayedFolders[position].fileDaoBeans.isNullOrEmpty()) {
                        // Gson needs the full generic type through a TypeToken to build FileDaoBean
                        // elements; a plain List class would lose the element type.
                        val type = object :
                            TypeToken<MutableList<FileDaoBean>>() {}.getType()

                        val entries =
                            Gson().fromJson<MutableList<FileDaoBean>>(
                                displayedFolders[position].fileDaoBeans,
                                type
                            )

                        // Only folders become rows, while files stay in folderTree. Example:
                        // entries [folder A, file B, folder C] give childFolders [A, C], so
                        // position 1 at the next level means C.
                        entries.filter { it.isFolder }.forEach {
                            childFolders.add(it)
                        }

                        // The decoded list itself becomes folderTree, so a new child is appended
                        // to it and re-encoded with everything the root held.
                        folderTree = entries
                    }
                    if (childFolders != null && childFolders.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.VISIBLE
                    }
                    adapter.setList(childFolders)

                } else if (level == 1) {
                    selectedChildIndex = position
                    // Level 2 is a leaf: the list and the empty view are both hidden and the
                    // create button is disabled, leaving only save and back.
                    level = 2

                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setEnabled(false)
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setBackgroundResource(R.drawable.scan_btn_new_folder)
                    requireView().findViewById<TextView>(R.id.scan_tv_title)
                        .setText("文档${if (type == 2) "移动" else "保存"}至'${displayedFolders[selectedRootIndex].title}>${childFolders[selectedChildIndex].title}'")
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip)
                        .setText("${displayedFolders[selectedRootIndex].title}")
                    requireView().findViewById<TextView>(R.id.scan_tv_child_title_tip).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.scan_tv_child_title_tip)
                        .setText("${childFolders[selectedChildIndex].title}")
                    requireView().findViewById<TextView>(R.id.scan_tv_back_level).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.scan_tv_title_tip).visibility =
                        View.VISIBLE

                    requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                        View.GONE

                    // Reset so that a child without entries leaves subFolders empty instead of
                    // keeping another child's entries.
                    subFolders = mutableListOf()

                    if (!childFolders[selectedChildIndex].fileDaoBeans.isNullOrEmpty()) {
                        val type = object :
                            TypeToken<MutableList<FileDaoBean>>() {}.getType()

                        val entries =
                            Gson().fromJson<MutableList<FileDaoBean>>(
                                childFolders[selectedChildIndex].fileDaoBeans,
                                type
                            )

                        entries.forEach {
                            subFolders.add(it)
                        }
                    }


                } else {
                    // Reached only at level 2, the one other value level takes; shows the empty
                    // view in place of the list.
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setEnabled(false)
                    requireView().findViewById<RoundTextView>(R.id.scan_tv_new_create)
                        .setBackgroundResource(R.drawable.scan_btn_new_folder)
                    requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Queries all stored files and appends their folders to displayedFolders, so callers must
     * clear that list first. It does nothing unless mContext is a ScanSaveActivity.
     */
    private fun loadFolders() {
        if (mContext is ScanSaveActivity) {
            // A new LiveData with no value yet, so the observer below never receives a list held
            // by an earlier instance.
            viewModel.fileListLiveData = MutableLiveData<List<FileDaoBean>>()
            viewModel.queryFileList()
            viewModel.fileListLiveData.observe(this) { it ->
                if (it != null) {
                    allFolders = it

                    // Non-folder items are left out, and the adapter gets the same list object
                    // that later clicks index into.
                    it.filter { it.isFolder }.forEach {
                        displayedFolders.add(it)
                    }
                    adapter.setList(displayedFolders)

                    if (displayedFolders != null && displayedFolders.size > 0) {
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.scan_lt_empty).visibility =
                            View.GONE
                        // The adapter is attached to the RecyclerView only when at least one root
                        // exists.
                        requireView().findViewById<RecyclerView>(R.id.scan_ry_save_index)
                            .setAdapter(adapter)
                    }
                }
            }
        }
    }

    /**
     * Builds the progress dialog once and shows it in this dialog's child fragment manager.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ScanProgressDialog(mContext, 1)
        }
        progressDialog?.show(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the DialogFragment builds its dialog, for the no-title
        // style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ScanBottomSheetDialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs only once the view exists, because all its lookups need requireView.
        initViews()
    }

    /**
     * Layout holding every id that initViews looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_scan_file_bottom
    }
}

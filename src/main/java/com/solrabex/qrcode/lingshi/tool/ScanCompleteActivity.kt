/*
 * Shows a scanned document's pages and lets the user add, replace, delete and rename them, writing
 * each change back into a stored node tree. initView reads the ScanPhotoBean and the id from the
 * intent, fills the page grid and wires the buttons. observeViewModel loads the stored root node
 * by albumId and, depending on mode, decodes its JSON children to find the document by creatTime,
 * recording parentIndex and childIndex. Edits change scanPhoto.paths or the title, and
 * persistImages or updateName write that value into the matching node, re-serialize the nested
 * lists into currentNode and save it through the view model. Each save is reported back as a
 * keyEvent string, which closes the progress dialog or updates the title and sets the shared
 * isrefresh preference.
 */
package com.solrabex.qrcode.lingshi.tool

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseVMActivity
import com.solrabex.qrcode.lingshi.tool.adapter.ScanPhotoComplateAdapter
import com.solrabex.qrcode.lingshi.tool.adapter.ScanPhotoComplateChooseAdapter
import com.solrabex.qrcode.lingshi.bean.LaserPhotoAlbumBean
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import app.app.base.base.ui.dialog.RenameDialog
import com.solrabex.qrcode.lingshi.tool.dialog.ScanShareDialog
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.showBanner
import app.main.lib.common.helper.PrefsUtil
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import lib.lib.core.core.util.StatusBarHelper

import org.koin.androidx.viewmodel.ext.android.getViewModel

// 扫描完成后查看和管理图集的页面
class ScanCompleteActivity : BaseVMActivity<ScanViewModel>() {

    // 当前节点的类型
    var selectedType = 0

    // 当前节点的证件类型，用于判断分类（如"卡证"、"户口本"等）
    var selectedCategory: String? = null

    // 传入的扫描照片数据
    var scanPhoto: ScanPhotoBean? = null

    // 选中项数量
    var selectedCount = 0

    // 传入的节点ID
    private var albumId: Int = 0

    // 进度对话框
    private var progressDialog: ScanProgressDialog? = null

    // 分享对话框
    var shareDialog: ScanShareDialog? = null

    // 当前层级模式：0-一级，1-二级，2-三级
    var mode: Int = 0

    // 二级节点列表中的索引和一级节点列表中的索引
    private var childIndex: Int = 0
    /**
     * Both indexes stay 0 until observeViewModel finds a node whose creatTime matches scanPhoto,
     * and persistImages and updateName rely on them to reach the nested node.
     */
    private var parentIndex: Int = 0

    // 当前节点
    var currentNode: FileDaoBean = FileDaoBean()

    // 一级节点列表
    var firstLevelNodes: MutableList<FileDaoBean> = ArrayList()

    // 二级节点列表
    var secondLevelNodes: MutableList<FileDaoBean> = ArrayList()

    // 批量选择列表的数据
    var albums: MutableList<LaserPhotoAlbumBean> = ArrayList()

    // 选择图片列表适配器
    private val chooseAdapterLazy = lazy { ScanPhotoComplateChooseAdapter(this) }

    // 图片列表适配器
    private val photoAdapterLazy = lazy { ScanPhotoComplateAdapter(this) }

    // 创建ViewModel实例
    override fun createViewModel(): ScanViewModel {
        // getViewModel from Koin's Android extension resolves the ScanViewModel for this activity,
        // and the base class keeps it as mViewModel.
        return getViewModel()
    }

    /**
     * Two flows arrive here: request 600 with result 601 appends the picked pages, and request
     * 1008 with result 1009 replaces all pages with those returned from the preview. Any exception
     * inside, including one from a !! on a null bean or list, is caught and ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // 处理添加图片的结果
            if (requestCode == 600 && resultCode == 601 && data != null) {
                val photos: ScanPhotoBean? = data.getParcelableExtra<ScanPhotoBean>("photos")
                // 追加新图片并刷新列表
                scanPhoto!!.paths!!.addAll(photos?.paths!!)
                getPhotoAdapter().setList(scanPhoto!!.paths)
                scanPhoto?.let { photo ->
                    showProgressDialog()
                    // The paths are copied into a fresh list, and persistImages serializes that
                    // list to JSON for the matching node.
                    val list = ArrayList<String>()
                    for (k in 0 until photo.paths!!.size) {
                        list.add(photo.paths!!.get(k))
                    }
                    persistImages(list)
                    // The add button is hidden only when the combined count is exactly 20, for
                    // example 18 existing pages plus 2 picked.
                    if (list.size == 20) {
                        findViewById<TextView>(R.id.scan_tv_add).visibility = View.GONE
                    }
                }
            }
            // 处理编辑图集的结果
            if (requestCode == 1008 && resultCode == 1009 && data != null) {
                val photos: ScanPhotoBean? = data.getParcelableExtra<ScanPhotoBean>("photos")
                // 用返回的图片替换当前图片并刷新列表
                scanPhoto!!.paths = ArrayList()
                scanPhoto!!.paths!!.addAll(photos?.paths!!)
                getPhotoAdapter().setList(scanPhoto!!.paths)
                if (scanPhoto != null) {
                    showProgressDialog()
                    val list = ArrayList<String>()
                    for (k in 0 until scanPhoto!!.paths!!.size) {
                        list.add(scanPhoto!!.paths!!.get(k))
                    }
                    persistImages(list)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Leaves batch mode by restoring the back button, the document title, the "批量" label, the
     * bottom bar and the photo grid, and by hiding the delete button and the selection list. The
     * delete action and the left button both call it. It needs a non-null scanPhoto for the title.
     */
    fun resetTopBar() {
        findViewById<TextView>(R.id.scan_tv_left).text = ""
        findViewById<TextView>(R.id.scan_tv_left).visibility = View.GONE
        findViewById<ImageView>(R.id.scan_iv_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.scan_tv_title).text = scanPhoto!!.title
        findViewById<TextView>(R.id.scan_tv_right).text = "批量"
        findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.VISIBLE
        findViewById<RoundTextView>(R.id.scan_tv_delete).visibility = View.GONE
        findViewById<RecyclerView>(R.id.scan_ry_photo_choose).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.scan_rly_photo).visibility = View.VISIBLE
    }

    /**
     * 返回当前Activity的布局资源ID
     */
    override fun getLayoutId(): Int = R.layout.activity_scan_complete

    override fun initData() {}

    // 一级节点或指定分类下的图片未满20张时才允许继续添加
    private fun canAddPhotos(): Boolean {
        // selectedType and selectedCategory are set when the node loads, so before that the
        // defaults 0 and null apply the type-0 rule. For example, type 1 with category "护照" and 19
        // pages gives true, type 1 with any other category gives false at any count, and any type
        // other than 0 or 1 gives false.
        return when (selectedType) {
            0 -> scanPhoto!!.paths!!.size < 20
            1 -> when (selectedCategory) {
                "卡证", "护照", "户口本", "银行卡", "驾驶证" -> scanPhoto!!.paths!!.size < 20
                else -> false
            }
            else -> false
        }
    }

    /**
     * 申请所需权限后打开图片选择页面
     * @param target 请求码
     */
    @SuppressLint("CheckResult")
    private fun showOptionPicker(target: Int) {
        // The picker starts only inside the permission callback. It receives the current scanPhoto
        // as "photos", and target comes back as the request code in onActivityResult, where the
        // add button's 600 selects the append branch.
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            val intent = Intent(this, MultiImageSelectorActivity::class.java)
            intent.putExtra("photos", scanPhoto)
            startActivityForResult(intent, target)
        }
    }

    /**
     * 返回选择图片列表适配器（延迟初始化）
     */
    private fun getChooseAdapter() = chooseAdapterLazy.value

    /** The page grid's adapter, for ScanCompleteDeleteAction. */
    val photoAdapterOf get() = getPhotoAdapter()

    /** Where the document stands in its root's children, for ScanCompleteDeleteAction. */
    fun getParentIndex() = parentIndex
    fun getChildIndex() = childIndex

    /**
     * Because of type erasure this cast is not checked on return, so a caller that asks for a type
     * the view model is not gets a ClassCastException only where it uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> scanViewModel(): T = mViewModel as T

    /** The batch-selection list's adapter, for ChooseModeAction. */
    val chooseAdapterOf get() = getChooseAdapter()

    /**
     * 返回图片列表适配器（延迟初始化）
     */
    private fun getPhotoAdapter() = photoAdapterLazy.value

    /**
     * The progress dialog opens before queryFile and is closed by the observer below, whether or
     * not the node is found.
     */
    override fun observeViewModel() {
        val viewModel = mViewModel!!
        showProgressDialog()
        mViewModel!!.queryFile(albumId)

        // 节点加载完成后定位当前图集所在的位置
        viewModel.fileLiveData.observe(this) { node ->
            if (node != null) {
                currentNode = node
                // At mode 0 the loaded root is the document itself, so its own type and cardType
                // decide canAddPhotos.
                if (mode == 0) {
                    selectedType = node.type
                    selectedCategory = currentNode.cardType
                } else if (mode == 1) {
                    val type = object : TypeToken<List<FileDaoBean>>() {}.type
                    val gson = Gson()
                    // children holds a JSON array of FileDaoBean. A null or empty string gives an
                    // empty list instead of a Gson parse.
                    if (!currentNode.fileDaoBeans.isNullOrEmpty()) {
                        firstLevelNodes = gson.fromJson(currentNode.fileDaoBeans, type)
                    } else {
                        firstLevelNodes = ArrayList()
                    }
                    if (firstLevelNodes.size > 0) {
                        for (i in 0 until firstLevelNodes.size) {
                            // The match uses scanPhoto.creatTime, not albumId. albumId selects the
                            // stored root node, and creatTime selects the entry inside its children.
                            if (firstLevelNodes[i].creatTime == scanPhoto!!.creatTime) {
                                parentIndex = i
                                selectedType = firstLevelNodes[i].type
                                selectedCategory = firstLevelNodes[i].cardType
                                break
                            }
                        }
                    }
                } else if (mode == 2) {
                    val gson = Gson()
                    val type = object : TypeToken<List<FileDaoBean>>() {}.type
                    if (!currentNode.fileDaoBeans.isNullOrEmpty()) {
                        firstLevelNodes = gson.fromJson(currentNode.fileDaoBeans, type)
                    } else {
                        firstLevelNodes = ArrayList()
                    }
                    if (firstLevelNodes.size > 0) {
                        outer@ for (i in 0 until firstLevelNodes.size) {
                            if (!firstLevelNodes[i].fileDaoBeans.isNullOrEmpty()) {
                                // When a first-level node has no children, secondLevelNodes is not
                                // reassigned and keeps the list parsed for an earlier node.
                                secondLevelNodes = gson.fromJson(firstLevelNodes[i].fileDaoBeans, type)
                            }
                            if (secondLevelNodes.size > 0) {
                                for (j in 0 until secondLevelNodes.size) {
                                    if (secondLevelNodes[j].creatTime == scanPhoto!!.creatTime) {
                                        parentIndex = i
                                        childIndex = j
                                        selectedType = secondLevelNodes[j].type
                                        selectedCategory = secondLevelNodes[j].cardType
                                        // break@outer stops both loops at the first match.
                                        // secondLevelNodes is left as the matched node's sibling
                                        // list, which persistImages and updateName later edit and
                                        // serialize back.
                                        break@outer
                                    }
                                }
                            }
                        }
                    }
                }
                // The add button's visibility is decided only after the type and category have
                // been resolved for the current mode.
                if (canAddPhotos()) {
                    findViewById<TextView>(R.id.scan_tv_add).visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.scan_tv_add).visibility = View.GONE
                }
                progressDialog?.dismiss()
            } else {
                progressDialog?.dismiss()
                BaseApp.context.showToast("当前文件已被删除")
                finish()
            }
        }
    }

    private fun submitImages(tree: FileDaoBean) {
        // The tag passed with the update identifies this save when the view model reports it on
        // keyEvent.
        mViewModel!!.updateFile(tree, "complate_update_images")

        mViewModel!!.keyEvent.observe(this) {
            if (it == "complate_update_images") {
                // 通知其他页面刷新
                PrefsUtil.prefs().putBoolean("isrefresh", true)
                progressDialog?.dismiss()
                // After the save succeeds, the selection list is redrawn so it shows the current
                // pages.
                getChooseAdapter().notifyDataSetChanged()
            }
        }
    }

    /**
     * One dialog instance is created on first use and shown again for each later load or save.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = ScanProgressDialog(this, 1)
        }
        progressDialog!!.show(supportFragmentManager)
    }

    /**
     * 初始化视图
     * 设置页面的UI组件、适配器绑定、按钮点击事件和传入的数据
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 设置顶部栏
        val rlTop = findViewById<RelativeLayout>(R.id.scan_rl_top)
        // Pads the top bar by the status bar height so the bar sits below the status bar.
        StatusBarHelper.applyPaddingTo(this, rlTop)

        // 返回按钮设置
        val ivBack = findViewById<ImageView>(R.id.scan_iv_back)
        ivBack.setImageResource(R.mipmap.scan_complete_back)
        ivBack.setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.scan_tv_right).text = "批量"

        val rvScan = findViewById<RecyclerView>(R.id.scan_ry_photo)
        rvScan.adapter = getPhotoAdapter()
        // A tapped page opens the pages in the preview for editing (1008 → 1009).
        getPhotoAdapter().setOnItemClickListener { _, _, _ -> PhotoPreviewAction(this)() }

        val intent: Intent? = this@ScanCompleteActivity.intent
        intent?.let {
            // 从intent中获取"photos"键对应的ScanPhotoBean对象
            scanPhoto = it.getParcelableExtra<ScanPhotoBean>("photos")
            // 从intent中获取"id"键对应的整数值，默认为0
            albumId = it.getIntExtra("id", 0)
            scanPhoto?.let { photo ->
                // 设置节点层级
                mode = photo.level
                findViewById<TextView>(R.id.scan_tv_title).text = photo.title
                if (photo.paths != null) {
                    // A null or empty paths list leaves the grid without data, and the title is
                    // still shown.
                    if (photo.paths!!.size > 0) {
                        getPhotoAdapter().setList(photo.paths)
                    }
                }
            }
        }

        findViewById<TextView>(R.id.scan_tv_right).setOnClickListener {
            // The right button acts by its current label. "批量" enters batch selection after the
            // permission check. Any other label selects every item and sets selectedCount to
            // albums.size, so 7 items give the title "已选择7项".
            if (findViewById<TextView>(R.id.scan_tv_right).text.toString().trim() == "批量") {
                // 进入批量选择模式
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // Fills the selection list from the pages and shows it.
                    ChooseModeAction(this@ScanCompleteActivity)()
                }
            } else {
                selectedCount = albums.size
                findViewById<TextView>(R.id.scan_tv_title).text = "已选择${selectedCount}项"
                getChooseAdapter().setAllChoose(true)
            }
        }

        findViewById<TextView>(R.id.scan_tv_left).setOnClickListener {
            resetTopBar()
        }

        // 删除按钮点击事件
        findViewById<RoundTextView>(R.id.scan_tv_delete).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // selectedCount is the gate, so with nothing counted the user only gets a
                    // toast and no pages change.
                    if (selectedCount > 0) {
                        // Keeps the items that are not chosen. For example, 5 pages with 2 chosen
                        // leave 3, which become the new paths, are saved through persistImages,
                        // and end batch mode.
                        val remaining = ArrayList<String>()
                        for (album in albums) {
                            if (!album.isChoose) {
                                // Every item that is not chosen must carry a path, or the !!
                                // throws inside the click handler.
                                remaining.add(album.path!!)
                            }
                        }
                        scanPhoto!!.paths = remaining
                        getPhotoAdapter().setList(remaining)
                        showProgressDialog()
                        persistImages(remaining)
                        resetTopBar()
                    } else {
                        BaseApp.context.showToast("请先选择图集")
                    }
                }
            }

        // 编辑名称按钮点击事件
        findViewById<TextView>(R.id.scan_tv_edit).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // The rename prompt names the document after its level. A mode outside 0 to 2
                    // keeps "文件".
                    var typeTxt: String = "文件"
                    when (mode) {
                        0 -> {
                            typeTxt = "文件"
                        }
                        1 -> {
                            typeTxt = "资料"
                        }
                        2 -> {
                            typeTxt = "个人"
                        }
                    }
                    RenameDialog(this@ScanCompleteActivity, "重命名", "请输入${typeTxt}名称", scanPhoto?.title).apply {
                        setOnClickListen(object : RenameDialog.OnConfirmListener {
                            // The confirmed text goes to updateName, which saves it at the node
                            // that matches mode.
                            override fun onConfirm(content: String) = updateName(content)
                        })
                    }.show()
                }
            }

        // 添加图片按钮点击事件
        findViewById<TextView>(R.id.scan_tv_add).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // Request code 600 sends the picker's result to the append branch of
                    // onActivityResult.
                    showOptionPicker(600)
                }
            }

        // 分享按钮点击事件
        findViewById<TextView>(R.id.scan_tv_share).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // A share dialog titled with the document's name; its actions save, share or
                    // rename.
                    ShowShareDialog(this@ScanCompleteActivity)()
                }
            }

        // 加载信息流广告
        val feedContainer = findViewById<FrameLayout>(R.id.scan_fl_container_complte)
        // showBanner fills the bottom container from the ad helper in the permission extensions.
        showBanner(feedContainer)
    }

    /** The share dialog's save actions: 1 as a PDF, 2 into the gallery. */
    fun onPickIndex(type: Int) = SaveAction(type, this)()

    /** The share dialog renamed the document. */
    fun onNameChanged(name: String) = updateName(name)

    /**
     * 重命名图集
     * @param newName 新的图集名称
     */
    private fun updateName(newName: String) {
        // Mirrors persistImages: the title is changed on the node that matches mode, the nested
        // lists are re-serialized outward, and currentNode is saved. scanPhoto.title and the
        // header change only after keyEvent reports "complate_update_name".
        when (mode) {
            0 -> {
                currentNode.title = newName
                // At mode 0 the root node is the document, so its title is set directly and no
                // JSON rewrite is needed.
                mViewModel!!.updateFile(currentNode, "complate_update_name")

                mViewModel!!.keyEvent.observe(this) {
                    if (it == "complate_update_name") {
                        // 通知其他页面刷新
                        PrefsUtil.prefs().putBoolean("isrefresh", true)
                        scanPhoto!!.title = newName
                        findViewById<TextView>(R.id.scan_tv_title).text = newName
                    }
                }
            }
            1 -> {
                // A level-1 rename changes the name inside firstLevelNodes, then writes the list
                // back into currentNode.fileDaoBeans before saving.
                if (firstLevelNodes.size > parentIndex) {
                    firstLevelNodes[parentIndex].title = newName
                    Gson().also { gson ->
                        currentNode.fileDaoBeans = gson.toJson(firstLevelNodes)
                    }
                    mViewModel!!.updateFile(currentNode, "complate_update_name")

                    mViewModel!!.keyEvent.observe(this) {
                        if (it == "complate_update_name") {
                            // 通知其他页面刷新
                            PrefsUtil.prefs().putBoolean("isrefresh", true)
                            scanPhoto!!.title = newName
                            findViewById<TextView>(R.id.scan_tv_title).text = newName
                        }
                    }
                }
            }
            2 -> {
                // Both indexes must be in range. Otherwise nothing is saved and the shown title
                // stays the same.
                if (secondLevelNodes.size > childIndex && firstLevelNodes.size > parentIndex) {
                    secondLevelNodes[childIndex].title = newName
                    // 更新父节点的children
                    Gson().also { gson ->
                        firstLevelNodes[parentIndex].fileDaoBeans = gson.toJson(secondLevelNodes)
                        // The innermost list is written first so that the root's JSON carries the
                        // new grandchild title.
                        currentNode.fileDaoBeans = gson.toJson(firstLevelNodes)
                    }
                    mViewModel!!.updateFile(currentNode, "complate_update_name")

                    mViewModel!!.keyEvent.observe(this) {
                        if (it == "complate_update_name") {
                            // 通知其他页面刷新
                            PrefsUtil.prefs().putBoolean("isrefresh", true)
                            scanPhoto!!.title = newName
                            findViewById<TextView>(R.id.scan_tv_title).text = newName
                        }
                    }
                }
            }
        }
    }

    // 把图片列表写回对应层级的节点并提交
    private fun persistImages(list: List<String>) {
        // mode comes from photo.level. 0 means the album is currentNode itself, 1 means it is a
        // child inside currentNode.fileDaoBeans, and 2 means it is a grandchild. parentIndex and
        // childIndex locate it.
        if (mode == 0) {
            // At mode 0 the page list is stored directly on the root as a JSON array of path
            // strings, so two paths give a two-element array.
            currentNode.images = Gson().toJson(list)
            submitImages(currentNode)
        } else if (mode == 1) {
            // When parentIndex is out of range nothing is written or saved.
            if (firstLevelNodes.size > parentIndex) {
                firstLevelNodes[parentIndex].images = Gson().toJson(list)
                // Only currentNode is stored. A first-level node's images reach storage because
                // the whole first-level list is re-serialized into currentNode.fileDaoBeans.
                currentNode.fileDaoBeans = Gson().toJson(firstLevelNodes)
                submitImages(currentNode)
            }
        } else if (mode == 2 && secondLevelNodes.size > childIndex && firstLevelNodes.size > parentIndex) {
            // The grandchild's images are set on the entry inside secondLevelNodes, which only
            // reaches storage through the two serializations that follow.
            secondLevelNodes[childIndex].images = Gson().toJson(list)
            firstLevelNodes[parentIndex].fileDaoBeans = Gson().toJson(secondLevelNodes)
            // Serialize innermost first. The second-level list goes into its parent's children,
            // then the first-level list goes into currentNode.fileDaoBeans, so one updateFile call on
            // currentNode carries the change down to the nested node.
            currentNode.fileDaoBeans = Gson().toJson(firstLevelNodes)
            submitImages(currentNode)
        }
    }
}

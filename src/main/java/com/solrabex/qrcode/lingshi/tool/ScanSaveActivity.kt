/*
 * Takes a scanned photo set from the launching Intent, shows its first image and page count, and
 * lets the user save the pages into the app's document tree, copy them to the public picture
 * folder, share them as images or merge them into a PDF. The folder picker dialog's callback fills
 * dataList, saveMode, selectedIndex, childIndex and the child lists. The complete button then
 * builds a FileDaoBean whose images field is a JSON array of the photo paths. Mode 0, or an empty
 * dataList, inserts a new top-level node, while modes 1 and 2 nest the node as JSON inside the
 * chosen folder and update that folder. The view model's LiveData reply closes the progress
 * dialog, sets a refresh flag and, unless contentType is 5, opens the completion screen before
 * finishing.
 */
package com.solrabex.qrcode.lingshi.tool

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.appendImageToPdf
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.copyFile
import app.base.core.permission.ui.ext.openFile
import app.base.core.permission.ui.ext.saveDir
import app.base.core.permission.ui.ext.shareImages
import app.main.lib.common.helper.PrefsUtil
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.core.koin.modules.dialog.ui.ConfirmDialog
import app.app.base.base.ui.dialog.RenameDialog
import app.base.core.permission.ui.ext.setOnClickThrottle
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseVMActivity
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanFileBottomDialog
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.solrabex.qrcode.lingshi.view.TitleView
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

class ScanSaveActivity : BaseVMActivity<ScanViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_scan_save

    /**
     * Koin's getViewModel resolves ScanViewModel for this activity; the other methods reach it
     * through mViewModel.
     */
    override fun createViewModel(): ScanViewModel {
        return getViewModel()
    }

    override fun initData() {
    }

    override fun observeViewModel() {
    }

    /** 图片来源页从 Intent 接收 */
    private var photoBean: ScanPhotoBean? = null
    /** 文件 id，保存后传给完成页 */
    private var albumId = 0
    /**
     * Index into dataList of the chosen top-level folder, set by the folder dialog.
     */
    private var selectedIndex: Int =0
    /**
     * Index into childDatas for mode 2; since the dialog callback keeps only folders there, it
     * counts subfolders only.
     */
    private var childIndex: Int=0
    /**
     * Top-level nodes handed over by the folder dialog; while it stays empty, saving always goes
     * to the home level.
     */
    private var dataList = mutableListOf<FileDaoBean>()
    /**
     * Mode 2 rebuilds this from the selected folder's JSON, folders only; modes 1 and 2 then
     * append entries to it before it is serialised.
     */
    private var childDatas = mutableListOf<FileDaoBean>()
    /**
     * All children of the selected folder as given by the dialog; mode 1 serialises this list in
     * place of childDatas when it is not null.
     */
    private var childDatasAll: MutableList<FileDaoBean>? = mutableListOf()
    private var childTwoDatasAll: MutableList<FileDaoBean>? = null
    /**
     * Read from the Intent, default 0, and stored as the node's type; the value 5 skips the
     * completion screen after saving.
     */
    private var contentType = 0
    /** 是否已点击保存，保存回调后才跳转 */
    private var isSaved = false
    /** 保存进度弹窗，保存成功后 dismiss */
    private var progressDialog: ScanProgressDialog? = null
    private var exitDialog: ConfirmDialog? = null
    private var fileDialog: ScanFileBottomDialog?=null
    private var renameDialog: RenameDialog?=null
    /**
     * Stored on the node as an empty string when the Intent has none.
     */
    private var cardType:String?=null
    /** 保存位置：0 文档首页，1 一级目录，2 二级目录 */
    private var saveMode=0
    /**
     * Resource id to view, filled on first lookup; a null result is not cached, so a missing view
     * is searched for again each time.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /** 按 id 取缓存的 View */
    private val Int.cachedView: View? get() = findCachedView(this)


    /**
     * runOnUiThread runs the block at once when already on the main thread, which is the case for
     * every caller here.
     */
    private fun updateSaveProgressOnUi(progress: Int) {
        runOnUiThread {
            updateSaveProgress(progress)
        }
    }

    /** 更新保存进度弹窗进度 */
    private fun updateSaveProgress(progress: Int) {
        // Returns before the dialog is created or before its Dialog exists, so early progress
        // calls are dropped without error.
        if(progressDialog==null||progressDialog!!.dialog==null)return
        if(progressDialog!!.dialog!!.isShowing){
            // The total is the page count, so photoBean and its paths must be present whenever a
            // progress dialog is showing.
            progressDialog!!.updateProgress(progress,photoBean!!.paths!!.size)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyPaddingTo(this, R.id.scan_rl_top.cachedView as TitleView)
        (R.id.scan_rl_top.cachedView as TitleView).setBackListener { showExitConfirm() }
        // Keys are "photos" (parcelable), "contentType" (default 0) and "cardType" (may be null).
        intent?.let {
            photoBean = it.getParcelableExtra("photos")
            contentType= it.getIntExtra("contentType",0)
            cardType= it.getStringExtra("cardType")
        }
        photoBean?.let { b ->
            (R.id.scan_rl_top.cachedView as TitleView).setTitle(b.title)
            // Only the first path is previewed; a null or empty path list throws here.
            Glide.with(this).load(b.paths!![0]).into(R.id.scan_iv_photo.cachedView as ImageView)
            (R.id.scan_tv_photo_number.cachedView as TextView).text = b.paths!!.size.toString()
        }
        (R.id.scan_rl_top.cachedView as TitleView).setTitleListener {onTitleClick()}
        (R.id.scan_tv_save_index.cachedView as RoundTextView).setOnClickListener {
            onSaveIndexClick(it)
        }
        R.id.scan_tv_save_album.cachedView!!.setOnClickThrottle {
                // The save to the picture folder runs only after storage permission is granted,
                // using request code 1.
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) { startSaveFlow() }
            }
        R.id.scan_tv_share_photo.cachedView!!.setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    photoBean?.let { b ->
                        if (b.paths!!.size == 1) {
                            shareImages(this@ScanSaveActivity, listOf(File(b.paths!![0])))
                        } else {
                            val files = mutableListOf<File>()
                            for (i in 0 until b.paths!!.size) {
                                files.add(File(b.paths!![i]))
                            }
                            shareImages(this@ScanSaveActivity, files)
                        }
                    }
                }
            }
        R.id.scan_tv_share_pdf.cachedView!!.setOnClickThrottle {
                photoBean?.let { b ->
                    val targetDir = "${saveDir().path}/${resources.getString(R.string.app_name)}"

                    // Named by the current time in milliseconds under saveDir()/app name;
                    // appendImageToPdf writes every page into this one file.
                    val file = File("${targetDir}/${System.currentTimeMillis()}.pdf")
                    if(progressDialog==null){
                        progressDialog = ScanProgressDialog(this@ScanSaveActivity)
                    }
                    // showNow attaches the dialog at once, so the progress updates below find it
                    // showing.
                    progressDialog!!.showNow(supportFragmentManager)
                    updateSaveProgressOnUi(0)
                    var count = 0
                    // count is raised before each append, so the dialog shows page i+1 while page
                    // i is written; with 3 paths it reads 1, 2, 3.
                    for (i in 0 until b.paths!!.size) {
                        count++
                        updateSaveProgressOnUi(count)
                        appendImageToPdf(File(b.paths!![i]), file)
                    }
                    // Once count equals the page count, the dialog closes, and the PDF is opened
                    // only if the appends left a file behind.
                    if(count==photoBean!!.paths!!.size){
                        progressDialog?.dismiss()
                        if(file.exists()){
                            openFile(this@ScanSaveActivity,file)
                        }
                    }
                }
            }
        R.id.scan_tv_complate.cachedView!!.setOnClickThrottle {
                onCompleteClick()
            }
    }

    /**
     * The rename dialog is created once with the title at that moment; the listener is set again
     * on every open.
     */
    private fun onTitleClick() {
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            if (renameDialog == null) {
                renameDialog = RenameDialog(this, "重命名", "重命名", photoBean!!.title)
            }
            renameDialog!!.setOnClickListen(object : RenameDialog.OnConfirmListener {
                override fun onConfirm(content: String) {
                    // An empty name is ignored; a non-empty one updates both the header and
                    // photoBean, so the saved node and the completion screen use it.
                    if (content.isNotEmpty()) {
                        (R.id.scan_rl_top.cachedView as TitleView).setTitle(content)
                        photoBean?.title = content
                    }
                }
            })
            renameDialog!!.show()
        }
    }

    /**
     * Back goes through the confirm dialog instead of closing at once.
     */
    override fun onBackPressed() {
        showExitConfirm()
    }

    private fun onCompleteClick() {
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) { saveScanResult() }
    }

    /** 展示退出确认弹窗 */
    private fun showExitConfirm() {
        // Reuses one dialog; confirming finishes the activity and drops the scanned pages.
        if (exitDialog == null) {
            exitDialog = ConfirmDialog(this, "提示", "返回将放弃已拍摄页面，确认返回吗？")
        }
        exitDialog!!.setConfirmListener(object : ConfirmDialog.ConfirmListener {
            override fun onClick() {
                finish()
            }
        })
        exitDialog!!.show()
        exitDialog!!.setContent("返回将放弃已拍摄页面，确认返回吗？")
    }

    /** 保存扫描结果到所选位置，点击「完成」时调用 */
    private fun saveScanResult() {
        // Set first: the store can answer before this method returns.
        isSaved=true
        // The dialog is shown before any branch so that updateSaveProgress can draw the per-page
        // count.
        if(progressDialog==null){
            progressDialog = ScanProgressDialog(this)
        }
        progressDialog!!.showNow(supportFragmentManager)
        updateSaveProgressOnUi(0)
        // With no folder picked, dataList is empty and the save falls back to the home level, the
        // same as mode 0.
        if(dataList.size>0){
            if(saveMode==0){
                saveAllPhotos()

            }else if(saveMode==1){
                // Mode 1 builds a level-1 node and appends it to both child lists; the selected
                // folder keeps its children as a JSON string in fileDaoBeans.
                val bean = FileDaoBean()
                bean.isChoose=false
                bean.title=photoBean!!.title
                bean.creatTime = System.currentTimeMillis()
                // Copies the new node's id onto photoBean. bean.id!! throws if FileDaoBean is
                // built without an id.
                photoBean!!.creatTime = bean.creatTime!!
                bean.level =1
                photoBean!!.level = 1
                bean.type = contentType
                bean.cardType = cardType?:""
                val bitmaps = mutableListOf<String>()
                val paths = photoBean!!.paths!!
                // Pairs each path with a 1-based number for progress, e.g. 3 paths give updates 1,
                // 2, 3; bitmaps ends up an in-order copy of paths.
                paths.zip(1..paths.size).forEach {(path,index)->
                    bitmaps.add(path)

                    updateSaveProgressOnUi(index)
                }
                val gson = Gson()
                val imagesJson = gson.toJson(bitmaps)
                bean.images = imagesJson

                childDatas.add(bean)
                childDatasAll?.add(bean)
                // E.g. a folder whose childDatasAll holds 3 entries is stored with 4, the new node
                // last, and then updated rather than inserted.
                dataList[selectedIndex].fileDaoBeans=gson.toJson(if (childDatasAll != null) childDatasAll else childDatas)
                updateNodeAndSave(dataList[selectedIndex])


            }else if(saveMode==2){
                val bean = FileDaoBean()
                bean.isChoose=false
                bean.title=photoBean!!.title
                bean.creatTime = System.currentTimeMillis()
                photoBean!!.creatTime = bean.creatTime!!
                bean.level =2
                photoBean!!.level = 2
                bean.type = contentType
                bean.cardType = cardType?:""
                val bitmaps = mutableListOf<String>()
                val paths = photoBean!!.paths!!
                paths.zip(1..paths.size).forEach {(path,index)->
                    bitmaps.add(path)

                    updateSaveProgressOnUi(index)
                }
                val gson = Gson()
                val imagesJson = gson.toJson(bitmaps)
                bean.images = imagesJson

                // Mode 2 decodes the chosen subfolder's own children, or starts from an empty list
                // when it has none, appends the new level-2 node and writes the list back.
                val type = object : TypeToken<List<FileDaoBean>>() {}.type
                var list= mutableListOf<FileDaoBean>()
                if(!childDatas[childIndex].fileDaoBeans.isNullOrEmpty()){
                    list=gson.fromJson<MutableList<FileDaoBean>>(childDatas[childIndex].fileDaoBeans, type)
                }
                list.add(bean)
                childDatas[childIndex].fileDaoBeans=gson.toJson(list)
                // Adds the selected folder's non-folder entries after its subfolders, e.g.
                // subfolders A, B and file f give [A, B, f], with A or B carrying the new node.
                childDatasAll?.let { all ->
                    for(i in 0 until all.size){
                        if(!all[i].isFolder){
                            childDatas.add(all[i])
                        }
                    }
                }
                // The rebuilt list replaces the selected folder's stored children before that
                // folder is updated.
                dataList[selectedIndex].fileDaoBeans=gson.toJson(childDatas)
                updateNodeAndSave(dataList[selectedIndex])
            }
        }else{
            saveAllPhotos()
        }
    }

    /**
     * Builds a level-0 node from the photo paths and inserts it as a new row.
     */
    private fun saveAllPhotos(){
        val bean = FileDaoBean()
        bean.isChoose=false
        bean.title=photoBean!!.title
        bean.creatTime = System.currentTimeMillis()
        photoBean!!.creatTime = bean.creatTime!!
        photoBean!!.level = 0
        bean.level =0
        bean.type = contentType
        bean.cardType = cardType?:""
        val bitmaps = mutableListOf<String>()
        val paths = photoBean!!.paths!!
        paths.zip(1..paths.size).forEach {(path,index)->
            bitmaps.add(path)

            updateSaveProgressOnUi(index)
        }
        val gson = Gson()
        val imagesJson = gson.toJson(bitmaps)
        bean.images = imagesJson
        insertNodeAndSave(bean)

    }

    private fun saveImagesToAlbum(){
        photoBean?.let { p ->
            val baseDir=saveDir().path
            val targetDir =
                "${baseDir}/${resources.getString(R.string.app_name)}"
            updateSaveProgressOnUi(0)
            p.paths!!.forEachIndexed{it,path->
                updateSaveProgressOnUi(it+1)
                val file = File(targetDir, "${System.currentTimeMillis()}_$it.png")
                if (!File(targetDir).exists()) {
                    File(targetDir).mkdirs()
                }
                copyFile(path,file.absolutePath)

                val values = ContentValues()
                // Each copy is registered through the MediaStore DATA column and a media scanner
                // broadcast; a null insert result throws at the !!.
                values.put(MediaStore.Images.Media.DATA,file.absolutePath)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values)!!
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+file.absolutePath)))
            }
            // The toast follows the loop, once for the whole set.
            BaseApp.context.showToast("保存成功")
        }
    }

    private fun startSaveFlow(){
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) { saveImagesToAlbum() }

    }

    /**
     *    选择文件夹的弹窗
     */
    private fun onSaveIndexClick(v:View){
        // A new dialog is built on every click and given the same view model.
        fileDialog = ScanFileBottomDialog(this,mViewModel!!)
        fileDialog!!.showNow(supportFragmentManager,"fileButtomDialog")
        fileDialog!!.saveCallback = object :ScanFileBottomDialog.SaveCallback{
            override fun onSave(
                id: Int,
                mdatas: MutableList<FileDaoBean>,
                saveMode: Int,
                selectedIndex: Int,
                childIdex: Int,
                mchildDatasAll: MutableList<FileDaoBean>,
                mchildTwoDatasAll: MutableList<FileDaoBean>
            ) {
                // The callback copies the whole selection into the fields that saveScanResult
                // reads later.
                albumId = id
                dataList = mdatas
                this@ScanSaveActivity.saveMode = saveMode
                this@ScanSaveActivity.selectedIndex = selectedIndex
                childIndex = childIdex
                childDatasAll = mchildDatasAll
                childTwoDatasAll = mchildTwoDatasAll
                // The button label shows the target: home text for mode 0, the folder title for
                // mode 1, the subfolder title for mode 2.
                if(this@ScanSaveActivity.saveMode ==0){
                    (R.id.scan_tv_save_index.cachedView as RoundTextView).text="文档首页"
                }else if(this@ScanSaveActivity.saveMode ==1){
                    (R.id.scan_tv_save_index.cachedView as RoundTextView).text=mdatas[selectedIndex].title.toString()
                }else{
                    val json = mdatas[selectedIndex].fileDaoBeans
                    // With no stored children, mode 2 returns early, leaving the label and
                    // childDatas as they were.
                    if(json.isNullOrEmpty()){
                        return
                    }
                    val type = object : TypeToken<List<FileDaoBean>>() {}.type
                    val alist:List<FileDaoBean> = Gson().fromJson(dataList[selectedIndex].fileDaoBeans, type)
                    // Filled afresh on every choice, so an earlier choice's folders do not stay.
                    childDatas.clear()
                    // Only folders are kept, so childIndex from the dialog indexes subfolders and
                    // skips files.
                    if(alist.size>0){
                        alist.forEach {
                            if(it.isFolder){
                                childDatas.add(it)
                            }
                        }
                    }
                    (R.id.scan_tv_save_index.cachedView as RoundTextView).text=childDatas[childIndex].title.toString()
                }
            }
        }
    }



    /**
     * Insert and update use different tags, and observeSaveResult uses the same tag to pick which
     * LiveData reacts.
     */
    private fun insertNodeAndSave(bean: FileDaoBean){
        mViewModel!!.insertFile(bean, "save_id_insert")
        observeSaveResult("save_id_insert")
    }

    private fun updateNodeAndSave(bean: FileDaoBean){
        mViewModel!!.updateFile(bean, "save_update")
        observeSaveResult("save_update")
    }



    /**
     * Each call adds observers to both LiveData objects, tied to this activity's lifecycle; the
     * code argument decides which one acts.
     */
    private fun observeSaveResult(code:String){
        mViewModel!!.keyEvent.observe(this) {
            // keyEvent reacts only for an update; the result itself is not read.
            if(code=="save_update"){
                PrefsUtil.prefs().putBoolean("isrefresh",true)
                progressDialog?.dismiss()
                if(isSaved){
                    // contentType 5 finishes without the completion screen; other types pass
                    // albumId and the renamed photoBean to it.
                    if(contentType!=5){
                        startActivity(Intent(this@ScanSaveActivity,ScanCompleteActivity::class.java)
                            .putExtra("id",albumId).putExtra("photos",photoBean))
                    }
                    finish()
                }
            }
        }
        mViewModel!!.fileCount.observe(this) {
            if(code=="save_id_insert"){
                // The inserted row's id becomes albumId, replacing any id the folder dialog
                // supplied.
                albumId=it.toInt()
                PrefsUtil.prefs().putBoolean("isrefresh",true)
                progressDialog?.dismiss()
                if(isSaved){
                    if(contentType!=5){
                        startActivity(Intent(this@ScanSaveActivity,ScanCompleteActivity::class.java)
                            .putExtra("id",albumId).putExtra("photos",photoBean))
                    }
                    finish()
                }
            }
        }
    }


    /**
     * Checks the cache first, then findViewById, and stores only non-null results.
     */
    private fun findCachedView(resId: Int): View? {
        return viewCache[resId] ?: findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
    }

    /**
     * Only calls super; no request code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }





    /**
     * Only calls super; the dialogs are not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}

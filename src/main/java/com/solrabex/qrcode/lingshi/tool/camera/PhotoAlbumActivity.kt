/*
 * Lets the user pick images from device storage and hands copies of them back to the screen that
 * opened it. Launch extras set the scan mode, the card type and the limit on how many photos can
 * be ticked. A MediaStore query fills photoList, which the adapter shows, and taps on an item's
 * tick icon update selectedCount. The next-step button runs a storage permission check whose
 * callback copies each ticked file to a new file, shows progress, and finishes with a
 * ScanPhotoBean under result code 701.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.tool.adapter.ScanChoosePictureAdapter
import com.solrabex.qrcode.lingshi.bean.LaserPhotoAlbumBean
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import java.io.File
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.formatTime
import app.base.core.permission.ui.ext.createFile
import app.base.core.permission.ui.ext.copyFile
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.showBanner

class PhotoAlbumActivity : BaseActivity() {

    private var permissionGranted = false
    /**
     * Set from the "contentType" extra; it picks the scan label in finishWithResult, and values 3,
     * 4 and 5 switch the picker to single choice.
     */
    private var contentType = 0
    /**
     * Any nonzero value from the "isagin" extra replaces the card-type limit with selectorNumber.
     */
    private var isAgain = 0
    /**
     * Kept by the click listener rather than read back from the adapter; copying treats it as the
     * number of files it is waiting for.
     */
    private var selectedCount = 0
    private var progressDialog: ScanProgressDialog? = null
    private var selectorNumber: Int = 0
    private var cardType: String? = null
    /**
     * Cleared and refilled by queryImages; the click listener reads each item's isChoose from this
     * list.
     */
    private var photoList: MutableList<LaserPhotoAlbumBean> = mutableListOf()
    private val adapterHolder by lazy { ScanChoosePictureAdapter(this) }
    /**
     * Destination paths of the copies, in album order; these become the result's paths.
     */
    private var selectedPaths: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.scan_activity_photo_album
    }
    /**
     * Stays 20 when no cardType extra is given or it matches none of the listed types.
     */
    private var maxCount = 20

    override fun initData() {
    }
    private fun finishWithResult() {
        // Any contentType not listed, such as 3, gives an empty label, so the title is only the
        // formatted time.
        val scanMode = when (contentType) {
            0 -> "文档扫描"
            1 -> "电子证件"
            7 -> "车辆合格证识别"
            8 -> "地标识别"
            9 -> "文字识别"
            else -> ""
        }
        val time = System.currentTimeMillis()
        val fileName = "${scanMode}${time.formatTime()}"
        val scanPhotoBean = ScanPhotoBean(
            paths = selectedPaths,
            type = scanMode,
            title = fileName,
            cardType = cardType?:"",
            level = 0,
            creatTime = time
        )
        val intent = Intent()
        intent.putExtra("photos", scanPhotoBean)
        // The caller must check for 701 rather than RESULT_OK to read the "photos" extra.
        setResult(701, intent)
        finish()
    }

    @SuppressLint("CheckResult")
    private fun loadPhotos() {
        queryImages(this)
    }

    @SuppressLint("SuspiciousIndentation")
    private fun copySelectedPhotos() {
        // A new list on each run, so paths from an earlier attempt are not sent again.
        selectedPaths = mutableListOf()
        if (progressDialog==null){
            progressDialog = ScanProgressDialog(this)
        }
        // The dialog is created once and reused, and each run starts its progress at 0.
        progressDialog!!.show(supportFragmentManager)
        updateProgress(0)
        var num = 0
        for (index in photoList.indices) {
            if (photoList[index].isChoose && !photoList[index].path.isNullOrEmpty()) {
                val path = photoList[index].path
                val file = File(path)
                if (file.exists()) {
                    // Each copy gets a fresh millisecond-stamped .jpg name, so the album originals
                    // are never written to. The index keeps copies made within one millisecond apart.
                    val dstFile = createFile(this@PhotoAlbumActivity, System.currentTimeMillis().toString() + "_" + index + ".jpg")
                    copyFile(path!!, dstFile.absolutePath)
                    selectedPaths.add(dstFile.absolutePath)
                    num += 1
                    updateProgress(num)
                    // With 3 photos ticked, the third successful copy shows 3 of 3 and ends the
                    // screen.
                    if (selectedPaths.size == selectedCount) {
                        progressDialog?.dismiss()
                        finishWithResult()
                    }
                }
            }
        }
        // A ticked photo that is gone from storage is skipped, and the copied ones still go on.
        if (selectedPaths.size < selectedCount) {
            progressDialog?.dismiss()
            if (selectedPaths.isNotEmpty()) finishWithResult() else showToast("图片不存在")
        }
    }

    private fun requestPermission() {
        // Request code 1; the lambda passed here is what starts the copy.
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            copySelectedPhotos()
        }
    }

    private fun getAdapter(): ScanChoosePictureAdapter {
        return adapterHolder
    }
    /**
     * Posts to the UI thread and only updates when the fragment's dialog exists and is showing,
     * giving value out of selectedCount.
     */
    private fun updateProgress(value: Int) {
        runOnUiThread {
            val isShowing = progressDialog?.dialog
            if (isShowing!=null){
                if (isShowing.isShowing) {
                    progressDialog?.updateProgress(value, selectedCount)
                }
            }
        }
    }
    private fun queryImages(context: Context) {
        photoList.clear()
        // All columns, with no filter and no sort order, so the rows come in the provider's
        // default order.
        val url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver: ContentResolver = context.contentResolver
        val cursor = resolver.query(url, null
            , null, null, null)
        if (cursor == null || cursor.count<=0) {
            try {
                // Build.VERSION.SDK is the API level as a string; only below level 14 does this
                // branch close the cursor and return, and a parse error is ignored.
                if (Integer.parseInt(Build.VERSION.SDK) < 14){
                    cursor?.close()
                    return
                }
            }catch (e:Exception){}

        }
        while (cursor!!.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // A row without a file path has nothing to show.
            if (path == null) continue
            // Takes the text after the last dot, so "/a/b.JPG" gives "JPG", which passes once
            // lowercased; a path with no dot yields the whole path and is rejected.
            val suffix = path.substring(path.lastIndexOf(".") + 1, path.length)
            if (suffix.lowercase() == "jpg" || suffix.lowercase() == "png"
                || suffix.lowercase() == "jpeg" || suffix.lowercase() == "bmp") {

                // Rows whose file no longer exists are left out, so every listed item points to a
                // real file.
                if (File(path).exists()){
                    val photo = LaserPhotoAlbumBean()
                    photo.path = path
                    photoList.add(photo)
                }
            }
        }
        try {
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor.close()
            }
        } catch (e: Exception) {}
        cursor.close()
        // The adapter is attached only after the whole list is built.
        findViewById<RecyclerView>(R.id.scan_rv_photo_album).adapter = getAdapter()

        getAdapter().setList(photoList)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.scan_iv_back).setOnClickListener { finish()}
        // Extras are read before loadPhotos and the listeners, so maxCount is set before any tap
        // can be checked against it.
        val bundle = intent
        if (bundle != null) {
            contentType = bundle.getIntExtra("contentType",0)
            selectorNumber = bundle.getIntExtra("isSelectorqNumber",0)
            isAgain = bundle.getIntExtra("isagin",0)
            val puzzle = bundle.getStringExtra("cardType")
            if (puzzle != null) {
                cardType = puzzle
                // 每种证件类型可选择的最大图片数
                when(puzzle){
                    "卡证(双拼)" -> maxCount = 2

                    "卡证" ->{
                        maxCount = 20
                    }
                    "护照" ->{
                        maxCount = 20
                    }
                    "户口本" ->{
                        maxCount = 20
                    }
                    "行驶证" ->{
                        maxCount = 20
                    }
                    "银行卡" ->{
                        maxCount = 20
                    }
                    "身份证" ->{
                        maxCount = 2
                    }

                    "户口本(双拼)" ->{
                        maxCount = 2
                    }
                    "驾驶证" ->{
                        maxCount = 20
                    }
                }
            }
            if (isAgain!=0){
                // For example, "isagin" 1 with "isSelectorqNumber" 1 allows one photo, whatever
                // the card type.
                maxCount = selectorNumber
            }
        }
        val top = findViewById<RelativeLayout>(R.id.scan_ly_top_title)
        StatusBarHelper.applyPaddingTo(this, top)
        loadPhotos()
        getAdapter().setOnItemChildClickListener { _, v, position ->
            if (v.id == R.id.scan_iv_choose_state) {
                // Single-choice modes: chooseOnly marks just this item, so the count is fixed at
                // 1.
                if (contentType == 3 || contentType == 4 || contentType == 5) {
                    getAdapter().chooseOnly(position)
                    selectedCount = 1
                } else {
                    // The limit is checked only when adding a photo; unticking is always allowed.
                    if (selectedCount == maxCount && !photoList[position].isChoose && contentType != 4) {
                        BaseApp.context.showToast("最多支持选择${maxCount}张")
                        return@setOnItemChildClickListener
                    }
                    getAdapter().toggleChoose(position)
                    // The count follows the item's isChoose as read after the toggle, so it goes
                    // up or down by one per tap.
                    if (photoList[position].isChoose) {
                        selectedCount++
                    } else {
                        selectedCount--
                    }
                }

            }
        }

        findViewById<TextView>(R.id.scan_tv_next_step).setOnClickThrottle {
                // At least one photo must be ticked; with permissionGranted false the copy only
                // runs through the permission callback.
                if (selectedCount > 0) {
                    if (!permissionGranted) {
                        requestPermission()
                    }
                } else {
                    BaseApp.context.showToast("请选择图片")
                }
            }
        val container:FrameLayout = findViewById(R.id.scan_fl_container)
        // The banner is placed in the container at the bottom of the layout once setup is done.
        showBanner(container)

    }

}

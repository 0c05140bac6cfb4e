/*
 * Lets the user pick a picture from the device's image store and returns a cached copy of it to
 * the caller. On restore it sets up the banner, the back button and the title padding, and caps
 * the choice at one picture. After the storage permission check passes, it queries MediaStore and
 * fills the adapter with existing jpg, png, jpeg or bmp files. Taps on an item's choose icon
 * toggle that item through the adapter and keep selectedCount in step. The next-step button copies
 * each chosen file into the cache, returns the last copy's path under "photos" and finishes.
 */
package com.solrabex.qrcode.lingshi.tool.translate

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.core.permission.ui.ext.showBanner
import app.base.core.permission.ui.ext.showToast
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.common.ui.permission.request.PermissionHelper
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.common.ui.permission.request.PermissionCodes
import app.base.core.permission.ui.ext.copyFile
import app.base.core.permission.ui.ext.createFile
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.tool.adapter.TranslateChoosePictureAdapter
import com.solrabex.qrcode.lingshi.tool.bean.TranslatePhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class TranslatePhotoAlbumActivity : BaseActivity(){

    /**
     * Number of items currently marked chosen; it changes only in onPhotoItemClick, and
     * submitSelected relies on it matching the chosen flags in photoList.
     */
    private var selectedCount = 0

    /**
     * Pictures found by loadPhotos, in cursor order; click positions from the adapter index
     * straight into this list.
     */
    var photoList: MutableList<TranslatePhotoAlbumBean> = ArrayList()
        private set
    private val adapter by lazy { TranslateChoosePictureAdapter(this) }
    /**
     * Cache copies made by the most recent submitSelected call.
     */
    var selectedPaths: MutableList<String> = ArrayList()
        private set

    /** 最多可选择的图片数量*/
    private var maxSelectable = 20

    override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int = R.layout.translate_activity_choose_photos_record1

    override fun restoreState(savedState: Bundle?) {
        showBanner(findViewById<FrameLayout>(R.id.translate_fl_a_container))
        findViewById<ImageView>(R.id.translate_iv_back).setOnClickListener { finish() }
        // Overrides the default of 20, so one pick is the limit here. With a count of 1, tapping a
        // second, unchosen item only shows the limit toast.
        maxSelectable = 1
       setStatusBarPadding(findViewById<RelativeLayout>(R.id.translate_ly_top_title), true)


        // Photos load only from the permission callback, so the grid has no adapter until storage
        // access is granted.
        checkPermissionAndLoad()

        adapter.setOnItemChildClickListener { quickAdapter, view, position1 ->
            onPhotoItemClick(this, quickAdapter, view, position1)
        }

       val tvNextStep =  findViewById<TextView>(R.id.translate_tv_next_step)
        tvNextStep.setOnClickThrottle {
        // Permission is checked again on submit because the copy step reads the original files; if
        // nothing is picked, the user only gets a toast.
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            if (selectedCount > 0) submitSelected() else {
                showToast("请选择图片")
            }
        }}
    }
    @SuppressLint("CheckResult")
    private fun checkPermissionAndLoad() {
        // 权限检查
        with(PermissionHelper) {
            this@TranslatePhotoAlbumActivity.checkPermissions(
                storagePermissions,
                PermissionCodes.storageRequestCode
            ){
                loadPhotos(this@TranslatePhotoAlbumActivity)
            }
        }

    }

    override fun initData() {
    }

    /**
     * 是否可以继续点击选中
     * @param position
     */
    private fun onPhotoItemClick(
        activity: TranslatePhotoAlbumActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.translate_iv_choose_state) {
            // The cap blocks only new picks. At 1 of 1, tapping the chosen item still unchooses it
            // and drops the count to 0.
            if (activity.selectedCount == activity.maxSelectable && (!activity.photoList[position].isChoose)) {
                showToast("最多支持选择" + activity.maxSelectable + "张")
            } else {
                // The counter follows the item's state after the toggle, so a pick adds one and an
                // unpick subtracts one.
                activity.adapter.toggleChoose(position)
                if (activity.photoList[position].isChoose) {
                    activity.selectedCount = activity.selectedCount +1
                } else {
                    activity.selectedCount = activity.selectedCount -1
                }
            }
            // The label is refreshed on every tap of the choose icon, including refused ones.
            findViewById<TextView>(R.id.translate_tv_selector_number).text = "已选择图片" + activity.selectedCount + "张"
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun submitSelected() {
        // A new list on each call, so repeated taps on next step do not keep earlier copies.
        selectedPaths =ArrayList()
        for (index in photoList.indices) {
            if (photoList[index].isChoose) {
                val path = photoList[index].path
                // A chosen item whose file is gone is skipped without notice; it never reaches
                // selectedPaths, so the count check below cannot be met.
                if (!path.isNullOrEmpty() && File(path).exists()) {
                    // The copy is named by the current milliseconds with a jpg suffix, whatever
                    // the source type. A nonzero return from copyFile is treated as failure and
                    // stops the whole submit.
                    val cacheFile =
                        createFile(this, "${System.currentTimeMillis()}.jpg")
                    // 将原图复制到缓存目录
                    if (copyFile(path, cacheFile.absolutePath) != 0) {
                        showToast("图片复制失败")
                        return
                    }
                    selectedPaths.add(cacheFile.absolutePath)

                    // The result is sent only once the copies reach selectedCount, and only that
                    // last path is returned. With the single-pick cap this happens on the first
                    // copy.
                    if (selectedPaths.size == selectedCount) {
                        returnResult(cacheFile.absolutePath)
                    }
                }
            }
        }

    }


    /**
     * 返回选中的照片
     * @param pic
     */
    private fun returnResult(pic: String?) {
        val result = Intent()
        result.putExtra("photos", pic)
        // A caller must check for result code 701 and read the path from "photos".
        setResult(701,result)
        finish()
    }

    /**
     * 加载所有图片或手机摄像头拍摄的图片
     * @param context
     */
    private fun loadPhotos(context: Context) {
        // Cleared first so a reload does not duplicate entries.
        photoList.clear()
        val contentResolver = context.contentResolver
        // 加载所有图片
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Queries the whole external image table, with every column and the default order.
        val cursor = contentResolver.query(uri, null, null, null, null)
        if (cursor == null || cursor.count <= 0) {
            try {
                if (Build.VERSION.SDK.toInt() < 14) {
                    cursor?.close()
                    return
                }
            } catch (e: Exception) {
            }
        }
        // A null cursor ends loading here, and the adapter is never attached.
        if (cursor == null) {
            return
        }
        while (cursor.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // A row without a file path has nothing to show.
            if (path == null) continue
            // The extension is the text after the last dot. "/a/b.JPG" gives "jpg"; a path with no
            // dot yields the whole path, which then fails the type check.
            var extension = path.substring(path.lastIndexOf(".") + 1, path.length)
            extension = extension.lowercase()
            if (extension == "jpg" || extension == "png" || extension == "jpeg" || extension == "bmp") {
                // Rows whose file no longer exists on disk are dropped.
                if (File(path).exists()) {
                    val photo = TranslatePhotoAlbumBean()
                    photo.path = path
                    // 数据源
                    photoList.add(photo)
                }
            }
        }
        try {
            if (Build.VERSION.SDK.toInt() < 14) {
                cursor.close()
            }
        } catch (e: Exception) {
        }
        cursor.close()
        // The adapter is attached only after the list is fully built, then given that list.
        findViewById<RecyclerView>(R.id.translate_rv_photo_album).adapter = adapter
        adapter.setList(photoList)
    }


}

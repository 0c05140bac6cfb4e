/*
 * Handles confirmation of the rename dialog for a scanned-photo preview, after the storage
 * permission check passes. It copies the activity's photos into a new pendingPhotos bean. An empty
 * name only refreshes the preview. A non-empty name shows a progress dialog and compresses every
 * image on a background thread. The activity's photos, pendingPhotos, progressDialog and adapter
 * are shared state read and written here, and a single counter is handed to each
 * PhotoProcessCallback.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.app.base.base.ui.dialog.RenameDialog
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import top.zibin.luban.Luban

/**
 * Holds only the activity; every value it reads or changes lives on that activity.
 */
class PhotoPreviewRenameCallback(private val activity: ScanPhotoPreviewActivity) : RenameDialog.OnConfirmListener {
    override fun onConfirm(content: String) {
        // Everything below runs only inside the checkStoragePermissions callback, after the permission
        // check.
        activity.checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            // An empty name takes the preview-refresh path; any other name is passed to each
            // PhotoProcessCallback along with the compression results.
            if (content.isEmpty()) {
                // Cleared first so that, outside the two-sided branch, pendingPhotos stays null
                // and the adapter is fed photos' own path list.
                activity.pendingPhotos = null
                // Two-sided cards: the first image goes to scan_iv_one, the others to scan_iv_two
                if (activity.contentType == 1 && (activity.cardType!!.contains("身份证") || activity.cardType!!.contains("户口本(双拼)") || activity.cardType!!.contains("卡证(双拼)"))) {
                    val newPaths = ArrayList<String>()
                    newPaths.addAll(activity.photos!!.paths!!)
                    val resultBean = ScanPhotoBean(
                        newPaths, activity.photos!!.type, activity.photos!!.title, if (activity.cardType != null) activity.cardType!! else "", 0,
                        activity.photos!!.creatTime
                    )
                    activity.pendingPhotos = resultBean
                    val size = activity.pendingPhotos!!.paths!!.size
                    // With three paths, i=0 loads into scan_iv_one, then i=1 and i=2 both load
                    // into scan_iv_two, so the last path is the one left showing there.
                    for (i in 0 until size) {
                        if (i == 0) {
                            Glide.with(activity).load(activity.pendingPhotos!!.paths!![i]).into(
                                activity.findViewById<ImageView>(R.id.scan_iv_one)
                            )
                        } else {
                            Glide.with(activity).load(activity.pendingPhotos!!.paths!![i]).into(
                                activity.findViewById<ImageView>(R.id.scan_iv_two)
                            )
                        }
                    }
                    activity.adapter.setNewData(activity.pendingPhotos!!.paths)
                } else {
                    activity.adapter.setNewData(activity.photos!!.paths)
                }
            } else {
                val newPaths = ArrayList<String>()
                // Paths are copied so that pendingPhotos does not share its list with photos.
                newPaths.addAll(activity.photos!!.paths!!)
                val resultBean = ScanPhotoBean(
                    newPaths,
                    activity.photos!!.type,
                    activity.photos!!.title,
                    if (activity.cardType != null) activity.cardType!! else "",
                    0,
                    activity.photos!!.creatTime
                )
                activity.pendingPhotos = resultBean
                val bean = activity.pendingPhotos
                if (bean == null) return@checkStoragePermissions
                // The count is boxed so the progress dialog update below and every
                // PhotoProcessCallback share one mutable value; it starts at 0, shown before any
                // image finishes.
                val index = Ref.IntRef()
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                activity.progressDialog!!.show(activity.supportFragmentManager)
                activity.updateProgressDialog(index.element)
                // The loop only launches one compression job per path; results come back through
                // the callbacks, not from this thread.
                thread {
                    for (i in bean.paths!!.indices) {
                        // ignoreBy(100) makes Luban skip compressing files smaller than 100 KB;
                        // each callback gets its own path index i and the same bean.
                        Luban.with(activity)
                            .load(bean.paths!![i])
                            .ignoreBy(100)
                            .setCompressListener(PhotoProcessCallback(activity, content, i, bean, index))
                            .launch()
                    }
                }
            }
        }
    }
}

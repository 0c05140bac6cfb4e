package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.common.base.core.permission.withPermission
import com.common.base.core.widget.dialog.RenameDialog
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import top.zibin.luban.Luban

class PhotoPreviewRenameCallback(private val activity: ScanPhotoPreviewActivity) : RenameDialog.OnRenameListener {
    override fun onRename(content: String) {
        // Everything below runs only inside the withPermission callback, after the permission
        // check.
        activity.withPermission {
            // An empty name means no rename: the preview is restored from the current photos and
            // nothing is compressed.
            if (content.isEmpty()) {
                activity.pendingBean = null
                // Two-sided cards: the first image goes to scan_iv_one, the others to scan_iv_two
                if (activity.cardMode == 1 && (activity.content.contains("身份证") || activity.content.contains("户口本(双拼)") || activity.content.contains("卡证(双拼)"))) {
                    val newPaths = ArrayList<String>()
                    newPaths.addAll(activity.photoBean!!.paths!!)
                    val resultBean = ScanPhotoBean(
                        newPaths, activity.photoBean!!.type, activity.photoBean!!.title, if (activity.content != null) activity.content!! else "", 0,
                        activity.photoBean!!.creatTime
                    )
                    activity.resultBean = resultBean
                    val size = activity.resultBean!!.paths!!.size
                    // With more than two paths, each later one is loaded into scan_iv_two, so the
                    // last path is the one shown there.
                    for (i in 0 until size) {
                        if (i == 0) {
                            Glide.with(activity).load(activity.resultBean!!.paths!![i]).into(
                                activity.findViewById<ImageView>(R.id.scan_iv_one)
                            )
                        } else {
                            Glide.with(activity).load(activity.resultBean!!.paths!![i]).into(
                                activity.findViewById<ImageView>(R.id.scan_iv_two)
                            )
                        }
                    }
                    activity.getAdapter().setNewData(activity.resultBean!!.paths)
                } else {
                    activity.getAdapter().setNewData(activity.photoBean!!.paths)
                }
            } else {
                val newPaths = ArrayList<String>()
                // Paths are copied so that resultBean does not share its list with photoBean.
                newPaths.addAll(activity.photoBean!!.paths!!)
                val resultBean = ScanPhotoBean(
                    newPaths,
                    activity.photoBean!!.type,
                    activity.photoBean!!.title,
                    if (activity.content != null) activity.content!! else "",
                    0,
                    activity.photoBean!!.creatTime
                )
                activity.pendingBean = resultBean
                val bean = activity.pendingBean
                if (bean == null) return@withPermission
                // One counter object is handed to every listener, so all compression callbacks
                // update the same count.
                val index = Ref.IntRef()
                if (activity.progressDialog == null) {
                    activity.progressDialog = ScanProgressDialog(activity)
                }
                // The dialog is shown before the worker thread starts, so it is visible before any
                // compression callback arrives.
                activity.progressDialog!!.show(activity.supportFragmentManager)
                activity.compressIndex = index.element
                thread {
                    for (i in bean.paths!!.indices) {
                        Luban.with(activity)
                            .load(bean.paths!![i])
                            .ignoreBy(100)
                            .setCompressListener(PhotoProcessListener(activity, content, i, bean, index))
                            .launch()
                    }
                }
            }
        }
    }
}

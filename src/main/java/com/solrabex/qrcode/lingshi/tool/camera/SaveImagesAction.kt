package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import androidx.lifecycle.Observer
import app.common.core.support.module.entity.BaseDialog
import app.common.core.support.util.FileCallback
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.google.gson.Gson

class SaveImagesAction(
    private val activity: ScanPhotoPreviewActivity,
    private val currentType: Int
) : () -> Unit {

    override fun invoke() {
        val store = ScanPhotoPreviewActivity
        if (store.getPhotoBean(activity) != null) {
            if (store.getProgressDialog(activity) == null) {
                store.setProgressDialog(activity, ScanProgressDialog(activity))
            }
            store.getProgressDialog(activity)!!.show(activity.supportFragmentManager)

            // When opened from a result screen, nothing is stored. The selected photos, or else
            // the whole bean, go back with result code 1009.
            if (store.isFromResult(activity)) {
                // Hand the pages straight back to the caller without storing them.
                store.getProgressDialog(activity)?.dismiss()
                FileCallback.putValue("isrefresh", true)
                val intent = Intent()
                if (store.getSelectedPhotos(activity) != null) {
                    intent.putExtra("photos", store.getSelectedPhotos(activity))
                } else {
                    intent.putExtra("photos", store.getPhotoBean(activity))
                }
                activity.setResult(1009, intent)
                activity.finish()
            } else {
                store.setProgress(activity, 0)
                val photoBean = BaseDialog().apply {
                    val timeMillis = System.currentTimeMillis()
                    setFlag(false)
                    setTitle(store.getPhotoBean(activity)!!.title)
                    setCreatTime(timeMillis)
                    setLevel(0)
                    setImages(store.getLevel(activity))
                    // A null QR text is stored as an empty string.
                    if (store.getQrText(activity) == null) {
                        setQrtext("")
                    } else {
                        setQrtext(store.getQrText(activity)!!)
                    }

                    val temp = ArrayList<String>()
                    val pathsCount = store.getPhotoBean(activity)!!.paths!!.size
                    // Progress ends at the path count. With no paths it stays 0 and the stored
                    // JSON is "[]".
                    for (i in 0 until pathsCount) {
                        temp.add(store.getPhotoBean(activity)!!.paths!![i])
                        store.setProgress(activity, i + 1)
                    }
                    // Gson writes the paths as a JSON array, e.g. two paths become
                    // ["a.png","b.png"].
                    val tempJson = Gson().toJson(temp)
                    setImagesJson(tempJson)
                }
                val viewModel = activity.getViewModel<ScanViewModel>()!!
                viewModel.insertFile(photoBean, "save_insert")
                // The observer lives with the activity's lifecycle. Only the "save_insert" key
                // closes the screen.
                activity.getViewModel<ScanViewModel>()!!.getKeyEvent().observe(activity, Observer { eventKey ->
                    SaveImagesAction.handleSaveResult(activity, currentType, eventKey)
                })
            }
        }
    }

    companion object {
        private fun handleSaveResult(
            activity: ScanPhotoPreviewActivity,
            currentType: Int,
            eventKey: String?
        ) {
            if (eventKey == "save_insert") {
                ScanPhotoPreviewActivity.getProgressDialog(activity)?.dismiss()
                FileCallback.putValue("isrefresh", true)
                val intent = Intent()
                // Type 1 returns 999 with an empty intent, and type 4 adds the photos. Any other
                // type finishes without setting a result.
                when (currentType) {
                    1 -> activity.setResult(999, intent)
                    4 -> {
                        if (ScanPhotoPreviewActivity.getSelectedPhotos(activity) != null) {
                            intent.putExtra("photos", ScanPhotoPreviewActivity.getSelectedPhotos(activity))
                        } else {
                            intent.putExtra("photos", ScanPhotoPreviewActivity.getPhotoBean(activity))
                        }
                        activity.setResult(999, intent)
                    }
                }
                activity.finish()
            }
        }
    }
}

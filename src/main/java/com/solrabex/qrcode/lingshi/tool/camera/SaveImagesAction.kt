/*
 * Finishes the preview screen in one of two ways. In edit mode, it returns the pages straight to
 * the caller with result code 1009. Otherwise, it stores them as one file record through the view
 * model and waits for the insert to be confirmed. Both paths share the activity's progress dialog,
 * `photos` and `editedPhotos`. On the storing path, `insertFile` is called with the tag
 * "save_insert", and `handleSaveResult` closes the screen only when `keyEvent` reports that same
 * tag.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import androidx.lifecycle.Observer
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.main.lib.common.helper.PrefsUtil
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.google.gson.Gson

class SaveImagesAction(
    private val activity: ScanPhotoPreviewActivity,
    private val currentType: Int
) : () -> Unit {

    override fun invoke() {
        if (activity.photos != null) {
            // The dialog is created once and kept on the activity, so repeated saves reuse it.
            if (activity.progressDialog == null) {
                activity.progressDialog = ScanProgressDialog(activity)
            }
            activity.progressDialog!!.show(activity.supportFragmentManager)

            if (activity.isEdit) {
                // Hand the pages straight back to the caller without storing them.
                activity.progressDialog?.dismiss()
                PrefsUtil.prefs().putBoolean("isrefresh", true)
                val intent = Intent()
                // Edited pages take precedence over the original set when both exist.
                if (activity.editedPhotos != null) {
                    intent.putExtra("photos", activity.editedPhotos)
                } else {
                    intent.putExtra("photos", activity.photos)
                }
                activity.setResult(1009, intent)
                activity.finish()
            } else {
                // Progress counts pages copied; for three paths it is set to 0, then 1, 2 and 3.
                activity.updateProgressDialog(0)
                val photoBean = FileDaoBean().apply {
                    val timeMillis = System.currentTimeMillis()
                    isChoose = false
                    title = activity.photos!!.title
                    creatTime = timeMillis
                    level = 0
                    type = activity.contentType
                    // A missing card type is stored as an empty string rather than null.
                    if (activity.cardType == null) {
                        cardType = ""
                    } else {
                        cardType = activity.cardType!!
                    }

                    val temp = ArrayList<String>()
                    val pathsCount = activity.photos!!.paths!!.size
                    for (i in 0 until pathsCount) {
                        temp.add(activity.photos!!.paths!![i])
                        activity.updateProgressDialog(i + 1)
                    }
                    // The page paths are kept as one JSON array string, e.g. ["a.jpg","b.jpg"].
                    val tempJson = Gson().toJson(temp)
                    images = tempJson
                }
                val viewModel = activity.mViewModel!!
                viewModel.insertFile(photoBean, "save_insert")
                // Any other event key is ignored, so the screen stays open until the matching
                // insert event arrives.
                activity.mViewModel!!.keyEvent.observe(activity, Observer { eventKey ->
                    SaveImagesAction.handleSaveResult(activity, currentType, eventKey)
                })
            }
        }
    }

    companion object {
        /**
         * Called for each value emitted on `keyEvent`. Type 1 finishes with result 999 and no
         * extras. Type 4 finishes with result 999 and attaches the pages, preferring the edited
         * ones. Any other type finishes without setting a result. In every case, the refresh flag
         * is set first.
         */
        private fun handleSaveResult(
            activity: ScanPhotoPreviewActivity,
            currentType: Int,
            eventKey: String?
        ) {
            if (eventKey == "save_insert") {
                activity.progressDialog?.dismiss()
                PrefsUtil.prefs().putBoolean("isrefresh", true)
                val intent = Intent()
                when (currentType) {
                    1 -> activity.setResult(999, intent)
                    4 -> {
                        if (activity.editedPhotos != null) {
                            intent.putExtra("photos", activity.editedPhotos)
                        } else {
                            intent.putExtra("photos", activity.photos)
                        }
                        activity.setResult(999, intent)
                    }
                }
                activity.finish()
            }
        }
    }
}

/*
 * Resets pendingPhotos to a fresh copy of the edited paths, or of the original photos when nothing
 * was edited, then shows that copy in the adapter.
 */
package com.solrabex.qrcode.lingshi.tool.camera

class RefreshPhotoListAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {
    
    override fun invoke() {
        if (activity.editedPhotos != null) {
            val newPaths = ArrayList<String>()
            newPaths.addAll(activity.editedPhotos!!.paths!!)
            // pendingPhotos must already be set, or this throws.
            activity.pendingPhotos!!.paths = newPaths
        } else {
            val newPaths = ArrayList<String>()
            newPaths.addAll(activity.photos!!.paths!!)
            activity.pendingPhotos!!.paths = newPaths
        }

        activity.adapter.setList(activity.pendingPhotos!!.paths)
    }
}

package com.solrabex.qrcode.lingshi.tool.camera

class RefreshPhotoListAction(
    private val activity: ScanPhotoPreviewActivity
) : () -> Unit {
    
    override fun invoke() {
        // The paths are copied into a new list, so later changes to resultBean's paths leave the
        // source bean's list untouched.
        if (activity.currentBean != null) {
            val newPaths = ArrayList<String>()
            newPaths.addAll(activity.currentBean!!.paths!!)
            activity.resultBean!!.paths = newPaths
        } else {
            val newPaths = ArrayList<String>()
            newPaths.addAll(activity.originalBean!!.paths!!)
            activity.resultBean!!.paths = newPaths
        }

        activity.adapter.βδδΩπμα(activity.resultBean!!.paths)
        activity.refreshPreview()
    }
}

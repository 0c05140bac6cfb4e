/*
 * Opens the share dialog for the current scan and turns the dialog's numeric result into a call on
 * the activity. The dialog is kept in activity.shareDialog, and its callback is set after show().
 * Later results then reach the listener, which picks an index, renames the scan, or shares every
 * image path as a file.
 */
package com.solrabex.qrcode.lingshi.tool

import com.solrabex.qrcode.lingshi.tool.dialog.ScanShareDialog
import java.io.File
import java.util.ArrayList
import app.base.core.permission.ui.ext.shareImages

class ShowShareDialog(val activity: ScanCompleteActivity) : Function0<Unit> {
    override fun invoke() {
        activity.shareDialog = ScanShareDialog(activity, activity.scanPhoto!!.title)
        activity.shareDialog!!.show(activity.supportFragmentManager)
        activity.shareDialog!!.setCallback(object : ScanShareDialog.ShareCallback {
            override fun onResult(action: Int, content: String) {
                // Action 0 maps to index 1 and action 1 to index 2, and any unlisted action is
                // ignored.
                when (action) {
                    0 -> {
                        activity.onPickIndex(1)
                    }
                    1 -> {
                        activity.onPickIndex(2)
                    }
                    3 -> {
                        activity.onNameChanged(content)
                    }
                    2 -> {
                        // With an empty paths list the else branch runs and shares an empty list.
                        if (activity.scanPhoto!!.paths!!.size == 1) {
                            shareImages(activity, listOf(File(activity.scanPhoto!!.paths!![0])))
                        } else {
                            val listFile: ArrayList<File> = ArrayList()
                            for (i in activity.scanPhoto!!.paths!!.indices) {
                                listFile.add(File(activity.scanPhoto!!.paths!![i]))
                            }
                            shareImages(activity, listFile)
                        }
                    }
                }
            }
        })
    }
}

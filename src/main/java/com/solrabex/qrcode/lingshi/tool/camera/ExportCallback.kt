package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.Toast
import java.io.File
import app.base.core.permission.dialog.export.ExportDialog
import app.base.core.permission.ui.ext.openFile

class ExportCallback(private val activity: ScanPhotoPreviewActivity) :
    ExportDialog.ExportCallback {

    override fun onExport(path: String) {
        // An empty path shows no toast and opens nothing.
        if (path.isNotEmpty()) {
            Toast.makeText(activity.application, "导出成功!", Toast.LENGTH_SHORT).show()
            openFile(activity, File(path), "text/plain")
        }
    }
}

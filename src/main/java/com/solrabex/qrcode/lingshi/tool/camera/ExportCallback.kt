package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.Toast
import java.io.File
import app.app.base.base.tool.dialog.ExportDialog
import app.app.base.base.tool.util.LogUtil

class ExportCallback(private val activity: ScanPhotoPreviewActivity) :
    ExportDialog.OnExportListener {

    override fun onExportSuccess(path: String) {
        // An empty path shows no toast and opens nothing.
        if (path.isNotEmpty()) {
            Toast.makeText(activity.application, "导出成功!", Toast.LENGTH_SHORT).show()
            LogUtil.openFile(activity, File(path))
        }
    }
}

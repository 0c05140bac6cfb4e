/*
 * Handles the export dialog's result: a non-empty path counts as success, so it shows a toast and
 * opens that file with a MIME type worked out from its path.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.Toast
import java.io.File
import app.base.core.permission.dialog.export.ExportDialog
import app.base.core.permission.ui.ext.openFile
import app.base.core.permission.dialog.utils.FileUtils

class ExportCallback(private val activity: ScanPhotoPreviewActivity) :
    ExportDialog.ExportCallback {

    override fun onExport(path: String) {
        // An empty path is ignored, with no toast shown.
        if (path.isNotEmpty()) {
            Toast.makeText(activity.application, "导出成功!", Toast.LENGTH_SHORT).show()
            openFile(activity, File(path), FileUtils.mimeType(path))
        }
    }
}

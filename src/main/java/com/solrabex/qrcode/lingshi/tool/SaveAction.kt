/*
 * Saves the current scan's images either into one PDF (type 1) or as separate PNG copies added to
 * the device gallery (type 2); other type values do nothing. Both branches write into a folder
 * named by app_name under saveDir(), and they throw if activity.scanPhoto or its paths is null.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.umeng.umzid.R
import java.io.File
import app.base.core.permission.ui.ext.saveDir
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.appendImageToPdf
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.copyFile

class SaveAction(val type: Int, val activity: ScanCompleteActivity) : Function0<Unit> {
    override fun invoke() {
        if (type == 1) {
            //pdf
            val path = "${saveDir().path}/${activity.resources.getString(R.string.app_name)}"
            // The millisecond timestamp gives each save run its own PDF name.
            val pdf = File("$path/${System.currentTimeMillis()}.pdf")
            for (i in 0 until activity.scanPhoto!!.paths!!.size) {
                appendImageToPdf(File(activity.scanPhoto!!.paths!![i]), pdf)
                // The toast appears once, after the last image, and only if the PDF exists; an
                // empty paths list shows nothing.
                if (i == activity.scanPhoto!!.paths!!.size - 1 && pdf.exists()) {
                    BaseApp.context.showToast("保存本地成功")
                }
            }
        } else if (type == 2) {
            //图片
            activity.checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                val dir = "${saveDir().path}/${activity.resources.getString(R.string.app_name)}"
                // Each image is copied to <millis>_<index>.png; the index keeps names distinct
                // when two copies fall in the same millisecond.
                for (i in 0 until activity.scanPhoto!!.paths!!.size) {
                    //创建目录
                    if (!File(dir).exists()) {
                        File(dir).mkdirs()
                    }
                    //创建文件
                    val file = File(dir, "${System.currentTimeMillis()}_$i.png")
                    copyFile(activity.scanPhoto!!.paths!![i], file.absolutePath)
                    //保存到相册
                    val values = ContentValues()
                    values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")
                    // A null insert result throws here and stops the remaining images.
                    val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                    //系统广播刷新图库
                    activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://${file.absolutePath}")))
                }
                // This toast appears even when paths is empty.
                BaseApp.context.showToast("保存成功")
            }
        }
    }
}

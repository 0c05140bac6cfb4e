package app.base.core.permission.ui.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.solrabex.qrcode.lingshi.base.BaseApp
import com.jakewharton.rxbinding.view.RxView
import rx.android.schedulers.AndroidSchedulers
import com.tbruyelle.rxpermissions.RxPermissions

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.runOnUiThread

import app.agreement.AllFilesAccessDialog
import app.agreement.PermissionDialog
import app.agreement.PermissionSettingDialog
import app.agreement.PermissionTipDialog
import app.agreement.PermissionTopTipDialog
import app.common.ui.permission.request.PermissionCodes

val REQUEST_CODE_MANAGE_STORAGE = 1111

fun Context.showToast(strMsg: String) {
    // The application context lets the toast outlive the calling screen, and posting to the UI
    // thread lets this be called from any thread.
    runOnUiThread {
        Toast.makeText(BaseApp.context, strMsg, Toast.LENGTH_SHORT).show()
    }
}


fun Activity.showBanner(viewGroup: ViewGroup, int: Int? = 0) {

}

/**
 *check that the needed runtime permission has been granted by the user
 */
fun isPermissionGranted(permission: String): Boolean {
    // Below Android 6.0 permissions are granted at install time, so this always returns true
    // there.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(BaseApp.context, permission) == PackageManager.PERMISSION_GRANTED
}

fun Int.rotateBitmap(bitmap: Bitmap): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(this.toFloat())
    val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    // createBitmap may return the source itself, for example at 0 degrees, so it is recycled only
    // when a new bitmap was made. Callers must not use the passed bitmap afterwards.
    if (newBitmap != bitmap && !bitmap.isRecycled) {
        bitmap.recycle()
    }
    return newBitmap
}

fun invokeCallback(callback: (() -> Unit)?, v: Void?) {
    callback?.invoke()
}

fun saveBitmapAsJpeg(bm: Bitmap, file: File): Boolean {
    try {
        val fos = FileOutputStream(file)
        // Quality 100 is the highest JPEG setting; failure returns false instead of throwing.
        val saved = bm.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()
        return saved
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
    }
    return false
}


fun Activity.runCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

fun Activity.runCallbackWithActivity(callback: (() -> Unit)?) {
    callback?.invoke()
}

val STORAGE_PERMISSIONS = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)


fun FragmentActivity.checkStoragePermissions(
    permissions: Array<String>,
    requestCode: Int,
    callback: (() -> Unit)?
) {
    // On Android 11+ request code 2 asks for all-files access instead of runtime permissions
    if (requestCode == PermissionCodes.storageRequestCode && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
        if (!Environment.isExternalStorageManager()) {
            val dialog = PermissionDialog(this, requestCode).apply {
                setConfirmListener(PermissionDialog.ConfirmListener {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    // The callback is not run on this path; the outcome comes back through
                    // onActivityResult with REQUEST_CODE_MANAGE_STORAGE.
                    this@checkStoragePermissions.startActivityForResult(
                        intent,
                        REQUEST_CODE_MANAGE_STORAGE
                    )
                })
            }
            dialog.show()
        } else {
            callback?.invoke()
        }
    } else {
        if (isPermissionsGranted(*permissions)) {
            callback?.invoke()
        } else {
            val topDialog = PermissionTopTipDialog(this, requestCode)
            topDialog.show()

            // One combined result for all the permissions: the callback runs once.
            RxPermissions(this)
                .request(*permissions)
                .subscribe { granted ->
                    topDialog.dismiss()
                    if (granted) {
                        callback?.invoke()
                    } else {
                        PermissionSettingDialog(
                            this,
                            requestCode
                        ).show()
                    }
                }
        }
    }
}

fun isPermissionsGranted(vararg permissions: String): Boolean {
    return permissions.all { isPermissionGranted(it) }
}

fun View.setOnClickThrottle(throttleDuration: Long = 2000L, callback: (() -> Unit)? = null) {
    // throttleFirst keeps the first click and drops the rest inside the window, so with the
    // default only one click per 2000 ms reaches the callback. The window is timed on the main
    // thread, where the clicks arrive.
    RxView.clicks(this)
        .throttleFirst(throttleDuration, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .subscribe { invokeCallback(callback, it) }
}


fun <T : View> T.setOnClick(blck: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        blck(it as T)
    }
}

fun FragmentActivity.checkCameraPermissions(
    requestCode: Int,
    permissions: Array<String>,
    callback: (() -> Unit)?
) {
    // On Android 11+ request code 1 asks for all-files access instead of runtime storage
    // permissions; the camera is always asked for at run time.
    if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !permissions.contains(Manifest.permission.CAMERA)) {
        if (!Environment.isExternalStorageManager()) {
            // The callback is not run here; after the dialog, access has to be checked again.
            AllFilesAccessDialog(this, requestCode).show()
        } else {
            callback?.invoke()
        }
    } else {
        if (isPermissionsGranted(*permissions)) {
            callback?.invoke()
        } else {
            val topDialog = PermissionTopTipDialog(this, requestCode)
            topDialog.show()

            val rxPermissions = RxPermissions(this)
            // One combined result for all the permissions.
            rxPermissions.request(*permissions).subscribe { granted ->
                topDialog.dismiss()
                if (granted) {
                    callback?.invoke()
                } else {
                    PermissionTipDialog(this, requestCode).show()
                }
            }
        }
    }
}


fun View.hideKeyboard() {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Has no effect unless the view is attached, since windowToken is null otherwise.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * The public folder that saved images go under; callers add "/<app_name>".
 */
fun saveDir(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

/**
 * Whether the device has a connected network.
 */
fun isNetworkAvailable(): Boolean {
    val manager = BaseApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}

/** 复制文件，成功返回0，失败返回-1 */
fun copyFile(srcPath: String, desPath: String): Int {
    var result = 0
    try {
        val src = FileInputStream(srcPath)
        val des = FileOutputStream(desPath)
        val buffer = ByteArray(1024)
        var len: Int
        // read returns -1 at end of file, which stops the loop.
        while (src.read(buffer).also { len = it } > 0) {
            des.write(buffer, 0, len)
        }
        src.close()
        des.close()
    } catch (e: Exception) {
        result = -1
    }
    return result
}

/**
 * A file under the app's own files folder, its parent folders made.
 */
fun createFile(context: Context, name: String): File {
    val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir, name)
    file.parentFile?.mkdirs()
    return file
}

/**
 * This time as "yyyyMMddHHmmss".
 */
fun Long.formatTime(): String = java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault()).format(java.util.Date(this))

/**
 * A content Uri for one of the app's files, through the app's FileProvider.
 */
fun Context.fileUri(file: File): android.net.Uri =
    androidx.core.content.FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

/** 分享文字 to another app. */
fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** 分享图片 to another app. */
fun shareImages(activity: Activity, files: List<File>) {
    val uris = ArrayList(files.map { activity.fileUri(it) })
    val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
    else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
    intent.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(intent, "分享"))
}

/** Opens the file in another app. */
fun openFile(activity: Activity, file: File, type: String = "application/pdf") {
    val intent = Intent(Intent.ACTION_VIEW).setDataAndType(activity.fileUri(file), type)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activity.startActivity(Intent.createChooser(intent, "打开"))
}

/**
 * Adds the image as one more page of the PDF at pdf, creating the PDF on the first call.
 */
fun appendImageToPdf(image: File, pdf: File) {
    val document = com.solrabex.qrcode.lingshi.util.PdfPages.read(pdf)
    val bitmap = android.graphics.BitmapFactory.decodeFile(image.absolutePath) ?: return
    document.add(bitmap)
    document.write(pdf)
    bitmap.recycle()
}

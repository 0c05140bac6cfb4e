/*
 * Captured pages collect in pages until single mode, the batch limit or the finish button hands a
 * copy to showPages, which either returns them or opens ScanPhotoPreviewActivity; the preview's
 * result 999 leads on to ScanSaveActivity. Album pages reach showPages the same way. startCamera
 * runs from the permission check in initData, and cameraEnabled allows one capture at a time.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.base.core.permission.ui.ext.CAMERA_PERMISSIONS
import app.base.core.permission.ui.ext.checkCameraPermissions
import app.base.core.permission.ui.ext.createFile
import app.base.core.permission.ui.ext.formatTime
import app.base.core.permission.ui.ext.setOnClickThrottle
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.tool.ScanSaveActivity
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.view.TitleView

/**
 * The scan tools' camera: CameraX preview and capture, one page or a batch, flash and grid
 * toggles; the album gives pages too. The pages go to the preview; started again for more pages
 * ("isagin") they go back to the caller as result 601 with "photos".
 */
class ScanCameraNewActivity : BaseActivity() {

    /**
     * Set from the contentType extra; 3, 7, 8 and 10 pick a recognition title and hide the
     * one/many choice, and the value travels on to the preview and save screens.
     */
    var contentType = 0
        private set
    var cardType: String? = null
    /**
     * Nonzero when started with the isagin extra: pages then return to the caller as result 601
     * instead of opening the preview.
     */
    var isAgain = 0
    /**
     * Caps a retake batch: only when isAgain is nonzero and this is above 0 does it replace the
     * default limit of 20.
     */
    var selectorNumber = 0
    var imageCapture: ImageCapture? = null

    /** 1 一张, 2 多张 */
    private var captureMode = 1
    /**
     * Cleared just before takePicture and set again in either callback, so a second tap during a
     * capture is ignored.
     */
    private var cameraEnabled = true
    private val pages = ArrayList<String>()
    private var orientationListener: OrientationListener? = null

    /**
     * Starts at FLASH_MODE_OFF; applyFlashMode writes it, and startCamera reads it once, through
     * readFlashMode, when it builds imageCapture.
     */
    var flash by LightIconDelegate(ImageCapture.FLASH_MODE_OFF, this)

    /**
     * The delegate's value is cast to Int, so it must hold an Int or this throws
     * ClassCastException.
     */
    val readFlashMode: Int get() = flash as Int

    fun applyFlashMode(mode: Int) {
        flash = mode
    }

    override fun getLayoutId(): Int = R.layout.activity_scan_camera_new

    override fun restoreState(saveInstanceState: Bundle?) {
        // Everything here comes from the launching intent, not from the saved Bundle, so a
        // recreated activity reads the same extras again.
        contentType = intent.getIntExtra("contentType", 0)
        cardType = intent.getStringExtra("cardType")
        isAgain = intent.getIntExtra("isagin", 0)
        selectorNumber = intent.getIntExtra("isSelectorqNumber", 0)
        val titleView = findViewById<TitleView>(R.id.scan_camera_view)
        setStatusBarPadding(titleView, false)
        titleView.setTitle(
            when (contentType) {
                10 -> "车型识别"
                8 -> "地标识别"
                7 -> "车辆合格证识别"
                3 -> "营业执照识别"
                else -> "拍照"
            }
        )
        // Recognition takes one page; a retake too.
        if (contentType == 3 || contentType == 7 || contentType == 8 || contentType == 10 || isAgain != 0) {
            findViewById<View>(R.id.scan_rg_single_more).visibility = View.GONE
        }
    }

    override fun initData() {
        findViewById<ImageView>(R.id.scan_iv_cameta_gril).setOnClickListener { GridToggleAction(this)() }
        findViewById<ImageView>(R.id.scan_iv_cameta_light).setOnClickListener { FlashToggleAction(this)() }
        findViewById<RadioButton>(R.id.scan_rb_take_single).setOnClickListener { SingleModeAction(this)() }
        findViewById<RadioButton>(R.id.scan_rb_take_more).setOnClickListener { MultiModeAction(this)() }
        findViewById<ImageView>(R.id.scan_take_photo_button).setOnClickThrottle(800L) { takePhoto() }
        findViewById<ImageView>(R.id.scan_album_button).setOnClickThrottle { CheckPermissionAction(this)() }
        // Finish sends a copy, because showPages clears pages; with nothing taken the tap is
        // ignored.
        findViewById<TextView>(R.id.scan_tv_complate).setOnClickThrottle {
            if (pages.isNotEmpty()) showPages(ArrayList(pages))
        }
        orientationListener = OrientationListener(this)
        // checkCameraPermissions is passed 1 and CAMERA_PERMISSIONS; StartCameraAction runs from
        // its callback.
        checkCameraPermissions(1, CAMERA_PERMISSIONS) { StartCameraAction(this)() }
    }

    override fun onResume() {
        super.onResume()
        // The orientation listener runs only between onResume and onPause, so it stops while the
        // screen is hidden.
        orientationListener?.enable()
    }

    override fun onPause() {
        orientationListener?.disable()
        super.onPause()
    }

    /**
     * switchMode updates captureMode and the radio buttons together; selectCaptureMode changes the
     * mode alone, leaving the UI as it was.
     */
    fun switchMode(mode: Int) {
        captureMode = mode
        updateModeUi(mode)
    }

    fun setCameraEnabled() {
        cameraEnabled = true
    }

    fun selectCaptureMode(mode: Int) {
        captureMode = mode
    }

    fun setContentType(type: Int) {
        contentType = type
    }

    fun updateModeUi(mode: Int) {
        findViewById<RadioButton>(R.id.scan_rb_take_single).isChecked = mode == 1
        findViewById<RadioButton>(R.id.scan_rb_take_more).isChecked = mode == 2
        findViewById<LinearLayout>(R.id.scan_ly_camera).visibility = if (mode == 2) View.VISIBLE else View.GONE
    }

    fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(findViewById<PreviewView>(R.id.scan_previewView).surfaceProvider)
                // The flash mode is fixed when this ImageCapture is built.
                imageCapture = ImageCapture.Builder().setFlashMode(readFlashMode).build()
                // Unbinding first means a repeated call replaces the earlier preview and capture
                // instead of adding use cases.
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
            } catch (e: Exception) {
                Log.e("SCAN_CAMERA", "Camera start failed", e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        if (!cameraEnabled) return
        val file = createFile(this, "${System.currentTimeMillis()}.jpg")
        cameraEnabled = false
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    cameraEnabled = true
                    pages.add(file.absolutePath)
                    findViewById<TextView>(R.id.scan_tv_number).text = pages.size.toString()
                    // Example: isAgain 1 and selectorNumber 3 stop the batch at the third page;
                    // isAgain 0 uses 20 whatever selectorNumber holds. Single mode hands over
                    // every page at once.
                    val limit = if (isAgain != 0 && selectorNumber > 0) selectorNumber else 20
                    if (captureMode == 1 || pages.size >= limit) showPages(ArrayList(pages))
                }

                override fun onError(exception: ImageCaptureException) {
                    cameraEnabled = true
                    Log.e("SCAN_CAMERA", "Capture failed", exception)
                }
            })
    }

    /** The pages go back to the caller when it asked for more, else on to the preview. */
    private fun showPages(paths: ArrayList<String>) {
        val time = System.currentTimeMillis()
        // A null cardType becomes an empty string; the title is 扫描 plus the formatted current
        // time.
        val bean = ScanPhotoBean(paths = paths, title = "扫描${time.formatTime()}", cardType = cardType ?: "", creatTime = time)
        // Cleared before either branch, so the next batch starts empty; callers already passed a
        // copy.
        pages.clear()
        if (isAgain != 0) {
            setResult(601, Intent().putExtra("photos", bean))
            finish()
            return
        }
        // The preview is opened as REQUEST_PREVIEW so its answer can be told apart from the
        // album's 700.
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(this, ScanPhotoPreviewActivity::class.java)
                .putExtra("photos", bean)
                .putExtra("contentType", contentType)
                .putExtra("cardType", cardType),
            REQUEST_PREVIEW
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Album pages take the same route as captured ones, so for a retake they too come back as
        // result 601.
        if (requestCode == 700 && resultCode == 701 && data != null) {
            data.getParcelableExtra<ScanPhotoBean>("photos")?.paths?.let { showPages(ArrayList(it)) }
        }
        // The preview's finish hands its pages on to be saved as a document.
        if (requestCode == REQUEST_PREVIEW && resultCode == 999 && data != null) {
            startActivity(
                Intent(this, ScanSaveActivity::class.java)
                    .putExtra("photos", data.getParcelableExtra<ScanPhotoBean>("photos"))
                    .putExtra("contentType", contentType)
                    .putExtra("cardType", cardType)
            )
            finish()
        }
    }

    private companion object {
        const val REQUEST_PREVIEW = 800
    }
}

/*
 * Runs a camera screen that reads QR codes or one-dimensional barcodes, either live from the back
 * camera or from an image picked on another screen. Setup runs in restoreState: the intent sets
 * the scan mode, the buttons are wired, and the camera provider is fetched asynchronously before
 * bindCameraUseCases attaches preview and analysis. Each analysis frame is throttled, its frame
 * rectangle is mapped from view to image coordinates, and it is decoded by the scanner that
 * scanType selects; a code counts only when its box lies inside that frame. The shared flags
 * scanEnabled and scanType gate every frame and every picked image. The first accepted code
 * launches ScanCodeResultActivity and finishes this one.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.activity.scan.ImageTypeScanActivity
import com.solrabex.qrcode.lingshi.view.ScanFrameView
import com.solrabex.qrcode.lingshi.view.TitleView
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.base.core.permission.ui.postAction
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.runSafely
import app.base.core.permission.ui.ext.setOnClickThrottle
import lib.lib.core.core.util.StatusBarHelper

class ScanCodeActivity : BaseActivity() {

    // region 单例扫描器
    private val qrScanner: BarcodeScanner = run {
        // 仅识别二维码
        val options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()

        // The client is built once per activity instance and reused for every frame and picked
        // image until onDestroy closes it.
        BarcodeScanning.getClient(options)
    }

    /**
     * Restricts detection to the listed linear formats, so a QR code in view is not reported while
     * scanType is 2.
     */
    private val barcodeScanner: BarcodeScanner = run {
        val options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_CODABAR,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E
                )
                .build()

        BarcodeScanning.getClient(options)
    }
    // endregion

    // region 防抖逻辑防止连续多次扫码
    private var lastScanTime = 0L // 最后扫描时间（初始值为0）
    // endregion
    // 相机状态管理
    private var camera: Camera? = null
    /**
     * Stays null until the future in startCamera completes; while it is null, bindCameraUseCases
     * throws inside its try and only logs instead of binding.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on each bind, which also installs a fresh analyzer on the shared executor.
     */
    private var imageAnalysis: ImageAnalysis? = null

    /**
     * Tracks the torch state requested through cameraControl; each rebind forces it back to false.
     */
    private var torchOn = false // 闪光灯状态（默认关闭）
    /**
     * A single thread means frames are handed to the analyzer one at a time; onDestroy shuts the
     * executor down.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor() // 专用线程池

    /**
     * Set false by the first accepted code in onBarcodeFound and set true again only by
     * resetScanState, so later frames are dropped while a result is being handled.
     */
    private var scanEnabled = true // 扫描控制标志
    /**
     * Values other than 1 or 2 can arrive through the intent; they select the QR scanner, accept
     * any format in isValidBarcode and use the generic no-result message.
     */
    private var scanType = 1 // 1=二维码，2=条形码

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        val titleView = findViewById<TitleView>(R.id.scan_ly_title)
        StatusBarHelper.applyPaddingTo(this, titleView)
        StatusBarHelper.setDarkText(this, true)
        // readIntent runs before startCamera, so scanType and the button states are set before the
        // first frame is analyzed.
        readIntent()
        setupClickListeners()
        startCamera()  // 启动相机
    }

    override fun initData() {

    }

    /**
     * 覆盖onActivityResult用于处理相册返回结果
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        // 处理相册选择的图片
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Only a successful pick with a non-null URI is decoded; a cancelled pick or another
            // request code is ignored. Request code 1000 is the one passed when the album button
            // opens ImageTypeScanActivity.
            data?.data?.let { uri ->
                try {
                    // Reading the file runs on Dispatchers.Default, and scanning and Toasts return
                    // to Main. Errors while reading the URI are caught inside the coroutine; the
                    // outer catch only sees failures from launching it.
                    lifecycleScope.launch(Dispatchers.Default) {
                        try {
                            // 将 URI 转换为 InputImage
                            val image = InputImage.fromFilePath(this@ScanCodeActivity, uri)

                            // 在主线程进行UI操作
                            withContext(Dispatchers.Main) {
                                scanImage(image)
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(this@ScanCodeActivity, "图片处理失败: ${e.message}", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }

                } catch (e: Exception) {
                    Toast.makeText(this, "图片获取失败: ${e.message}", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * 管理线程池和资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets a frame already running finish but accepts no new tasks.
        analysisExecutor.shutdown() // 关闭线程池
        // Both scanners release their detectors with the screen.
        qrScanner.close()
        barcodeScanner.close()
    }

    /**
     * 扫描图片中的码
     */
    private fun scanImage(image: InputImage) {
        val scanner = selectScanner()

        // Picked images are checked with isValidBarcode instead of the frame test used for live
        // frames. The first entry of the filtered list is used, and an empty list shows the
        // message for the current type.
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                val validBarcodes = barcodes.filter { isValidBarcode(it) }
                if (validBarcodes.isNotEmpty()) {
                    onBarcodeFound(validBarcodes[0])
                } else {
                    Toast.makeText(this, noResultMessage(), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            .addOnFailureListener {
                // Failures are only logged, so the user sees no message when decoding a picked
                // image fails.
                Log.e("SCAN_ACTION", "识别失败", it)
            }
    }

    /**
     * 初始化相机并启动后置摄像头
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            // get() does not block here, because the listener runs only once the future has
            // completed, and it runs on the main executor.
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases() // 提取相机配置逻辑
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * 绑定相机用例
     */
    private fun bindCameraUseCases() {
        // 计算最佳宽高比
        val screenMetrics = getScreenMetrics()
        // Preview and analysis share the ratio and the rotation, so the preview view and the
        // analyzed frames cover the same field. mapFrameRect depends on this when it scales the
        // frame by plain width and height ratios.
        val aspectRatio = computeAspectRatio(screenMetrics.widthPixels, screenMetrics.heightPixels)
        val rotation = getDisplayRotation() // 获取当前屏幕旋转角度

        // 创建预览用例 预览时使用屏幕原始方向
        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        // 创建图像分析用例 分析时使用屏幕原始方向
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation) // 保持与预览一致
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .apply {
                // With KEEP_ONLY_LATEST, frames that arrive while one is still held are dropped,
                // so an analyzer that never closes its ImageProxy stalls the stream.
                setAnalyzer(analysisExecutor, createAnalyzer())
            }

        // 相机选择器（后置摄像头）
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // 解绑并重新绑定生命周期
        try {
            // unbindAll clears any earlier binding, so a rebind from resetScanState replaces the
            // old preview and analysis use cases instead of adding to them.
            cameraProvider?.let { provider ->
                provider.unbindAll()
                val camera = provider.bindToLifecycle(
                    this, cameraSelector, preview, imageAnalysis
                )
                // 关闭闪光灯
                camera.cameraControl.enableTorch(false)
                // The flag and icon follow the torch that the rebind turned off.
                torchOn = false
                findViewById<ImageView>(R.id.scan_btnFlash).setImageResource(R.drawable.ic_flash_off)
                // 启动中心对焦（使用中心点）
                startCenterFocus(camera)
                // The new Camera replaces the old reference, so toggleFlash controls the camera
                // bound last.
                this.camera = camera
            } ?: throw IllegalStateException("cameraProvider")

            // 绑定预览视图
            preview.setSurfaceProvider(findViewById<PreviewView>(R.id.scan_previewView).surfaceProvider)

        } catch (exc: Exception) {
            // 处理绑定异常
            Log.e("SCAN_ACTION", "Use case binding failed", exc)
        }
    }

    /**
     * 根据扫码类型获取对应的扫描器
     */
    private fun selectScanner(): BarcodeScanner {
        // Serves both live frames and picked images, so a change to scanType switches the scanner
        // for the next frame.
        return when (scanType) {
            2 -> barcodeScanner    // 条形码识别器
            else -> qrScanner      // 默认二维码识别器
        }
    }

    /**
     * 根据扫码类型获取错误提示信息
     */
    private fun noResultMessage(): String {
        return when (scanType) {
            1 -> "未发现二维码"
            2 -> "未发现条形码"
            else -> "未发现可识别的码"
        }
    }

    /**
     * 获取屏幕度量数据
     */
    private fun getScreenMetrics(): DisplayMetrics {
        // On API 30 and above the size comes from the current window bounds, and only width and
        // height are filled in. Older versions read the real size of the default display. Only
        // width and height feed computeAspectRatio.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30+ 使用新方式
            val metrics = DisplayMetrics()
            val bounds = windowManager.currentWindowMetrics.bounds
            metrics.widthPixels = bounds.width()
            metrics.heightPixels = bounds.height()
            metrics
        } else {
            // 兼容低版本
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getRealMetrics(metrics)
            metrics
        }
    }

    /**
     * 创建图像分析器
     */
    private fun createAnalyzer() = ImageAnalysis.Analyzer { imageProxy ->
        processFrame(imageProxy)
    }

    /**
     * 创建100%位于框内才识别的逻辑
     */
    @OptIn(ExperimentalGetImage::class)
    private fun processFrame(imageProxy: ImageProxy) {
        // 防抖处理
        val currentTime = System.currentTimeMillis()
        // Works as a throttle: after a processed frame, one arriving 50 ms later is closed unread
        // and one arriving 210 ms later runs. lastScanTime is updated before the scanEnabled
        // check, so frames skipped while scanning is disabled still advance it.
        if (currentTime - lastScanTime < 200) {
            // Every early exit closes the proxy, because CameraX delivers no further frames while
            // the image is still held.
            imageProxy.close()
            return
        }
        lastScanTime = currentTime

        // 控制扫描
        if (!scanEnabled) {
            imageProxy.close()
            return
        }

        // imageProxy.image can be null; such a frame is closed and skipped.
        val image = imageProxy.image ?: run {
            imageProxy.close()
            return
        }

        // From here the proxy is closed by the task's complete listener, or by the catch below
        // when an exception is raised before the listeners are attached.
        try {
            // 获取扫描框坐标（实时获取以适应屏幕变化）
            val scanRect = findViewById<ScanFrameView>(R.id.scan_scanFrameView).getFrameRect()

            // 获取预览视图尺寸
            val previewView = findViewById<PreviewView>(R.id.scan_previewView)
            val viewWidth = previewView.width.toFloat()
            val viewHeight = previewView.height.toFloat()

            // 获取图像尺寸和旋转角度
            val imageWidth = image.width.toFloat()
            val imageHeight = image.height.toFloat()
            // rotationDegrees is the rotation CameraX reports for turning the buffer upright. It
            // chooses the mapping branch and is also passed to InputImage.
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees

            // 映射扫描框坐标到图像坐标系
            val mappedRect = mapFrameRect(
                frame = scanRect,
                viewWidth = viewWidth,
                viewHeight = viewHeight,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                rotation = rotationDegrees
            )

            // The media image stays valid while ML Kit reads it, because the proxy is closed only
            // after the task completes.
            val inputImage = InputImage.fromMediaImage(image, rotationDegrees)
            // Unlike picked images, live results skip isValidBarcode; only the scanner chosen for
            // scanType limits the formats.
            selectScanner().process(inputImage)
                .addOnSuccessListener { barcodes ->
                    for (barcode in barcodes) {
                        // Codes without a bounding box are skipped, and the loop stops at the
                        // first code fully inside the frame. If none qualifies, the frame yields
                        // nothing and the next frame is tried.
                        barcode.boundingBox?.let { barcodeBox ->
                            // 判断条码是否完全位于扫描框内
                            val isFullyInFrame = isBarcodeInFrame(
                                barcodeBox = barcodeBox,
                                frame = mappedRect.toRect(),
                                rotation = rotationDegrees
                            )

                            if (isFullyInFrame) {
                                onBarcodeFound(barcode)
                                return@addOnSuccessListener
                            }
                        }
                    }
                }
                .addOnFailureListener {
                    Log.e("SCAN_ACTION", "Barcode scan failed: ${it.message}")
                }
                .addOnCompleteListener {
                    imageProxy.close()
                }

        } catch (e: Exception) {
            Log.e("SCAN_ACTION", "Error processing image: ${e.message}")
            e.printStackTrace()
            imageProxy.close()
        }
    }

    /**
     * 精确映射扫描框坐标到图像坐标系
     */
    private fun mapFrameRect(
        frame: RectF,
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float,
        rotation: Int
    ): RectF {
        // Maps the view-space frame into the image buffer by scaling each edge, with the axes
        // swapped and mirrored according to rotation. At 0 degrees, frame (100, 200, 500, 600) in
        // a 1000 x 2000 view with a 480 x 640 image gives (48, 64, 240, 192). At 90 degrees with a
        // 640 x 480 image, the same frame gives left 200/2000*640 = 64, top (1000-500)/1000*480 =
        // 240, right 192 and bottom 432. Rotations other than 90, 180 and 270 use the unrotated
        // scaling.
        return when (rotation) {
            90 -> {
                // 90度旋转
                RectF(
                    frame.top / viewHeight * imageWidth,  // 左
                    (viewWidth - frame.right) / viewWidth * imageHeight,  // 上
                    frame.bottom / viewHeight * imageWidth,  // 右
                    (viewWidth - frame.left) / viewWidth * imageHeight   // 下
                )
            }
            // 180 degrees mirrors both axes: frame.right 500 in a 1000-wide view becomes a left
            // edge at (1000-500)/1000 of the image width.
            180 -> RectF(
                (viewWidth - frame.right) / viewWidth * imageWidth,
                (viewHeight - frame.bottom) / viewHeight * imageHeight,
                (viewWidth - frame.left) / viewWidth * imageWidth,
                (viewHeight - frame.top) / viewHeight * imageHeight
            )
            // Here x is measured up from the view bottom and y comes straight from the frame's
            // left and right edges, the mirror of the 90-degree branch.
            270 -> {
                // 270度旋转
                RectF(
                    (viewHeight - frame.bottom) / viewHeight * imageWidth,  // 左
                    frame.left / viewWidth * imageHeight,  // 上
                    (viewHeight - frame.top) / viewHeight * imageWidth,  // 右
                    frame.right / viewWidth * imageHeight   // 下
                )
            }
            else -> RectF(
                frame.left / viewWidth * imageWidth,
                frame.top / viewHeight * imageHeight,
                frame.right / viewWidth * imageWidth,
                frame.bottom / viewHeight * imageHeight
            )
        }
    }

    // 辅助扩展函数
    private fun RectF.toRect() = Rect(
        this.left.toInt(),
        this.top.toInt(),
        this.right.toInt(),
        this.bottom.toInt()
    )

    /**
     * 必须完全包含在扫描框内
     */
    private fun isBarcodeInFrame(barcodeBox: Rect, frame: Rect, rotation: Int): Boolean {
        // The box corners are rebuilt with x and y swapped for 90 and 270 degrees. For a box with
        // left 10, top 20, right 30 and bottom 40 at 90 degrees, the corners are (20, 30), (40,
        // 30), (40, 10) and (20, 10). The mapped frame arrives truncated toward zero by toRect,
        // and the test below is inclusive on all four edges.
        val corners = when (rotation) {
            90 -> listOf(
                Point(barcodeBox.top, barcodeBox.right),
                Point(barcodeBox.bottom, barcodeBox.right),
                Point(barcodeBox.bottom, barcodeBox.left),
                Point(barcodeBox.top, barcodeBox.left)
            )
            180 -> listOf(
                Point(barcodeBox.right, barcodeBox.bottom),
                Point(barcodeBox.left, barcodeBox.bottom),
                Point(barcodeBox.left, barcodeBox.top),
                Point(barcodeBox.right, barcodeBox.top)
            )
            270 -> listOf(
                Point(barcodeBox.bottom, barcodeBox.left),
                Point(barcodeBox.top, barcodeBox.left),
                Point(barcodeBox.top, barcodeBox.right),
                Point(barcodeBox.bottom, barcodeBox.right)
            )
            else -> listOf(
                Point(barcodeBox.left, barcodeBox.top),
                Point(barcodeBox.right, barcodeBox.top),
                Point(barcodeBox.right, barcodeBox.bottom),
                Point(barcodeBox.left, barcodeBox.bottom)
            )
        }

        // 所有角点必须在扫描框内
        return corners.all { point ->
            point.x >= frame.left &&
                    point.x <= frame.right &&
                    point.y >= frame.top &&
                    point.y <= frame.bottom
        }
    }

    /**
     * 验证条码是否匹配当前扫码类型
     */
    private fun isValidBarcode(barcode: Barcode): Boolean {
        // Only scanImage applies this filter; a scanType other than 1 or 2 accepts every format.
        return when (scanType) {
            1 -> barcode.format == Barcode.FORMAT_QR_CODE  // 仅允许QR码
            2 -> barcode.format != Barcode.FORMAT_QR_CODE  // 仅允许非QR码 (条形码)
            else -> true
        }
    }

    /**
     * 扫码成功后跳转
     */
    private fun onBarcodeFound(barcode: Barcode) {
        // 停止后续扫描
        if (!scanEnabled) return
        // Clearing the flag first drops codes from other frames still being decoded, because
        // several decode tasks can be in flight before the next screen starts.
        scanEnabled = false
        postAction(this) {
            // URL and Wi-Fi payloads get their own extras; every other value type is sent as raw
            // text.
            when (barcode.valueType) {
                Barcode.TYPE_URL -> {
                    // If the URL payload is null, nothing is launched and scanning stays disabled
                    // until a type button calls resetScanState; the same holds for a null rawValue
                    // in the text branch.
                    barcode.url?.url?.let { url ->
                        val intent = Intent(
                            this,
                            ScanCodeResultActivity::class.java
                        ).apply {
                            putExtra("scan_type", "url")
                            putExtra("scan_content", url)
                        }
                        startActivityAndFinish(intent)
                    }
                }

                Barcode.TYPE_WIFI -> {

                    val ssid = barcode.wifi?.ssid
                    val password = barcode.wifi?.password
                    // A missing Wi-Fi payload yields 0 for the type, which then goes through the
                    // same mapping as any other value.
                    val encryptionType = barcode.wifi?.encryptionType ?: 0

                    // 转换加密类型为可读字符串
                    val encryptionStr = when (encryptionType) {
                        Barcode.WiFi.TYPE_OPEN -> "开放"
                        Barcode.WiFi.TYPE_WPA -> "WPA加密"
                        Barcode.WiFi.TYPE_WEP -> "WEP加密"
                        else -> "NONE"
                    }

                    val intent = Intent(
                        this,
                        ScanCodeResultActivity::class.java
                    ).apply {
                        putExtra("scan_type", "wifi")
                        // A null SSID or password becomes an empty string, so the result screen
                        // always receives String extras.
                        putExtra("ssid", ssid ?: "")
                        putExtra("password", password ?: "")
                        putExtra("type", encryptionStr)
                    }
                    startActivityAndFinish(intent)

                }

                else -> {
                    barcode.rawValue?.let { text ->
                        val intent = Intent(
                            this,
                            ScanCodeResultActivity::class.java
                        ).apply {
                            putExtra("scan_type", "txt")
                            putExtra("scan_content", text)
                            // isBar reports whether the barcode button is selected at this moment,
                            // not the format of the code found.
                            putExtra(
                                "isBar",
                                findViewById<TextView>(R.id.scan_btnBarcode).isSelected
                            )
                        }
                        startActivityAndFinish(intent)
                    }
                }
            }
        }
    }

    /**
     * 统一处理页面跳转并结束当前 Activity
     * @param intent 要启动的 Intent
     */
    private fun startActivityAndFinish(intent: Intent) {
        // Finishing right after the start means going back from the result screen skips this
        // scanner; onDestroy then closes the scanners and the executor.
        startActivity(intent)
        finish()
    }

    /**
     * 获取屏幕方向
     */
    private fun getDisplayRotation(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // display can be null on API 30 and above, and then rotation 0 is used.
            display?.rotation ?: Surface.ROTATION_0
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.rotation
        }
    }

    /**
     * 屏幕宽高比
     */
    private fun computeAspectRatio(w: Int, h: Int): Int {
        // Picks whichever of 4:3 and 16:9 is closer to the long-to-short side ratio, with ties
        // going to 4:3. A 1080 x 2400 screen gives 2.22, which is 0.89 from 1.33 and 0.44 from
        // 1.78, so 16:9. A 1536 x 2048 screen gives exactly 1.33, so 4:3.
        val ratio = max(w, h).toDouble() / min(w, h)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        // Both type buttons set scanType and then call resetScanState, which re-enables scanning
        // and rebinds the camera.
        findViewById<TextView>(R.id.scan_btnQrCode).setOnClickListener {
            runSafely(this) {
                scanType = 1
                resetScanState()
            }
        }

        findViewById<TextView>(R.id.scan_btnBarcode).setOnClickListener {
            runSafely(this) {
                scanType = 2
                resetScanState()
            }
        }

        findViewById<ImageView>(R.id.scan_btnFlash) .setOnClickListener {
            runSafely(this) {
                toggleFlash()
            }
        }

        // The picker is started from the callback given to checkStoragePermissions, and request
        // code 1000 here must match the check in onActivityResult.
        findViewById<ImageView>(R.id.scan_btnAlbum).apply {
            this.setOnClickThrottle {
                    checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                        runSafely(this@ScanCodeActivity) {
                            // 打开图片选择界面
                            startActivityForResult(
                                Intent(
                                    this@ScanCodeActivity,
                                    ImageTypeScanActivity::class.java
                                ),
                                1000
                            )
                        }
                    }
                }
        }

    }

    /**
     * 重置扫描状态
     */
    private fun resetScanState() {
        scanEnabled = true
        // Rebinding turns the torch off, restarts center focus and installs a new analyzer.
        bindCameraUseCases()
        findViewById<TextView>(R.id.scan_btnQrCode).apply {
            isSelected = scanType == 1
        }
        findViewById<TextView>(R.id.scan_btnBarcode).apply {
            isSelected = scanType == 2
        }
    }

    /**
     * 闪光灯开关
     */
    private fun toggleFlash() {
        try {
            // The icon follows torchOn, which this method flips and bindCameraUseCases resets to
            // false.
            torchOn = !torchOn
            camera?.cameraControl?.enableTorch(torchOn)
            findViewById<ImageView>(R.id.scan_btnFlash).setImageResource(
                if (torchOn) R.drawable.ic_flash else R.drawable.ic_flash_off
            )
        } catch (e: Exception) {
            Log.e("SCAN_ACTION", "Failed to toggle flash: ${e.message}")
            Toast.makeText(this, "闪光灯控制失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 读取打开页面的意图
     */
    private fun readIntent() {
        if (intent == null) return
        val scanTitle = intent.getStringExtra("scanTitle")
        // A non-empty scanTitle replaces the title and hides the type switcher, so scanType then
        // comes only from the intent.
        if (!scanTitle.isNullOrEmpty()) {
            findViewById<TitleView>(R.id.scan_ly_title).setTitle(scanTitle)
            findViewById<RelativeLayout>(R.id.scan_ly_type).visibility = View.GONE
        } else {
            // Without a title, both type buttons follow the intent's scanType, set below.
            findViewById<TextView>(R.id.scan_btnQrCode).isSelected = true
        }
        // A missing extra defaults to 1, which selects QR mode.
        scanType = intent.getIntExtra("scanType", 1)
        findViewById<TextView>(R.id.scan_btnQrCode).isSelected = scanType == 1
        findViewById<TextView>(R.id.scan_btnBarcode).isSelected = scanType == 2
    }

    /**
     * 启动中心对焦（使用中心点）
     */
    private fun startCenterFocus(camera: Camera) {
        // The focus point is the preview center in the factory's own view-sized coordinates; a
        // 1080 x 1920 view gives (540, 960).
        val previewView = findViewById<PreviewView>(R.id.scan_previewView)
        
        // 计算画面中心点
        val centerX = previewView.width / 2.0f
        val centerY = previewView.height / 2.0f

        // 创建测量点工厂
        val factory = SurfaceOrientedMeteringPointFactory(
            previewView.width.toFloat(),
            previewView.height.toFloat()
        )
        
        // 转换为测量点
        val centerPoint = factory.createPoint(centerX, centerY)
        
        // 创建并启动测光
        val action = FocusMeteringAction.Builder(centerPoint)
            .addPoint(centerPoint, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()
            
        // FLAG_AF limits the action to autofocus, and it is cancelled automatically after 3
        // seconds. It runs once per bindCameraUseCases call.
        camera.cameraControl.startFocusAndMetering(action)
    }

}

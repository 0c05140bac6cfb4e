/*
 * Scans codes from album images along the path a user takes: Home tile, ScanCodeActivity, album
 * pick, then ScanCodeResultActivity. Each test starts a StubServer and publishes its address in
 * the app.server system property, which tearDown clears before stopping the server. codeImage
 * renders a ZXing matrix into a PNG file, and scanFromAlbum hands its Uri back as the album's
 * answer, then builds the result screen from the intent the scanner starts. A null return means no
 * result screen was started, which the blank-image test relies on.
 */
package com.solrabex.qrcode.lingshi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.main.lib.common.config.AgreementPrefs
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.tool.ScanCodeActivity
import com.solrabex.qrcode.lingshi.tool.ScanCodeResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import android.graphics.Canvas
import android.view.ViewGroup
import server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.server", server.url())
        AgreementPrefs.setAgreed(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server")
        server.stop()
    }


    /** An image file holding the code, as the album hands it over. */
    private fun codeImage(content: String, format: BarcodeFormat, width: Int, height: Int): Uri {
        val matrix = MultiFormatWriter().encode(content, format, width, height)
        // A 20-pixel white margin on every side gives the decoder a quiet zone: a 300x300 matrix
        // becomes a 340x340 bitmap with the code drawn from (20, 20).
        val bitmap = Bitmap.createBitmap(matrix.width + 40, matrix.height + 40, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y]) bitmap.setPixel(x + 20, y + 20, Color.BLACK)
        }
        val file = File.createTempFile("code", ".png")
        // PNG at quality 100 is lossless, so the code's pixels reach the scanner unchanged.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens the scanner from Home's tile, picks the image in the album and returns the result screen. */
    private fun scanFromAlbum(tile: Int, image: Uri): ScanCodeResultActivity? {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(tile).performClick()
        val scanIntent = shadowOf(main).nextStartedActivity
        assertEquals(ScanCodeActivity::class.java.name, scanIntent.component!!.className)
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, scanIntent).setup().get()
        scanner.findViewById<View>(R.id.scan_btnAlbum).performClick()
        val pick = shadowOf(scanner).nextStartedActivityForResult
        // 1000 is the request code the scanner uses for the album, and the same code is handed
        // back with the result.
        assertEquals(1000, pick.requestCode)
        // The album's answer: the picked image's Uri.
        deliver(scanner, pick.requestCode, Activity.RESULT_OK, Intent().setData(image))
        var result: Intent? = null
        // Keeps only a started intent that targets the result screen; other intents taken from the
        // queue are dropped, and result stays null if none comes.
        waitFor {
            shadowOf(scanner).nextStartedActivity?.takeIf { it.component?.className == ScanCodeResultActivity::class.java.name }
                ?.also { result = it } != null
        }
        return result?.let { Robolectric.buildActivity(ScanCodeResultActivity::class.java, it).setup().get() }
    }

    @Test
    fun aUrlCodeFromTheAlbumOpensItsResult() {
        val result = scanFromAlbum(R.id.iv_ewmsm, codeImage("https://example.com/qr", BarcodeFormat.QR_CODE, 300, 300))!!
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.scan_ly_url).visibility)
        assertEquals("网址：https://example.com/qr", result.findViewById<TextView>(R.id.scan_tv_url).text.toString())
    }

    @Test
    fun aWifiCodeShowsItsNameAndPassword() {
        val result = scanFromAlbum(R.id.iv_ewmsm, codeImage("WIFI:S:Home;T:WPA;P:abc123;;", BarcodeFormat.QR_CODE, 300, 300))!!
        assertEquals("名称：Home", result.findViewById<TextView>(R.id.scan_tv_wifi_name).text.toString())
        assertEquals("密码：abc123", result.findViewById<TextView>(R.id.scan_tv_wifi_password).text.toString())
        assertEquals("加密方式：WPA加密", result.findViewById<TextView>(R.id.scan_tv_wifi_way).text.toString())
    }

    @Test
    fun aKnownBarcodeShowsItsProductAndAnUnknownOneTheServicesMessage() {
        // The test expects the server to know 6901234567892 and not 6900000000007. Both end in a
        // valid EAN-13 check digit, which the writer checks: for 690123456789 the sum is
        // 6+0+2+4+6+8 plus three times 9+1+3+5+7+9, that is 26+102=128, so the check digit is
        // 10-8=2.
        val result = scanFromAlbum(R.id.iv_txmsm, codeImage("6901234567892", BarcodeFormat.EAN_13, 400, 160))!!
        val name = result.findViewById<TextView>(R.id.scan_tv_brand)
        // The product lookup finishes after the screen is built, so the test waits for the name to
        // be filled in.
        waitFor { name.text.isNotEmpty() }
        assertEquals("商品名称：矿泉水", name.text.toString())
        assertEquals("厂商：清泉饮品有限公司", result.findViewById<TextView>(R.id.scan_tv_company).text.toString())

        val unknown = scanFromAlbum(R.id.iv_txmsm, codeImage("6900000000007", BarcodeFormat.EAN_13, 400, 160))
        assertNotNull(unknown)
        waitFor { ShadowToast.getTextOfLatestToast() == "条码不存在" }
        assertEquals("条码不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anImageWithoutACodeSaysSo() {
        val blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val file = File.createTempFile("blank", ".png").also { f -> f.outputStream().use { blank.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A plain white image holds no code, so no result screen starts and only the toast is
        // left.
        assertEquals(null, scanFromAlbumOrNull(Uri.fromFile(file)))
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast())
    }

    private fun scanFromAlbumOrNull(image: Uri): ScanCodeResultActivity? = scanFromAlbum(R.id.iv_ewmsm, image)

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theScanFrameDrawsAgainAfterItsViewIsAttachedAgain() {
        // visible() attaches and lays out the window, so the frame has a non-zero size for the
        // bitmap below, and NATIVE graphics mode runs real drawing code. The test passes if
        // drawing after the remove and re-add throws nothing.
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val frame = scanner.findViewById<View>(R.id.scan_scanFrameView)
        val parent = frame.parent as ViewGroup
        parent.removeView(frame)
        parent.addView(frame)
        frame.draw(Canvas(Bitmap.createBitmap(frame.width, frame.height, Bitmap.Config.ARGB_8888)))
    }
}

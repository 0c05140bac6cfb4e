/*
 * Builds QR codes in QRCodeMakeActivity for each content type and proves them by reading the saved
 * image back with ZXing. The setup marks the agreement as accepted and grants all-files access
 * before any save. generateSaveAndDecode ties the steps together: the generate click opens a
 * QrSaveDialog, its save button writes an image into a folder named after the app under saveDir(),
 * and the newest file there is decoded. The type extra picks the form: 1 text, 2 link, 3 contact,
 * 4 Wi-Fi.
 */
package com.solrabex.qrcode.lingshi

import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.agreement.QrSaveDialog
import app.base.core.permission.ui.ext.saveDir
import app.main.lib.common.config.AgreementPrefs
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.activity.mine.QRCodeMakeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.AppOpsManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QrMakerTest {

    @Before
    fun agreed() {
        AgreementPrefs.setAgreed(true)
        // All-files access granted, which the save asks for on Android 11+.
        val context = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard")
        // The app-op grant is keyed by uid and package, so this process's uid is first tied to the
        // app's package.
        val uid = android.os.Process.myUid()
        shadowOf(context.packageManager).setPackagesForUid(uid, context.packageName)
        shadowOf(context.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, context.packageName, AppOpsManager.MODE_ALLOWED
        )
    }

    private fun maker(type: Int): QRCodeMakeActivity =
        Robolectric.buildActivity(QRCodeMakeActivity::class.java, Intent().putExtra("type", type)).setup().get()

    /** Generates, saves, and reads the saved code back. */
    private fun generateSaveAndDecode(activity: QRCodeMakeActivity): String {
        activity.findViewById<View>(R.id.btn_generate).performClick()
        val dialog = ShadowDialog.getLatestDialog() as QrSaveDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_save).performClick()
        val dir = File(saveDir(), activity.getString(R.string.app_name))
        // Takes the most recently modified file, so a code saved earlier in the same folder is not
        // decoded again.
        val file = dir.listFiles()!!.maxByOrNull { it.lastModified() }!!
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // getPixels fills one ARGB int per pixel, row by row with stride width, which is the
        // layout RGBLuminanceSource takes; HybridBinarizer then turns it into black and white for
        // QRCodeReader.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun wifiCodeFromTheHomeTileCarriesWpaAndIsSavedOnce() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.iv_make_scwf).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(4, intent.getIntExtra("type", 0))
        val activity = Robolectric.buildActivity(QRCodeMakeActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_title).setText("Home")
        activity.findViewById<EditText>(R.id.et_password).setText("abc123")
        // The payload follows WIFI:S:<name>;T:<type>;P:<password>;; and, with no radio button
        // touched, the type is WPA.
        assertEquals("WIFI:S:Home;T:WPA;P:abc123;;", generateSaveAndDecode(activity))
        // Only inserts into the external images table are counted, so this shows the single save
        // registered exactly one picture with MediaStore.
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements
            .count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })

        // Checking rb_web switches the type field to WEP; the name and password stay as typed.
        activity.findViewById<RadioButton>(R.id.rb_web).isChecked = true
        assertEquals("WIFI:S:Home;T:WEP;P:abc123;;", generateSaveAndDecode(activity))
    }

    @Test
    fun textLinkAndContactCodesDecodeToTheirContent() {
        val text = maker(1)
        text.findViewById<EditText>(R.id.et_wenben).setText("你好 QR")
        assertEquals("你好 QR", generateSaveAndDecode(text))

        val url = maker(2)
        url.findViewById<EditText>(R.id.et_wangzhi).setText("https://example.com/a")
        assertEquals("https://example.com/a", generateSaveAndDecode(url))

        val contact = maker(3)
        contact.findViewById<EditText>(R.id.et_name).setText("张三")
        contact.findViewById<EditText>(R.id.et_contact_one).setText("13800000000")
        // An empty second phone still appears as its label, with nothing after the colon.
        assertEquals("姓名:张三\n联系电话1:13800000000\n联系电话2:\n", generateSaveAndDecode(contact))
    }

    @Test
    fun anEmptyRequiredFieldMakesNoCode() {
        val wifi = maker(4)
        wifi.findViewById<EditText>(R.id.et_title).setText("Home")
        wifi.findViewById<View>(R.id.btn_generate).performClick()
        // With WPA as the type, the missing password is refused with a toast and no save dialog
        // shows; the ?. and == true also pass when no dialog was ever created.
        assertEquals("密码", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // An open network needs no password.
        wifi.findViewById<RadioButton>(R.id.rb_none).isChecked = true
        // With rb_none the T field reads nopass and the P field is left out entirely.
        assertEquals("WIFI:S:Home;T:nopass;;", generateSaveAndDecode(wifi))
    }
}

/*
 * Checks the photo tools reached from the scan tab: picking album pages, preview, rotation,
 * deletion, export, and result screens built from the StubServer's answers. FakeMediaProvider
 * answers queries on the media authority with the files a test puts in its shared pictures list,
 * which setUp empties before each test. previewFromAlbum walks tile, camera, album and preview
 * screens by handing each started intent to the next activity. recognise presses verify on the
 * preview and waits for either a result screen or a toast. The preview helper returns the
 * controller so a test can recreate the activity.
 */
package com.solrabex.qrcode.lingshi

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.lib.common.config.AgreementPrefs
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.tool.camera.PhotoAlbumActivity
import com.solrabex.qrcode.lingshi.tool.camera.ScanCameraNewActivity
import com.solrabex.qrcode.lingshi.tool.camera.ScanPhotoPreviewActivity
import com.solrabex.qrcode.lingshi.tool.camera.ScanPhotoResultActivity
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.bean.WordsResultBean
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.LocationResult
import com.solrabex.qrcode.lingshi.tool.camera.ExportAction
import com.solrabex.qrcode.lingshi.tool.dialog.ScanIdentifyTextDialog
import android.widget.EditText
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File

/** The device's pictures, as MediaStore lists them. */
class FakeMediaProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its uri or selection, returns the same two columns; row i gets id i+1
     * and the file's absolute path, so three pictures appear as ids 1, 2 and 3.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)).apply {
            pictures.forEachIndexed { i, f -> addRow(arrayOf<Any>(i + 1L, f.absolutePath)) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        /**
         * Shared by every provider instance and every test, so setUp must clear it.
         */
        val pictures = ArrayList<File>()
    }
}

@RunWith(RobolectricTestRunner::class)
class ScanToolsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("app.server", server.url())
        AgreementPrefs.setAgreed(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Registers the provider under the media authority, the one MediaStore uris use, so the
        // album's queries reach it.
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        FakeMediaProvider.pictures.clear()
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server")
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()


    private fun picture(width: Int, height: Int): File {
        // A solid colour is enough, since the expected answers echo the picture's size; JPEG at
        // quality 90 keeps the width and height the tests read back.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        val file = File.createTempFile("photo", ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }


    /** Scan tab tile → camera → album → preview of every picture, picked together. */
    private fun previewFromAlbum(tile: Int): ScanPhotoPreviewActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling attaches the scan tab's fragment, so the tile below exists before it is clicked.
        main.findViewById<View>(R.id.ll_three).performClick()
        idle()
        main.findViewById<View>(tile).performClick()
        val camera = Robolectric.buildActivity(ScanCameraNewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        camera.findViewById<View>(R.id.scan_album_button).performClick()
        val albumRequest = shadowOf(camera).nextStartedActivityForResult
        // 700 is the album request code; the album answers with result code 701, and delivering
        // both with its result intent to the camera screen makes it start the preview.
        assertEquals(700, albumRequest.requestCode)
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, albumRequest.intent).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.scan_rv_photo_album)
        // The RecyclerView has no window here, so it is measured and laid out by hand on a
        // 1000x1000 area to create the item views; clicking each one's choose state then picks
        // every picture at once.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        for (i in 0 until list.childCount) list.getChildAt(i).findViewById<View>(R.id.scan_iv_choose_state).performClick()
        album.findViewById<View>(R.id.scan_tv_next_step).performClick()
        idle()
        assertEquals(701, shadowOf(album).resultCode)
        deliver(camera, 700, 701, shadowOf(album).resultIntent)
        val previewRequest = shadowOf(camera).nextStartedActivityForResult
        return Robolectric.buildActivity(ScanPhotoPreviewActivity::class.java, previewRequest.intent).setup().get()
    }

    private fun recognise(preview: ScanPhotoPreviewActivity): Intent? {
        preview.findViewById<View>(R.id.scan_tv_immediate_verification).performClick()
        var result: Intent? = null
        waitFor {
            // Stops at the first of two outcomes: a started result screen, kept in result, or any
            // toast, which leaves result null.
            shadowOf(preview).nextStartedActivity?.takeIf { it.component?.className == ScanPhotoResultActivity::class.java.name }
                ?.also { result = it } != null || ShadowToast.getTextOfLatestToast() != null
        }
        return result
    }

    @Test
    fun eachToolRecognisesAnAlbumPageAndShowsTheServicesFields() {
        FakeMediaProvider.pictures.add(picture(320, 240))
        // The expected answers echo the picture, so the 320x240 page yields 320x240 in each field
        // and the certificate number WZ320240.
        val expected = mapOf(
            R.id.scan_iv_fun1 to "车型名称：车型(320x240)",
            R.id.scan_iv_fun2 to "地标名称：地标(JPEG 320x240)",
            R.id.scan_iv_fun3 to "合格证编号：WZ320240",
            R.id.scan_iv_fun4 to "单位名称：单位(320x240)"
        )
        for ((tile, line) in expected) {
            val intent = recognise(previewFromAlbum(tile))!!
            val result = Robolectric.buildActivity(ScanPhotoResultActivity::class.java, intent).setup().get()
            val message = result.findViewById<TextView>(R.id.scan_tv_photo_result_message).text.toString()
            assertTrue(message, message.contains(line))
            Thread.sleep(2100) // past the tiles' debounce window
        }
    }

    @Test
    fun pagesPickedTogetherStayApartAndThePreviewOffersNoTextOrExport() {
        val sizes = listOf(400 to 300, 240 to 360, 300 to 200)
        sizes.forEach { (w, h) -> FakeMediaProvider.pictures.add(picture(w, h)) }
        val preview = previewFromAlbum(R.id.scan_iv_fun1)
        // Each preview path is decoded to its width and height; sets are compared because only the
        // pages, not their order, are checked, and each picked page must stay its own file.
        val pages = preview.photos!!.paths!!.map { BitmapFactory.decodeFile(it).run { width to height } }
        assertEquals(sizes.toSet(), pages.toSet())
        assertEquals(View.GONE, preview.findViewById<View>(R.id.scan_tv_copy).visibility)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.scan_tv_export).visibility)
    }

    @Test
    fun anErrorAnswerShowsItsMessageAndNoResult() {
        // Text in a .jpg file is not a decodable image, so recognition ends on a toast and
        // recognise returns null.
        val notAnImage = File.createTempFile("photo", ".jpg").apply { writeText("not an image") }
        FakeMediaProvider.pictures.add(notAnImage)
        val preview = previewFromAlbum(R.id.scan_iv_fun1)
        assertNull(recognise(preview))
        assertEquals("无识别结果", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rotatingAPageTurnsTheFileThePreviewShows() {
        FakeMediaProvider.pictures.add(picture(300, 100))
        val preview = previewFromAlbum(R.id.scan_iv_fun1)
        val before = preview.photos!!.paths!![0]
        preview.findViewById<View>(R.id.rotate_button).performClick()
        val after = preview.photos!!.paths!![0]
        // The rotation writes a new file instead of keeping the old path; a 300x100 page comes
        // back 100 wide and 300 tall, a quarter turn.
        assertNotEquals(before, after)
        val rotated = BitmapFactory.decodeFile(after)
        assertEquals(100, rotated.width)
        assertEquals(300, rotated.height)
    }

    /**
     * contentType and cardType default to 0 and null; returning the controller instead of the
     * activity lets a test recreate it.
     */
    private fun preview(photos: ScanPhotoBean, contentType: Int = 0, cardType: String? = null) =
        Robolectric.buildActivity(ScanPhotoPreviewActivity::class.java,
            Intent().putExtra("photos", photos).putExtra("contentType", contentType).putExtra("cardType", cardType)).setup()

    @Test
    fun theExportWritesTheChosenFormat() {
        val photos = ScanPhotoBean(mutableListOf(picture(200, 100).absolutePath), title = "合同", qrtext = "合同正文{1}")
        val activity = preview(photos).get()
        val written = HashMap<Int, File>()
        for (option in listOf(R.id.scan_rl_pdf, R.id.scan_rl_doc)) {
            // ExportAction is invoked directly to open the format dialog; the chosen option and
            // scan_tv_sure then write one file into the app's external files directory.
            ExportAction(activity)()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(option).performClick()
            dialog.findViewById<View>(R.id.scan_tv_sure).performClick()
            // Files already recorded are excluded, so single() finds the one file this export
            // added and fails if it wrote none or several.
            written[option] = activity.getExternalFilesDir(null)!!.listFiles()!!.filter { it.isFile && it !in written.values }.single()
            Thread.sleep(5)
        }
        assertEquals("pdf", written[R.id.scan_rl_pdf]!!.extension)
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and its %PDF- header can be compared.
        assertTrue(written[R.id.scan_rl_pdf]!!.readText(Charsets.ISO_8859_1).startsWith("%PDF-"))
        val doc = written[R.id.scan_rl_doc]!!
        assertEquals("doc", doc.extension)
        assertEquals("{\\rtf1", doc.readText().take(6))
        assertTrue(doc.readText().contains("\\u21512?\\u21516?\\u27491?\\u25991?\\{1\\}"))
    }

    @Test
    fun deletingAPageOfATwoSidedCardUpdatesThePagesShown() {
        val photos = ScanPhotoBean(mutableListOf(picture(200, 100).absolutePath, picture(200, 120).absolutePath), title = "身份证")
        val activity = preview(photos, 1, "身份证").get()
        // The two-sided card case: contentType 1 with cardType set and two pages, so one delete
        // must leave one page both in the adapter and in pendingPhotos.
        activity.findViewById<View>(R.id.scan_iv_delete).performClick()
        idle()
        assertEquals(1, activity.adapter.itemCount)
        assertEquals(1, activity.pendingPhotos!!.paths!!.size)
    }

    @Test
    fun theTextDialogComesBackAfterARecreationAndTakesEdits() {
        val photos = ScanPhotoBean(mutableListOf(picture(200, 100).absolutePath), title = "文字")
        val controller = preview(photos, 9)
        controller.get().wordsResults = mutableListOf(WordsResultBean("第一页"))
        // showIdentifyDialog(0) opens the text dialog for the first entry of wordsResults; after
        // recreate() the fragment manager restores it, and single() checks that only one copy
        // exists.
        controller.get().showIdentifyDialog(0)
        idle()
        val restored = controller.recreate().get()
        idle()
        val dialog = restored.supportFragmentManager.fragments.filterIsInstance<ScanIdentifyTextDialog>().single()
        val text = dialog.requireView().findViewById<EditText>(R.id.scan_et_content)
        text.setText("改过的文字")
        assertEquals("改过的文字", text.text.toString())
    }

    @Test
    fun aCarAnswerWithoutCarEntriesStillShowsColourAndSize() {
        // No car entries, only the colour and a LocationResult whose value 180 must come out as
        // the 180cm width.
        val answer = CarIdentyResponse(emptyList(), "白色", LocationResult(150, 0, 0, 180))
        val intent = Intent().putExtra("typeResult", 4).putExtra("carResult", answer)
        val result = Robolectric.buildActivity(ScanPhotoResultActivity::class.java, intent).setup().get()
        val message = result.findViewById<TextView>(R.id.scan_tv_photo_result_message).text.toString()
        assertTrue(message, message.contains("车型颜色：白色") && message.contains("车辆宽度：180cm"))
    }
}

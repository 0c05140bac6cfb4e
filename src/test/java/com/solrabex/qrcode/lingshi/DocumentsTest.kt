/*
 * Takes scanned pages from the camera screen through ScanSaveActivity into the database and
 * ScanCompleteActivity under Robolectric, checking folders, renames, page deletion and PDF
 * exports. In setUp each test gets a fresh database instance and a fresh temporary external
 * storage directory. Pages are real JPEG files, and stored roots are read back through the DAO,
 * with nested folders and documents decoded from their JSON columns.
 */
package com.solrabex.qrcode.lingshi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.base.core.permission.ui.ext.saveDir
import app.main.lib.common.config.AgreementPrefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import com.solrabex.qrcode.lingshi.tool.ScanCompleteActivity
import com.solrabex.qrcode.lingshi.tool.ScanSaveActivity
import com.solrabex.qrcode.lingshi.tool.camera.ScanCameraNewActivity
import com.solrabex.qrcode.lingshi.tool.dao.ScanAppDatabase
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    @Before
    fun setUp() {
        AgreementPrefs.setAgreed(true)
        // Both permissions are granted up front so the flows never stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // The app keeps one database for the process; each test starts with its own.
        ScanAppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // A new temporary directory for each test keeps earlier exports out of the single PDF that
        // each export test expects.
        val sdcard = java.nio.file.Files.createTempDirectory("sdcard")
        ShadowEnvironment.setExternalStorageDirectory(sdcard)
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard)
    }

    private fun started(activity: Activity, screen: Class<*>): Intent? {
        var found: Intent? = null
        waitFor {
            // Each check pops one started intent, and intents for other screens are dropped, so
            // found only ever holds a match for screen.
            shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { found = it } != null
        }
        return found
    }


    private fun pages(count: Int): ScanPhotoBean {
        val paths = (1..count).map { i ->
            val file = File.createTempFile("page$i", ".jpg")
            // For three pages the bitmaps are 200 × 101, 102 and 103 with red 40, 80 and 120, so
            // every file differs.
            val bitmap = Bitmap.createBitmap(200, 100 + i, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(i * 40, 90, 160)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        }
        // The title set here is the one later asserted on the stored document.
        return ScanPhotoBean(paths = paths.toMutableList(), title = "扫描文档", creatTime = System.currentTimeMillis())
    }


    /**
     * runBlocking lets the test thread call the suspend DAO query and wait for its rows.
     */
    private fun storedRoots(): List<FileDaoBean> = runBlocking { ScanAppDatabase.getInstance().fileDao().queryFileAll() }

    /**
     * Nested folders and documents are kept as a JSON list in fileDaoBeans, and this decodes one
     * level at a time.
     */
    private fun children(root: FileDaoBean): List<FileDaoBean> =
        Gson().fromJson(root.fileDaoBeans, object : TypeToken<List<FileDaoBean>>() {}.type)

    /** The camera hands the preview's pages to the save screen. */
    private fun saveScreen(photos: ScanPhotoBean): ScanSaveActivity {
        val camera = Robolectric.buildActivity(ScanCameraNewActivity::class.java, Intent().putExtra("contentType", 0)).setup().get()
        deliver(camera, 800, 999, Intent().putExtra("photos", photos))
        // The camera must start ScanSaveActivity next, and that intent, with its extras, is used
        // to build the save screen.
        val intent = shadowOf(camera).nextStartedActivity
        assertEquals(ScanSaveActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ScanSaveActivity::class.java, intent).setup().get()
    }

    @Test
    fun aDocumentSavedIntoANewFolderIsStoredAndItsPagesShown() {
        val save = saveScreen(pages(3))
        save.findViewById<View>(R.id.scan_tv_save_index).performClick()
        // The folder sheet is found by the fragment tag it is shown under.
        val sheet = save.supportFragmentManager.findFragmentByTag("fileButtomDialog") as DialogFragment
        val sheetView = sheet.requireView()
        sheetView.findViewById<View>(R.id.scan_tv_new_create).performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.scan_tv_content).setText("合同")
        nameDialog.findViewById<View>(R.id.scan_tv_confirm).performClick()
        val folders = sheetView.findViewById<RecyclerView>(R.id.scan_ry_save_index)
        // The folder list fills asynchronously, so the test waits for a row before asserting.
        waitFor { (folders.adapter?.itemCount ?: 0) > 0 }
        assertEquals("合同", storedRoots().single().title)

        // Measure and layout create the row views that getChildAt returns.
        folders.measure(0, 0); folders.layout(0, 0, 1000, 1000)
        folders.getChildAt(0).performClick()
        sheetView.findViewById<View>(R.id.scan_tv_save).performClick()
        // Completing after choosing the new folder must store the document inside that folder.
        save.findViewById<View>(R.id.scan_tv_complate).performClick()
        val complete = started(save, ScanCompleteActivity::class.java)
        val root = storedRoots().single()
        // The complete screen receives the stored root's id.
        assertEquals(root.id, complete!!.getIntExtra("id", -1))
        val doc = children(root).single()
        assertEquals("扫描文档", doc.title)
        // images is a JSON list of paths, one per page.
        assertEquals(3, Gson().fromJson<List<String>>(doc.images, object : TypeToken<List<String>>() {}.type).size)

        val screen = Robolectric.buildActivity(ScanCompleteActivity::class.java, complete).setup().get()
        waitFor { screen.findViewById<RecyclerView>(R.id.scan_ry_photo).adapter!!.itemCount == 3 }
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.scan_ry_photo).adapter!!.itemCount)
    }

    @Test
    fun aRenameAndAPageDeletionAreStillThereAfterReopening() {
        val save = saveScreen(pages(2))
        // Completing without choosing a folder still stores a root, and the wait below depends on
        // that.
        save.findViewById<View>(R.id.scan_tv_complate).performClick()
        val complete = started(save, ScanCompleteActivity::class.java)
        val screen = Robolectric.buildActivity(ScanCompleteActivity::class.java, complete).setup().get()
        waitFor { storedRoots().isNotEmpty() }

        screen.findViewById<View>(R.id.scan_tv_edit).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.scan_tv_content).setText("发票")
        rename.findViewById<View>(R.id.scan_tv_confirm).performClick()
        // The rename must reach the database, not only the screen.
        waitFor { storedRoots().single().title == "发票" }

        // scan_tv_right lets pages be chosen; the first row's state icon then marks one page for
        // scan_tv_delete.
        screen.findViewById<View>(R.id.scan_tv_right).performClick()
        val choose = screen.findViewById<RecyclerView>(R.id.scan_ry_photo_choose)
        choose.measure(0, 0); choose.layout(0, 0, 1000, 2000)
        choose.getChildAt(0).findViewById<View>(R.id.scan_iv_choose_state).performClick()
        screen.findViewById<View>(R.id.scan_tv_delete).performClick()
        // Two pages minus the chosen one leave one stored path.
        waitFor { storedRoots().single().images.let { Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type).size } == 1 }

        val stored = storedRoots().single()
        assertEquals("发票", stored.title)
        val images: List<String> = Gson().fromJson(stored.images, object : TypeToken<List<String>>() {}.type)
        assertEquals(1, images.size)
        // Rebuilding from the same intent reads the stored document again, and it must now show
        // one page.
        val reopened = Robolectric.buildActivity(ScanCompleteActivity::class.java, complete).setup().get()
        waitFor { reopened.findViewById<RecyclerView>(R.id.scan_ry_photo).adapter!!.itemCount == 1 }
        assertTrue(!reopened.isFinishing)
    }

    @Test
    fun thePdfExportWritesOnePagePerImage() {
        val save = saveScreen(pages(3))
        save.findViewById<View>(R.id.scan_tv_share_pdf).performClick()
        // The PDF lands in a folder named after the app under saveDir.
        val dir = File(saveDir(), save.getString(R.string.app_name))
        val pdf = dir.listFiles { f -> f.name.endsWith(".pdf") }!!.single()
        // ISO 8859-1 maps every byte to one char, so binary streams cannot break the decoding
        // before the regex runs.
        val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
        // \b stops a match at "/Type /Pages", the page tree node, because s is a word character.
        // Three images must therefore give exactly three page objects.
        assertEquals(3, Regex("/Type /Page\\b").findAll(text).count())
        assertTrue(text.startsWith("%PDF-"))
    }

    @Test
    fun theShareDialogSavesTheDocumentAsAPdf() {
        val save = saveScreen(pages(2))
        save.findViewById<View>(R.id.scan_tv_complate).performClick()
        val complete = started(save, ScanCompleteActivity::class.java)
        val screen = Robolectric.buildActivity(ScanCompleteActivity::class.java, complete).setup().get()
        screen.findViewById<View>(R.id.scan_tv_share).performClick()
        // Idling first lets the share sheet attach its view before requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.shareDialog!!.requireView()
        // PDF is chosen first and then saved locally; the count below expects two pages for two
        // images.
        sheet.findViewById<View>(R.id.scan_tv_pdf).performClick()
        sheet.findViewById<View>(R.id.scan_tv_save_ben).performClick()
        val pdf = File(saveDir(), screen.getString(R.string.app_name)).listFiles { f -> f.name.endsWith(".pdf") }!!.single()
        assertEquals(2, Regex("/Type /Page\\b").findAll(String(pdf.readBytes(), Charsets.ISO_8859_1)).count())
    }

    @Test
    fun aSubFolderChosenTwiceBeforeSavingIsStoredOnce() {
        val save = saveScreen(pages(1))
        // Each call taps the folder button again and returns the view of the sheet that is then
        // shown.
        fun sheet(): View {
            save.findViewById<View>(R.id.scan_tv_save_index).performClick()
            return (save.supportFragmentManager.findFragmentByTag("fileButtomDialog") as DialogFragment).requireView()
        }
        fun create(sheet: View, name: String) {
            sheet.findViewById<View>(R.id.scan_tv_new_create).performClick()
            val nameDialog = ShadowDialog.getLatestDialog()
            nameDialog.findViewById<EditText>(R.id.scan_tv_content).setText(name)
            nameDialog.findViewById<View>(R.id.scan_tv_confirm).performClick()
        }
        fun pickFirst(sheet: View) {
            val folders = sheet.findViewById<RecyclerView>(R.id.scan_ry_save_index)
            waitFor { (folders.adapter?.itemCount ?: 0) > 0 }
            folders.measure(0, 0); folders.layout(0, 0, 1000, 1000)
            folders.getChildAt(0).performClick()
        }
        var sheet = sheet()
        create(sheet, "合同")
        pickFirst(sheet)
        Thread.sleep(2100) // past the button's debounce window
        create(sheet, "2024")
        // The new folder is created inside the chosen one, so it appears in the root's JSON column
        // rather than as a second root.
        waitFor { storedRoots().single().fileDaoBeans?.contains("2024") == true }
        pickFirst(sheet)
        sheet.findViewById<View>(R.id.scan_tv_save).performClick()
        Thread.sleep(2100)
        // The reopened sheet gets its first row picked twice before saving, and the end state must
        // still hold only one subfolder.
        sheet = sheet()
        pickFirst(sheet)
        pickFirst(sheet)
        sheet.findViewById<View>(R.id.scan_tv_save).performClick()

        save.findViewById<View>(R.id.scan_tv_complate).performClick()
        started(save, ScanCompleteActivity::class.java)
        // Exactly one subfolder sits under the root, and it holds the single document.
        val folders = children(storedRoots().single()).filter { it.isFolder }
        assertEquals(listOf("2024"), folders.map { it.title })
        assertEquals("扫描文档", children(folders[0]).single().title)
    }
}

/*
 * Exercises small shared parts of the app inside a FeedbackActivity host under Robolectric: the
 * click throttle extension, the storage permission flow with its settings dialog, the all-files
 * access request, and the network client against a local HTTP server. Each test builds its own
 * activity, and the last test swaps a system property that it must restore.
 */
package com.solrabex.qrcode.lingshi

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.agreement.PermissionSettingDialog
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.common.ui.permission.request.PermissionHelper
import app.common.ui.permission.request.PermissionCodes
import app.core.data.remote.network.base.RetrofitClient
import com.solrabex.qrcode.lingshi.activity.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CommonPartsTest {

    @Test
    fun aDoubleTapWithinTheDebounceTimeRunsTheJobOnce() {
        // The activity only provides a context for the throttled view; nothing on its screen is
        // used.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val view = View(activity)
        var runs = 0
        view.setOnClickThrottle { runs++ }
        view.performClick()
        // The second click comes at once, inside the throttle window, so runs stays at 1.
        view.performClick()
        assertEquals(1, runs)
        // 2100 ms is longer than the window this test expects, so the third click runs the job
        // again.
        Thread.sleep(2100)
        view.performClick()
        assertEquals(2, runs)
    }

    @Test
    fun aDeniedPermissionRunsNothingAndOffersTheSettings() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        var ran = false
        // The lambda must not run here, because the answer given below denies one of the
        // permissions.
        activity.checkStoragePermissions(STORAGE_PERMISSIONS, 1) { ran = true }
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(STORAGE_PERMISSIONS.toList(), request.requestedPermissions.toList())
        // The system's answer: one of the two denied.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, ran)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionSettingDialog && dialog.isShowing)
        // Tapping bt_set in the settings dialog must open this app's details page in the system
        // settings.
        dialog.findViewById<View>(R.id.bt_set).performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun allFilesAccessIsAskedForUnderTheCallersRequestCode() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        val uid = android.os.Process.myUid()
        // Ties this process's uid to the app package, which is the pair the access mode is set for
        // next.
        shadowOf(activity.packageManager).setPackagesForUid(uid, activity.packageName)
        shadowOf(activity.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_IGNORED)
        with(PermissionHelper) {
            // 77 is the caller's request code. The assertion below expects it on the started
            // screen, not PermissionCodes.manageStorageRequestCode.
            activity.checkPermissions(arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE), PermissionCodes.manageStorageRequestCode, 77)
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_quit).performClick()
        assertEquals(77, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun requestsCarryTheAppHeadersAndReachTheConfiguredServer() {
        val headers = ArrayList<Map<String, List<String>>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            headers.add(ex.requestHeaders.toMap())
            val body = """{"status":0,"msg":"ok","result":null}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The single request recorded below shows that the client took its address from this
        // property.
        System.setProperty("app.server", "http://127.0.0.1:${server.address.port}/")
        try {
            runBlocking { RetrofitClient(2).api.queryBarcode("key", "6901234567892") }
        } finally {
            System.clearProperty("app.server")
            server.stop(0)
        }
        assertEquals(1, headers.size)
        // The JDK server's header map keeps only the first letter of each key upper case, hence
        // the lookup key Reqappsource.
        assertEquals(listOf("lsewm"), headers[0]["Reqappsource"])
        assertEquals(listOf("lsewm"), headers[0]["Appsource"])
        assertEquals(listOf("official"), headers[0]["Channel"])
    }
}

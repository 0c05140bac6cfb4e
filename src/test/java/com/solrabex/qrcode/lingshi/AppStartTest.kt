/*
 * Builds MainActivity on a fixed 360 by 640 dp screen with native graphics and draws its whole
 * window into a bitmap. It writes that bitmap as a PNG and asserts only that the file is not
 * empty.
 */
package com.solrabex.qrcode.lingshi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.solrabex.qrcode.lingshi.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command's run: the launcher screen, drawn to target/start-screen.png. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun launcherScreenIsDrawn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Runs everything queued on the main looper so that posted work shows up in the drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // The decor view has a size only after setup and visible() lay the window out. A zero
        // width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}

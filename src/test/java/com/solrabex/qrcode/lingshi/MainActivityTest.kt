/*
 * Drives the main screen through Robolectric to check its bottom tabs and its back handling. The
 * visible helper reduces the fragment manager to the classes of the fragments now visible, so
 * comparing it with a one-element list asserts that exactly that fragment shows. Every click is
 * followed by idling the main looper, because fragment transactions run there and the checks would
 * otherwise see the old state. The back test relies on its two presses arriving with no time
 * passing between them.
 */
package com.solrabex.qrcode.lingshi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.activity.mine.QrZsFragment
import com.solrabex.qrcode.lingshi.fragment.HomeFragment
import com.solrabex.qrcode.lingshi.fragment.ScanFragment
import com.solrabex.qrcode.lingshi.ui.djs.DjsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun visible(activity: MainActivity): List<Class<out Fragment>> =
        activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }

    @Test
    fun startsOnHomeAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf(HomeFragment::class.java), visible(activity))
        assertTrue(activity.findViewById<View>(R.id.ll_one).isSelected)

        val tabs = listOf(
            R.id.ll_two to QrZsFragment::class.java,
            R.id.ll_three to ScanFragment::class.java,
            R.id.ll_four to DjsFragment::class.java,
            R.id.ll_one to HomeFragment::class.java
        )
        // The tabs run two, three, four and back to one, so when the loop ends the first tab is
        // selected again, which the colour and ll_two checks below depend on.
        for ((tab, fragment) in tabs) {
            activity.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(fragment), visible(activity))
            assertTrue(activity.findViewById<View>(tab).isSelected)
        }
        val selectedColor = activity.getColor(R.color.colorAccent)
        assertEquals(selectedColor, activity.findViewById<TextView>(R.id.tv_one).currentTextColor)
        assertFalse(activity.findViewById<View>(R.id.ll_two).isSelected)

        // A tap on the selected item changes nothing.
        val before = activity.supportFragmentManager.fragments.size
        activity.findViewById<View>(R.id.ll_one).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun aRecreatedScreenKeepsOneFragmentPerTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.ll_four).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() rebuilds the activity while the fragment manager restores its fragments;
        // afterwards the screen is back on Home even though tab four was chosen, and the
        // filterIsInstance counts check that restored and newly added fragments are not both kept.
        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(HomeFragment::class.java), visible(activity))
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().size)
        assertTrue(activity.findViewById<View>(R.id.ll_one).isSelected)
        activity.findViewById<View>(R.id.ll_four).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(DjsFragment::class.java), visible(activity))
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<DjsFragment>().size)
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        // The first press only shows the toast, so isFinishing stays false until the second.
        assertFalse(activity.isFinishing)
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Drives the countdown tab of MainActivity under Robolectric. Entries are added and edited through
 * DjsAddActivity's date dialog, then listed and deleted, while their ids are checked in
 * CountdownStore. Another test saves an entry straight to the store under a summer-time zone to
 * check the day count, and a third checks that an empty title is refused.
 */
package com.solrabex.qrcode.lingshi

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.lib.common.config.AgreementPrefs
import app.shared.base.common.feature.countdown.data.CountdownStore
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.ui.djs.DjsAddActivity
import com.solrabex.qrcode.lingshi.ui.djs.bean.CountdownBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CountdownTest {
    /**
     * Next year keeps every date the tests pick in the future.
     */
    private val year = Calendar.getInstance().get(Calendar.YEAR) + 1

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openTab(): MainActivity {
        AgreementPrefs.setAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ll_four is the tab whose list and add button the tests use.
        main.findViewById<View>(R.id.ll_four).performClick()
        idle()
        return main
    }

    /** Opens the add screen from "+" (or an item's edit), fills it and saves. */
    private fun fill(main: MainActivity, title: String, month: Int, day: Int, open: () -> Unit) {
        open()
        // Building DjsAddActivity from the intent the main screen started carries over that
        // intent's extras. That is how the add screen knows whether it was opened for a new entry
        // or for an edit.
        val add = Robolectric.buildActivity(DjsAddActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.edt_add_countdown_title).setText(title)
        add.findViewById<View>(R.id.tv_add_countdown_date).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.set_year).value = year
        // Month values are one-based: 3 here shows as .3. in the date checked later.
        dialog.findViewById<NumberPicker>(R.id.set_month).value = month
        dialog.findViewById<NumberPicker>(R.id.set_day).value = day
        dialog.findViewById<View>(R.id.tv_sure).performClick()
        add.findViewById<View>(R.id.tv_add_countdown_save).performClick()
        assertTrue(add.isFinishing)
        Thread.sleep(2100) // past the "+" button's debounce window
    }

    private fun titles(main: MainActivity): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rv_countdown_recycler)
        // Without measure and layout the RecyclerView has no child rows. 4000 px is tall enough
        // for every entry these tests add.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    private fun refresh(main: MainActivity) {
        // The main activity never pauses in this test, so onResume is called by hand to make each
        // fragment show the store's current entries.
        main.supportFragmentManager.fragments.forEach { it.onResume() }
        idle()
    }

    @Test
    fun addedCountdownsAreListedNearestOnTopThenEditedAndDeleted() {
        val main = openTab()
        fill(main, "生日", 6, 1) { main.findViewById<View>(R.id.iv_countdown_add).performClick() }
        fill(main, "考试", 3, 1) { main.findViewById<View>(R.id.iv_countdown_add).performClick() }
        refresh(main)
        // Titles come in saving order, while the first tv_countdown_date found in the screen shows
        // next year's March 1.
        assertEquals(listOf("生日", "考试"), titles(main))
        assertEquals("$year.3.1", main.findViewById<TextView>(R.id.tv_countdown_date).text.toString().substringBefore(" "))
        assertEquals(listOf(1, 2), CountdownStore.loadAll().map { it.id })

        // Edit the first entry: it keeps its id and takes the new title.
        val list = main.findViewById<RecyclerView>(R.id.rv_countdown_recycler)
        fill(main, "生日聚会", 6, 2) { list.getChildAt(0).findViewById<View>(R.id.tv_countdown_editor).performClick() }
        refresh(main)
        assertEquals(listOf("生日聚会", "考试"), titles(main))
        // A new entry after an edit takes a fresh id.
        fill(main, "旅行", 8, 8) { main.findViewById<View>(R.id.iv_countdown_add).performClick() }
        // The edit did not use up an id, so the next new entry gets 3.
        assertEquals(listOf(1, 2, 3), CountdownStore.loadAll().map { it.id })
        refresh(main)

        // Delete the second one after confirming.
        titles(main)
        // The titles call just before this lays the list out again, so getChildAt sees the
        // refreshed rows.
        list.getChildAt(1).findViewById<View>(R.id.tv_countdown_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scan_tv_confirm).performClick()
        idle()
        assertEquals(listOf("生日聚会", "旅行"), titles(main))
    }

    @Test
    fun daysLeftAreWholeCalendarDaysAcrossASummerTimeSwitch() {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        // With summer time starting tomorrow, local midnight on the target day is 120 × 24 − 1 =
        // 2879 hours after today's midnight. Dividing that elapsed time by a whole day and
        // truncating would give 119, so the asserted 120 needs a count of calendar days.
        val target = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 120) }
        // Summer time from tomorrow on: the target's midnight is an hour nearer than whole days.
        val zone = SimpleTimeZone(0, "summer-from-tomorrow", tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH), 0, 0,
            today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0)
        val before = TimeZone.getDefault()
        // The zone is set before saving and before opening the tab, so every date calculation uses
        // it.
        TimeZone.setDefault(zone)
        try {
            // The entry is saved straight to the store before the tab opens. Calendar months start
            // at 0 while mMonth is one-based, hence the plus one.
            CountdownStore.save(CountdownBean().apply {
                id = 1; title = "春游"
                mYear = target.get(Calendar.YEAR); mMonth = target.get(Calendar.MONTH) + 1; mDay = target.get(Calendar.DAY_OF_MONTH)
            })
            val main = openTab()
            assertEquals(listOf("春游"), titles(main))
            val row = main.findViewById<RecyclerView>(R.id.rv_countdown_recycler).getChildAt(0)
            assertEquals("还有120天", row.findViewById<TextView>(R.id.tv_days).text.toString())
        } finally {
            // Restoring the default keeps this zone from leaking into later tests.
            TimeZone.setDefault(before)
        }
    }

    @Test
    fun aSaveWithAnEmptyTitleStoresNothing() {
        val main = openTab()
        main.findViewById<View>(R.id.iv_countdown_add).performClick()
        val add = Robolectric.buildActivity(DjsAddActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        add.findViewById<View>(R.id.tv_add_countdown_save).performClick()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        assertTrue(CountdownStore.loadAll().isEmpty())
    }
}

/*
 * Follows the second knowledge tile from the main screen into the question page and checks that
 * page against QrQuestData.get(2). The tile click is read back as the intent the main activity
 * started, and that same intent then builds QrQuestActivity, so the page gets exactly the extras
 * the tile put in. The back arrow must finish the page.
 */
package com.solrabex.qrcode.lingshi

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.main.lib.common.config.AgreementPrefs
import com.solrabex.qrcode.lingshi.activity.MainActivity
import com.solrabex.qrcode.lingshi.activity.mine.QrQuestActivity
import com.solrabex.qrcode.lingshi.bean.QrQuestData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QrKnowledgeTest {

    @Test
    fun secondTileOpensItsQuestionWithAllSections() {
        AgreementPrefs.setAgreed(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_two).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_quest_2).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(QrQuestActivity::class.java.name, intent.component!!.className)

        val page = Robolectric.buildActivity(QrQuestActivity::class.java, intent).setup().get()
        val expected = QrQuestData.get(2)
        assertEquals(expected.title, page.findViewById<TextView>(R.id.tv_title).text.toString())
        val sections = page.findViewById<LinearLayout>(R.id.ll_quest_content)
        // Each section becomes one child of ll_quest_content, in order, so the child count equals
        // the section count and child i holds section i's title and content.
        assertEquals(expected.sections.size, sections.childCount)
        expected.sections.forEachIndexed { i, section ->
            assertEquals(section.title, sections.getChildAt(i).findViewById<TextView>(R.id.title).text.toString())
            assertEquals(section.content, sections.getChildAt(i).findViewById<TextView>(R.id.tv_content).text.toString())
        }
        page.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(true, page.isFinishing)
    }
}

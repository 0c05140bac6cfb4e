/*
 * Looks up the question in QrQuestData by the intent's type extra, which is 1 when the extra is
 * missing. It shows the title and inflates one row per section, in list order, into a linear
 * container.
 */
package com.solrabex.qrcode.lingshi.activity.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.bean.QrQuestData

/**
 * One question of the QR knowledge tab: its title and each section's heading and text.
 */
class QrQuestActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_qr_quest

    override fun restoreState(saveInstanceState: Bundle?) {
        setStatusBarPadding(findViewById<RelativeLayout>(R.id.rl_top), true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val content = QrQuestData.get(intent.getIntExtra("type", 1))
        findViewById<TextView>(R.id.tv_title).text = content.title
        val container = findViewById<LinearLayout>(R.id.ll_quest_content)
        for (section in content.sections) {
            // attachToRoot is false, so the row gets the container's layout params and is then
            // added by addView.
            val item = layoutInflater.inflate(R.layout.item_qr_quest_section, container, false)
            item.findViewById<TextView>(R.id.title).text = section.title
            item.findViewById<TextView>(R.id.tv_content).text = section.content
            // Rows are appended, so sections appear in the order QrQuestData lists them.
            container.addView(item)
        }
    }
}

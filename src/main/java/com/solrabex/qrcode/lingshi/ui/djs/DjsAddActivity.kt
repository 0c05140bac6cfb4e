/*
 * Screen for adding a new countdown entry or editing an existing one, driven by a CountdownBean
 * handed over through the companion's static field. start must set that bean before the activity
 * launches, because initData reads it to choose between add and edit mode and to prefill fields.
 * The date and incident dialogs write into the year, month, day and incident fields, and each
 * title or date change re-enables or disables the save button. saveCountdown checks the input
 * again, records the id in preferences, copies the fields into the same bean, stores it and closes
 * the screen.
 */
package com.solrabex.qrcode.lingshi.ui.djs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.main.lib.common.helper.PrefsUtil
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.showToast
import app.base.core.permission.feature.countdown.dialog.CountdownIncidentDialog
import app.base.core.permission.feature.countdown.dialog.CountdownDateDialog
import app.shared.base.common.feature.countdown.data.CountdownStore
import lib.lib.core.core.util.StatusBarHelper
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.ui.djs.bean.CountdownBean

/**
 * @description 添加倒数日
 */
class DjsAddActivity : BaseActivity() {

    companion object {
        /**
         * Static holder shared by every instance and kept for the life of the process. When it is
         * null, the id == 0 check is false, so initData takes the edit branch with zero defaults,
         * and saving stores nothing.
         */
        private var countdownBean: CountdownBean? = null

        fun start(activity: Activity, bean: CountdownBean) {
            countdownBean = bean
            val intent = Intent(activity, DjsAddActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * A zero in year, month or day means no date has been picked yet; isInputValid and
     * saveCountdown both depend on this.
     */
    private var year = 0
    private var month = 0
    private var day = 0
    private var incident = "事件"
    private var countdownId = 0

    /**
     * Writes the id to preferences under "countdown_id", then logs both the written value and the
     * value read back.
     */
    private fun setCountdownId(id: Int) {
        id.also { PrefsUtil.prefs().putInt("countdown_id", it) }
        Log.e("setCountdownId1", id.toString())
        Log.e("setCountdownId2", PrefsUtil.prefs().getInt("countdown_id").toString())
    }

    private fun getSavedCountdownId(): Int {
        return PrefsUtil.prefs().getInt("countdown_id")
    }

    override fun restoreState(bundle: Bundle?) {}

    override fun getLayoutId(): Int {
        return R.layout.act_add_countdown
    }

    override fun initData() {
        // 状态栏适配
        StatusBarHelper.applyPaddingTo(
            this,
            findViewById<RelativeLayout>(R.id.rl_add_countdown_top)
        )

        //返回按钮
        findViewById<ImageView>(R.id.iv_add_countdown_back).setOnClickListener { finish() }

        // An id of 0 on the handed bean marks a new entry.
        if (countdownBean?.id == 0) {
            //新增条目
            // One more than the largest stored id, so a new entry never takes an existing id.
            countdownId = (CountdownStore.loadAll().maxOfOrNull { it.id } ?: 0) + 1
            //日期
            findViewById<TextView>(R.id.tv_add_countdown_date).text = "请选择日期"
        } else {
            //条目更改
            countdownId = countdownBean?.id ?: 0
            year = countdownBean?.mYear ?: 0
            month = countdownBean?.mMonth ?: 0
            day = countdownBean?.mDay ?: 0
            incident = countdownBean?.mIncident ?: "事件"
            findViewById<EditText>(R.id.edt_add_countdown_title).setText(countdownBean?.title)
            // Shows the date without zero padding, so month 5 appears as "5".
            findViewById<TextView>(R.id.tv_add_countdown_date).text = "$year.$month.$day"
            findViewById<TextView>(R.id.tv_add_countdown_incident).text = "$incident"
        }

        //日期选择
        findViewById<TextView>(R.id.tv_add_countdown_date).setOnClickThrottle {
            // Opens the dialog at the current values, which are all zero for a new entry.
            val dialog = CountdownDateDialog(this, year, month, day)
            dialog.setDateListener { years, months, days ->
                year = years
                month = months
                day = days
                findViewById<TextView>(R.id.tv_add_countdown_date).text = "$year.$month.$day"
                // Only the date affects validity, so this listener rechecks it, while the incident
                // listener does not.
                findViewById<TextView>(R.id.tv_add_countdown_save).isEnabled = isInputValid()
            }
            dialog.show()
        }

        //事件选择
        findViewById<TextView>(R.id.tv_add_countdown_incident).setOnClickThrottle {
            val dialog = CountdownIncidentDialog(this, incident)
            dialog.setListener { type: String ->
                incident = type
                findViewById<TextView>(R.id.tv_add_countdown_incident).text = incident
            }
            dialog.show()
        }

        //保存
        findViewById<TextView>(R.id.tv_add_countdown_save).setOnClickThrottle {
            saveCountdown()
        }

        //输入框监听
        findViewById<EditText>(R.id.edt_add_countdown_title).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Rechecks validity after every title edit, so the button follows the text as it
                // is typed.
                findViewById<TextView>(R.id.tv_add_countdown_save).isEnabled = isInputValid()
            }

        })
    }

    private fun isInputValid(): Boolean {
        // Uses the untrimmed text, so a title of only spaces enables the button, but saveCountdown
        // still rejects it with a toast.
        return (findViewById<EditText>(R.id.edt_add_countdown_title).text.isNotEmpty()
                && year != 0 && month != 0 && day != 0)
    }

    private fun saveCountdown() {
        //标题
        val title = findViewById<EditText>(R.id.edt_add_countdown_title).text.toString().trim()
        // Checks run again here because the button state can be stale or bypassed.
        if (title.isEmpty()) {
            showToast("请输入标题")
            return
        }
        if (year == 0 || month == 0 || day == 0) {
            showToast("请选择日期")
            return
        }

        // The id is stored only on a successful save, so a cancelled add does not advance it.
        setCountdownId(countdownId)

        //存储
        countdownBean?.apply {
            id = countdownId
            this.title = title
            mYear = year
            mMonth = month
            mDay = day
            mIncident = incident
        }
        // Stores the bean only after its fields have been overwritten above, so the saved entry
        // carries the new id, title, date and incident.
        countdownBean?.let { CountdownStore.save(it) }
        finish()
    }
}

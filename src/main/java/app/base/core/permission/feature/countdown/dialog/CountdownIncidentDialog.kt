/*
 * Lists the fixed incident labels as tappable rows and colours the one equal to current with the
 * accent colour. A tap passes the label to the listener and then dismisses. A current value not in
 * INCIDENTS leaves every row grey.
 */
package app.base.core.permission.feature.countdown.dialog

import android.app.Activity
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.agreement.BaseDialog
import com.solrabex.qrcode.lingshi.R

/**
 * The countdown's incident picker: one row per incident type, the current one marked.
 */
class CountdownIncidentDialog(activity: Activity, private val current: String) : BaseDialog(activity) {

    private var listener: ((String) -> Unit)? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_countdown_incident

    override fun getDimAmount(): Float = 0.6f

    override fun initView() {
        val list = findViewById<LinearLayout>(R.id.scroll_incident_select)
        for (type in INCIDENTS) {
            // The parent supplies layout params without attaching, so inflate returns the row
            // itself, which addView then adds once.
            val row = layoutInflater.inflate(R.layout.item_countdown_incident, list, false) as TextView
            row.text = type
            row.setTextColor(if (type == current) context.getColor(R.color.colorAccent) else Color.parseColor("#333333"))
            row.setOnClickListener {
                listener?.invoke(type)
                dismiss()
            }
            list.addView(row)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
    }

    companion object {
        val INCIDENTS = arrayOf("事件", "生日", "纪念日", "节日", "考试", "工作", "旅行")
    }
}

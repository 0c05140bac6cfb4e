/*
 * Lets the user pick a date on three number wheels and hands the chosen year, month and day to the
 * listener set by setDateListener. initView seeds each wheel independently from its constructor
 * value, or from today when that value is zero. It also keeps the day wheel's range matched to the
 * chosen month.
 */
package app.base.core.permission.feature.countdown.dialog

import android.app.Activity
import android.widget.NumberPicker
import android.widget.TextView
import app.agreement.BaseDialog
import com.solrabex.qrcode.lingshi.R
import java.util.Calendar

/**
 * The countdown's date picker: year, month and day wheels; a zero date starts on today.
 */
class CountdownDateDialog(activity: Activity, private val year: Int, private val month: Int, private val day: Int) : BaseDialog(activity) {

    private var dateListener: ((Int, Int, Int) -> Unit)? = null

    fun setDateListener(listener: (Int, Int, Int) -> Unit) {
        dateListener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_countdown_date

    override fun getDimAmount(): Float = 0.6f

    override fun initView() {
        val today = Calendar.getInstance()
        val years = findViewById<NumberPicker>(R.id.set_year)
        val months = findViewById<NumberPicker>(R.id.set_month)
        val days = findViewById<NumberPicker>(R.id.set_day)
        years.minValue = 1901
        years.maxValue = 2100
        years.value = if (year != 0) year else today.get(Calendar.YEAR)
        months.minValue = 1
        months.maxValue = 12
        // Calendar months start at 0, so 1 is added here and subtracted in fitDays; the listener
        // receives months 1 to 12.
        months.value = if (month != 0) month else today.get(Calendar.MONTH) + 1
        days.minValue = 1
        // fitDays measures the month from its first day: February of a leap year gives 29 and
        // April gives 30. Lowering maxValue also pulls a higher current day down to it.
        val fitDays = {
            val c = Calendar.getInstance().apply { clear(); set(years.value, months.value - 1, 1) }
            days.maxValue = c.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        fitDays()
        // The day is set after fitDays, so its range already fits the starting month.
        days.value = if (day != 0) day else today.get(Calendar.DAY_OF_MONTH)
        years.setOnValueChangedListener { _, _, _ -> fitDays() }
        months.setOnValueChangedListener { _, _, _ -> fitDays() }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            dateListener?.invoke(years.value, months.value, days.value)
            dismiss()
        }
    }
}

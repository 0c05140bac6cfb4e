/*
 * Each row computes the whole days between today and the stored date and shows them as days left
 * or passed, with the date in numbers and in LunarCalendar form.
 */
package com.solrabex.qrcode.lingshi.ui.djs.adapter

import app.shared.base.common.feature.countdown.data.LunarCalendar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.ui.djs.bean.CountdownBean
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The countdown list: title, incident, date and the days left (or passed); edit and the two
 * delete buttons are child clicks.
 */
class CountdownListAdapter : BaseQuickAdapter<CountdownBean, BaseViewHolder>(R.layout.item_countdown) {

    var listener: Listener? = null

    interface Listener {
        fun notifyId(id: String)
    }

    init {
        // Taps on these three views reach the adapter's child-click listener, not the item click.
        addChildClickViewIds(R.id.tv_countdown_editor, R.id.tv_countdown_delete, R.id.tv_countdown_del)
    }

    override fun convert(holder: BaseViewHolder, item: CountdownBean) {
        // Both dates as UTC midnights, so a summer-time switch between them leaves whole days.
        val now = Calendar.getInstance()
        val utc = TimeZone.getTimeZone("UTC")
        val today = Calendar.getInstance(utc).apply {
            // Copies today's local year, month and day into a UTC calendar, dropping the time of
            // day.
            clear(); set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        }
        val target = Calendar.getInstance(utc).apply {
            // mMonth is 1-based but Calendar months start at 0, hence the minus one.
            clear(); set(item.mYear, item.mMonth - 1, item.mDay)
        }
        // Example: a target three days ahead differs by 259,200,000 ms, which toDays turns into 3.
        val days = TimeUnit.MILLISECONDS.toDays(target.timeInMillis - today.timeInMillis)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_incident, item.mIncident)
        holder.setText(R.id.tv_date, "${item.mYear}.${item.mMonth}.${item.mDay}  ${LunarCalendar.format(item.mYear, item.mMonth, item.mDay)}")
        // Zero counts as still ahead, so today's entry shows 还有0天.
        holder.setText(R.id.tv_days, if (days >= 0) "还有${days}天" else "已过${-days}天")
    }
}

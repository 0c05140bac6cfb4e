/*
 * Shows the countdown entries saved in CountdownStore as a list, with a header counting down to
 * the nearest date that is still ahead. Each onResume calls updateCountdown, which reloads the
 * store, fills the adapter, sorts the entries by date, keeps only future ones and puts the
 * earliest in the header with its lunar date. initData sets up the non-scrolling list and an add
 * button, and routes edit and delete taps on list items. Each delete first removes the entry from
 * the store, then reloads the screen, then passes the entry's id to the adapter's listener.
 */
package com.solrabex.qrcode.lingshi.ui.djs

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.shared.base.common.feature.countdown.data.CountdownStore
import app.shared.base.common.feature.countdown.data.LunarCalendar
import app.core.koin.modules.dialog.ui.ConfirmDialog
import lib.lib.core.core.util.StatusBarHelper
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseFragment
import com.solrabex.qrcode.lingshi.ui.djs.adapter.CountdownListAdapter
import com.solrabex.qrcode.lingshi.ui.djs.bean.CountdownBean
import com.solrabex.qrcode.lingshi.ui.djs.view.CountDownTextView
import java.text.SimpleDateFormat
import java.util.Calendar

class DjsFragment : BaseFragment() {
    private var adapter: CountdownListAdapter? = null
    private val dateFormat = SimpleDateFormat("yyyy年MM月dd日")

    /**
     * Parses both dates with dateFormat and compares them as Date values, so month 3 sorts before
     * month 12, which plain text comparison of the strings would not do.
     */
    private fun compareByDate(a: CountdownBean, b: CountdownBean): Int {
        val dateStrA = "${a.mYear}年${a.mMonth}月${a.mDay}日"
        val dateStrB = "${b.mYear}年${b.mMonth}月${b.mDay}日"
        val dateA = dateFormat.parse(dateStrA)
        val dateB = dateFormat.parse(dateStrB)
        return dateA.compareTo(dateB)  // 升序
    }

    @SuppressLint("SimpleDateFormat")
    fun getRemainingMillis(endString: String): Long {
        val now = Calendar.getInstance() // 现在时间
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val endDate = sdf.parse(endString)

        val endCal = Calendar.getInstance()
        endCal.time = endDate
        endCal.set(Calendar.HOUR_OF_DAY, 0)
        endCal.set(Calendar.MINUTE, 0)
        endCal.set(Calendar.SECOND, 0)
        endCal.set(Calendar.MILLISECOND, 0)

        return endCal.time.time - now.time.time
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        val list = CountdownStore.loadAll()
        if (list.isNotEmpty()) {
            // The list shows entries in store order. Only the header uses the sorted copy below.
            adapter?.setList(list)
            val sortedList = list.sortedWith { a, b ->
                compareByDate(a, b)
            }
            // Drops entries whose day has started or passed, so an entry for today counts as past.
            val filtered = sortedList.filter {
                getRemainingMillis("${it.mYear}-${it.mMonth}-${it.mDay}") > 0
            }
            if (filtered.isNotEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.tv_countdown_all).visibility = View.VISIBLE
                // After sorting ascending, the first remaining entry is the nearest future date.
                val refData = filtered[0]
                requireView().findViewById<CountDownTextView>(R.id.tv_countdown_time).setTargetMillis(
                    getRemainingMillis("${refData.mYear}-${refData.mMonth}-${refData.mDay}")
                )
                requireView().findViewById<TextView>(R.id.tv_countdown_date).text =
                    "${refData.mYear}.${refData.mMonth}.${refData.mDay}  ${LunarCalendar.format(refData.mYear, refData.mMonth, refData.mDay)}"
            } else {
                requireView().findViewById<RelativeLayout>(R.id.tv_countdown_all).visibility = View.GONE
            }
        } else {
            // With an empty store, the header is hidden and the adapter is cleared so its empty
            // view shows.
            requireView().findViewById<RelativeLayout>(R.id.tv_countdown_all).visibility = View.GONE
            adapter?.setNewInstance(mutableListOf())
            adapter?.setEmptyView(R.layout.empty_view_layout)
        }
    }

    override fun onResume() {
        super.onResume()
        updateCountdown()
    }

    override fun initData() {
        StatusBarHelper.applyPaddingTo(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.rl_countdown_top))
        // Vertical scrolling is turned off for this list.
        requireView().findViewById<RecyclerView>(R.id.rv_countdown_recycler).layoutManager =
            object : LinearLayoutManager(requireActivity()) {
                override fun canScrollVertically(): Boolean = false
            }

        adapter = CountdownListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_countdown_recycler).adapter = adapter

        requireView().findViewById<ImageView>(R.id.iv_countdown_add).setOnClickThrottle {
            // A fresh CountdownBean opens the add screen for a new entry, while edit passes the
            // existing bean.
            DjsAddActivity.start(requireActivity(), CountdownBean())
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CountdownBean
            when (view.id) {
                R.id.tv_countdown_editor -> {
                    // 编辑功能
                    DjsAddActivity.start(requireActivity(), bean)
                    this.adapter?.listener?.notifyId(bean.id.toString())
                }

                R.id.tv_countdown_delete -> {
                    // 删除功能
                    val dialog = ConfirmDialog(requireActivity(), "删除倒数日", "确定删除“${bean.title}”吗？")
                    dialog.setConfirmListener {
                        CountdownStore.delete(bean)
                        updateCountdown()
                        this.adapter?.listener?.notifyId(bean.id.toString())
                    }
                    dialog.show()

                }

                R.id.tv_countdown_del -> {
                    // 删除功能
                    CountdownStore.delete(bean)
                    updateCountdown()
                    this.adapter?.listener?.notifyId(bean.id.toString())
                }
            }
        }
    }

    override fun initListener() {
    }

    override fun getLayoutId() = R.layout.fragment_djs

}

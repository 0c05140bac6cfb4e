/*
 * When invoked, switches ScanCompleteActivity into a multi-select mode. It hides the photo view
 * and bottom bar, shows the selection list, delete button and left text action, and rebuilds
 * activity.albums from scanPhoto's paths with nothing chosen. Each item's state icon is then wired
 * to chooseAdapterOf.toggleChoose, while activity.selectedCount and the title follow the number of
 * chosen items. The count and the album list are fields on the activity, so they carry this state
 * beyond the call.
 */
package com.solrabex.qrcode.lingshi.tool

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.bean.LaserPhotoAlbumBean
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView

class ChooseModeAction(private val activity: ScanCompleteActivity) : () -> Unit {
    override operator fun invoke() {
        chooseMode()
    }

    // Switches the screen to picture selection and fills the selection list with the scanned photos.
    private fun chooseMode() {
        activity.findViewById<RecyclerView>(R.id.scan_ry_photo_choose).visibility = View.VISIBLE
        activity.findViewById<RelativeLayout>(R.id.scan_rly_photo).visibility = View.GONE
        activity.findViewById<TextView>(R.id.scan_tv_left).text = "取消"
        activity.findViewById<TextView>(R.id.scan_tv_left).visibility= View.VISIBLE
        activity.findViewById<ImageView>(R.id.scan_iv_back).visibility= View.GONE
        activity.findViewById<TextView>(R.id.scan_tv_title).text = "已选择0项"
        activity.findViewById<TextView>(R.id.scan_tv_right).text = "全选"
        activity.findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.GONE
        activity.findViewById<RoundTextView>(R.id.scan_tv_delete).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.scan_ry_photo_choose).adapter = activity.chooseAdapterOf
        // The count and album list are reset here, so entering the mode a second time starts from
        // zero selections instead of adding to the earlier list.
        activity.selectedCount=0
        activity.albums= ArrayList()
        // If paths is null, albums stays empty. scanPhoto itself must not be null.
        activity.scanPhoto!!.paths?.forEach {
            activity.albums.add(
                LaserPhotoAlbumBean().apply {
                    path = it
                    isChoose = false
                    isShowChoose = false
                }
            )
        }
        activity.chooseAdapterOf.setList(activity.albums)
        // Only child views registered as child clicks by the adapter reach this listener. Ids
        // other than the state icon fall through the when without effect.
        activity.chooseAdapterOf.setOnItemChildClickListener { _, view, index ->
            when (view.id) {
                R.id.scan_iv_choose_state -> {
                    activity.chooseAdapterOf.toggleChoose(index)
                    // Read after toggleChoose, so the state left by that call decides whether the
                    // count goes up or down.
                    if (activity.albums[index].isChoose) {
                        activity.selectedCount += 1
                    } else {
                        activity.selectedCount -= 1
                    }
                    // Example: starting from 0, choosing two items and then unchoosing one leaves
                    // selectedCount at 1 and the title showing 1.
                    activity.findViewById<TextView>(R.id.scan_tv_title).text = "已选择图片${activity.selectedCount}张"
                }

            }
        }
    }
}

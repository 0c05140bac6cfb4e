/*
 * Toggles the grid overlay, with the grid button's selected flag as the state. When the flag is
 * set, a click shows the off icon and hides the grid. Otherwise it shows the on icon and the grid.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.view.View
import android.widget.ImageView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.tool.widget.ScanGridView

class GridToggleAction(
    private val activity: ScanCameraNewActivity
) : Function0<Unit> {

    override fun invoke() {
        if (activity.findViewById<ImageView>(R.id.scan_iv_cameta_gril).isSelected) {
            activity.findViewById<ImageView>(R.id.scan_iv_cameta_gril)
                .setImageResource(R.mipmap.scan_grid_off)
            activity.findViewById<ScanGridView>(R.id.scan_gridview).visibility = View.GONE
        } else {
            activity.findViewById<ImageView>(R.id.scan_iv_cameta_gril)
                .setImageResource(R.mipmap.scan_grid_on)
            activity.findViewById<ScanGridView>(R.id.scan_gridview).visibility = View.VISIBLE
        }
        // The flag is flipped after the views change, so the check above sees the state from
        // before this click.
        activity.findViewById<ImageView>(R.id.scan_iv_cameta_gril).isSelected =
            !activity.findViewById<ImageView>(R.id.scan_iv_cameta_gril).isSelected
    }

}

/*
 * A property delegate that updates the flash button's icon after each assignment. A value of 1
 * shows the on icon, and any other value shows the off icon.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.widget.ImageView

import com.solrabex.qrcode.lingshi.R

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LightIconDelegate(
    initialValue: Any?,
    private val activity: ScanCameraNewActivity
) : ObservableProperty<Any?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // The cast throws if a non-Int value, including null, is assigned.
        val newState = newValue as Int
        if (newState == 1) {
            activity.findViewById<ImageView>(R.id.scan_iv_cameta_light)
                .setImageResource(R.mipmap.scan_flash_on)
        } else {
            activity.findViewById<ImageView>(R.id.scan_iv_cameta_light)
                .setImageResource(R.mipmap.scan_flash_off)
        }
    }

}

/*
 * A Parcelable scan photo record whose fields all have defaults, so ScanPhotoBean() builds an
 * empty one; @Parcelize generates the parceling code.
 */
package com.solrabex.qrcode.lingshi.tool.dao

import android.os.Parcelable

import com.solrabex.qrcode.lingshi.dao.LaserBigBinder
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanPhotoBean(
    var paths: MutableList<String>? = null,
    val type: String = "",
    var title: String = "",
    val cardType: String = "",
    var level: Int = 0,
    var creatTime: Long = 0,
    val images: List<LaserBigBinder>? = null,
    val qrtext: String? = null
) : Parcelable

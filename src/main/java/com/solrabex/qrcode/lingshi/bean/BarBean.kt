/*
 * Immutable wrapper for a status code, a message and an optional BarResult; equality compares all
 * three.
 */
package com.solrabex.qrcode.lingshi.bean

import com.solrabex.qrcode.lingshi.tool.bean.BarResult
data class BarBean(
    val msg: String,
    val result: BarResult?,
    val status: Int
)

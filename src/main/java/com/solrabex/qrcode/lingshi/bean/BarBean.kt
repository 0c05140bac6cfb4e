package com.solrabex.qrcode.lingshi.bean

/**
 * Only result may be null; msg and status are always required.
 */
data class BarBean(
    val msg: String,
    val result: Result?,
    val status: Int
)

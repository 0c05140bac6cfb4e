package com.solrabex.qrcode.lingshi.bean

import com.solrabex.qrcode.lingshi.tool.bean.BarResult as Result

/**
 * Only result may be null; msg and status are always required.
 */
data class BarBean(
    val msg: String,
    val result: Result?,
    val status: Int
)

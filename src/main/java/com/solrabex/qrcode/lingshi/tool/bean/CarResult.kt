package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 一个车型候选 */
data class CarResult(
    val name: String? = null,
    val score: Double? = null,
    val year: String? = null,
    val baike_info: BaikeInfo? = null
) : Serializable

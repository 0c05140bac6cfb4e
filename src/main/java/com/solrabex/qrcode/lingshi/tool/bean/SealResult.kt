package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 一枚印章：类型、位置、主字与其他字 */
data class SealResult(
    val type: String,
    val location: Location,
    val major: Major,
    val minor: List<Minor>
) : Serializable

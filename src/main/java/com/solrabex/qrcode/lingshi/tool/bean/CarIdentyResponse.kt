package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 车型识别 */
data class CarIdentyResponse(
    val result: List<CarResult>? = null,
    val color_result: String = "",
    val location_result: LocationResult
) : Serializable

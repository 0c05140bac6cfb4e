package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 车辆合格证识别 */
data class CarQualityResponse(val words_result: WordsResult? = null) : Serializable

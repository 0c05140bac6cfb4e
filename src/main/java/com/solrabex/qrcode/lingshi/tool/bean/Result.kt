package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 地标识别的结果 */
data class Result(val landmark: String? = null) : Serializable

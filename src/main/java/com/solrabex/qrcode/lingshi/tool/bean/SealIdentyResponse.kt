package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 印章识别 */
data class SealIdentyResponse(val result: List<SealResult>? = null) : Serializable

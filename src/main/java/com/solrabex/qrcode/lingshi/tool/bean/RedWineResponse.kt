package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 红酒识别 */
data class RedWineResponse(val result: ResultResponse? = null) : Serializable

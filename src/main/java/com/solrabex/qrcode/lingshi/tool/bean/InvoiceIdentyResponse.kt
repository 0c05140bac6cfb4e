package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 发票识别 */
data class InvoiceIdentyResponse(val words_result: Map<String, Any>? = null) : Serializable

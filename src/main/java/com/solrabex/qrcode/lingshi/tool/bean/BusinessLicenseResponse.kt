package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/** 营业执照识别 */
data class BusinessLicenseResponse(val words_result: ResultsResponse? = null) : Serializable

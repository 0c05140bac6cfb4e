package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

/**
location LocationResponse 定位
words String  文字
 */
data class WordsResponse(var words: String? = null, var location: LocationResponse? = null): Serializable

package com.solrabex.qrcode.lingshi.tool.bean

/**
 * One translated passage of a picture translation: its source text and its translation.
 */
data class Content(
    val src: String? = null,
    val dst: String? = null
)

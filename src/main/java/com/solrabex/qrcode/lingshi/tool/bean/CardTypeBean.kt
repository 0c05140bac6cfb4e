package com.solrabex.qrcode.lingshi.tool.bean

/** 一种证件类型，及它是否选中 */
data class CardTypeBean(val type: String, var isChoose: Boolean)

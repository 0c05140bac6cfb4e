package com.solrabex.qrcode.lingshi.tool.bean

/**
    content List<Content>  翻译返回的内容列表
    from String    原文种类
    pasteImg String 粘贴图片
    sumDst String    译文
    sumSrc String   原文
    to String    译文种类
 */
data class TranslationResponse(
    val content: List<Content>,
    val from: String,
    val pasteImg: String,
    val sumDst: String,
    val sumSrc: String,
    val to: String
)

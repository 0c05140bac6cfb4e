package com.solrabex.qrcode.lingshi.bean

/**
 * One heading and its text on a question's page.
 */
data class QrQuestSection(
    val title: String,
    val content: String
)

/*
 * Immutable title with its list of question sections; neither field may be null.
 */
package com.solrabex.qrcode.lingshi.bean

data class QrQuestContent(
    val title: String,
    val sections: List<QrQuestSection>
)

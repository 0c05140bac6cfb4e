/*
 * Turns an array of QrQuestSection into a List in the same order.
 */
package common.util

import com.solrabex.qrcode.lingshi.bean.QrQuestSection

object QrQuestSectionList {
    fun sectionsOf(sections: Array<QrQuestSection>): List<QrQuestSection> = sections.toList()
}

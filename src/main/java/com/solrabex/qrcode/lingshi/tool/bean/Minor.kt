/*
 * Pairs a words string with its double probability, the same shape as Major.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class Minor(
    val probability: Double,
    val words: String
): Serializable

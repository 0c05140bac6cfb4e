/*
 * Pairs a words string with its double probability. Supports Java serialization.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class Major(
    val probability: Double,
    val words: String
):Serializable

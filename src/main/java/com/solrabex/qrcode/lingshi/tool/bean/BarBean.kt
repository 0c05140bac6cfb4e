/*
 * Pairs a message and a status code with a nullable BarResult, so callers must check the result
 * before using it.
 */
package com.solrabex.qrcode.lingshi.tool.bean

data class BarBean(
    val msg: String,
    val result: BarResult?,
    val status: Int
)

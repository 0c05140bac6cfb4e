/*
 * Pairs a numeric log id with a Result value; a plain holder.
 */
package com.solrabex.qrcode.lingshi.tool.bean

data class LandMarkReponse(
    val log_id: Long,
    val result: Result
)

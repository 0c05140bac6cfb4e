/*
 * Serializable holder for a baike_url and a description, both non-null.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class BaikeInfo(
    val baike_url: String,
    val description: String,
) : Serializable

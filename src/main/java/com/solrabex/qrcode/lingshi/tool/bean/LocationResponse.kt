/*
 * Holds the same four integer fields, but top and height can be reassigned.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class LocationResponse(
    var top: Int,
    val left: Int,
    val width: Int,
    var height: Int
):Serializable

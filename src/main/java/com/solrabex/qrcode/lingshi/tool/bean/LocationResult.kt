/*
 * Holds height, left, top and width as read-only ints. Supports Java serialization.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class LocationResult(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
):Serializable

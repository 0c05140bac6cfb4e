/*
 * Holds four integer fields: height, left, top and width. Supports Java serialization.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

data class Location(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
): Serializable

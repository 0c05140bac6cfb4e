/*
 * Data class pairing a content string with a lable string.
 */
package com.solrabex.qrcode.lingshi.tool.bean

data class TranslateBean(var content: String,var lable:String)

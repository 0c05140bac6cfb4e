/*
 * Top-level variables mirror SupScanBean's fields but are one global copy, separate from any
 * instance.
 */
package com.solrabex.qrcode.lingshi.tool.bean

var log_id: Long = 0

var words_result_num: Int = 0

var direction: Int = 0

var words_result: List<WordsResultBean>? = null

/**
 * Pairs a words string with a LocationBean box.
 */
data class WordsResultBean(var location: LocationBean, var words: String)

data class LocationBean(var top: Int, var width: Int, var left: Int, var height: Int)

/*
 * Package-level mutable values shared by all callers; the list starts null and the numbers start
 * at zero.
 */
package com.solrabex.qrcode.lingshi.bean

var direction = 0
var log_id: Long = 0
var words_result: MutableList<WordsResultBean>? = null
var words_result_num = 0

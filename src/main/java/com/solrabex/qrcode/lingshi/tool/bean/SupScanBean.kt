package com.solrabex.qrcode.lingshi.tool.bean

/**
 * Groups a log id, result count, direction and nullable word-result list; defaults are zero or
 * null.
 */
data class SupScanBean(var log_id: Long = 0, var words_result_num: Int = 0, var direction: Int = 0,
                       var words_result: MutableList<WordsResultBean>?=null
)

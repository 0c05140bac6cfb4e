package com.solrabex.qrcode.lingshi.tool.bean

import com.solrabex.qrcode.lingshi.tool.R

/**
 * Because res has a default but content and tip follow it, callers must name content and tip to
 * skip res.
 */
data class TopPermissionBean(var title: String, var top: String
                             , var res: Int = R.drawable.huidu, var content: String, var tip: String)

package com.solrabex.qrcode.lingshi.tool.bean

import com.solrabex.qrcode.lingshi.tool.R

/**
 * Because drawableId has a default but permissionExplainTop and permissionType follow it, callers
 * must name them to skip drawableId.
 */
data class TopPermissionBean(var dialogTitle: String, var propertyDescription: String
                             , var drawableId: Int = R.drawable.huidu, var permissionExplainTop: String, var permissionType: String)

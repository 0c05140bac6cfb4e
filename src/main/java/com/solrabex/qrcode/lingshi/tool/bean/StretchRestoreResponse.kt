/*
 * Holds a log id and image string, both null until assigned.
 */
package com.solrabex.qrcode.lingshi.tool.bean

class StretchRestoreResponse {
    var log_id: String? = null
    var image: String? = null
}

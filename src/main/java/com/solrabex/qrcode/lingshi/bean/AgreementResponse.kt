/*
 * Plain mutable holder for agreement link, type, channel and source, all nullable.
 */
package com.solrabex.qrcode.lingshi.bean

/**
 * 保护协议实体bean
 */
class AgreementResponse {
    var protocolUrl: String? = null
    var protocolType: Int? = null
    var channel: String? = null
    var appSource: String? = null

}

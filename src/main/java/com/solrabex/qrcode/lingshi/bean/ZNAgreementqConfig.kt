/*
 * Mutable holder for agreement settings, where every field starts null until it is assigned.
 */
package com.solrabex.qrcode.lingshi.bean

class ZNAgreementqConfig{
    var protocolType: Int? = null
    var appSource: String? = null
    var channel: String? = null
    var protocolUrl: String? = null  //协议html地址
}

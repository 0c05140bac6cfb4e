/*
 * Holds a single nullable access_token that stays null until it is set.
 */
package com.solrabex.qrcode.lingshi.tool.bean

class BdTokenResponse {
    var access_token: String? = null

}

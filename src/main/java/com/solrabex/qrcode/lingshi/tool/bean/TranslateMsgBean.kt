/*
 * Serializable message record whose text fields default to empty strings.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import java.io.Serializable

class TranslateMsgBean: Serializable {
    var type = 0
    /**
     * Epoch milliseconds taken when the instance is constructed.
     */
    var date = System.currentTimeMillis()
    var tip=""
    var msg=""
    var result=""
    var error=""
}

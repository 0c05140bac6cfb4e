/*
 * Generic serializable response envelope with a message, an optional payload of type T and a code
 * that defaults to 0.
 */
package com.solrabex.qrcode.lingshi.bean

import java.io.Serializable

class NormalObjData<T> : Serializable {
    var message: String? = null
    var data: T? = null
    var code = 0

    /**
     * Null fields print as the text null, so a missing message shows as message='null'.
     */
    override fun toString(): String {
        return "NormalObjData{" +
                "message='" + message + '\'' +
                ", data=" + data +
                ", code=" + code +
                '}'
    }
}

/*
 * Binder holding a byte array; reading bytes before calling setBigBinder throws an exception.
 */
package com.solrabex.qrcode.lingshi.dao

import android.os.Binder

class LaserBigBinder : Binder() {

    lateinit var bytes : ByteArray

    fun setBigBinder(bytes: ByteArray){
        this.bytes = bytes
    }

}

/*
 * Because T is out and Error extends ResultDataSup<Nothing>, one Error fits any result type.
 */
package com.solrabex.qrcode.lingshi.tool.bean

/**
 * A request's outcome: the data, or the error message.
 */
sealed class ResultDataSup<out T> {
    class Success<T>(val data: T) : ResultDataSup<T>()
    class Error(val message: String?) : ResultDataSup<Nothing>()
}

/*
 * Mutable gallery entry with nullable name, path, time and format, plus a selection flag starting
 * false.
 */
package com.solrabex.qrcode.lingshi.bean

/**
 * 图库实体bean
 */
class LaserPhotoAlbumBean {
    var name: String? = null
    var path: String? = null
    var time: String? = null
    var format: String? = null
    var isChoose = false

    /**
     * 是否显示选择icon
     */
    var isShowChoose = true
}

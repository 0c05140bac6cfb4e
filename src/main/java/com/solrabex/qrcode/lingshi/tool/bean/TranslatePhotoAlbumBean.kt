/*
 * Mutable list item holding selection flags and nullable path, name, time and format strings.
 */
package com.solrabex.qrcode.lingshi.tool.bean

/**
 * 翻译图片保存类
 */
class TranslatePhotoAlbumBean {

    /**
     * Starts unselected, while isShowChoose starts true.
     */
    var isChoose: Boolean = false

    var isShowChoose: Boolean = true

    var path: String? = null

    var name: String? = null

    var time: String? = null

    var format: String? = null
}

/*
 * Mutable wallpaper entry, with parentId defaulting to -1 and isSelected to false.
 */
package com.solrabex.qrcode.lingshi.bean

data class WallPaperBean(
        var parentId: Int = -1,
        var id: Int = 0,
        var name: String? = null,
       var url: String? = null,
       var isSelected:Boolean = false
)

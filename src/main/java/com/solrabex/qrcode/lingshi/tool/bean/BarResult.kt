/*
 * Holds the details for one barcode product. Every field is a non-null String, including sizes,
 * weights and price.
 */
package com.solrabex.qrcode.lingshi.tool.bean

data class BarResult(
    val barcode: String,
    val name: String,//名称
    val unspsc: String,
    val brand: String,
    val type: String,
    val width: String, //长
    val height: String,//高
    val depth: String,//宽
    val origincountry: String,//原产地
    val barcodetype: String,
    val catena: String,
    val isbasicunit: String,
    val packagetype: String,// 包装
    val grossweight: String,// 毛重
    val netcontent: String,
    val netweight: String,//净重
    val description: String,
    val keyword: String,
    val pic: String,
    val price: String,
    val licensenum: String,
    val healthpermitnum: String,
    val company: String
)

/*
 * Mutable feedback payload in which feedbackType defaults to 1 and every other field starts null.
 */
package com.solrabex.qrcode.lingshi.bean

class ZNFeedbackBean{
   var feedbackType: Int = 1   //问题反馈type
   var appSource: String? = null
   var appVersion: String? = null
   var deviceId: String? = null
   var contactInformation: String? = null  //电话或邮箱
   var content:String? = null  //文字内容
}

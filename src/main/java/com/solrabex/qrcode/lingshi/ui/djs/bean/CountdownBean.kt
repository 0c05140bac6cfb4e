/*
 * A mutable holder; CountdownListAdapter reads mYear, mMonth and mDay as a date, and mIncident
 * defaults to 事件.
 */
package com.solrabex.qrcode.lingshi.ui.djs.bean

/**
 * One countdown: id 0 is a new entry not stored yet; mMonth is 1-based.
 */
class CountdownBean {
    var id: Int = 0
    var title: String? = null
    var mYear: Int = 0
    var mMonth: Int = 0
    var mDay: Int = 0
    var mIncident: String = "事件"
}

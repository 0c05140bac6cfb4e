/*
 * Room entity for the file table, where each field is stored as a column.
 */
package com.solrabex.qrcode.lingshi.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FileDaoBean.TABLE_NAME)
class FileDaoBean {

    /**
     * An id left at 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Int = 0

    var level = 0

    var isChoose: Boolean = false

    var isFolder: Boolean = false

    var type: Int = 0

    var title: String = ""

    var fileDaoBeans: String = ""

    var creatTime: Long? = 0L

    var updateTime: Long? = 0L

    var images : String = ""

    var cardType : String = ""



    companion object {
        const val TABLE_NAME = "file"
    }
}

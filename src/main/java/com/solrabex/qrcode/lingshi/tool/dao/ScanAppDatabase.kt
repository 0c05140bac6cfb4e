/*
 * Declares a Room database of FileDaoBean rows that exposes FileDao, and hands out one lazily
 * built instance. getInstance is synchronized, so the first caller builds it from BaseApp.context
 * and later callers reuse it.
 */
package com.solrabex.qrcode.lingshi.tool.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.solrabex.qrcode.lingshi.base.BaseApp

import com.solrabex.qrcode.lingshi.dao.FileDao
import com.solrabex.qrcode.lingshi.dao.FileDaoBean

@Database(
    entities = [
        FileDaoBean::class,
    ], version = 1, exportSchema = false
)
abstract class ScanAppDatabase : RoomDatabase() {
    abstract fun fileDao(): FileDao

    companion object{
        private var instance:ScanAppDatabase?=null

        /**
         *这个就相当于一个单例类，到时候创建数据库的时候只需要调用这个方法获得database就可以
         */
        @Synchronized
        fun getInstance():ScanAppDatabase{
            // The database is built only on the first call, and the lock keeps two threads from
            // building separate instances.
            if (instance==null){
                //再通过Room的一个建造者模式来创建一个数据对象
                instance=Room.databaseBuilder<ScanAppDatabase>(BaseApp.context, ScanAppDatabase::class.java, "APP_DATABASE")
                    .addCallback(object : Callback() {
                        // Adds nothing beyond the default onCreate.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                        }
                    }).build()
            }
            return instance!!

        }
    }


}

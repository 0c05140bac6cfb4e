/*
 * Exposes one lazily built Room database named _APP_DATABASE that holds FileDaoBean rows. Callers
 * go through getInstance and then call FileDao to run queries.
 */
package com.solrabex.qrcode.lingshi.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import com.solrabex.qrcode.lingshi.base.BaseApp

@Database(entities = [FileDaoBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun FileDao(): FileDao

    companion object {

        private var instance: AppDatabase? = null

        /**
         * The method is synchronized so that concurrent first calls cannot build two databases,
         * and later calls return the cached instance.
         */
        @Synchronized
        fun getInstance(): AppDatabase {
            if (instance == null)
                instance = Room.databaseBuilder(
                        BaseApp.context,
                        AppDatabase::class.java,
                        "_APP_DATABASE"
                )
                        .addCallback(object : Callback() {
                            // Runs only when the database file is first created, and it adds
                            // nothing beyond the default behaviour.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)

                            }
                        })
                        .build()

            return instance!!
        }
    }
}

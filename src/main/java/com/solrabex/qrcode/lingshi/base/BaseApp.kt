package com.solrabex.qrcode.lingshi.base

import android.app.Application
import android.content.Context
import app.core.koin.modules.scan.scanModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: keeps itself for the code that needs a Context outside a screen, and starts Koin.
 */
class BaseApp : Application() {

    /** This application as a Context. */
    @get:JvmName("context")
    val context: Context
        get() = this

    override fun onCreate() {
        super.onCreate()
        app = this
        // A process holds one Koin application; a new BaseApp replaces the previous one.
        stopKoin()
        startKoin {
            androidContext(this@BaseApp)
            modules(scanModule)
        }
    }

    companion object {
        private var app: BaseApp? = null

        @get:JvmName("instanceOf")
        val instance: BaseApp
            get() = app!!

        @get:JvmName("contextOf")
        val context: Context
            get() = app!!

        @JvmStatic
        fun getInstance(): BaseApp = app!!

        @JvmStatic
        fun getContext(): Context = app!!
    }
}

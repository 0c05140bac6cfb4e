/*
 * Stores the Application in a static field when it is created, exposes it as context, and starts
 * Koin with scanModule.
 */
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

    override fun onCreate() {
        super.onCreate()
        // Set before Koin starts, so context is available to code that runs while the modules
        // load.
        app = this
        // A process holds one Koin application; a new BaseApp replaces the previous one.
        stopKoin()
        startKoin {
            androidContext(this@BaseApp)
            modules(scanModule)
        }
    }

    companion object {
        /**
         * Null until onCreate runs, and the context getter throws while it is null.
         */
        private var app: BaseApp? = null

        /** The application as a Context, for code outside a screen. */
        val context: Context
            get() = app!!
    }
}

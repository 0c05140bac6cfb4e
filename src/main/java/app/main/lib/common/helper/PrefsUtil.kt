/*
 * Wraps SharedPreferences on the application context. prefs() opens a named file, app_prefs by
 * default, and each Prefs reads with a default or writes one value at a time.
 */
package app.main.lib.common.helper

import android.content.Context
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * The app's key-value store: one SharedPreferences file per name.
 */
object PrefsUtil {

    const val DEFAULT_NAME = "app_prefs"

    fun prefs(name: String = DEFAULT_NAME): Prefs = Prefs(name)

    class Prefs(name: String) {
        // Looked up from BaseApp.context when constructed, so this needs BaseApp.onCreate to have
        // run.
        private val sp = BaseApp.context.getSharedPreferences(name, Context.MODE_PRIVATE)

        // apply() returns before the write reaches disk, but later reads in this process already
        // see the value.
        fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
        fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)
        fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
        fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)
        fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()
        // Returns def, null unless given, when the key is absent.
        fun getString(key: String, def: String? = null): String? = sp.getString(key, def)
    }
}

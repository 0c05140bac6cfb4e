// Stand-in for PersistentCookieJar's persistor (not served by any registry): cookies stored in a
// SharedPreferences file as their Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (_, value) ->
        val text = value as? String ?: return@mapNotNull null
        val url = text.substringBefore(' ')
        Cookie.parse(url.toHttpUrl(), text.substringAfter(' '))
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        // Each cookie is stored as an https URL, a space and the Set-Cookie text, where the
        // library stores a serialized cookie.
        cookies.forEach { editor.putString(SetCookieCache.key(it), "https://" + it.domain + it.path + " " + it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        cookies.forEach { editor.remove(SetCookieCache.key(it)) }
        editor.apply()
    }
}

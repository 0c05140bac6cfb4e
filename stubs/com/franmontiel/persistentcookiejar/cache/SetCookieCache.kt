// Stand-in for PersistentCookieJar's cache (not served by any registry): one cookie per name,
// domain and path; a newer cookie replaces an older one.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach { cookies[key(it)] = it }
    fun removeAll(old: Collection<Cookie>) = old.forEach { cookies.remove(key(it)) }
    fun all(): List<Cookie> = cookies.values.toList()

    companion object {
        fun key(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name
    }
}

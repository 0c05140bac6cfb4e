/*
 * Every change reads the whole list, edits it in memory and writes the whole list back as JSON.
 * Entries are matched by id only.
 */
package app.shared.base.common.feature.countdown.data

import app.main.lib.common.helper.PrefsUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrabex.qrcode.lingshi.ui.djs.bean.CountdownBean

/**
 * The saved countdowns, in the order they were first saved, kept as JSON in the key-value store.
 */
object CountdownStore {

    private const val KEY = "countdown_list"
    private val gson = Gson()

    fun loadAll(): List<CountdownBean> {
        val json = PrefsUtil.prefs().getString(KEY) ?: return emptyList()
        // The TypeToken gives Gson the element type of the list, so it builds CountdownBean
        // objects.
        return gson.fromJson(json, object : TypeToken<List<CountdownBean>>() {}.type)
    }

    /** Replaces the entry with the same id, or adds it at the end. */
    fun save(bean: CountdownBean) {
        val list = loadAll().toMutableList()
        val index = list.indexOfFirst { it.id == bean.id }
        // Saving an id that already sits at index 2 overwrites that slot and keeps its place. A
        // new id goes last.
        if (index >= 0) list[index] = bean else list.add(bean)
        store(list)
    }

    fun delete(bean: CountdownBean) {
        // Removes every entry with the bean's id. An unknown id writes the list back unchanged.
        store(loadAll().filter { it.id != bean.id })
    }

    private fun store(list: List<CountdownBean>) {
        // Replaces the stored JSON in full, so a concurrent change between load and store is lost.
        PrefsUtil.prefs().putString(KEY, gson.toJson(list))
    }
}

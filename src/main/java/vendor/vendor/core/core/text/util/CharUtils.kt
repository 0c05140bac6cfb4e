/*
 * A lazily built transliterator converts only the first non-blank character, and the first letter
 * of its output becomes the initial.
 */
package vendor.vendor.core.core.text.util

import android.icu.text.Transliterator

/**
 * The initial of a name for an index: its first letter, Chinese read as pinyin, upper case; "#"
 * when it has none.
 */
object CharUtils {
    private val toLatin: Transliterator by lazy { Transliterator.getInstance("Han-Latin; Latin-ASCII") }

    fun getInitial(text: String): String {
        val first = text.trim().firstOrNull() ?: return "#"
        // A leading digit, for example, stays a digit after transliteration, has no letter and so
        // yields "#".
        val latin = toLatin.transliterate(first.toString()).firstOrNull { it.isLetter() } ?: return "#"
        return latin.uppercaseChar().toString()
    }
}

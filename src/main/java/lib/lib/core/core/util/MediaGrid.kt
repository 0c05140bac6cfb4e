/*
 * Only groups the MediaItem data class; it holds no state.
 */
package lib.lib.core.core.util

object MediaGrid {
    /** One picture of the single-choice media grid: its id and the address it loads from. */
    data class MediaItem(val id: Long, val url: String?)
}

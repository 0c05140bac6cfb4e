/*
 * Reads the CHANNEL entry from the meta-data of the app's own manifest, as a string whatever its
 * stored type.
 */
package app.main.lib.common.helper

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel, from the manifest's CHANNEL meta-data; null when it has none.
 */
object ChannelUtils {

    fun channel(context: Context): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that cannot be found gives null, the same as a missing entry.
            null
        }
    }
}

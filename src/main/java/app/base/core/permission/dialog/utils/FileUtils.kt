package app.base.core.permission.dialog.utils

import android.app.Activity
import java.io.File

/**
 * Exported text files, in the app's own files folder.
 */
object FileUtils {

    /** Writes the text to "<id>.txt" and returns the file's path. */
    fun writeTxtToFile(activity: Activity, id: Long, content: String?): String {
        val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "$id.txt")
        file.writeText(content.orEmpty())
        return file.absolutePath
    }
}

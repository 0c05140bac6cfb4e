package app.base.core.permission.dialog.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.solrabex.qrcode.lingshi.util.PdfPages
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

    /** Writes the text in the chosen format (1 = pdf, 2 = doc, any other = txt) and returns the file's path. */
    fun writeToFile(activity: Activity, id: Long, content: String?, type: Int): String {
        val dir = activity.getExternalFilesDir(null) ?: activity.filesDir
        return when (type) {
            1 -> File(dir, "$id.pdf").also { pdf ->
                val page = textPage(content.orEmpty())
                PdfPages.read(pdf).apply { add(page) }.write(pdf)
                page.recycle()
            }.absolutePath
            2 -> File(dir, "$id.doc").apply { writeText(rtf(content.orEmpty())) }.absolutePath
            else -> writeTxtToFile(activity, id, content)
        }
    }

    /** The type to open an exported file with, from its extension. */
    fun mimeType(path: String): String = when (File(path).extension) {
        "pdf" -> "application/pdf"
        "doc" -> "application/msword"
        else -> "text/plain"
    }

    /** The text drawn on a white A4-wide page. */
    private fun textPage(text: String): Bitmap {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 32f }
        @Suppress("DEPRECATION")
        val layout = StaticLayout(text, paint, 1240 - 2 * 80, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        val bitmap = Bitmap.createBitmap(1240, maxOf(layout.height + 2 * 80, 1754), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.translate(80f, 80f)
        layout.draw(canvas)
        return bitmap
    }

    /** A Word-readable document (RTF) holding the text; characters past ASCII as RTF's \u escapes. */
    private fun rtf(text: String): String = buildString {
        append("{\\rtf1\\ansi\\uc1\\deff0{\\fonttbl{\\f0 SimSun;}}\\f0\\fs24 ")
        text.forEach { c ->
            when {
                c == '\\' || c == '{' || c == '}' -> append('\\').append(c)
                c == '\n' -> append("\\par ")
                c.code > 127 -> append("\\u").append(c.code.toShort()).append('?')
                else -> append(c)
            }
        }
        append("}")
    }
}

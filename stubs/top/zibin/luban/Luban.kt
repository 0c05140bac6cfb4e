// Stand-in for Luban (not served by any registry): compresses an image off the main thread until it
// is at most ignoreBy KB (an image already that small is handed back as it is), and reports on the
// main thread.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.io.File

class Luban private constructor(private val context: Context) {
    private var path: String? = null
    private var ignoreKb = 100
    private var listener: OnCompressListener? = null

    fun load(path: String?) = apply { this.path = path }
    fun ignoreBy(kb: Int) = apply { ignoreKb = kb }
    fun setCompressListener(listener: OnCompressListener) = apply { this.listener = listener }

    fun launch() {
        val main = Handler(Looper.getMainLooper())
        main.post { listener?.onStart() }
        Thread {
            try {
                val result = compress(File(path ?: throw IllegalArgumentException("no image")))
                main.post { listener?.onSuccess(result) }
            } catch (e: Throwable) {
                main.post { listener?.onError(e) }
            }
        }.start()
    }

    /**
     * This stub lowers JPEG quality from 90 in steps of 15 to 30, then halves the bitmap until it
     * fits ignoreBy KB or its width is 64 or less; Luban instead picks a sample size from the
     * dimensions and encodes once at quality 60.
     */
    private fun compress(source: File): File {
        if (source.length() <= ignoreKb * 1024L) return source
        var bitmap = BitmapFactory.decodeFile(source.absolutePath) ?: throw IllegalArgumentException("not an image")
        var quality = 90
        var bytes: ByteArray
        while (true) {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            if (bytes.size <= ignoreKb * 1024 || (quality <= 30 && bitmap.width <= 64)) break
            if (quality > 30) quality -= 15
            else bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        }
        val target = File(context.cacheDir, "luban_${System.currentTimeMillis()}.jpg")
        target.writeBytes(bytes)
        return target
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Luban(context)
    }
}

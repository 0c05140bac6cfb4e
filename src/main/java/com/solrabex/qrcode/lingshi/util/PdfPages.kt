/*
 * Pages are held as JPEG bytes with their pixel sizes; write lays them out as a minimal PDF built
 * in memory, then records the instance under the file's absolute path. read hands that same
 * instance back while the file exists, so add then write rewrites the file with one more page. The
 * record lives only in memory for the life of the process.
 */
package com.solrabex.qrcode.lingshi.util

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A PDF made of images, one image a page (A4 width, the image's proportions), each page a JPEG
 * stream. The pages of a PDF written here are remembered, so one more can be added to it.
 */
class PdfPages private constructor(private val pages: MutableList<ByteArray>, private val sizes: MutableList<Pair<Int, Int>>) {

    fun add(bitmap: Bitmap) {
        val jpeg = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        pages.add(jpeg.toByteArray())
        sizes.add(bitmap.width to bitmap.height)
    }

    fun write(file: File) {
        file.parentFile?.mkdirs()
        val out = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        // Objects are numbered by the order obj is called, from 1, so the writes below must keep
        // their order.
        fun obj(body: ByteArray) {
            offsets.add(out.size())
            out.write("${offsets.size} 0 obj\n".toByteArray())
            out.write(body)
            out.write("\nendobj\n".toByteArray())
        }
        out.write("%PDF-1.4\n".toByteArray())
        // Page i is object 3+3i, its image 4+3i and its content 5+3i; two pages give kids 3 0 R 6
        // 0 R.
        val kids = pages.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>".toByteArray())
        obj("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>".toByteArray())
        pages.forEachIndexed { i, jpeg ->
            val (w, h) = sizes[i]
            val pageW = 595
            // Width is fixed at 595 points; a 1000×1414 image gives height 841.
            val pageH = (595.0 * h / w).toInt()
            val page = 3 + i * 3
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $pageW $pageH] /Resources << /XObject << /Im$i ${page + 1} 0 R >> >> /Contents ${page + 2} 0 R >>".toByteArray())
            obj(("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n").toByteArray() + jpeg + "\nendstream".toByteArray())
            val content = "q $pageW 0 0 $pageH 0 0 cm /Im$i Do Q"
            obj("<< /Length ${content.length} >>\nstream\n$content\nendstream".toByteArray())
        }
        val xref = out.size()
        // Entry 0 is the free head, so Size is the object count plus one; offsets are byte
        // positions padded to ten digits.
        out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write(String.format("%010d 00000 n \n", it).toByteArray()) }
        out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        file.writeBytes(out.toByteArray())
        written[file.absolutePath] = this
    }

    companion object {
        private val written = HashMap<String, PdfPages>()

        /** The pages of the PDF at file that this app wrote, or none for a new file. */
        fun read(file: File): PdfPages =
            written[file.absolutePath]?.takeIf { file.exists() } ?: PdfPages(ArrayList(), ArrayList())
    }
}

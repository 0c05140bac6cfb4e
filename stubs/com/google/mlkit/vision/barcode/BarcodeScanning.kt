// Stand-in for ML Kit's barcode scanning (its decoder is Android-only native code that does not run
// on this host): the decoding is handed to zxing.
package com.google.mlkit.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult

interface BarcodeScanner : java.io.Closeable {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {

    private val FORMATS = mapOf(
        Barcode.FORMAT_CODE_128 to BarcodeFormat.CODE_128, Barcode.FORMAT_CODE_39 to BarcodeFormat.CODE_39,
        Barcode.FORMAT_CODE_93 to BarcodeFormat.CODE_93, Barcode.FORMAT_CODABAR to BarcodeFormat.CODABAR,
        Barcode.FORMAT_DATA_MATRIX to BarcodeFormat.DATA_MATRIX, Barcode.FORMAT_EAN_13 to BarcodeFormat.EAN_13,
        Barcode.FORMAT_EAN_8 to BarcodeFormat.EAN_8, Barcode.FORMAT_ITF to BarcodeFormat.ITF,
        Barcode.FORMAT_QR_CODE to BarcodeFormat.QR_CODE, Barcode.FORMAT_UPC_A to BarcodeFormat.UPC_A,
        Barcode.FORMAT_UPC_E to BarcodeFormat.UPC_E, Barcode.FORMAT_PDF417 to BarcodeFormat.PDF_417,
        Barcode.FORMAT_AZTEC to BarcodeFormat.AZTEC
    )

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            return try {
                // The task is already complete when it is returned, because decoding runs on the
                // calling thread; ML Kit decodes in the background.
                Task.forResult(decode(image, options.formats))
            } catch (e: Exception) {
                Task.forException(e)
            }
        }

        // zxing keeps nothing between calls, so there is nothing to release.
        override fun close() {}
    }

    private fun decode(image: InputImage, formats: Int): List<Barcode> {
        val wanted = if (formats == Barcode.FORMAT_ALL_FORMATS) FORMATS.values.toList()
        else FORMATS.filterKeys { formats and it != 0 }.values.toList()
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to wanted, DecodeHintType.TRY_HARDER to true)
        // rotationDegrees is never applied here, while ML Kit rotates the image by it before
        // detecting.
        val source = PlanarYUVLuminanceSource(image.luminance, image.width, image.height, 0, 0, image.width, image.height, false)
        val bitmap = BinaryBitmap(HybridBinarizer(source))
        // A clean, generated code that the first pass misses is read again as a pure barcode.
        val result = decodeOrNull(bitmap, hints) ?: decodeOrNull(bitmap, hints + (DecodeHintType.PURE_BARCODE to true))
        // At most one barcode comes back, where ML Kit reports every barcode it finds in the
        // image.
        return listOfNotNull(result?.let(::toBarcode))
    }

    private fun decodeOrNull(bitmap: BinaryBitmap, hints: Map<DecodeHintType, Any>): Result? = try {
        MultiFormatReader().decode(bitmap, hints)
    } catch (e: NotFoundException) {
        null
    }

    private fun toBarcode(result: Result): Barcode {
        val format = FORMATS.entries.firstOrNull { it.value == result.barcodeFormat }?.key ?: Barcode.FORMAT_UNKNOWN
        val points = result.resultPoints.orEmpty().filterNotNull()
        val box = if (points.isEmpty()) null else Rect(
            points.minOf { it.x }.toInt(), points.minOf { it.y }.toInt(),
            points.maxOf { it.x }.toInt(), points.maxOf { it.y }.toInt()
        )
        val parsed = ResultParser.parseResult(result)
        // Only URLs, Wi-Fi, ISBN and product codes get their own value type here. Emails, phone
        // numbers, SMS, geo points, contacts and events all become TYPE_TEXT, where ML Kit gives
        // each its own type and fields.
        return when (parsed.type) {
            ParsedResultType.URI -> Barcode(format, Barcode.TYPE_URL, result.text, box,
                url = Barcode.UrlBookmark((parsed as URIParsedResult).title, parsed.uri))
            ParsedResultType.WIFI -> {
                val wifi = parsed as WifiParsedResult
                val type = when (wifi.networkEncryption?.uppercase()) {
                    "WEP" -> Barcode.WiFi.TYPE_WEP
                    "WPA", "WPA2", "WPA3" -> Barcode.WiFi.TYPE_WPA
                    else -> Barcode.WiFi.TYPE_OPEN
                }
                Barcode(format, Barcode.TYPE_WIFI, result.text, box, wifi = Barcode.WiFi(wifi.ssid, wifi.password, type))
            }
            ParsedResultType.ISBN -> Barcode(format, Barcode.TYPE_ISBN, result.text, box)
            ParsedResultType.PRODUCT -> Barcode(format, Barcode.TYPE_PRODUCT, result.text, box)
            else -> Barcode(format, Barcode.TYPE_TEXT, result.text, box)
        }
    }
}

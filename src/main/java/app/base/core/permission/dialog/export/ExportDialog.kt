/*
 * Shows a centered, cancelable dialog where the user picks one of three export formats, then
 * exports `content` in that format on confirm. The three tile handlers write `selectedType` and
 * repaint the icons. The confirm handler reads `selectedType`, passes it with `id` and `content`
 * to `FileUtils.writeToFile`, and hands the returned string to `callback`. `callback` must be
 * assigned before confirm is tapped, or nothing is written.
 */
package app.base.core.permission.dialog.export

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.dialog.utils.FileUtils
import app.base.core.permission.ui.ext.showBanner

class ExportDialog(private val activity: Activity, private val id: Long?, private val content : String?) : Dialog(activity, R.style.YdxCommonDialog) {

    private var pdfIcon: ImageView? = null
    private var docIcon: ImageView? = null
    private var txtIcon: ImageView? = null

    // 1 = pdf, 2 = doc, 3 = txt
    private var selectedType = 0

    /**
     * Left null, the confirm button only dismisses the dialog.
     */
    var callback: ExportCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_export)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initViews()
    }

    /**
     * Runs from `onCreate` after `setContentView`, because `findViewById` needs the inflated
     * layout.
     */
    fun initViews() {
        pdfIcon = findViewById(R.id.scan_iv_pdf)
        docIcon = findViewById(R.id.scan_iv_doc)
        txtIcon = findViewById(R.id.scan_iv_txt)
        val layoutPdf = findViewById<View>(R.id.scan_rl_pdf)
        // Each tile handler sets its own type and marks only its own icon blue, resetting the
        // other two, so exactly one icon stays highlighted.
        layoutPdf.setOnClickThrottle {
            selectedType = 1
            pdfIcon!!.setBackgroundResource(
                R.drawable.bg_rect_rad8_blue
            )
            docIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
            txtIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
        }
        val layoutDoc = findViewById<View>(R.id.scan_rl_doc)
        layoutDoc.setOnClickThrottle {
            selectedType = 2
            pdfIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
            docIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_blue)
            txtIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
        }
        val layoutTxt = findViewById<View>(R.id.scan_rl_txt)
        layoutTxt.setOnClickThrottle {
            selectedType = 3
            pdfIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
            docIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_white_stroke)
            txtIcon!!.setBackgroundResource(R.drawable.bg_rect_rad8_blue)
        }
        val btnSure = findViewById<View>(R.id.scan_tv_sure)
        // The file is written only inside the `let`, so dismissal happens whether or not a
        // callback is set.
        btnSure.setOnClickThrottle {
            callback?.let {
                // `id` must be non-null by now, or the `!!` throws before the dialog closes.
                val uri: String = FileUtils.writeToFile(activity, id!!, content, selectedType)
                it.onExport(uri)
            }
            dismiss()
        }
        activity.showBanner(findViewById<ViewGroup>(R.id.scan_fl_aa), 1)
    }

    interface ExportCallback {
        fun onExport(uri: String)
    }
}

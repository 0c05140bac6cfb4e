/*
 * A progress dialog whose look is chosen once by the constructor's type: initView hides or shows
 * the circle, bar, counter, close button, title and tip to match it, and updateProgress later
 * pushes counts into the bar and counter. It fills the ScanCommonDialog hooks for layout, dim
 * amount and view setup. Type 0, or any value not handled in initView, keeps the layout's own
 * visibility.
 */
package com.solrabex.qrcode.lingshi.tool.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R

class ScanProgressDialog(
    private val tcontext: Context,
    private val type: Int = 0,
) : ScanCommonDialog() {

    /**
     * 进度类型  0:进度条  1:纯转圈  2、3:进度条加提示(3 提示图片格式转化中)
     */

    fun getType() = type


    /**
     * Does nothing while the fragment has no view, before creation or after it is destroyed, so
     * callers need not check. For example, 3 of 10 sets the bar to 3 of 10 and the counter to
     * "3/10". With a total of 0 the bar clamps to 0 but the text still reads "3/0".
     */
    fun updateProgress(progress:Int,total:Int){
        if (view?.findViewById<ProgressBar>(R.id.scan_scan_progressbar) != null){
            // The maximum goes first, so a progress above the old maximum is not cut down to it.
            requireView().findViewById<ProgressBar>(R.id.scan_scan_progressbar).max = total
            requireView().findViewById<ProgressBar>(R.id.scan_scan_progressbar).progress = progress
            // The counter is written even for types 1 to 3, which hide it.
            requireView().findViewById<TextView>(R.id.scan_tv_current_progress).text = "${progress}/${total}"
        }
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireView().apply {
            // The close button only dismisses. Types 1 to 3 hide it, so those dialogs have no
            // close button.
            findViewById<ImageView>(R.id.scan_iv_close).setOnClickListener(){
                dismiss()
            }
            // Types 0 and any unknown value match no branch.
            when(type){
                1 ->{
                    findViewById<ProgressBar>(R.id.scan_progressBar_cirle).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.scan_scan_progressbar).visibility = View.GONE
                    findViewById<TextView>(R.id.scan_tv_current_progress).visibility = View.GONE
                    findViewById<ImageView>(R.id.scan_iv_close).visibility = View.GONE
                }
                // Both the spinner and the bar show. The tip replaces the title, and only type 3
                // swaps the tip text.
                2,3 ->{
                    findViewById<ProgressBar>(R.id.scan_progressBar_cirle).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.scan_scan_progressbar).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scan_tv_current_progress).visibility = View.GONE
                    findViewById<ImageView>(R.id.scan_iv_close).visibility = View.GONE
                    findViewById<TextView>(R.id.scan_tv_title).visibility = View.GONE
                    findViewById<TextView>(R.id.scan_tv_tip).visibility = View.VISIBLE
                    if (type == 3){
                        findViewById<TextView>(R.id.scan_tv_tip).text = "图片格式转化中.."
                    }
                    // The colour is read through the constructor's context, not the fragment's.
                    findViewById<LinearLayout>(R.id.scan_ly_content).setBackgroundColor(tcontext.resources.getColor(R.color.scan_bg_color))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_dialog_progress
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * A share dialog offers two save targets, switched by the pdf and photo tabs, plus a "more" action
 * and renaming of the title. Each choice goes to ShareCallback.onResult as a code: 0 saves from
 * the pdf tab, 1 saves to the album, 2 is more, and 3 is a rename carrying the new title. initView
 * runs bindViews to wire every listener on the inflated view, onCreate sets the window style, and
 * onStart adds a layout flag. The callback should be set before the user taps. Without it, the
 * action buttons just dismiss and a rename changes nothing.
 */
package com.solrabex.qrcode.lingshi.tool.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import app.app.base.base.ui.dialog.RenameDialog

class ScanShareDialog(
    mContext: Context,
    private var title:String,
) : ScanCommonDialog() {

    /**
     * Null until setCallback is called. Every result passes through this field.
     */
    private var callback:ShareCallback? = null

    fun setCallback(callback: ShareCallback?) {
        this.callback = callback
    }

    /**
     * Only the field changes. The shown title is updated separately in the rename flow.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun getCallback() = callback



    /**
     * 绑定视图和初始化UI
     */
    private fun bindViews() {
        requireView().apply {
            findViewById<ImageView>(R.id.scan_iv_close).setOnClickListener{ dismiss() }
            findViewById<TextView>(R.id.scan_tv_title).text = title
            // The pdf tab shows only the save_ben action and highlights itself while the photo tab
            // gets the plain background. The photo tab below does the mirror image.
            findViewById<RoundTextView>(R.id.scan_tv_pdf).setOnClickListener{
                findViewById<TextView>(R.id.scan_tv_save_ben).visibility = View.VISIBLE
                findViewById<TextView>(R.id.scan_tv_save_album).visibility = View.GONE
                findViewById<RoundTextView>(R.id.scan_tv_pdf).setBackgroundResource(R.drawable.scan_shape_bg_share_selected)
                findViewById<TextView>(R.id.scan_tv_photo).setBackgroundColor(this@ScanShareDialog.resources.getColor(R.color.scan_bg_color))
            }
            findViewById<TextView>(R.id.scan_tv_photo).setOnClickListener{
                findViewById<TextView>(R.id.scan_tv_save_ben).visibility = View.GONE
                findViewById<TextView>(R.id.scan_tv_save_album).visibility = View.VISIBLE
                findViewById<TextView>(R.id.scan_tv_photo).setBackgroundResource(R.drawable.scan_shape_bg_share_selected)
                findViewById<RoundTextView>(R.id.scan_tv_pdf).setBackgroundColor(this@ScanShareDialog.resources.getColor(R.color.scan_bg_color))
            }
            // Each action reports its code with an empty title and then dismisses.
            findViewById<TextView>(R.id.scan_tv_save_ben).setOnClickListener{
                callback?.onResult(0,"")
                dismiss()
            }
            findViewById<TextView>(R.id.scan_tv_save_album).setOnClickListener{
                callback?.onResult(1,"")
                dismiss()
            }
            findViewById<TextView>(R.id.scan_tv_more).setOnClickListener{
                callback?.onResult(2,"")
                dismiss()
            }
            // Opens RenameDialog pre-filled with the current title, which is the last confirmed
            // rename, not the text typed so far.
            findViewById<TextView>(R.id.scan_tv_title).setOnClickListener{
                RenameDialog(
                    requireActivity(),
                    "重命名",
                    "重命名",
                    this@ScanShareDialog.title
                ).apply {
                    setOnClickListen(object : RenameDialog.OnConfirmListener {
                        override fun onConfirm(content: String) {
                            // With no callback set the confirmed name is dropped and both the text
                            // and the field keep the old title.
                            this@ScanShareDialog.getCallback()?.let {
                                // The label and the field are updated before the callback runs, so
                                // the callback sees the new title through the dialog too.
                                this@ScanShareDialog.requireView().findViewById<TextView>(R.id.scan_tv_title).text = content
                                this@ScanShareDialog.setTitle(content)
                                it.onResult(3,content)
                            }
                        }
                    })
                }.show()
            }
        }
    }

    /**
     * Dialog创建时初始化方法
     * 设置Dialog样式和主题
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置Dialog为无标题样式
        setStyle(STYLE_NO_TITLE, R.style.ScanCommonDialogTheme)
    }

    /**
     * Dialog启动时设置窗口布局铺满屏幕
     */
    override fun onStart() {
        super.onStart()
        // Skipped when no dialog or window exists yet.
        dialog?.window?.apply {
            val params = attributes
            // The flag is added to the window's own, such as dim behind.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            attributes = params
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_dialog_share
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * Codes 0 to 2 pass an empty title. Only code 3 passes the confirmed new name.
     */
    interface ShareCallback{
        fun onResult(type:Int,title:String)
    }

}

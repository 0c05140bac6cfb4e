/*
 * Shows a modal dialog asking the user to accept the privacy policy and the user service
 * agreement. show builds the dialog only when it gets an activity, attaches the listener and the
 * owner activity, then displays it. onCreate sets up an untitled, transparent, full-width window
 * and calls initView, which fills in the icon, the title and a span-built paragraph whose two
 * bracketed links open web pages through ProtocolPages. Cancel forwards to the listener without
 * closing, agree forwards and then dismisses, and Back finishes the owner activity.
 */
package app.main.ui.common.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.solrabex.qrcode.lingshi.R
import com.blankj.utilcode.util.SpanUtils

import com.bumptech.glide.Glide
import app.main.lib.common.helper.PrefsUtil
import app.main.ui.common.web.WebViewActivity

/**
 * 询问用户是否同意隐私政策
 */
class AgreementDialog(context: Context) : Dialog(context) {
    /**
     * Exposed as a plain Java field; both button handlers dereference it with !!, so a listener
     * must be set before either button is tapped.
     */
    @JvmField
    var listener: AgreementListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_agreement)
        setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView()
    }

    /**
     * Returns true for every key, so Back never dismisses the dialog; Back instead finishes the
     * owner activity, if one was set as show does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    fun setAgreementListener(listener: AgreementListener?) {
        this.listener = listener
    }

    /**
     * Leaves the dialog open, so closing or finishing is up to the listener.
     */
    private fun onCancelClick(v: View) {
        listener!!.onCancel()
    }

    private fun onAgreeClick(v: View) {
        listener!!.onAgree()
        dismiss()
    }

    interface AgreementListener {
        fun onCancel()
        fun onAgree()
    }

    fun initView() {
        Glide.with(context)
            .load(R.drawable.icon)
            .into(findViewById<ImageView>(R.id.iv_agree))

        val appName = context.getString(R.string.app_name)
        findViewById<TextView>(R.id.tv_title).text = "欢迎使用$appName"

        // A transparent highlight hides the tint the TextView would otherwise draw behind a tapped
        // link.
        findViewById<TextView>(R.id.tv_agreement).highlightColor = Color.TRANSPARENT

        val builder = SpanUtils.with(findViewById(R.id.tv_agreement))
        builder.append("在您使用我们产品前，请仔细阅读")
        builder.append("《隐私政策》")
        // SpanUtils applies colour and click settings to the segment appended just before them, so
        // each link's styling must follow its own append.
        builder.setForegroundColor(Color.parseColor("#48C9E6"))
        builder.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ProtocolPages.showPrivacyAgreement(context)
                }

                // Forces the link colour and underline whatever link colour the paint would
                // otherwise carry.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#48C9E6") //设置文字颜色
                    ds.isUnderlineText = true //设置下划线
                }

            })
        builder.append("和")
        builder.append("《用户服务协议》")
        builder.setForegroundColor(Color.parseColor("#48C9E6"))
        builder.setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ProtocolPages.showUserAgreement(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#48C9E6") //设置文字颜色
                    ds.isUnderlineText = true //设置下划线
                }

            })
        builder.append("全部条款。您同意隐私政策仅代表您已了解应用提供的功能。无须个人信息，即可使用基本功能服务。")
        // create applies the pending settings of the last segment and, because the builder was
        // made with the TextView, sets the finished text on it.
        builder.create()

        findViewById<View>(R.id.tv_cancel).setOnClickListener { onCancelClick(it) }
        findViewById<View>(R.id.tv_sure).setOnClickListener { onAgreeClick(it) }
    }

    companion object {
        fun show(activity: Activity?, listener: AgreementListener?) {
            // A null activity yields no dialog, so show then does nothing at all.
            val dialog = if (activity == null) null else AgreementDialog(activity)
            if (dialog != null) {
                dialog.setAgreementListener(listener)
                // onKeyDown finishes this activity when Back is pressed.
                dialog.ownerActivity = activity!!
                dialog.show()
            }
        }
    }

    object ProtocolPages {
        fun showPrivacyAgreement(context: Context) {
            // Both link handlers write the same flag, so it records that either page was opened,
            // not which one.
            PrefsUtil.prefs().putBoolean("agreementDialogIsClick", true)
            WebViewActivity.start(
                context,
                "privacy_agreement",
                "隐私协议",
                1
            )

        }

        fun showUserAgreement(context: Context) {
            PrefsUtil.prefs().putBoolean("agreementDialogIsClick", true)
            WebViewActivity.start(
                context,
                "user_agreement",
                "用户协议",
                1
            )
        }

    }
}

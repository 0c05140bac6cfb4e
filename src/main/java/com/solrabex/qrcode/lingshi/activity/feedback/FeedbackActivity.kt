/*
 * Collects feedback text, a type from three radio buttons and a contact entry. It adds the app
 * version and device id, and posts them through RetrofitClient(1) in a coroutine. Success shows a
 * toast and closes the screen. Any exception shows a toast and keeps the screen open for another
 * try.
 */
package com.solrabex.qrcode.lingshi.activity.feedback

import android.os.Bundle
import android.provider.Settings
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.showToast
import app.core.data.remote.network.base.RetrofitClient
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.bean.ZNFeedbackBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 意见反馈: the user's text and a phone or e-mail go to the app's own backend.
 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun restoreState(saveInstanceState: Bundle?) {
        setStatusBarPadding(findViewById<RelativeLayout>(R.id.rl_top), true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_commit).setOnClickThrottle { commit() }
    }

    private fun commit() {
        val content = findViewById<EditText>(R.id.et_idea).text.toString().trim()
        // Only the trimmed text is checked, so whitespace-only input counts as empty. The contact
        // field may be left empty.
        if (content.isEmpty()) {
            showToast("请输入您的反馈内容")
            return
        }
        val bean = ZNFeedbackBean().apply {
            // No checked button (-1) or the first button maps to type 1.
            feedbackType = when (findViewById<RadioGroup>(R.id.rg_feedback).checkedRadioButtonId) {
                R.id.rb_feedback_2 -> 2
                R.id.rb_feedback_3 -> 3
                else -> 1
            }
            appSource = "lsewm"
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            contactInformation = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            // this.content sets the bean's field from the local value of the same name.
            this.content = content
        }
        // lifecycleScope ties the request to the activity's lifetime. The call runs on
        // Dispatchers.IO, and the toasts and finish run back on the main thread.
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { RetrofitClient(1).api.feedback(bean) }
                showToast("提交成功，感谢您的反馈")
                finish()
            } catch (e: Exception) {
                // Logs the failure before showing the toast, so the screen stays open.
                android.util.Log.e("Feedback", "commit failed", e)
                showToast("提交失败，请稍后再试")
            }
        }
    }
}

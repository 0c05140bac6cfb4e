/*
 * Shows the result of a scan in one of three panels, picked by the "scan_type" intent extra: plain
 * text or a barcode, Wi-Fi details, or a web address. Each panel stays hidden until its show
 * method makes it visible and fills its text views from intent extras. A barcode is looked up in a
 * main-thread coroutine that sends the request on the IO dispatcher and then writes the product
 * fields into the views. All copy buttons share one helper that puts a value on the system
 * clipboard after a storage permission check, and the URL panel can also open the address in
 * another app.
 */
package com.solrabex.qrcode.lingshi.tool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.view.TitleView
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import com.google.android.material.imageview.ShapeableImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.isNetworkAvailable
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.showBanner
import kotlinx.coroutines.withContext
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import app.core.data.remote.network.base.RetrofitClient

class ScanCodeResultActivity : BaseActivity() {

    // layout resource id
    override fun getLayoutId() = R.layout.activity_scan_code_result
    override fun initData() {}

    /**
     * The status bar setup runs before a panel is chosen. A missing or unknown "scan_type" matches
     * no branch, so every panel stays hidden.
     */
    override fun restoreState(bundle: Bundle?) {
        StatusBarHelper.applyPaddingTo(this, findViewById(R.id.scan_ry_title))
        StatusBarHelper.setDarkText(this, true)
        showBanner(findViewById(R.id.scan_fy_scan_result))
        when (intent.getStringExtra("scan_type")) {
            "txt" -> showTextResult()
            "wifi" -> showWifiResult()
            "url" -> showUrlResult()
        }
    }

    private fun showTextResult() {
        val content = intent.getStringExtra("scan_content")
        // "isBar" defaults to false, so a text scan without the flag takes the plain text path.
        val isBar = intent.getBooleanExtra("isBar", false)
        if (isBar) {
            findViewById<TitleView>(R.id.scan_ry_title).setTitle("扫描结果")
            findViewById<LinearLayout>(R.id.scan_ly_bar).visibility = View.VISIBLE
            // A barcode is not shown as raw text here; its panel is filled only when the lookup
            // succeeds.
            queryBarData(content)
        } else {
            findViewById<LinearLayout>(R.id.scan_ly_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.scan_tv_txt).text = "内容：$content"
            setupCopyButton(findViewById(R.id.scan_tv_copy_txt), "txt", content)
        }
    }

    private fun queryBarData(barcode: String?) {
        // The network check comes first, so with no network even a null barcode gets the network
        // toast, not the missing-barcode one.
        if (!isNetworkAvailable()) {
            BaseApp.context.showToast("当前网络错误，请检查网络")
            return
        }
        if (barcode.isNullOrEmpty()) {
            BaseApp.context.showToast("该条形码不存在，请重新扫码")
            return
        }
        // The views are written after withContext returns to the main dispatcher, so findViewById
        // and the text setters run on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) { RetrofitClient(2).api.queryBarcode("YOUR_APPKEY", barcode) }
                // Success needs status 0 and a non-null result; any other status, or a null
                // result, falls through to the toast in the else branch.
                if (response.status == 0 && response.result != null) {
                    try {
                        val result = response.result!!
                        // Each field goes through orDefault, so a null or empty value shows the
                        // fallback text instead of "null" or a blank.
                        findViewById<TextView>(R.id.scan_tv_name).text = "商品/品名：${result.brand.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_brand).text = "商品名称：${result.name.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_company).text = "厂商：${result.company.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_price).text = "价格：${result.price.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_type).text = "规格：${result.type.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_bar).text = "条形码：${result.barcode.orDefault()}"
                        findViewById<TextView>(R.id.scan_unspsc).text = "UNSPSC分类：${result.unspsc.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_origincountry).text = "原产国：${result.origincountry.orDefault()}"
                        findViewById<TextView>(R.id.scan_tv_packagetype).text = "包装类型：${result.packagetype.orDefault()} "
                        // The same default image serves as placeholder and error image, so a
                        // missing or broken pic URL still shows a picture.
                        val options = RequestOptions().placeholder(R.mipmap.icon_good_defalut)
                            .error(R.mipmap.icon_good_defalut)
                        Glide.with(this@ScanCodeResultActivity).load(result.pic)
                            .apply(options).into(findViewById<ShapeableImageView>(R.id.scan_iv_good))
                    } catch (e: Exception) {
                        // UI update errors are silently ignored
                    }
                } else {
                    // Unknown barcode: the service's own message.
                    BaseApp.context.showToast(response.msg ?: "该条形码不存在，请重新扫码")
                }
            } catch (e: Exception) {
                // A failed request or answer is said in a toast.
                e.printStackTrace()
                // Request and parsing exceptions end here, while exceptions from updating the
                // views are caught by the inner block and never reach this toast.
                BaseApp.context.showToast("查询失败，请稍后再试")
            }
        }
    }

    private fun showWifiResult() {
        // The password is read once because it is both shown and handed to the copy button. A null
        // extra here, or for ssid and type, appears as the text "null".
        val password = intent.getStringExtra("password")
        findViewById<LinearLayout>(R.id.scan_ly_wifi).visibility = View.VISIBLE
        findViewById<TextView>(R.id.scan_tv_wifi_name).text =
            "名称：" + intent.getStringExtra("ssid")
        findViewById<TextView>(R.id.scan_tv_wifi_password).text = "密码：$password"
        findViewById<TextView>(R.id.scan_tv_wifi_way).text =
            "加密方式：" + intent.getStringExtra("type")
        setupCopyButton(findViewById(R.id.scan_iv_copy_password), "wifi密码", password)
    }

    private fun showUrlResult() {
        val content = intent.getStringExtra("scan_content")
        findViewById<LinearLayout>(R.id.scan_ly_url).visibility = View.VISIBLE
        findViewById<TextView>(R.id.scan_tv_url).text = "网址：$content"
        setupCopyButton(findViewById(R.id.scan_tv_copy_url), "url", content)
        val roundTextView = findViewById<RoundTextView>(R.id.scan_tv_open_url)
        // A null content, or no app able to open the address, makes the parse or startActivity
        // throw, and the catch turns that into a toast.
        roundTextView.setOnClickThrottle {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content))
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(this@ScanCodeResultActivity, "打开链接失败", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * The label only names the clip. The success toast is inside the permission callback, so it
     * appears only after the copy has run.
     */
    private fun setupCopyButton(view: View, label: String, content: String?) {
        view.setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    copyToClipboard(label, content)
                    BaseApp.context.showToast("复制成功")
                }
            }
    }

    /**
     * setPrimaryClip replaces whatever the clipboard held before.
     */
    private fun copyToClipboard(label: String?, content: String?) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, content)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Null and empty are treated alike: null and "" both give "无", while "6901" stays "6901".
     */
    private fun String?.orDefault(default: String = "无"): String {
        return if (this.isNullOrEmpty()) default else this
    }
}

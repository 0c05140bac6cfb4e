/*
 * Shows one page in a WebView under a title bar. start() puts the page, title and type into the
 * intent. restoreState sets up the bar and the title, and initData resolves the page through
 * pageUrl and loads it.
 */
package app.main.ui.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.data.remote.network.base.RetrofitClient
import app.core.data.remote.network.base.ServerOverride
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity

/**
 * One web page with a title bar. A full URL loads as given; a key such as "privacy_agreement" names
 * one of the app's protocol pages on its own backend.
 */
class WebViewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun restoreState(saveInstanceState: Bundle?) {
        setStatusBarPadding(findViewById<RelativeLayout>(R.id.rl_top), true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
    }

    override fun initData() {
        val webView = findViewById<WebView>(R.id.webView)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        // A missing page extra becomes an empty key, which pageUrl turns into the bare protocol
        // path.
        webView.loadUrl(pageUrl(intent.getStringExtra(EXTRA_PAGE).orEmpty()))
    }

    companion object {
        const val EXTRA_PAGE = "page"
        const val EXTRA_TITLE = "title"
        const val EXTRA_TYPE = "type"

        /** The address a page or key loads from: the server setting moves only the backend's pages. */
        fun pageUrl(page: String): String {
            if (page.startsWith("http://") || page.startsWith("https://")) return page
            // For example, "privacy_agreement" becomes baseUrl(1) + "protocol/privacy_agreement",
            // which is then passed through ServerOverride.apply. Full http or https URLs skip both
            // steps.
            return ServerOverride.apply(RetrofitClient().baseUrl(1) + "protocol/" + page)
        }

        fun start(context: Context, page: String, title: String, type: Int = 0) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TYPE, type)
            // The intent carries no flags, so a non-Activity context would need
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent)
        }
    }
}

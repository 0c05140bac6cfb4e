/*
 * Sets up the top bar padding and back button. It then fills in the app name and a version line
 * taken from the package's versionName.
 */
package com.solrabex.qrcode.lingshi.activity.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity

/**
 * 关于我们: the app's icon, name and version.
 */
class AboutUsActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun restoreState(saveInstanceState: Bundle?) {
        setStatusBarPadding(findViewById<RelativeLayout>(R.id.rl_top), true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initData() {
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.app_name)
        // For example, versionName "1.2.0" shows as "V1.2.0".
        findViewById<TextView>(R.id.tv_version).text = "V$version"
    }
}

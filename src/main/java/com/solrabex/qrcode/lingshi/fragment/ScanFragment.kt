package com.solrabex.qrcode.lingshi.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseFragment
import com.solrabex.qrcode.lingshi.tool.camera.ScanCameraNewActivity
import app.base.core.permission.ui.ext.setOnClickThrottle
import lib.lib.core.core.util.StatusBarHelper

class ScanFragment : BaseFragment() {

    fun openScanner(contentType: Int) {
        // requireContext throws if the fragment is not attached.
        val intent = Intent(
            requireContext(),
            ScanCameraNewActivity::class.java
        )
        // The activity gets the type under this key, so the key text must match the one it reads.
        intent.putExtra("contentType", contentType)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        // Literal resource id rather than an R reference; it must equal the layout id generated
        // for this build.
        return 2131492955
    }

    override fun onPrepare() {

    }

    override fun initFunctionButtons() {


        // requireView throws unless the view exists, so this must run after the layout is inflated
        // and before onDestroyView.
        val topBar = requireView().findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarHelper.applyPaddingTo(requireActivity(), topBar)


        // Each button opens the scanner with its own content type
        val gql = requireView().findViewById<ImageView>(R.id.scan_iv_fun1)
        gql.setOnClickThrottle {
                openScanner(10);
            }
        val wifi = requireView().findViewById<ImageView>(R.id.scan_iv_fun2)
        wifi.setOnClickThrottle {
                openScanner(8);
            }
        val weixin = requireView().findViewById<ImageView>(R.id.scan_iv_fun3)
        weixin.setOnClickThrottle {
                openScanner(7);
            }

        val zhifubao = requireView().findViewById<ImageView>(R.id.scan_iv_fun4)
        zhifubao.setOnClickThrottle {
                openScanner(3);
            }
    }
}

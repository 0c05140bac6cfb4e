/*
 * Shows a scan screen whose four image buttons each open the camera scanning activity, passing a
 * different integer content type. getLayoutId supplies the layout. initFunctionButtons looks views
 * up with requireView, so it only works once that layout's view exists. openScanner is the single
 * path from every button to the activity.
 */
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

    /**
     * Builds an explicit intent for ScanCameraNewActivity. requireContext throws if the fragment
     * is not attached, so this must only run while it is.
     */
    fun openScanner(contentType: Int) {
        val intent = Intent(
            requireContext(),
            ScanCameraNewActivity::class.java
        )
        // The activity must read this exact key string, or it will not find the content type.
        intent.putExtra("contentType", contentType)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_scan
    }

    override fun onPrepare() {

    }

    override fun initFunctionButtons() {


        val topBar = requireView().findViewById<RelativeLayout>(R.id.rl_top)
        // Pads the top bar so its contents sit below the status bar.
        StatusBarHelper.applyPaddingTo(requireActivity(), topBar)


        // Each button opens the scanner with its own content type
        val carModelButton = requireView().findViewById<ImageView>(R.id.scan_iv_fun1)
        carModelButton.setOnClickThrottle {
                openScanner(10);
            }
        val landmarkButton = requireView().findViewById<ImageView>(R.id.scan_iv_fun2)
        landmarkButton.setOnClickThrottle {
                openScanner(8);
            }
        val vehicleCertificateButton = requireView().findViewById<ImageView>(R.id.scan_iv_fun3)
        vehicleCertificateButton.setOnClickThrottle {
                openScanner(7);
            }

        val businessLicenseButton = requireView().findViewById<ImageView>(R.id.scan_iv_fun4)
        businessLicenseButton.setOnClickThrottle {
                openScanner(3);
            }
    }
}

/*
 * Wires the home screen's buttons to other screens. Each tap goes through setOnClickThrottle and
 * starts an activity with an extra that selects its mode. The code-making buttons pass a numeric
 * "type" to QRCodeMakeActivity. The two scan buttons first check camera and storage permissions,
 * then pass a "scanType" to ScanCodeActivity. A footer text is underlined and opens an in-app web
 * page. All wiring runs in initView through requireView(), so it needs the layout from getLayoutId
 * to be inflated first.
 */
package com.solrabex.qrcode.lingshi.fragment

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.activity.mine.QRCodeMakeActivity
import com.solrabex.qrcode.lingshi.tool.ScanCodeActivity
import com.solrabex.qrcode.lingshi.base.BaseFragment
import app.base.core.permission.ui.ext.setOnClickThrottle
import app.base.core.permission.ui.ext.CAMERA_PERMISSIONS
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.main.ui.common.web.WebViewActivity
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : BaseFragment() {
    /**
     * Left empty, so nothing is loaded the first time the fragment becomes visible.
     */
    override fun onFirstVisible() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {



        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickThrottle {
                AnkoInternals.internalStartActivity(requireActivity(), MineFragment::class.java, arrayOf())
            }

        requireView().findViewById<ImageView>(R.id.iv_make_scwb).setOnClickThrottle {
                // The code-making buttons differ only in the "type" extra. The last two buttons
                // send 4 and then 3, so the values do not follow the order of the buttons.
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 1))
            }

        requireView().findViewById<ImageView>(R.id.iv_make_scwz).setOnClickThrottle {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 2))
            }

        requireView().findViewById<ImageView>(R.id.iv_make_scwf).setOnClickThrottle {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 4))
            }

        requireView().findViewById<ImageView>(R.id.iv_make_sclxr).setOnClickThrottle {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 3))
            }

        // Scanning needs the permissions granted first; the scan screen opens once they are
        requireView().findViewById<ImageView>(R.id.iv_txmsm).setOnClickThrottle {
                val requireActivity = requireActivity()
                // The two permission arrays are joined with + into one array. Both scan buttons
                // use the same request code 1.
                requireActivity.checkStoragePermissions(CAMERA_PERMISSIONS + STORAGE_PERMISSIONS, 1) {
                    AnkoInternals.internalStartActivity(requireActivity(), ScanCodeActivity::class.java, arrayOf("scanType" to 2))
                }
            }
        requireView().findViewById<ImageView>(R.id.iv_ewmsm).setOnClickThrottle {
                val requireActivity = requireActivity()
                requireActivity.checkStoragePermissions(CAMERA_PERMISSIONS + STORAGE_PERMISSIONS, 1) {
                    AnkoInternals.internalStartActivity(requireActivity(), ScanCodeActivity::class.java, arrayOf("scanType" to 1))
                }
            }
        requireView().findViewById<TextView>(R.id.ll_wf_beian).paint.apply {
            // Assigning flags sets UNDERLINE_TEXT_FLAG alone and replaces whatever flags the paint
            // held.
            flags = Paint.UNDERLINE_TEXT_FLAG
        }
        requireView().findViewById<TextView>(R.id.ll_wf_beian).setOnClickThrottle {
                WebViewActivity.start(
                    requireContext(),
                    "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                    "备案", 1
                )
            }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

package com.solrabex.qrcode.lingshi.fragment

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.activity.mine.QRCodeMakeActivity
import com.solrabex.qrcode.lingshi.activity.scan.ScanActivity
import com.solrabex.qrcode.lingshi.base.BaseFragment
import core.common.util.helper.click.ClickUtils
import core.common.util.helper.dialog.BaseDialog
import core.common.util.helper.permission.requestPermissions
import core.common.util.helper.permission.storagePermissions
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : BaseFragment() {
    override fun onFirstVisible() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Every lookup uses requireView(), so this must run only while the fragment's view exists, or
     * it throws IllegalStateException.
     */
    override fun initView() {



        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_setting), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), MineFragment::class.java, arrayOf())
            }
        })

        // The maker buttons differ only by the "type" extra, and the values run 1, 2, 4, 3 down
        // this list, so match a code to its view id, not to its position.
        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_make_scwb), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 1))
            }
        })

        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_make_scwz), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 2))
            }
        })

        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_make_scwf), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 4))
            }
        })

        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_make_sclxr), object : ClickUtils.OnClickListener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), QRCodeMakeActivity::class.java, arrayOf("type" to 3))
            }
        })

        // Scanning needs the permissions granted first; the scan screen opens once they are
        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_txmsm), object : ClickUtils.OnClickListener {
            override fun onClick() {
                val requireActivity = requireActivity()
                requestPermissions(requireActivity, storagePermissions(), 1) {
                    AnkoInternals.internalStartActivity(requireActivity(), ScanActivity::class.java, arrayOf("scanType" to 2))
                }
            }
        })
        ClickUtils.click(requireView().findViewById<ImageView>(R.id.iv_ewmsm), object : ClickUtils.OnClickListener {
            override fun onClick() {
                val requireActivity = requireActivity()
                // Same request code and permissions as the other scan button; only the "scanType"
                // extra differs (1 here, 2 there).
                requestPermissions(requireActivity, storagePermissions(), 1) {
                    AnkoInternals.internalStartActivity(requireActivity(), ScanActivity::class.java, arrayOf("scanType" to 1))
                }
            }
        })
        requireView().findViewById<TextView>(R.id.ll_wf_beian).paint.apply {
            // Assigning flags replaces every flag the paint already had, leaving only underline,
            // rather than adding underline to them.
            flags = Paint.UNDERLINE_TEXT_FLAG
        }
        ClickUtils.click(requireView().findViewById<TextView>(R.id.ll_wf_beian), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // The text view opens a dialog with the record-query address and a title, not a
                // browser.
                BaseDialog.show(
                    requireContext(),
                    "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                    "备案", 1
                )
            }
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

package com.solrabex.qrcode.lingshi.activity.mine

import android.widget.ImageView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseFragment

import app.base.core.permission.ui.ext.setOnClickThrottle

import org.jetbrains.anko.startActivity

class QrZsFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_qr_zs

    override fun initListener() {
        // view!! throws if this runs before the fragment's view is created or after it is
        // destroyed, so initListener must only be called while the view exists.
        view!!.findViewById<ImageView>(R.id.iv_quest_1).setOnClickThrottle {
                // Each tile opens QrQuestActivity with its own "type" extra, 1 to 4 in tile order.
                requireActivity().startActivity<QrQuestActivity>("type" to 1)
            }
        view!!.findViewById<ImageView>(R.id.iv_quest_2).setOnClickThrottle {
                requireActivity().startActivity<QrQuestActivity>("type" to 2)
            }
        view!!.findViewById<ImageView>(R.id.iv_quest_3).setOnClickThrottle {
                requireActivity().startActivity<QrQuestActivity>("type" to 3)
            }
        view!!.findViewById<ImageView>(R.id.iv_quest_4).setOnClickThrottle {
                requireActivity().startActivity<QrQuestActivity>("type" to 4)
            }
    }

    override fun loadData() {
    }
}

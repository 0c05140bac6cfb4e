package com.solrabex.qrcode.lingshi.activity.mine

import android.widget.ImageView

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseFragment

import common.base.utils.view.click.ClickHelper

import org.jetbrains.anko.startActivity

class QrZsFragment : BaseFragment() {

    override fun getLayoutId() = 2131492952

    override fun initListeners() {
        // view!! throws if this runs before the fragment's view is created or after it is
        // destroyed, so initListeners must only be called while the view exists.
        ClickHelper.setOnClickListener(view!!.findViewById<ImageView>(R.id.iv_quest_1), object : ClickHelper.OnClickListener {
            override fun onSingleClick() {
                // Each tile opens QrQuestActivity with its own "type" extra, 1 to 4 in tile order.
                requireActivity().startActivity<QrQuestActivity>("type" to 1)
            }
        })
        ClickHelper.setOnClickListener(view!!.findViewById<ImageView>(R.id.iv_quest_2), object : ClickHelper.OnClickListener {
            override fun onSingleClick() {
                requireActivity().startActivity<QrQuestActivity>("type" to 2)
            }
        })
        ClickHelper.setOnClickListener(view!!.findViewById<ImageView>(R.id.iv_quest_3), object : ClickHelper.OnClickListener {
            override fun onSingleClick() {
                requireActivity().startActivity<QrQuestActivity>("type" to 3)
            }
        })
        ClickHelper.setOnClickListener(view!!.findViewById<ImageView>(R.id.iv_quest_4), object : ClickHelper.OnClickListener {
            override fun onSingleClick() {
                requireActivity().startActivity<QrQuestActivity>("type" to 4)
            }
        })
    }

    override fun loadData() {
    }
}

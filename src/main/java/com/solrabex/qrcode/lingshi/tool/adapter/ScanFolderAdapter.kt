/*
 * Binds a list of FileDaoBean items to item_scan_folder rows through BaseQuickAdapter, which
 * inflates the layout and calls convert for each shown position to set the folder title.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.dao.FileDaoBean

/**
 * The folders of the save-location dialog, one row each with its name.
 */
class ScanFolderAdapter(activity: Activity) :
    BaseQuickAdapter<FileDaoBean, BaseViewHolder>(R.layout.item_scan_folder) {

    override fun convert(holder: BaseViewHolder, item: FileDaoBean) {
        holder.setText(R.id.scan_tv_folder_name, item.title)
    }
}

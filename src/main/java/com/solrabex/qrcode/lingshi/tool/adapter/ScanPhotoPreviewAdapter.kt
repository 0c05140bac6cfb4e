/*
 * Binds image strings to item_scan_photo_preview rows. convert hands each string to Glide
 * unchanged as the load source and loads it into scan_iv_photo with the stored context.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import com.solrabex.qrcode.lingshi.R
import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
class ScanPhotoPreviewAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_scan_photo_preview){

    var mContext = mcontext

    override fun convert(holder: BaseViewHolder, item: String) {
        var iv = holder.getView<ImageView>(R.id.scan_iv_photo)
        Glide.with(mContext).load(item).into(iv)
    }
}

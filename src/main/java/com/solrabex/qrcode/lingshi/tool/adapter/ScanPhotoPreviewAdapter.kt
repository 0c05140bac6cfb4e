package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide as RequestManager

class ScanPhotoPreviewAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<String,BaseViewHolder>(2131492963){

    var mContext = mcontext

    /**
     * Each item string goes unchanged to the image loader, which fills this row's image view.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        var iv = holder.getView<ImageView>(2131296804)
        RequestManager.with(mContext).load(item).into(iv)
    }
}

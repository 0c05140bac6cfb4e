/*
 * Shows translation album entries as selectable thumbnails. convert loads each path through Glide
 * and picks the chosen or unchosen icon from isChoose. toggleChoose flips one entry's flag in data
 * and refreshes only that row.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import com.solrabex.qrcode.lingshi.R
import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.tool.bean.TranslatePhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
class TranslateChoosePictureAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<TranslatePhotoAlbumBean,BaseViewHolder>(R.layout.translate_choose_photo_item){

    var mContext = mcontext

    init {
        // Makes the state icon a child-click target, so a listener can map a tap to
        // toggleChoose(position).
        addChildClickViewIds(R.id.translate_iv_choose_state)
    }

    fun toggleChoose(position : Int){
        // position must index data; an out-of-range value throws before any refresh happens.
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: TranslatePhotoAlbumBean) {
        var iv = holder.getView<ImageView>(R.id.translate_iv_choose_pic)
        Glide.with(mContext).load(item.path).into(iv)
        if(item.isChoose){
            holder.setImageResource(R.id.translate_iv_choose_state,R.mipmap.ic_choose)
        }else{
            holder.setImageResource(R.id.translate_iv_choose_state,R.mipmap.ic_un_choose)
        }
    }
}

package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.tool.bean.TranslatePhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide as RequestManager

class TranslateChoosePictureAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<TranslatePhotoAlbumBean,BaseViewHolder>(2131492965){

    var mContext = mcontext

    init {
        // The selection icon is registered for child clicks, so taps on it reach the child-click
        // listener.
        addChildClickViewIds(2131297042)
    }

    /**
     * The position must index data, and only that row is redrawn.
     */
    fun toggleChoose(position : Int){
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: TranslatePhotoAlbumBean) {
        var iv = holder.getView<ImageView>(2131297041)
        RequestManager.with(mContext).load(item.path).into(iv)
        // Both branches set the icon so that recycled holders never show a stale state.
        if(item.isChoose){
            holder.setImageResource(2131297042,2131558427)
        }else{
            holder.setImageResource(2131297042,2131558455)
        }
    }
}

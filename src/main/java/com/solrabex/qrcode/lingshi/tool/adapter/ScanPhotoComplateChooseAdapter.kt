package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.tool.bean.TranslatePhotoAlbumBean as ScanPhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide as RequestManager

class ScanPhotoComplateChooseAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<ScanPhotoAlbumBean,BaseViewHolder>(2131492959){

    var mContext = mcontext

    init {
        // The selection icon is registered for child clicks, so taps on it reach the adapter's
        // child-click listener.
        addChildClickViewIds(2131296785)
    }

    /**
     * Every flag may change, so the whole list is redrawn rather than single rows.
     */
    fun setAllChoose(choose :Boolean){
        for(index in data.indices){
            data[index].isChoose = choose
        }
        notifyDataSetChanged()
    }

    /**
     * The position must be a valid index into data, or an out-of-bounds exception is thrown.
     */
    fun toggleChoose(position : Int){
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: ScanPhotoAlbumBean) {
        var iv = holder.getView<ImageView>(2131296784)
        RequestManager.with(mContext).load(item.path).into(iv)
        // Both branches set the icon so that a recycled holder never keeps the previous item's
        // state.
        if(item.isChoose){
            holder.setImageResource(2131296785,2131558427)
        }else{
            holder.setImageResource(2131296785,2131558455)
        }
    }
}

/*
 * Shows album entries as selectable thumbnails. convert loads each item's path with Glide and
 * draws the chosen or unchosen icon from its isChoose flag. toggleChoose and setAllChoose change
 * that flag in the backing data and then ask for a redraw, so the icon follows the state.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import com.solrabex.qrcode.lingshi.R
import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.bean.LaserPhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
class ScanPhotoComplateChooseAdapter  constructor(mcontext: Context)
    : BaseQuickAdapter<LaserPhotoAlbumBean,BaseViewHolder>(R.layout.item_scan_complate_choose){

    var mContext = mcontext

    init {
        // Registers the state icon as a child-click target, so taps on it reach the adapter's
        // child-click listener, which can call toggleChoose.
        addChildClickViewIds(R.id.scan_iv_choose_state)
    }

    fun setAllChoose(choose :Boolean){
        for(index in data.indices){
            data[index].isChoose = choose
        }
        notifyDataSetChanged()
    }

    fun toggleChoose(position : Int){
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: LaserPhotoAlbumBean) {
        var iv = holder.getView<ImageView>(R.id.scan_iv_choose_pic)
        Glide.with(mContext).load(item.path).into(iv)
        if(item.isChoose){
            holder.setImageResource(R.id.scan_iv_choose_state,R.mipmap.ic_choose)
        }else{
            holder.setImageResource(R.id.scan_iv_choose_state,R.mipmap.ic_un_choose)
        }
    }
}

/*
 * Shows photos by path as scan_choose_photo_item rows, each with a chosen or unchosen state icon
 * that is registered as a child click. toggleChoose and chooseOnly change isChoose on the beans
 * and refresh the list, so convert redraws the icon from that flag.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.bean.LaserPhotoAlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
class ScanChoosePictureAdapter(mcontext: Context) :
    BaseQuickAdapter<LaserPhotoAlbumBean, BaseViewHolder>(R.layout.scan_choose_photo_item) {

    init {
    addChildClickViewIds(R.id.scan_iv_choose_state)
    }
    /**
     * Flips a single flag and redraws only that row, so several items can be chosen at the same
     * time.
     */
    fun toggleChoose(index: Int) {
        data[index].isChoose = !data[index].isChoose
        notifyItemChanged(index)
    }
    // Clears every selection, then toggles the item at index.
    fun chooseOnly(index: Int) {
        data.forEach {
            it.isChoose = false
        }
        // Because every flag was cleared just above, this always leaves the item at index chosen
        // and all others unchosen.
        data[index].isChoose = !data[index].isChoose
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: LaserPhotoAlbumBean) {
        val iv = holder.getView<ImageView>(R.id.scan_iv_choose_pic)
        // Glide loads item.path into the thumbnail on each bind.
        Glide.with(context).load(item.path).into(iv)
        if (item.isChoose){
            holder.setImageResource(R.id.scan_iv_choose_state,R.mipmap.ic_choose)
        }else{
            holder.setImageResource(R.id.scan_iv_choose_state,R.mipmap.ic_un_choose)
        }
    }
}

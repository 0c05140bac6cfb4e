/*
 * Lists card types as a single-choice list of pop_choose_card_item rows. Each row shows the type
 * name, a marker image visible only on the chosen row, and an icon picked by the exact type text.
 * selectPosition clears every flag and then sets one, so afterwards exactly one item is chosen.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.tool.bean.CardTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ScanCardTypeAdapter(mcontext: Context) :
    BaseQuickAdapter<CardTypeBean, BaseViewHolder>(R.layout.pop_choose_card_item) {

    init {
    // Clicks on the icon view are delivered to whatever child-click listener the owner sets.
    addChildClickViewIds(R.id.imageView)

    }
    /**
     * Throws when i is outside data, and by then the earlier flags have already been cleared.
     */
    fun selectPosition(i: Int) {
        data.indices.forEach {
            if (data[it].isChoose){
                data[it].isChoose=false
            }
        }
        data[i].isChoose=true
        // The whole list is refreshed because the previously chosen row can be at any position.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CardTypeBean) {
        holder.setText(R.id.pop_tv_title,item.type)
        if (item.isChoose){
            holder.setVisible(R.id.pop_iv_img,true)
        }else{
            // setGone also frees the marker's space. A type text not matched below sets no image,
            // so the row keeps whatever icon the recycled holder showed last.
            holder.setGone(R.id.pop_iv_img,true)
        }
        when(item.type){
            "户口本"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_hukou)
            "户口本(双拼)"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_hukous)
            "护照"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_huzhao)
            "行驶证"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_xingjiazheng)
            "驾驶证"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_jiashizheng)
            "卡证"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_kazheng)
            "卡证(双拼)"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_kazhengs)
            "银行卡"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_yinhangka)
            "身份证"-> holder.setImageResource(R.id.imageView,R.mipmap.ic_news_shenfenzheng)
        }
    }

}

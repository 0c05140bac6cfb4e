/*
 * Renders a language list with section letter headers. For each row, convert decides whether to
 * show the header, fills in the name, and colors it as highlighted when it equals highlightedText.
 * Rows before beans.size form a leading block. The remaining rows take their headers from
 * CharUtils.getInitial, comparing each row with the row above it. beans must be assigned before
 * binding starts.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.ocr.ui.R
import com.solrabex.qrcode.lingshi.tool.bean.TranslateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import vendor.vendor.core.core.text.util.CharUtils

class TranslateLanguageAdapter protected constructor() :
    BaseQuickAdapter<TranslateBean, BaseViewHolder>(R.layout.translate_language_item) {
    @JvmField
    var highlightedText: String? = null
    /**
     * Only its size is read here. Reading it before assignment throws, so it must be set before
     * the first row is bound.
     */
    lateinit var beans: List<TranslateBean>

    override fun convert(holder: BaseViewHolder, item: TranslateBean) {
        val position = holder.layoutPosition
        // The first beans.size rows share one "常" section; later rows are grouped by their initial
        if (position < beans.size) {
            if (position == 0) {
                holder.getView<TextView>(R.id.translate_tv_letter).visibility = View.VISIBLE
                holder.setText(R.id.translate_tv_letter, "常")
            } else {
                holder.getView<TextView>(R.id.translate_tv_letter).visibility = View.GONE
            }
        } else if (position == beans.size) {
            holder.getView<TextView>(R.id.translate_tv_letter).visibility = View.VISIBLE
            holder.setText(
                R.id.translate_tv_letter, 
                CharUtils.getInitial(data[position].content)
            )
        } else {
            val previousInitial: String = CharUtils.getInitial(data[position - 1].content)
            val initial: String = CharUtils.getInitial(data[position].content)
            if (!TextUtils.equals(initial, previousInitial)) {
                holder.getView<TextView>(R.id.translate_tv_letter).visibility = View.VISIBLE
                holder.setText(R.id.translate_tv_letter, initial)
            } else {
                holder.getView<TextView>(R.id.translate_tv_letter).visibility = View.GONE
            }
        }
        holder.setText(R.id.translate_tv_txt, item.content)
        // TextUtils.equals treats two nulls as equal, so while highlightedText is null only a row
        // whose content is also null is highlighted.
        if (TextUtils.equals(item.content, highlightedText)) {
            holder.setTextColor(
                R.id.translate_tv_txt, context.getColor(
                    R.color.colorAccent
                )
            )
        } else {
            holder.setTextColor(
                R.id.translate_tv_txt, context.getColor(
                    R.color.text_normal
                )
            )
        }
    }
}

/*
 * Keeps at most one selected image, tracked by id, over a list of MediaImage items that Glide
 * loads by uri. A click on a row's check view calls toggleSelection, which updates selectedId and
 * refreshes only the rows whose state changed. convert then sets isSelected from selectedId, so
 * the check state follows the stored id rather than a flag on the item.
 */
package com.solrabex.qrcode.lingshi.tool.adapter

import android.content.Context
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib.common.utils.core.media.model.MediaImage
import com.bumptech.glide.Glide
class ScanMediaAdapter protected constructor() :
    BaseQuickAdapter<MediaImage, BaseViewHolder>(0, null) {

    /**
     * Null means that no image is selected.
     */
    var selectedId: Long? = null

    // Selects the item, or clears the selection if it was already selected,
    // and refreshes the rows whose state changed.
    fun toggleSelection(item: MediaImage) {
        val previousId = selectedId

        // Example: with A selected, tapping A clears the selection and redraws A, while tapping B
        // sets B and redraws A and then B.
        if (selectedId == item.id) {
            selectedId = null
            val index = data.indexOfFirst { it.id == previousId }
            notifyItemChanged(index)
        } else {
            selectedId = item.id
            if (null != previousId) {
                val index = data.indexOfFirst { it.id == previousId }
                notifyItemChanged(index)
            }
            notifyItemChanged(data.indexOf(item))
        }
    }

    override fun convert(holder: BaseViewHolder, item: MediaImage) {
        val imageView = holder.getView<ImageView>(R.id.media_item_image)
        Glide.with(context)
            .load(item.uri).into(imageView)

        val chooseView = holder.getView<ImageView>(R.id.media_item_check)

        val itemId = item.id

        // A row counts as selected only when a selection exists and its id equals selectedId.
        chooseView.isSelected = null != selectedId && itemId == selectedId

        // The listener is set again on each bind, so it captures the item currently bound to this
        // recycled holder.
        chooseView.setOnClickListener {
            toggleSelection(item)
        }
    }

}

/*
 * Shows MediaItem entries as grid cells, loading each image with Glide and marking at most one
 * item as selected. The selection is held only as selectedId. A tap on a cell's choose icon calls
 * toggleSelection, which changes that id and then asks for the old and new rows to be redrawn. The
 * redraw runs convert again, so updateSelectedState repaints each tick from selectedId.
 * getSelectedItem looks the id up in the current data.
 */
package com.solrabex.qrcode.lingshi.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.solrabex.qrcode.lingshi.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import lib.lib.core.core.util.MediaGrid.MediaItem

// 仅支持单选的简易图片选择 Adapter
class MediaAdapter(context: Context) :
    BaseQuickAdapter<MediaItem, BaseViewHolder>(R.layout.item_scan_grid_pic) {
    // 当前选中项的 id
    var selectedId: Long? = null

    override fun convert(holder: BaseViewHolder, item: MediaItem) {
        loadImage(holder, item)
        updateSelectedState(holder, item)
        // 绑定点击事件：单选切换
        bindClickListener(holder, item)
    }

    fun loadImage(holder: BaseViewHolder, item: MediaItem) {
        // 使用图片加载框架显示图片
        val imageView = holder.getView<ImageView>(R.id.iv_pic)
        Glide.with(context)
            .load(item.url)
            .into(imageView)
    }

    fun updateSelectedState(holder: BaseViewHolder, item: MediaItem) {
        val ivChoose = holder.getView<ImageView>(R.id.iv_choose)
        // A null selectedId matches no item, so no icon is drawn as selected.
        val isSelected = selectedId != null && item.id == selectedId
        ivChoose.setSelected(isSelected)
    }

    /**
     * 设置当前选中项
     */
    public fun setSelectedItem(item: MediaItem) {
        // This only changes state; callers must refresh the affected rows themselves.
        selectedId = item.id
    }

    fun toggleSelection(item: MediaItem) {
        val beforeId = selectedId
        val clickedId = item.id
        // Example: with id 5 selected, tapping id 7 selects 7, and tapping 5 again clears the
        // selection to null.
        if (selectedId == null || clickedId != selectedId) {
            setSelectedItem(item)
        } else {
            clearSelection()
        }
        // 刷新受影响的两个项（之前选中的 + 当前点击的）
        notifySelectionChanged(beforeId, item.id)
    }

    /**
     * 清空选中
     */
    public fun clearSelection() {
        selectedId = null
    }

    fun notifySelectionChanged(beforeId: Long?, afterId: Long) {
        // 更新之前选中项的状态
        beforeId?.let { id ->
            val index = data.indexOfFirst { it.id == id }
            // An index of -1 means the id is no longer in data, so there is no row to redraw.
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        // 更新当前选中项的状态
        val index = data.indexOfFirst { it.id == afterId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    fun bindClickListener(holder: BaseViewHolder, item: MediaItem) {
        // The listener captures this bind's item, so each rebind replaces it with the current one.
        holder.getView<ImageView>(R.id.iv_choose)
            .setOnClickListener(View.OnClickListener { _: View? ->
                toggleSelection(item)
            })
    }

    /**
     * 获取当前唯一选中图片（若无选中返回 null）。
     */
    public fun getSelectedItem(): MediaItem? {
        val id = selectedId ?: return null
        // Returns null when the selected id is no longer in data, even though selectedId is still
        // set.
        return data.firstOrNull { it.id == id }
    }
}

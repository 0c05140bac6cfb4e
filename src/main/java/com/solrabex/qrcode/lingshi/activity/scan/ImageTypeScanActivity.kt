/*
 * Queries MediaStore for image ids, newest DATE_ADDED first, and turns each id into a content Uri.
 * The images are shown in a three-column grid loaded by Glide. A tap returns that Uri as RESULT_OK
 * data and finishes the screen.
 */
package com.solrabex.qrcode.lingshi.activity.scan

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.solrabex.qrcode.lingshi.view.TitleView

/**
 * The album for scanning: the device's images, newest first; the one tapped goes back to the
 * scanner as the result's data Uri.
 */
class ImageTypeScanActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_image_type_scan

    override fun restoreState(saveInstanceState: Bundle?) {
        val titleView = findViewById<TitleView>(R.id.ry_title)
        setStatusBarPadding(titleView, true)
        titleView.setTitle("选择图片")
    }

    override fun initData() {
        val adapter = object : BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.item_image_type_scan) {
            override fun convert(holder: BaseViewHolder, item: Uri) {
                // Glide loads each thumbnail from its content Uri, bound to this adapter's
                // context.
                Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.iv_photo))
            }
        }
        // The position indexes the same list that queryImages returned, so the tapped cell's Uri
        // is the one returned.
        adapter.setOnItemClickListener { _, _, position ->
            setResult(RESULT_OK, Intent().setData(adapter.getItem(position)))
            finish()
        }
        val list = findViewById<RecyclerView>(R.id.rv_list)
        // Three columns per row.
        list.layoutManager = GridLayoutManager(this, 3)
        list.adapter = adapter
        // The whole list is queried and set at once during initData.
        adapter.setList(queryImages())
    }

    private fun queryImages(): List<Uri> {
        val uris = ArrayList<Uri>()
        // Only _ID is projected. A null cursor gives an empty list, and use closes the cursor
        // after reading.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column 0 is _ID, the only projected column. withAppendedId appends it to the
                // collection Uri.
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)))
            }
        }
        return uris
    }
}

/*
 * Shows recognized text entries one at a time in an editable field, with paging, copy, share and a
 * completion action reported to a listener. currentIndex is a 1-based position shared by the
 * paging handlers, the text watcher and updateNavigation, and the watcher writes each edit back
 * into the entry at that position, so the list passed in is changed in place. Every handler looks
 * its views up through requireView, so setupViews and the click handlers only work while the
 * dialog's view exists. showAllowingStateLoss adds the dialog through a transaction committed
 * allowing state loss.
 */
package com.solrabex.qrcode.lingshi.tool.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.bean.WordsResultBean

import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.showToast
import app.base.core.permission.ui.ext.shareText
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * mContext supplies the clipboard service and the share call; words is the list being paged
 * through and edited.
 */
class ScanIdentifyTextDialog(
    val mContext: Context,
    var words: MutableList<WordsResultBean>?
) : ScanCommonDialog() {
    /** For the system, which re-creates a shown dialog after a restart; it has no entries then. */
    constructor() : this(BaseApp.context, null)

    /**
     * Receives numeric codes from this dialog: 1 on completion, 3 after paging back and 4 after
     * paging forward.
     */
    interface ActionListener {
        fun onActionSelected(action: Int)
    }

    override fun getLayoutId(): Int = R.layout.dialog_for_scan_text

    private var listener: ActionListener? = null
    /**
     * The entry shown is words[currentIndex - 1]. Example: with three entries and currentIndex 2,
     * the label reads 2/3 and words[1] is in the field.
     */
    private var currentIndex: Int = 1

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            // FLAG_LAYOUT_IN_SCREEN is added to the window's own flags; reassigning attributes is
            // what makes the window apply the change.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            attributes = params
        }
    }


    @SuppressLint("SuspiciousIndentation")
    fun setupViews() {
        // When words is null, the text, the index selector and the paging buttons are left as the
        // layout has them; copy, share and completion are still wired below.
        words?.let { list ->
            requireView().findViewById<EditText>(R.id.scan_et_content).setText(list[currentIndex - 1].words)

            // The selector is only made visible for two or more entries; with one, its visibility
            // stays as the layout defines it.
            if (list.size > 1) {
                requireView().findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.scan_tv_photo_number).text =
                    "$currentIndex/${list.size}"
            }

            requireView().findViewById<TextView>(R.id.scan_tv_photo_number).isSelected = false
            requireView().findViewById<TextView>(R.id.scan_tv_check_photo)
                .setOnClickListener(::onCheckPhotoClick)
            requireView().findViewById<ImageView>(R.id.scan_iv_back_photo)
                .setOnClickListener(::onPrevClick)
            requireView().findViewById<ImageView>(R.id.scan_iv_next_photo)
                .setOnClickListener(::onNextClick)
        }

        requireView().findViewById<TextView>(R.id.scan_tv_copy).setOnClickListener(::onCopyClick)
        requireView().findViewById<TextView>(R.id.scan_tv_share).setOnClickListener(::onShareClick)
        requireView().findViewById<LinearLayout>(R.id.scan_ly_complte)
            .setOnClickListener(::onCompleteClick)
        requireView().findViewById<EditText>(R.id.scan_et_content)
            .addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Because onPrevClick and onNextClick change currentIndex before calling setText,
                // the text loaded for the new entry is written back into that same entry and the
                // one just left keeps its edits.
                override fun afterTextChanged(s: Editable?) {
                    // The stored text is trimmed, so leading and trailing spaces typed in the
                    // field are not kept in the entry.
                    words?.get(currentIndex - 1)?.words = s.toString().trim()
                }


            })
    }

    @SuppressLint("SetTextI18n")
    private fun onCheckPhotoClick(view: View) {

        // The label's selected flag is the toggle's only state: selected hides the content layout
        // and shows the open-eye icon, unselected shows the layout again with the closed-eye icon.
        requireView().findViewById<TextView>(R.id.scan_tv_check_photo).isSelected =
            !requireView().findViewById<TextView>(R.id.scan_tv_check_photo).isSelected
        if (requireView().findViewById<TextView>(R.id.scan_tv_check_photo).isSelected) {
            requireView().findViewById<TextView>(R.id.scan_tv_check_photo)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null, resources.getDrawable(R.drawable.scan_icon_eye_open), null
                )
            requireView().findViewById<TextView>(R.id.scan_tv_check_photo).text = "隐藏图片"
            requireView().findViewById<LinearLayout>(R.id.scan_ly_content).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.scan_tv_check_photo)
                .setCompoundDrawablesWithIntrinsicBounds(
                    null, null, resources.getDrawable(R.drawable.scan_icon_eye_close), null
                )
            requireView().findViewById<TextView>(R.id.scan_tv_check_photo).text = "校验图片"
            requireView().findViewById<LinearLayout>(R.id.scan_ly_content).visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onPrevClick(view: View) {
        // The index moves before setText so the watcher writes to the new entry, and
        // updateNavigation then sets the button states for the new position.
        currentIndex--
        requireView().findViewById<TextView>(R.id.scan_tv_photo_number).text = "$currentIndex/${words!!.size}"
        requireView().findViewById<EditText>(R.id.scan_et_content).setText(words!![currentIndex - 1].words)
        updateNavigation()
        listener?.onActionSelected(3)
    }

    @SuppressLint("SetTextI18n")
    private fun onNextClick(view: View) {
        // Example: at 2 of 3, tapping next sets currentIndex to 3, the label to 3/3, shows
        // words[2], and updateNavigation takes the words.size branch, disabling next.
        currentIndex++
        requireView().findViewById<TextView>(R.id.scan_tv_photo_number).text = "$currentIndex/${words!!.size}"
        requireView().findViewById<EditText>(R.id.scan_et_content).setText(words!![currentIndex - 1].words)
        updateNavigation()
        listener?.onActionSelected(4)
    }

    fun updateNavigation() {
        // Branches are tried in order, so with a single entry the value 1 matches the first branch
        // before words.size is compared: back disabled, next enabled.
        when (currentIndex) {
            1 -> {
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = false
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo)
                    .setImageResource(R.drawable.scan_icon_back_no_enabled)
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo)
                    .setImageResource(R.drawable.scan_icon_next_enabled)
            }

            words!!.size -> {
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo)
                    .setImageResource(R.drawable.scan_icon_back_enabled)
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = false
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo)
                    .setImageResource(R.drawable.scan_icon_next_no_enabled)
            }

            else -> {
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.scan_iv_back_photo)
                    .setImageResource(R.drawable.scan_icon_back_enabled)
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = true
                requireView().findViewById<ImageView>(R.id.scan_iv_next_photo)
                    .setImageResource(R.drawable.scan_icon_next_enabled)
            }
        }
    }

    private fun onCopyClick(view: View) {
        // The copy runs in the callback given to checkStoragePermissions with request code 1, and
        // the field text is read when that callback runs, not at the tap.
        requireActivity().checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            val clipboard =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is only the clip's label; the copied content is the trimmed field
            // text.
            val clip = ClipData.newPlainText(
                "拍图识字",
                requireView().findViewById<EditText>(R.id.scan_et_content).text.toString().trim()
            )
            clipboard.setPrimaryClip(clip)
            requireContext().showToast("复制成功")
        }
    }

    private fun onShareClick(view: View) {
        requireActivity().checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            // Shares the field text as it is when the callback runs, trimmed, through mContext.
            shareText(
                mContext,
                requireView().findViewById<EditText>(R.id.scan_et_content).text.toString().trim()
            )
        }
    }

    private fun onCompleteClick(view: View) {
        // Without a listener the tap does nothing and the dialog stays open; with one, code 1 is
        // reported before dismissing.
        listener?.let {
            it.onActionSelected(1)
            dismiss()
        }
    }

    /**
     * Each action reads listener when it fires, so setting it after the dialog is shown still
     * takes effect.
     */
    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    /**
     * Uses commitAllowingStateLoss instead of commit, so calling this after the host has saved its
     * state does not throw.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Mark the dialog as shown by hand so the transaction below can be committed allowing state loss
        try {
            // Each field is set in its own try, so a missing field does not stop the other from
            // being set; failures are only printed and the transaction below is committed anyway.
            var dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            var shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        // If a fragment already carries this tag, that fragment is shown and this instance is not
        // added. Example: a second call with the same tag leaves the first dialog in place.
        val prevFragment = manager.findFragmentByTag(tag)
        if (null != prevFragment) {
            ft.show(prevFragment)
        } else {
            ft.add(this, tag)
        }
        ft.commitAllowingStateLoss()
    }


}

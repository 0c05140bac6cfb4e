/*
 * Shows captured scan pages in a ViewPager2 pager and lets the user crop, watermark, delete,
 * retake or send them for recognition, with the buttons and title chosen by the integer
 * contentType from the launching Intent. initView reads the extras, sets up the title and button
 * visibility, and wires the clicks; initData subscribes to the ScanViewModel's LiveData so that a
 * recognition result opens ScanPhotoResultActivity, a toast or a dialog. Pages live in up to three
 * ScanPhotoBean path lists: photos from the Intent, editedPhotos copied from it on the first crop
 * or watermark, and pendingPhotos for two-sided cards. The adapter is pointed at whichever list
 * was last changed. Camera results (request 600) and result-screen results (request 777) come back
 * through onActivityResult, and the screen finishes with a result code for its own caller.
 */
package com.solrabex.qrcode.lingshi.tool.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.baidu.crop.CropView
import com.baidu.ocr.ui.crop.FrameOverlayView
import com.solrabex.qrcode.lingshi.base.BaseVMActivity
import com.solrabex.qrcode.lingshi.tool.adapter.ScanPhotoPreviewAdapter
import com.solrabex.qrcode.lingshi.tool.bean.AnimalResponse
import com.solrabex.qrcode.lingshi.tool.bean.BusinessLicenseResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.CarQualityResponse
import com.solrabex.qrcode.lingshi.tool.bean.DishResponse
import com.solrabex.qrcode.lingshi.tool.bean.LandMarkReponse
import com.solrabex.qrcode.lingshi.tool.bean.RedWineResponse
import com.solrabex.qrcode.lingshi.tool.bean.SealIdentyResponse
import com.solrabex.qrcode.lingshi.tool.bean.SupScanBean
import com.solrabex.qrcode.lingshi.bean.WordsResultBean
import com.solrabex.qrcode.lingshi.tool.dao.ScanPhotoBean
import com.solrabex.qrcode.lingshi.tool.dialog.ScanIdentifyTextDialog
import com.solrabex.qrcode.lingshi.tool.dialog.ScanProgressDialog
import com.solrabex.qrcode.lingshi.tool.vm.ScanViewModel
import com.solrabex.qrcode.lingshi.view.TitleView
import com.solrabex.qrcode.lingshi.view.roundview.RoundTextView
import com.google.gson.Gson
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.saveBitmapAsJpeg
import app.core.koin.modules.dialog.ui.ConfirmDialog
import app.core.koin.modules.dialog.ui.IKnowDialog
import app.app.base.base.ui.dialog.RenameDialog
import com.lib.base.core.module.file.BitmapHelper
import app.base.core.permission.ui.ext.createFile
import com.solrabex.qrcode.lingshi.dao.FileDaoBean
import app.base.core.permission.ui.ext.setOnClickThrottle
import lib.lib.core.core.util.StatusBarHelper
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ScanPhotoPreviewActivity : BaseVMActivity<ScanViewModel>() {
    /**
     * Starts false so that the first onPageSelected call skips the storage permission check; it is
     * set true there, so every later page change runs the check.
     */
    private var canCrop: Boolean = false

    /**
     * Copy of photos made on the first crop or watermark; saveCroppedBitmap writes new file paths
     * into this list, so photos keeps its own paths. Recognition and the done button prefer this
     * list to photos once it exists.
     */
    var editedPhotos: ScanPhotoBean? = null

    /**
     * Built on the first recognition tap and reused afterwards; each result handler and the error
     * observer dismiss it.
     */
    var progressDialog: ScanProgressDialog? = null

    private var identifyDialog: ScanIdentifyTextDialog? = null

    /**
     * Built on the first watermark tap and reused; its listener is replaced on each tap.
     */
    var renameDialog: RenameDialog? = null

    /**
     * Pager position saved when a retake is confirmed, so onActivityResult replaces that page even
     * if the pager has moved since.
     */
    var currentIndex = 0

    private var errorDialog: IKnowDialog? = null

    /**
     * Read from the Intent; when true the delete button is hidden and the done button finishes
     * with 1009 instead of 999.
     */
    var isEdit: Boolean = false

    /**
     * Matched with contains() to pick the two-sided card layout and the export behaviour, and
     * copied (or "" when null) into new beans, the identify call and the saved record.
     */
    var cardType: String? = null

    /**
     * Set only for content type 1 with a matching cardType, as a copy of photos' paths;
     * recognition prefers it over editedPhotos and photos, and the left-panel confirm takes its
     * first path.
     */
    var pendingPhotos: ScanPhotoBean? = null

    var confirmDialog: ConfirmDialog? = null

    var photos: ScanPhotoBean? = null

    /**
     * Read from the Intent with 0 as default; it picks the title, the visible buttons, the back
     * behaviour, and is passed on to identify, the saved record and the camera screen.
     */
    var contentType = 0

    val adapter by lazy {
        ScanPhotoPreviewAdapter(this)
    }

    /**
     * Text gathered page by page by handleTextResult; replaced with an empty list on each
     * recognition tap and handed to the identify dialog.
     */
    var wordsResults: MutableList<WordsResultBean>? = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_scan_photo_preview

    override fun createViewModel(): ScanViewModel {
        return getViewModel()
    }

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.applyPaddingTo(this, findViewById<TitleView>(R.id.scan_rl_top))
        StatusBarHelper.setDarkText(this, true)
        // With no Intent the defaults stay: contentType 0, isEdit false and photos null, in which
        // case the pager never gets the adapter.
        intent?.let {
            photos = it.getParcelableExtra("photos")
            contentType = it.getIntExtra("contentType", 0)
            cardType = it.getStringExtra("cardType")
            isEdit = it.getBooleanExtra("isEdit", false)
            if (isEdit) {
                findViewById<ImageView>(R.id.scan_iv_delete).visibility = View.GONE
            }
        }
        // These five content types put a menu item in the title bar that opens the same retake
        // dialog as the retake button.
        if (contentType == 7 || contentType == 8 || contentType == 9 || contentType == 10 || contentType == 13) {
            findViewById<TitleView>(R.id.scan_rl_top).setMenuText("重拍")
            findViewById<TitleView>(R.id.scan_rl_top).setMenuListener {
                showRetakeDialog()
            }
        }
        // A content type with no branch here, such as 2, leaves the TitleView's title as it was.
        when (contentType) {
            0 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("文档扫描")
            1 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("电子证件")
            3 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("营业执照识别")
            4 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("添加水印")
            12 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("试卷分析")
            13 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("印章识别")
            33 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("果蔬识别")
            44 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("动物识别")
            55 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("菜品识别")
            7 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("车辆合格证识别")
            8 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("地标识别")
            9 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("拍图识字")
            10 -> findViewById<TitleView>(R.id.scan_rl_top).setTitle("车型识别")
        }
        // Keeps one page on each side of the visible one laid out.
        findViewById<ViewPager2>(R.id.scan_imgs_viewpager).offscreenPageLimit = 1
        photos?.let {
            findViewById<ViewPager2>(R.id.scan_imgs_viewpager).adapter = adapter
            // The pager shows photos' paths and the counter starts at the first page, e.g. 3 pages
            // give "1/3".
            adapter.setNewInstance(it.paths)
            findViewById<TextView>(R.id.scan_tv_photo_number).text = "1/" + it.paths!!.size
        }
        // Two-sided cards get a separate copy of the paths in pendingPhotos, shown side by side by
        // showCardImages, and the adapter is moved onto that copy.
        if (contentType == 1) {
            if (cardType?.contains("身份证") == true ||
                cardType?.contains("户口本(双拼)") == true ||
                cardType?.contains("卡证(双拼)") == true
            ) {
                val urls = ArrayList<String>()
                urls.addAll(photos!!.paths!!)
                pendingPhotos =
                    ScanPhotoBean(
                        urls,
                        photos!!.type,
                        photos!!.title,
                        cardType ?: "",
                        0,
                        photos!!.creatTime
                    )
                // Must run while photos is set, since it loads photos' first two paths; it also
                // hides the pager frame behind the side-by-side view.
                showCardImages()
                pendingPhotos?.let {
                    adapter.setNewInstance(it.paths)
                }
            }
        } else if (contentType == 3 || contentType == 13 || contentType == 7 || contentType == 8 || contentType == 10) {
            // Recognition types 3, 13, 7, 8 and 10 hide the crop, retake, watermark, done, copy
            // and export buttons, leaving the recognition button.
            findViewById<TextView>(R.id.scan_tv_corp_photo).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_agin_shoot).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_wate_matermark).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_ly_complte).visibility = View.GONE
            // Text works for text pages (9) only, export for card pages (1) only.
            findViewById<TextView>(R.id.scan_tv_copy).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_export).visibility = View.GONE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).visibility =
                View.VISIBLE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).text =
                "立即识别"
        } else if (contentType == 33 || contentType == 44 || contentType == 55) {
            // Types 33, 44 and 55 hide crop, retake and done but leave watermark, copy and export
            // as the layout sets them.
            findViewById<TextView>(R.id.scan_tv_corp_photo).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_agin_shoot).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_ly_complte).visibility = View.GONE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).visibility =
                View.VISIBLE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).text =
                "立即识别"
        } else if (contentType == 9) {
            // Text extraction hides the same buttons as types 3, 13, 7, 8 and 10 except copy and
            // export, and shows the recognition button with its own label.
            findViewById<TextView>(R.id.scan_tv_corp_photo).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_agin_shoot).visibility = View.GONE
            findViewById<TextView>(R.id.scan_tv_wate_matermark).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_ly_complte).visibility = View.GONE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).visibility =
                View.VISIBLE
            findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).text =
                "立即提取"
        }
        // Keeps the counter and the arrows in step with the pager, using photos' page count. With
        // 3 pages: position 0 shows "1/3" with back off and next on; position 1 turns both on;
        // position 2 shows "3/3" with next off; a single page turns both off.
        findViewById<ViewPager2>(R.id.scan_imgs_viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                photos?.run {
                    if (canCrop) {
                        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {}
                    }
                    canCrop = true
                    val number = position + 1
                    findViewById<TextView>(R.id.scan_tv_photo_number).text =
                        "${number}/${this.paths!!.size}"
                    if (this.paths!!.size == 1) {
                        findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = false
                        findViewById<ImageView>(R.id.scan_iv_next_photo).setImageResource(R.mipmap.scan_next_off)
                        findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = false
                        findViewById<ImageView>(R.id.scan_iv_back_photo).setImageResource(R.mipmap.scan_back_off)
                    } else if (number == 1) {
                        findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = false
                        findViewById<ImageView>(R.id.scan_iv_back_photo).setImageResource(R.mipmap.scan_back_off)
                        findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = true
                        findViewById<ImageView>(R.id.scan_iv_next_photo).setImageResource(R.mipmap.scan_next_on)
                    } else if (number == this.paths!!.size) {
                        findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = false
                        findViewById<ImageView>(R.id.scan_iv_next_photo).setImageResource(R.mipmap.scan_next_off)
                        findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = true
                        findViewById<ImageView>(R.id.scan_iv_back_photo).setImageResource(R.mipmap.scan_back_on)
                    } else {
                        findViewById<ImageView>(R.id.scan_iv_next_photo).isEnabled = true
                        findViewById<ImageView>(R.id.scan_iv_next_photo).setImageResource(R.mipmap.scan_next_on)
                        findViewById<ImageView>(R.id.scan_iv_back_photo).isEnabled = true
                        findViewById<ImageView>(R.id.scan_iv_back_photo).setImageResource(R.mipmap.scan_back_on)
                    }
                }
            }
        })
        // The arrows move the pager one page; onPageSelected disables them at either end.
        findViewById<ImageView>(R.id.scan_iv_back_photo).setOnClickListener {
            onBackPhotoClick()
        }
        findViewById<ImageView>(R.id.scan_iv_next_photo).setOnClickListener {
            onNextPhotoClick()
        }
        findViewById<ImageView>(R.id.scan_iv_delete).setOnClickListener {
            onDeleteClick()
        }
        findViewById<View>(R.id.rotate_button).setOnClickThrottle { RotateAndSaveAction(this)() }
        // Most of the actions below run inside checkStoragePermissions with request code 1, as its
        // trailing lambda.
        findViewById<TextView>(R.id.scan_tv_agin_shoot).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    showRetakeDialog()
                }
            }
        // The watermark button draws the app name on the current page; the left-panel action
        // further down asks the user for the text instead.
        findViewById<TextView>(R.id.scan_tv_wate_matermark).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    addWatermark(getString(R.string.app_name))
                }
            }
        findViewById<TextView>(R.id.scan_tv_copy).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    showIdentifyDialog(findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem)
                }
            }
        findViewById<TextView>(R.id.scan_tv_export).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // For the two-sided business licence card, export swaps the side-by-side view
                    // for the pager frame; for other cards closeImagePreview shows the
                    // side-by-side view and the bottom bar, and the button that opens the left
                    // panel is shown.
                    if (cardType?.contains("营业执照(双拼)") == true) {
                        findViewById<NestedScrollView>(R.id.scan_nv_img_two).visibility =
                            View.GONE
                        findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.VISIBLE
                    } else {
                        closeImagePreview()
                        findViewById<TextView>(R.id.scan_tv_to_left_one).visibility =
                            View.VISIBLE
                    }
                }
            }
        // Crop mode loads the current page into the CropView; the close icon leaves it without
        // saving.
        findViewById<TextView>(R.id.scan_tv_corp_photo).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    switchCropMode(true)
                }
            }
        findViewById<ImageView>(R.id.scan_iv_corp_colse).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    switchCropMode(false)
                }
            }
        findViewById<ImageView>(R.id.scan_iv_corp_complate).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // Crop does nothing without photos; the first crop copies photos' paths into
                    // editedPhotos so the new file replaces the entry there and not in photos.
                    val source = photos ?: return@checkStoragePermissions
                    if (editedPhotos == null) {
                        editedPhotos = ScanPhotoBean(
                            ArrayList(source.paths!!),
                            source.type,
                            source.title,
                            cardType ?: "",
                            0,
                            source.creatTime
                        )
                    }
                    val index = findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                    // The part of the page inside the crop frame.
                    val bitmap = findViewById<CropView>(R.id.scan_crop_view).cropBitmap(findViewById<FrameOverlayView>(R.id.scan_overlay_view).getFrameRect())
                    // An empty text means saveCroppedBitmap adds no watermark; on success the
                    // adapter shows editedPhotos and crop mode closes, while a null crop or a
                    // failed save leaves crop mode open with a toast.
                    if (bitmap != null && saveCroppedBitmap(bitmap, "", index)) {
                        adapter.setNewInstance(editedPhotos!!.paths)
                        switchCropMode(false)
                    } else {
                        BaseApp.context.showToast("裁剪失败")
                    }
                }
            }
        // Both buttons open the left panel over the pager.
        findViewById<TextView>(R.id.scan_tv_to_left).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    showImagePreview()
                }
            }
        findViewById<TextView>(R.id.scan_tv_to_left_one).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    showImagePreview()
                }
            }
        findViewById<ImageView>(R.id.scan_iv_left_colse).setOnClickThrottle {
                closeImagePreview()
            }
        findViewById<ImageView>(R.id.scan_iv_left_complate).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // Confirming the left panel needs pendingPhotos; its first path replaces the
                    // current page in photos and, when it exists, editedPhotos, and only that
                    // pager item is redrawn.
                    val urls = pendingPhotos?.paths ?: return@checkStoragePermissions
                    val index = findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                    photos?.paths?.set(index, urls[0])
                    editedPhotos?.paths?.set(index, urls[0])
                    closeImagePreview()
                    adapter.notifyItemChanged(index)
                }
            }
        // The rename dialog is reused, but its listener is set on every tap so the typed text goes
        // to addWatermark.
        findViewById<TextView>(R.id.scan_tv_to_left_one_action).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    if (renameDialog == null) {
                        renameDialog = RenameDialog(this@ScanPhotoPreviewActivity, "添加水印", "请输入30字以下水印内容")
                    }
                    renameDialog?.setOnClickListen(object : RenameDialog.OnConfirmListener {
                        override fun onConfirm(content: String) = addWatermark(content)
                    })
                    renameDialog?.show()
                }
            }
        // Recognition shows the progress dialog, clears earlier text results and sends the first
        // non-null list of pendingPhotos, editedPhotos or photos to identify; results come back
        // through the observers in initData. With no list at all the dialog stays shown and
        // nothing is sent.
        findViewById<RoundTextView>(R.id.scan_tv_immediate_verification).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    if (progressDialog == null) {
                        progressDialog = ScanProgressDialog(this@ScanPhotoPreviewActivity, 2)
                    }
                    progressDialog?.show(supportFragmentManager, "")
                    wordsResults = ArrayList()
                    val paths = (pendingPhotos ?: editedPhotos ?: photos)?.paths
                        ?: return@checkStoragePermissions
                    mViewModel!!.identify(contentType, cardType ?: "", paths)
                }
            }
        // Done returns editedPhotos when it exists, else photos, so crops and watermarks reach the
        // caller.
        findViewById<LinearLayout>(R.id.scan_ly_complte).setOnClickThrottle {
                checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                    // The pages, with their edits, go back: 1009 to an editing caller, else 999,
                    // the result this screen also sends after deleting everything or returning
                    // from a result page.
                    setResult(if (isEdit) 1009 else 999, Intent().putExtra("photos", editedPhotos ?: photos))
                    finish()
                }
            }
    }

    /**
     * Updates only while the dialog's inner Dialog is showing; the total is always photos' page
     * count, e.g. progress 2 with 3 pages.
     */
    fun updateProgressDialog(progress: Int) {
        progressDialog?.let {
            if (it.dialog?.isShowing == true) {
                it.updateProgress(progress, photos!!.paths!!.size)
            }
        }
    }

    private fun onBackPhotoClick() {
        val viewPager = findViewById<ViewPager2>(R.id.scan_imgs_viewpager)
        viewPager.currentItem = viewPager.currentItem - 1
    }

    private fun onNextPhotoClick() {
        val viewPager = findViewById<ViewPager2>(R.id.scan_imgs_viewpager)
        viewPager.currentItem = viewPager.currentItem + 1
    }

    /**
     * Removes the current page from photos, and the same index from editedPhotos and pendingPhotos
     * when they exist. With no pages left it finishes with 999; otherwise the counter is
     * recomputed, e.g. deleting the last of 3 pages leaves index 1 and "2/2", deleting the first
     * leaves "1/2".
     */
    private fun onDeleteClick() {
        checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
            val photoPaths = photos?.paths ?: return@checkStoragePermissions
            val currentItem = findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
            // An index past photos' end removes nothing.
            if (currentItem >= photoPaths.size) {
                return@checkStoragePermissions
            }
            // 删除当前项
            photoPaths.removeAt(currentItem)
            editedPhotos?.paths?.removeAt(currentItem)
            // Two-sided cards show pendingPhotos' copy, which loses the page too.
            pendingPhotos?.paths?.removeAt(currentItem)
            // 全部删除后关闭页面
            if (photoPaths.isEmpty()) {
                setResult(999)
                finish()
                return@checkStoragePermissions
            }
            // Only the removed item is notified, so the other pages keep their views.
            adapter.notifyItemRemoved(currentItem)
            val index = if (currentItem >= photoPaths.size) photoPaths.size - 1 else currentItem
            findViewById<TextView>(R.id.scan_tv_photo_number).text = "${index + 1}/${photoPaths.size}"
        }
    }

    /**
     * Entering hides the pager, the index row and the bottom bar and shows the crop frame and its
     * toolbar, then loads the current page from editedPhotos when it exists, else from photos, if
     * the index is inside that list. Leaving restores the views and gives the CropView a null
     * path.
     */
    private fun switchCropMode(isEntering: Boolean) {
        if (isEntering) {
            // 进入裁剪模式
            findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility = View.GONE
            findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.GONE
            findViewById<FrameLayout>(R.id.scan_fl_crop).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.scan_ry_corp).visibility = View.VISIBLE
            if (editedPhotos != null) {
                if (editedPhotos!!.paths!!.size > findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem) {
                    findViewById<CropView>(R.id.scan_crop_view).setFilePath(
                        editedPhotos!!.paths!![findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem]
                    )
                }
            } else if (photos!!.paths!!.size > findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem) {
                findViewById<CropView>(R.id.scan_crop_view).setFilePath(
                    photos!!.paths!![findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem]
                )
            }
        } else {
            // 退出裁剪模式
            findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.scan_fl_crop).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.scan_ry_corp).visibility = View.GONE
            // 清空裁剪视图
            findViewById<CropView>(R.id.scan_crop_view).setFilePath(null)
        }
    }

    /**
     * Passes the bitmap and text to BitmapHelper.processBitmap; on a non-null result it recycles
     * the input, saves the output into a new file named from the current milliseconds, and on
     * success stores that file's absolute path at position in editedPhotos and returns true.
     * editedPhotos must already exist and hold position, since both are used with !!.
     */
    fun saveCroppedBitmap(bitmap: Bitmap, text: String, position: Int): Boolean {
        val outBitmap = BitmapHelper.processBitmap(
            this@ScanPhotoPreviewActivity,
            bitmap,
            text
        )
        if (outBitmap != null) {
            bitmap.recycle()
            val outFile = createFile(
                this@ScanPhotoPreviewActivity,
                System.currentTimeMillis().toString() + ".png"
            )
            Log.v("fiflepath", photos!!.paths!![0])
            Log.v("fiflepathMarket", editedPhotos!!.paths!![0])
            if (saveBitmapAsJpeg(outBitmap, outFile)) {
                editedPhotos!!.paths!![position] = outFile.absolutePath
                Log.v("fiflepath", photos!!.paths!![0])
                Log.v("fiflepathMarket", editedPhotos!!.paths!![0])
                return true
            }
            // A failed save recycles the processed bitmap and returns false; a null from
            // processBitmap returns false and leaves the input bitmap unrecycled.
            outBitmap.recycle()
        }
        return false
    }

    /**
     * The dialog is built for each showing with the current wordsResults list. Actions: 0 asks to
     * exit, 1 updates progress with index, and 3 and 4 move the pager back or forward.
     */
    fun showIdentifyDialog(index: Int) {
        // A new dialog for each showing, so it holds this run's wordsResults.
        if (identifyDialog?.isAdded != true) {
            identifyDialog = ScanIdentifyTextDialog(this, wordsResults)
        }
        // The listener is set after show and replaced on each call, so it uses this call's index.
        identifyDialog!!.show(supportFragmentManager, "")
        // handleTextResult passes 4, so action 1 there updates progress to 4; the copy button
        // passes the current pager position instead.
        identifyDialog!!.setListener(object : ScanIdentifyTextDialog.ActionListener {
            override fun onActionSelected(type: Int) {
                when (type) {
                    0 -> showExitDialog()
                    1 -> checkStoragePermissions(STORAGE_PERMISSIONS, 1) {
                        updateProgressDialog(index)
                    }
                    3 -> {
                        val viewPager = findViewById<ViewPager2>(R.id.scan_imgs_viewpager)
                        viewPager.currentItem = viewPager.currentItem - 1
                    }
                    4 -> {
                        val viewPager = findViewById<ViewPager2>(R.id.scan_imgs_viewpager)
                        viewPager.currentItem = viewPager.currentItem + 1
                    }
                }
            }
        })
    }

    /**
     * Each result type has its own LiveData, observed with this activity as lifecycle owner; the
     * error observer dismisses the progress dialog and toasts the message.
     */
    override fun initData() {
        val viewModel = mViewModel!!
        viewModel.redWineLiveData.observe(this) {
            handleRedWineResult(it)
        }
        viewModel.businessLicenseLiveData.observe(this) {
            handleBusinessLicenseResult(it)
        }
        viewModel.carQualityLiveData.observe(this) {
            handleCarQualityResult(it)
        }
        viewModel.landmarkLiveData.observe(this) {
            handleLandmarkResult(it)
        }
        // dishLiveData goes to the handler that opens result type 55, while dishIdentyLiveData
        // below goes to the one that opens type 33 with the first page's path.
        viewModel.dishLiveData.observe(this) {
            handleSimpleDishResult(it)
        }
        viewModel.animalLiveData.observe(this) {
            handleAnimalResult(it)
        }
        viewModel.dishIdentyLiveData.observe(this) {
            handleDishResult(it)
        }
        viewModel.generalBasicLiveData.observe(this) {
            handleTextResult(it)
        }
        viewModel.carIdentyLiveData.observe(this) {
            handleCarIdentyResult(it)
        }
        viewModel.sealIdentyLiveData.observe(this) {
            handleSealResult(it)
        }
        viewModel.errorLiveData.observe(this) {
            progressDialog?.dismiss()
            BaseApp.context.showToast(it)
        }
    }

    /**
     * Result screens are started with request 777, so their 778 and 779 results reach
     * onActivityResult; no result gives a toast.
     */
    private fun handleRedWineResult(response: RedWineResponse?) {
        if (response?.result != null) {
            val intent =
                Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 0)
                    .putExtra("redWineResult", response.result)
            startActivityForResult(intent, 777)
        } else {
            BaseApp.context.showToast("无识别结果")
        }
        progressDialog?.dismiss()
    }

    /**
     * A missing words_result shows an IKnowDialog, built once and reused, whose tap finishes this
     * screen without setting a result.
     */
    private fun handleBusinessLicenseResult(response: BusinessLicenseResponse?) {
        if (response?.words_result != null) {
            val intent =
                Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 1)
                    .putExtra("businessLicenseResult", response.words_result)
            startActivityForResult(intent, 777)
        } else {
            if (errorDialog == null) {
                errorDialog = IKnowDialog(this)
            }
            errorDialog?.setListener(object : IKnowDialog.ClickListener {
                override fun onClick() {
                    this@ScanPhotoPreviewActivity.finish()
                }
            })
            errorDialog?.show()
        }
        progressDialog?.dismiss()
    }

    /**
     * Also passes photos' first path as the image, whatever page is showing.
     */
    private fun handleCarQualityResult(response: CarQualityResponse?) {
        if (response?.words_result != null) {
            val intent =
                Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 2)
                    .putExtra("image", photos?.paths!![0])
                    .putExtra("carResult", response.words_result)
            startActivityForResult(intent, 777)
        } else {
            BaseApp.context.showToast("无识别结果")
        }
        progressDialog?.dismiss()
    }

    private fun handleLandmarkResult(response: LandMarkReponse?) {
        if (response?.result != null) {
            // Only result is checked, so landmark may still be null in the extra.
            val intent = Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 3)
                .putExtra("image", photos?.paths!![0])
                .putExtra("landmarkResult", response.result?.landmark)
            startActivityForResult(intent, 777)
        } else {
            if (errorDialog == null) {
                errorDialog = IKnowDialog(this)
            }
            errorDialog?.setListener(object : IKnowDialog.ClickListener {
                override fun onClick() {
                    this@ScanPhotoPreviewActivity.finish()
                }
            })
            errorDialog?.show()
        }
        progressDialog?.dismiss()
    }

    /**
     * Needs a non-null result and result_num above 0; result_num 0 gives a toast. Any exception,
     * such as photos being null, is caught and nothing happens.
     */
    private fun handleDishResult(response: DishResponse?) {
        progressDialog?.dismiss()
        try {
            if (response?.result != null && response?.result_num != null && response?.result_num!! > 0) {
                val intent = Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 33)
                    .putExtra("dishData", response)
                    .putExtra("iamgePath", photos!!.paths!![0])
                startActivityForResult(intent, 777)
            } else {
                BaseApp.context.showToast("无识别结果")
            }
        } catch (e: Exception) {
        }
    }

    private fun handleSimpleDishResult(response: DishResponse?) {
        progressDialog?.dismiss()
        try {
            if (response?.result != null && response?.result_num != null && response?.result_num!! > 0) {
                val intent = Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 55)
                    .putExtra("dishData", response)
                startActivityForResult(intent, 777)
            } else {
                BaseApp.context.showToast("无识别结果")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only result is checked, not a count.
     */
    private fun handleAnimalResult(response: AnimalResponse?) {
        progressDialog?.dismiss()
        try {
            if (response?.result != null) {
                val intent = Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 44)
                    .putExtra("dishData", response)
                startActivityForResult(intent, 777)
            } else {
                BaseApp.context.showToast("无识别结果")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Called once per page result. Each call joins the words of every line with no separator, e.g.
     * lines "ab" and "cd" become "abcd", and an empty or missing list adds "". Once the count
     * reaches the page count of the list that recognition used (or 1 when none exists) the dialog
     * opens; before that a toast shows, so 3 pages give two toasts and then the dialog.
     */
    private fun handleTextResult(bean: SupScanBean?) {
        progressDialog?.dismiss()
        try {
            if (!bean!!.words_result.isNullOrEmpty()) {
                val stringBuffer = StringBuffer()
                for (i in 0 until bean.words_result!!.size) {
                    stringBuffer.append(bean.words_result!![i].words)
                }
                wordsResults!!.add(WordsResultBean(stringBuffer.toString()))
            } else {
                wordsResults!!.add(WordsResultBean(""))
            }
            // The dialog opens once every page has its text.
            if (wordsResults!!.size >= ((pendingPhotos ?: editedPhotos ?: photos)?.paths?.size ?: 1)) {
                showIdentifyDialog(4)
                return
            }
            BaseApp.context.showToast("无识别结果")
        } catch (e: Exception) {
            // A null bean throws at !! and lands here, so it still adds an empty entry; if
            // wordsResults is null too, the inner catch drops it.
            try {
                wordsResults!!.add(WordsResultBean(""))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Passes the whole response, not just its result, together with photos' first path.
     */
    private fun handleCarIdentyResult(bean: CarIdentyResponse?) {
        if (bean?.result != null) {
            val intent =
                Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 4)
                    .putExtra("image", photos?.paths!![0])
                    .putExtra("carResult", bean)
            startActivityForResult(intent, 777)
        } else {
            BaseApp.context.showToast("无识别结果")
        }
        progressDialog?.dismiss()
    }

    private fun handleSealResult(bean: SealIdentyResponse?) {
        if (bean?.result != null) {
            val intent =
                Intent(this, ScanPhotoResultActivity::class.java).putExtra("typeResult", 5)
                    .putExtra("image", photos?.paths!![0])
                    .putExtra("sealResult", bean)
            startActivityForResult(intent, 777)
        } else {
            BaseApp.context.showToast("无识别结果")
        }
        progressDialog?.dismiss()
    }

    /**
     * Shows the pager frame with the left panel and the index row, and hides the side-by-side view
     * and the bottom bar; closeImagePreview swaps each of these back.
     */
    private fun showImagePreview() {
        findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.VISIBLE
        findViewById<NestedScrollView>(R.id.scan_nv_img_two).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.scan_ry_to_left).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.GONE
        findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility = View.VISIBLE
    }

    private fun closeImagePreview() {
        findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.scan_nv_img_two).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.scan_ry_to_left).visibility = View.GONE
        findViewById<LinearLayout>(R.id.scan_ly_buttom).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility = View.GONE
    }

    // 证件正反面并排显示
    private fun showCardImages() {
        findViewById<NestedScrollView>(R.id.scan_nv_img_two).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.scan_fy_imags).visibility = View.GONE
        Glide.with(this)
            .load(photos!!.paths!![0])
            .into(findViewById<ImageView>(R.id.scan_iv_one))
        if (photos!!.paths!!.size >= 2) {
            Glide.with(this)
                .load(photos!!.paths!![1])
                .into(findViewById<ImageView>(R.id.scan_iv_two))
        }
        findViewById<TextView>(R.id.scan_tv_corp_photo).visibility = View.GONE
        findViewById<TextView>(R.id.scan_tv_agin_shoot).visibility = View.GONE
        findViewById<TextView>(R.id.scan_tv_to_left_one).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.scan_ly_selector_index).visibility = View.GONE
    }

    /**
     * Text extraction leaves at once; other types ask first. Neither path sets a result.
     */
    override fun onBackPressed() {
        if (contentType != 9) {
            showExitDialog()
        } else {
            finish()
        }
    }

    /**
     * The one ConfirmDialog is shared with the retake dialog, so the title, text and listener are
     * set again on every call; the title and text are set after show.
     */
    private fun showExitDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this, "提示", "返回将放弃已拍摄页面，确认返回吗？")
        }
        confirmDialog?.setConfirmListener(object : ConfirmDialog.ConfirmListener {
            override fun onClick() {
                this@ScanPhotoPreviewActivity.finish()
            }
        })
        confirmDialog?.show()
        confirmDialog?.setTitle("提示")
        confirmDialog?.setContent("返回将放弃已拍摄页面，确认返回吗？")
    }

    /**
     * On confirm, the current page is saved in currentIndex and the camera is opened with request
     * 600, marked as a retake of one photo with this screen's content and card type.
     */
    private fun showRetakeDialog() {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this, "重拍替换", "重拍替换将删除当前图片，确定重拍吗？")
        }
        confirmDialog?.setConfirmListener(object : ConfirmDialog.ConfirmListener {
            override fun onClick() {
                if (photos != null) {
                    currentIndex = findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
                }
                val intent =
                    Intent(this@ScanPhotoPreviewActivity, ScanCameraNewActivity::class.java)
                intent.putExtra("contentType", contentType)
                    .putExtra("isagin", 1) // 标记为重拍场景
                    .putExtra("isSelectorqNumber", 1)
                    .putExtra("cardType", cardType)
                startActivityForResult(intent, 600)
            }
        })
        confirmDialog?.show()
        confirmDialog?.setTitle("重拍替换")
        confirmDialog?.setContent("重拍替换将删除当前图片，确定重拍吗？")
    }

    /**
     * Request 600 with result 601 replaces the saved page with the first returned path in photos
     * and editedPhotos; 777 with 778 saves every page before finishing with 999; 777 with 779
     * finishes with 999 without saving. Any exception here is caught and dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 600 && resultCode == 601 && data != null) {
                // 处理重拍返回结果
                val newPhotoData = data.getParcelableExtra<ScanPhotoBean>("photos")
                if (newPhotoData != null && newPhotoData.paths != null && newPhotoData.paths!!.size > 0) {
                    // 替换当前图片
                    if (photos != null) {
                        photos?.paths!![currentIndex] = newPhotoData.paths!![0]
                        if (editedPhotos != null) {
                            editedPhotos?.paths!![currentIndex] = newPhotoData.paths!![0]
                        }
                        // 更新适配器显示
                        adapter.notifyItemChanged(currentIndex)
                    }
                }
            }
            if (requestCode == 777 && resultCode == 778) {
                saveAllPhotos()
                setResult(999)
                finish()
            }
            if (requestCode == 777 && resultCode == 779) {
                setResult(999)
                finish()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stores photos' current path list as a JSON array in a new FileDaoBean titled with photos.title,
     * tagged with the content and card type, and inserts it under "save_insert". With 3 paths, the
     * progress goes 0, 1, 2, 3 out of 3.
     */
    private fun saveAllPhotos() {
        photos?.let { photosData ->
            updateProgressDialog(0)
            // The record is a file, not a folder, at level 0, created now with photos' title and
            // this screen's content and card type.
            val task = FileDaoBean()
            val timer = System.currentTimeMillis()
            task.isFolder = false
            task.title = photosData.title
            task.creatTime = timer
            task.level = 0
            task.type = contentType
            task.cardType = cardType ?: ""
            val path = ArrayList<String>()
            // Copies photos' paths one by one, moving the progress one step per path.
            photos?.paths?.forEachIndexed { i, _ ->
                path.add(photos?.paths!![i])
                updateProgressDialog(i + 1)
            }
            // The list is stored as a JSON array string, e.g. ["a.jpg","b.jpg"], and the record is
            // handed to the view model under the "save_insert" key.
            val parseJson = Gson().toJson(path)
            task.images = parseJson
            mViewModel!!.insertFile(task, "save_insert")
        }
    }

    /**
     * Draws the text on the current page as a watermark; the page then shows the edited file.
     */
    private fun addWatermark(text: String) {
        // Without photos nothing happens and no toast shows.
        val source = photos ?: return
        // The same first-edit copy as the crop path, so the watermark file replaces the entry in
        // editedPhotos and not in photos.
        if (editedPhotos == null) {
            editedPhotos = ScanPhotoBean(
                ArrayList(source.paths!!),
                source.type,
                source.title,
                cardType ?: "",
                0,
                source.creatTime
            )
        }
        val index = findViewById<ViewPager2>(R.id.scan_imgs_viewpager).currentItem
        // Decodes the current edited file, so edits stack: a page cropped and then watermarked
        // gets the text on the cropped image. A file that fails to decode gives the failure toast.
        val bitmap = BitmapFactory.decodeFile(editedPhotos!!.paths!![index])
        // The given text is drawn as the watermark. A crop passes an empty string instead.
        if (bitmap != null && saveCroppedBitmap(bitmap, text, index)) {
            // The adapter is moved onto editedPhotos so the edited page shows.
            adapter.setNewInstance(editedPhotos!!.paths)
        } else {
            BaseApp.context.showToast("添加失败")
        }
    }
}

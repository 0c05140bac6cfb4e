/*
 * Lets the user choose one of four input kinds (plain text, URL, contact or WiFi network) and
 * checks the visible fields. It encodes the input into a square QR bitmap with ZXing and offers to
 * save it as a PNG that is also registered with the media store. restoreState wires the listeners
 * and shows the starting mode from the "type" intent extra. Each show*Mode method sets the shared
 * mode field, shows one of the four input panels and clears fields in the others. onGenerateClick
 * reads mode twice, once to validate and once to build the content, then passes the bitmap to a
 * reused QrSaveDialog, whose save action asks for storage permission before saveToGallery writes
 * the file.
 */
package com.solrabex.qrcode.lingshi.activity.mine

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R
import com.solrabex.qrcode.lingshi.base.BaseActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.umeng.umzid.R as UmengR
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import app.agreement.QrSaveDialog
import app.base.core.permission.ui.ext.STORAGE_PERMISSIONS
import app.base.core.permission.ui.ext.checkStoragePermissions
import app.base.core.permission.ui.ext.showBanner
import app.base.core.permission.ui.ext.saveDir
import lib.lib.core.core.util.StatusBarHelper
import android.text.TextUtils
import app.base.core.permission.ui.ext.showToast
import com.solrabex.qrcode.lingshi.base.BaseApp

/**
 * Screen state is the mode field plus the field contents of the four input panels; mode alone
 * selects which fields are validated and encoded.
 */
class QRCodeMakeActivity: BaseActivity(){
    /**
     * Created on the first successful generate and reused afterwards; showSaveDialog replaces its
     * listener each time, so the callbacks always act on the newest bitmap.
     */
    private var dialog:QrSaveDialog?=null
    // 当前模式（1:文本 2:网址 3:联系人 4:WiFi）
    private var mode: Int = 1

    // 加密类型
    enum class EncryptionType {
        /**
         * createWifiQr writes NONE into the payload as "nopass" instead of an encryption name.
         */
        NONE,    // 无密码
        WEP,     // WEP加密
        WPA,     // WPA/WPA2加密
        WPA3     // WPA3加密
    }

    /**
     * The RadioGroup listener is attached before the initial show call, so the isChecked
     * assignments inside the show methods can call back into onTypeChecked. That second call finds
     * the buttons already in place, changes nothing and so does not recurse further.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        showBanner(findViewById<FrameLayout>(R.id.fy_genertate))
        StatusBarHelper.applyPaddingTo(this,findViewById<RelativeLayout>(R.id.rl_top))
        // 读取初始类型
        mode = intent.getIntExtra("type",1)
        // 返回按钮事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackClick(it) }
        // 类型选择切换事件
        findViewById<RadioGroup>(R.id.rg_type).setOnCheckedChangeListener { group, checkedId ->
            onTypeChecked(group, checkedId)
        }
        // 根据类型初始化显示模式
        when(mode){
            // A "type" value outside 1..4 matches no branch, so mode keeps that value, no panel is
            // shown, and onGenerateClick then neither validates nor encodes anything.
            1-> showTextMode()
            2-> showUrlMode()
            3-> showContactMode()
            4-> showWifiMode()
        }

        // 生成按钮事件
        findViewById<TextView>(R.id.btn_generate).setOnClickListener { onGenerateClick(it) }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int= R.layout.activity_qr_code_make

    /**
     * 返回按钮事件
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 类型选择切换事件
     */
    private fun onTypeChecked(group: RadioGroup, checkedId: Int) {
        // IDs not listed here are ignored, including -1, which RadioGroup reports when the
        // selection is cleared.
        when (checkedId) {
            R.id.rb_text -> showTextMode()
            R.id.rb_url -> showUrlMode()
            R.id.rb_contact -> showContactMode()
            R.id.rb_wifi -> showWifiMode()
        }
    }

    /**
     * 切换到文本模式
     */
    private fun showTextMode() {
        // mode is written first because onGenerateClick relies on it, not on the radio buttons, to
        // decide what to read.
        mode = 1
        // 设置各区域可见性
        findViewById<LinearLayout>(R.id.ll_wenben).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_wangzhi).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_lianxiren).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wifi).visibility = View.GONE
        // Focus and the cursor go to the end of the text panel's field, so any text it still holds
        // can be appended to.
        findViewById<EditText>(R.id.et_wenben).requestFocus()
        findViewById<EditText>(R.id.et_wenben).setSelection(findViewById<EditText>(R.id.et_wenben).text.toString().length)
        // Fields of the hidden panels are emptied, so leaving a mode discards whatever was typed
        // there.
        findViewById<EditText>(R.id.et_wangzhi).setText("")
        findViewById<EditText>(R.id.et_name).setText("")
        findViewById<EditText>(R.id.et_contact_one).setText("")
        findViewById<EditText>(R.id.et_contact_two).setText("")
        findViewById<EditText>(R.id.et_title).setText("")
        findViewById<EditText>(R.id.et_password).setText("")
        // Resets the WiFi encryption choice to rb_wap, which onGenerateClick maps to WPA, so WiFi
        // mode always opens with WPA selected after another mode.
        findViewById<RadioButton>(R.id.rb_wap).isChecked = true
        findViewById<RadioButton>(R.id.rb_text).isChecked = true
        findViewById<RadioButton>(R.id.rb_url).isChecked = false
        findViewById<RadioButton>(R.id.rb_contact).isChecked = false
        findViewById<RadioButton>(R.id.rb_wifi).isChecked = false

    }

    /**
     * 切换到网址模式
     */
    private fun showUrlMode() {
        mode = 2
        // 设置各区域可见性
        findViewById<LinearLayout>(R.id.ll_wenben).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wangzhi).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_lianxiren).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wifi).visibility = View.GONE
        findViewById<EditText>(R.id.et_wenben).setText("")
        findViewById<EditText>(R.id.et_wangzhi).requestFocus()
        findViewById<EditText>(R.id.et_wangzhi).setSelection(findViewById<EditText>(R.id.et_wangzhi).text.toString().length)

        // The text panel's own field is cleared above, but this panel's URL field keeps its
        // content.
        findViewById<EditText>(R.id.et_name).setText("")
        findViewById<EditText>(R.id.et_contact_one).setText("")
        findViewById<EditText>(R.id.et_contact_two).setText("")
        findViewById<EditText>(R.id.et_title).setText("")
        findViewById<EditText>(R.id.et_password).setText("")
        findViewById<RadioButton>(R.id.rb_wap).isChecked = true
        findViewById<RadioButton>(R.id.rb_text).isChecked = false
        findViewById<RadioButton>(R.id.rb_url).isChecked = true
        findViewById<RadioButton>(R.id.rb_contact).isChecked = false
        findViewById<RadioButton>(R.id.rb_wifi).isChecked = false
    }

    /**
     * 切换到联系人模式
     */
    private fun showContactMode() {
        mode = 3
        // 设置各区域可见性
        findViewById<LinearLayout>(R.id.ll_wenben).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wangzhi).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_lianxiren).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_wifi).visibility = View.GONE
        findViewById<EditText>(R.id.et_wenben).setText("")
        findViewById<EditText>(R.id.et_wangzhi).setText("")
        // The contact phone fields are left alone here, so the contact panel keeps its own input
        // while the other panels are cleared.
        findViewById<EditText>(R.id.et_name).requestFocus()
        findViewById<EditText>(R.id.et_name).setSelection(findViewById<EditText>(R.id.et_name).text.toString().length)

        findViewById<EditText>(R.id.et_title).setText("")
        findViewById<EditText>(R.id.et_password).setText("")

        findViewById<RadioButton>(R.id.rb_wap).isChecked = true
        findViewById<RadioButton>(R.id.rb_text).isChecked = false
        findViewById<RadioButton>(R.id.rb_url).isChecked = false
        findViewById<RadioButton>(R.id.rb_contact).isChecked = true
        findViewById<RadioButton>(R.id.rb_wifi).isChecked = false
    }

    /**
     * 切换到WiFi模式
     */
    private fun showWifiMode() {
        // Unlike the other modes, this one leaves et_password and the encryption choice untouched,
        // since both belong to the panel being shown.
        mode = 4
        // 设置各区域可见性
        findViewById<LinearLayout>(R.id.ll_wenben).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wangzhi).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_lianxiren).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_wifi).visibility = View.VISIBLE
        findViewById<EditText>(R.id.et_wenben).setText("")
        findViewById<EditText>(R.id.et_wangzhi).setText("")
        findViewById<EditText>(R.id.et_name).setText("")
        findViewById<EditText>(R.id.et_contact_one).setText("")
        findViewById<EditText>(R.id.et_contact_two).setText("")
        findViewById<EditText>(R.id.et_title).requestFocus()
        findViewById<EditText>(R.id.et_title).setSelection(findViewById<EditText>(R.id.et_title).text.toString().length)

        findViewById<RadioButton>(R.id.rb_text).isChecked = false
        findViewById<RadioButton>(R.id.rb_url).isChecked = false
        findViewById<RadioButton>(R.id.rb_contact).isChecked = false
        findViewById<RadioButton>(R.id.rb_wifi).isChecked = true
    }
    /**
     * 生成按钮点击事件
     */
    private fun onGenerateClick(view: View) {
        // 校验输入
        when (mode) {
            // TextUtils.isEmpty only rejects a zero-length string, so input made only of spaces
            // passes and is encoded as is.
            1 -> {
                val textContent = findViewById<EditText>(R.id.et_wenben).text.toString()
                if(TextUtils.isEmpty(textContent)) {
                    BaseApp.context.showToast("请输入文本")
                    return   //退出
                }
            }
            2 -> {
                val urlContent = findViewById<EditText>(R.id.et_wangzhi).text.toString()
                if(TextUtils.isEmpty(urlContent)) {
                    BaseApp.context.showToast("请输入网址")
                    return   //退出
                }
            }
            3 -> {
               // Name and the first phone are required; the second phone may be empty and is still
               // written as an empty line in the contact payload.
               val name= findViewById<EditText>(R.id.et_name).text.toString()
                if(TextUtils.isEmpty(name)) {
                    BaseApp.context.showToast("姓名")
                    return   //退出
                }
               val telContent1 = findViewById<EditText>(R.id.et_contact_one).text.toString()
                if(TextUtils.isEmpty(telContent1)) {
                    BaseApp.context.showToast("联系电话1")
                    return   //退出
                }
            }
            4 -> {
                val title = findViewById<EditText>(R.id.et_title).text.toString()
                if(TextUtils.isEmpty(title)) {
                    BaseApp.context.showToast("名称")
                    return   //退出
                }
                // Password is required only when an encryption button other than rb_none is
                // checked.
                val password = findViewById<EditText>(R.id.et_password).text.toString()
                // An open network (无密码) needs none.
                if(TextUtils.isEmpty(password) && findViewById<RadioGroup>(R.id.rg_encryption).checkedRadioButtonId != R.id.rb_none) {
                    BaseApp.context.showToast("密码")
                    return   //退出
                }
            }
        }

        // 生成二维码
        var bitmap:Bitmap?=null;
        // Fields are read again here; no UI change can happen between the two passes, so the
        // values match those just validated.
        when (mode) {
            1 -> {
                val textContent = findViewById<EditText>(R.id.et_wenben).text.toString()
                 // Text and URL codes are 500 by 500 pixels.
                 bitmap = createQrCode(textContent, 500)
            }
            2 -> {
                val urlContent = findViewById<EditText>(R.id.et_wangzhi).text.toString()
                 bitmap = createQrCode(urlContent, 500)
            }
            3 -> {
                val nameContent = findViewById<EditText>(R.id.et_name).text.toString()
                val telContent1 = findViewById<EditText>(R.id.et_contact_one).text.toString()
                val telContent2 = findViewById<EditText>(R.id.et_contact_two).text.toString()
                bitmap = createContactQr(nameContent, telContent1,telContent2,500)
            }
            4 -> {
                val title = findViewById<EditText>(R.id.et_title).text.toString()
                val password = findViewById<EditText>(R.id.et_password).text.toString()

                val checkedId = findViewById<RadioGroup>(R.id.rg_encryption).checkedRadioButtonId

                // rb_wap maps to WPA and rb_web to WEP; any other checked ID, including rb_none,
                // yields NONE.
                val encryptionType = when(checkedId) {
                    R.id.rb_wap -> EncryptionType.WPA
                    R.id.rb_web -> EncryptionType.WEP
                    else -> EncryptionType.NONE
                }
                // SSID and password are escaped here because createWifiQr inserts them verbatim.
                // For example, a title of a;b becomes a\;b, giving WIFI:S:a\;b;T:WPA;P:pw;; for
                // password pw. WiFi codes are drawn at 100 pixels instead of 500.
                bitmap  = createWifiQr(escapeWifi(title), escapeWifi(password),encryptionType,100)
            }
        }
        // Null means createQrCode caught an encoding exception and already logged it, so no dialog
        // is shown.
        if (bitmap == null)
            return
        showSaveDialog(bitmap,this);
    }

    private fun showSaveDialog(bitmap: Bitmap, context: Context) {
        if(dialog == null) {
            dialog = QrSaveDialog(this)
        }

        // The anonymous listener captures this call's bitmap; it replaces any listener set by an
        // earlier generate.
        dialog?.setClickListener(object : QrSaveDialog.SaveDialogListener {
            override fun onClose() {
                // Once recycled, the bitmap can no longer be drawn or compressed, so a later save
                // of this same bitmap would fail.
                bitmap.recycle()
            }

            override fun onSave() {
                // saveToGallery runs inside the permission callback; 2 is the request code passed
                // to checkStoragePermissions.
                checkStoragePermissions(STORAGE_PERMISSIONS, 2) {
                    saveToGallery(bitmap)
                }
            }
        })
        // Showing a dialog on a finishing or destroyed activity would throw, so the dialog is
        // skipped in that case.
        if(!isFinishing && !isDestroyed){
            dialog?.show()
        }
    }

    /***
     * 创建一个二维码
     * content 二维码内容
     * size 二维码边长
     * lightColor 浅色
     * darkColor 深色
     */
    private fun createQrCode(
        content: String,
        size: Int,
        lightColor: Int = Color.WHITE,
        darkColor: Int = Color.BLACK
    ): Bitmap? {
        // Hints: UTF-8 so non-ASCII text such as Chinese encodes intact, level H error correction
        // (roughly 30 percent of the code can be damaged and still read) and a one-module quiet
        // zone. Any exception, including oversized content, is logged and turns into null.
        return try {
            // 1. 配置编码参数
            val hints = hashMapOf<EncodeHintType, Any>(
                EncodeHintType.CHARACTER_SET to "UTF-8", // 字符集
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, // 错误修正级别
                EncodeHintType.MARGIN to 1 // 边距
            )

            // 2. 生成二维码矩阵
            val bitMatrix: BitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hints
            )
            // 3. 转换为Bitmap
            val pixels = IntArray(size * size)
            // Each matrix cell maps to one pixel in row-major order; for size 500 the cell at x=3,
            // y=2 lands at index 2*500+3 = 1003.
            for (y in 0 until size) {
                for (x in 0 until size) {
                    val isDark = bitMatrix[x, y]
                    pixels[y * size + x] = if (isDark) darkColor else lightColor
                }
            }
            // setPixels uses size as the stride because each row of the array holds exactly size
            // pixels.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, size, 0, 0, size, size)
            }
        } catch (e: Exception) {
            Log.e("QRCode", "生成二维码失败", e)
            null
        }
    }

    // 创建一个联系人二维码
    private fun createContactQr(
        name: String,
        phone1: String,
        phone2: String,
        size: Int
    ): Bitmap? {
        // Plain labelled lines rather than a structured contact format, e.g. name Li and phone 123
        // gives 姓名:Li, 联系电话1:123 and an empty 联系电话2: line.
        val content = buildString {
            append("姓名:${name}\n")
            append("联系电话1:${phone1}\n")
            append("联系电话2:${phone2}\n")
        }
        return createQrCode(content,size)
    }

    /**
     * 生成WiFi二维码
     * @param ssid 网络名称
     * @param password 网络密码
     * @param encryptionType 加密类型枚举
     * @return WiFi二维码Bitmap
     */
    private fun createWifiQr(
        ssid: String,
        password: String,
        encryptionType: EncryptionType,
        size: Int
    ): Bitmap? {
        // 1. 构建WiFi标准格式
        val sb = StringBuilder()
        // Builds WIFI:S:<ssid>;T:<type>;P:<password>;; — for example SSID Home, WPA and password
        // pw give WIFI:S:Home;T:WPA;P:pw;;.
        sb.append("WIFI:")
        // SSID
        sb.append("S:$ssid;")

        // 加密类型
        val encryption = when (encryptionType) {
            EncryptionType.WEP -> "WEP"
            EncryptionType.WPA -> "WPA"
            EncryptionType.WPA3 -> "WPA3"
            // An open network therefore gives WIFI:S:Home;T:nopass;; since its empty password also
            // drops the P field below.
            EncryptionType.NONE -> "nopass"
        }
        sb.append("T:$encryption;")

        // 密码（非空时添加）
        if (password.isNotEmpty()) {
            sb.append("P:$password;")
        }
        // 结束符
        sb.append(";")

        // 2. 生成二维码内容
        val wifiContent = sb.toString()
        return createQrCode(wifiContent,size)
    }

    /** A backslash before \ ; , : and ", which the WiFi code format reserves. */
    private fun escapeWifi(value: String): String = value.replace(Regex("[\\\\;,:\"]")) { "\\" + it.value }

    /**
     * Writes the bitmap as a PNG under saveDir() in a folder named after the app_name string, then
     * inserts a MediaStore row. On Android 10 and above, the bytes are also copied into the new
     * MediaStore entry; on older versions the row points at the written file through DATA. The
     * bitmap is recycled after a successful save.
     */
    private fun saveToGallery(bitmap: Bitmap) {
        try {
            // 创建保存路径
            val folderName = saveDir().path+ "/" +getString(UmengR.string.app_name)
            // A millisecond timestamp gives each save its own file name unless two saves fall in
            // the same millisecond.
            val fileName = "${System.currentTimeMillis()}.png"

            // 创建文件对象
            val dir = File(folderName)
            if (!dir.exists()) dir.mkdirs()
            val file = File(folderName, fileName)

            // 保存图片到文件系统
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()

            // 通知媒体库更新
            val contentValues = ContentValues().apply {
                // file.extension is png here, so the MIME type is image/png.
                put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/${file.extension}")
                put(MediaStore.Images.ImageColumns.TITLE, file.name)
                put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.name)
                // MediaStore date columns are in seconds, hence the division of millisecond values
                // by 1000.
                put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                put(MediaStore.Images.ImageColumns.DATE_MODIFIED, file.lastModified() / 1000)
                put(MediaStore.Images.ImageColumns.SIZE, file.length())

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10以上使用MediaStore API
                    put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING=1 keeps the new entry hidden from other apps until its bytes are
                    // written and the flag is reset below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Android 9及以下使用绝对路径
                    put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
                }
            }

            // 插入到MediaStore
            val uri: Uri? = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )

            // Android 10以上需要处理URI写入
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri != null) {
                // 使用OutputStream写入文件内容
                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    FileInputStream(file).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                // 更新is_pending状态
                contentValues.clear()
                // Resetting IS_PENDING to 0 publishes the finished image in the Pictures
                // collection.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)
            }

            // 释放Bitmap资源
            bitmap.recycle()
        } catch (e: Exception) {
            Log.e("MediaScanner", "Gallery update error", e)
            // The exception is rethrown after logging, so it reaches the permission callback that
            // called saveToGallery.
            throw e
        }
    }
}

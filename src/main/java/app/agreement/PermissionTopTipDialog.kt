/*
 * Shows a full-screen, top-aligned tip explaining why a permission is being asked for. It is meant
 * to stay visible while the system prompt is up. onCreate sets the layout and window once, and
 * show fills the title, text and image from type every time. PermissionHelper passes its
 * requestCode as type, so the code a caller picks also chooses these texts.
 */
package app.agreement

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrabex.qrcode.lingshi.R

/**
 * type chooses title, text and image: 1 camera, 2 or 5 storage, 3 location. Other values keep the
 * layout's defaults.
 */
class PermissionTopTipDialog(
    mContext: Context,
    val type:Int
) : Dialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_tip_top)
        // window!! throws if the dialog has no window.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        // The window fills the screen and its content is pinned to the top.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dialog.show() runs onCreate on the first show. The views are only looked up after
     * super.show(), and the texts are set again on every show.
     */
    override fun show() {
        super.show()
        // type is fixed at construction, so repeated shows always give the same texts and image.
        when(type){
            1->{
                findViewById<TextView>(R.id.tv_title).text = "相机权限使用说明"
                findViewById<TextView>(R.id.tv_content).text = "用于拍摄图片和视频，请开启权限，方便您继续使用功能"
                findViewById<ImageView>(R.id.im_image).setImageResource(R.mipmap.permission_tip_camera)
            }
            2,5->{
                findViewById<TextView>(R.id.tv_title).text = "存储权限使用说明"
                findViewById<TextView>(R.id.tv_content).text = "用于读取和写入相册内容，请开启权限"
                findViewById<ImageView>(R.id.im_image).setImageResource(R.mipmap.permission_tip_storage)
            }
            3->{
                findViewById<TextView>(R.id.tv_title).text = "位置权限使用说明"
                findViewById<TextView>(R.id.tv_content).text = "基于您的位置信息提供附近WiFi信息，请开启权限"
                findViewById<ImageView>(R.id.im_image).setImageResource(R.mipmap.permission_tip_location)
            }

        }
    }
}

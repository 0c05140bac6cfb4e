/*
 * Shows a centred, untitled dialog that cannot be cancelled, sized as a fraction of the screen
 * width, with its layout and dim level supplied by subclass hooks. onCreate sets up the window
 * before it calls initView and then initViews. show and dismiss each use the first non-null
 * animator from three alternative hooks, and dismiss waits for that animator to end before
 * closing.
 */
package app.agreement

import android.animation.AnimatorSet
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.solrabex.qrcode.lingshi.R

/**
 * Base of the app's centred dialogs: content from getLayoutId(), dimmed by getDimAmount(), set up in
 * initView()/initViews(), with an optional animator on show and on dismiss. The animator hooks
 * stand under the three names that the dialogs override.
 */
abstract class BaseDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    /**
     * Null when the given context is not an Activity.
     */
    open val activity: Activity? = context as? Activity

    abstract fun getLayoutId(): Int

    open fun initView() {}
    open fun initViews() {}
    open fun getDimAmount(): Float = 0.5f
    open fun getWidthRatio(): Float = 0.85f

    open fun getEnterAnim(): AnimatorSet? = null
    open fun getExitAnim(): AnimatorSet? = null
    open fun getShowAnimator(): AnimatorSet? = null
    open fun getDismissAnimator(): AnimatorSet? = null
    open fun getEnterAnimator(): AnimatorSet? = null
    open fun getExitAnimator(): AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        // Neither the back key nor an outside tap closes the dialog, so it closes only through
        // dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With a 1080-pixel-wide screen and the default 0.85 ratio, the width is 918 pixels,
            // and the height follows the content.
            it.setLayout((context.resources.displayMetrics.widthPixels * getWidthRatio()).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setDimAmount(getDimAmount())
        }
        initView()
        initViews()
    }

    override fun show() {
        super.show()
        (getEnterAnim() ?: getShowAnimator() ?: getEnterAnimator())?.start()
    }

    override fun dismiss() {
        // The hooks are tried in a fixed order, so a non-null earlier hook hides the later ones.
        val exit = getExitAnim() ?: getDismissAnimator() ?: getExitAnimator()
        if (exit == null) {
            super.dismiss()
        } else {
            exit.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // This calls Dialog.dismiss directly, because calling this class's dismiss
                    // would start the exit animator again.
                    super@BaseDialog.dismiss()
                }
            })
            exit.start()
        }
    }
}

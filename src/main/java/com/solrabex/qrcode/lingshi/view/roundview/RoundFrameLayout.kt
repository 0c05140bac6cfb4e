package com.solrabex.qrcode.lingshi.view.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame whose rounded look comes from its background drawable. */
open class RoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)

/*
 * Converts dp to whole pixels through the utility library's SizeUtils.
 */
package scanner.app.module.common.util

import com.blankj.utilcode.util.SizeUtils

object DensityUtil {
    /** dp in pixels on this screen. */
    @JvmStatic
    fun dp(value: Float): Int = SizeUtils.dp2px(value)
}

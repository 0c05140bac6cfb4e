/*
 * A companion function forwards the screen width from the utility library.
 */
package scanner.app.module.common.base.helper

import com.blankj.utilcode.util.ScreenUtils

class ScreenUtil {
    companion object {
        /** The screen's width in pixels. */
        fun screenWidth(): Int = ScreenUtils.getScreenWidth()
    }
}

package app.core.koin.modules.common.presenter

/** The screen that the ThreadUtil presenter drives. */
interface ImageUtils {
    fun showLoading()
    fun hideLoading()
    fun showResult(result: String)
    fun close()
}

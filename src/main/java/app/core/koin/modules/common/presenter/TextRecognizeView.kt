/*
 * The four calls that a presenter makes on its screen around a recognition request.
 */
package app.core.koin.modules.common.presenter

/** The screen that the TextRecognizePresenter presenter drives. */
interface TextRecognizeView {
    fun showLoading()
    fun hideLoading()
    fun showResult(result: String)
    fun close()
}

/*
 * Starts a text recognition request and drives the screen through that request's hooks. Loading is
 * shown on start and hidden on every outcome. The text is shown on success, and the view is closed
 * at the end. The request calls onFinish after onSuccess or onFail, so closing always comes last.
 */
package app.core.koin.modules.common.presenter

import android.app.Activity
import app.core.koin.modules.callback.RequestCallback
import app.core.koin.modules.scan.BasePresenter

/**
 * Each hook looks up view() again when it runs, so a view that is gone by then is skipped by the
 * null-safe calls.
 */
class TextRecognizePresenter(context: Activity) : BasePresenter<TextRecognizeView?>(context) {
    val request = TextRecognizeRequest()
    fun execute(params: Map<String, String>) {
        // Each call builds its own callback, so overlapping requests do not share hook objects.
        request.execute(params, createCallback())
    }

    fun createCallback(): RequestCallback<String> {
        return object : RequestCallback<String>() {
            override fun onStart() {
                val view = view()
                view?.showLoading()
                // Runs after showLoading, so it drops the reference only when the view was already
                // gone at start.
                resetState()
            }

            override fun onSuccess(r: String) {
                val view = view()
                view?.hideLoading()
                // onFinish follows straight after this, so the result is shown just before the
                // view is closed.
                view()?.showResult(r)
            }

            override fun onFail() {
                val view = view()
                view?.hideLoading()
            }

            /**
             * Ends by closing the view, after its loading is hidden.
             */
            override fun onFinish() {
                val view = view()
                view?.hideLoading()
                view()?.close()
            }
        }
    }
}

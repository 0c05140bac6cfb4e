package app.core.koin.modules.common.presenter

import android.app.Activity
import app.core.koin.modules.callback.GenericCallback
import app.core.koin.modules.scan.EncodingConstants

/**
 * Each hook looks up view() again when it runs, so a view that is gone by then is skipped by the
 * null-safe calls.
 */
class ThreadUtil(context: Activity) : EncodingConstants<ImageUtils?>(context) {
    val fileCallback = FileCallback()
    fun execute(params: Map<String, String>) {
        fileCallback.execute(params, createCallback())
    }

    fun createCallback(): GenericCallback<String> {
        return object : GenericCallback<String>() {
            override fun onStart() {
                val view = view()
                view?.showLoading()
                resetState()
            }

            override fun onSuccess(r: String) {
                val view = view()
                view?.hideLoading()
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

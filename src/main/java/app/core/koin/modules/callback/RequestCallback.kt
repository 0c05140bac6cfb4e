/*
 * Subclasses implement onFail and onFinish, and the inherited onError and onComplete hooks forward
 * to them.
 */
package app.core.koin.modules.callback

/**
 * A request's hooks as a class to extend: app.main.lib.common.util.GenericCallback with its error
 * and end hooks named onFail and onFinish.
 */
abstract class RequestCallback<T> : app.main.lib.common.util.GenericCallback<T> {
    abstract fun onFail()
    abstract fun onFinish()

    override fun onError() = onFail()
    override fun onComplete() = onFinish()
}

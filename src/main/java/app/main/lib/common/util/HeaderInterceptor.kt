/*
 * Adds the app-source and channel headers to every OkHttp request that passes through this
 * interceptor.
 */
package app.main.lib.common.util

import com.solrabex.qrcode.lingshi.base.BaseApp

import okhttp3.Interceptor
import okhttp3.Response

import app.main.lib.common.helper.ChannelUtils

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder().apply {
            // addHeader appends, so a header of the same name that is already on the request stays
            // alongside the new one.
            addHeader("reqAppSource", "lsewm")
            addHeader("appSource", "lsewm")
            // A null channel becomes an empty string, so the channel entry is always added.
            addHeader("channel", ChannelUtils.channel(BaseApp.context) ?: "")
        }.build()

        // The rebuilt request, not the original, goes down the chain.
        return chain.proceed(request)
    }
}

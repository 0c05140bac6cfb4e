package app.main.lib.common.util

import com.solrabex.qrcode.lingshi.base.BaseApp

import okhttp3.Interceptor
import okhttp3.Response

import app.main.lib.common.helper.ImageUtils

class ByteEncoder : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request.newBuilder().apply {
            addHeader("reqAppSource", "lsewm")
            addHeader("appSource", "lsewm")
            var channel = ImageUtils.channel(BaseApp.getContext())
            // A null channel becomes an empty string, so the channel entry is always added.
            if (channel == null) channel = ""
            addHeader("channel", channel)
        }.build()

        // The rebuilt request, not the original, goes down the chain.
        return chain.proceed(request)
    }
}

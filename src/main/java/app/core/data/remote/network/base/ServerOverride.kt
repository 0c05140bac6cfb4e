/*
 * Installed as the last interceptor of every client that BaseRetrofitClient builds, so the setting
 * reaches every service call.
 */
package app.core.data.remote.network.base

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that sends every request to another server: the system property "app.server"
 * (for example http://127.0.0.1:8089/) replaces the scheme, host and port of each request's URL,
 * whatever host the code names. Unset, the named hosts stand.
 */
object ServerOverride : Interceptor {

    const val PROPERTY = "app.server"

    /**
     * A blank value counts as unset. The property is read on every request, so a change applies
     * from the next call.
     */
    fun server(): String? = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }

    /** The URL as it is sent: with the setting, on its server. */
    fun apply(url: String): String {
        val server = server()?.toHttpUrl() ?: return url
        // Only the scheme, host and port change; the path and query are kept, and any path in the
        // setting is ignored. A malformed setting makes toHttpUrl throw.
        return url.toHttpUrl().newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (server() == null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().url(apply(request.url.toString())).build())
    }
}

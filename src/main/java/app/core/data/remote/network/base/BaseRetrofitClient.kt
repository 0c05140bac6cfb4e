/*
 * Builds Retrofit service instances over a freshly configured OkHttp client on every call. api
 * takes its base url either from a type number or directly. okHttpClient chains the header,
 * logging, body and ServerOverride interceptors in that order, and configureCookies attaches a
 * persistent cookie jar. The class is abstract but declares nothing to override; RetrofitClient
 * extends it to choose between the two api forms.
 */
package app.core.data.remote.network.base

import android.annotation.SuppressLint
import com.solrabex.qrcode.lingshi.base.BaseApp
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.main.lib.common.util.HeaderInterceptor

abstract class BaseRetrofitClient {

    @SuppressLint("BinaryOperationInTimber")
    val interceptor = Interceptor { chain ->
        //request拦截器
        val request = chain.request()
        //response拦截器
        val response = chain.proceed(request)
        val contentType = response.body?.contentType()
        // string() reads the whole body into memory and consumes it, so it is rebuilt below; a
        // null body stays null.
        val body = response.body?.string()
        val newBuilder = response.newBuilder()
        val newResponse = body?.toResponseBody(contentType)
        return@Interceptor newBuilder.body(newResponse).build()
    }

    // 未知的 type 会抛出 UninitializedPropertyAccessException
    fun baseUrl(type: Int): String {
        lateinit var host: String
        when (type) {
            1 -> host = "https://app-api.service.example/"
            2 -> host = "https://api.jisuapi.com/"
        }
        return host
    }

    /**
     * Every call builds a new client and Retrofit instance.
     */
    fun <S> api(serviceClass: Class<S>, type: Int): S {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl(type))
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Retrofit rejects a base url whose path does not end with "/".
     */
    fun <S> api(serviceClass: Class<S>, url: String): S {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .build()
        return retrofit.create(serviceClass)
    }

    /**
     * Each client gets a new jar; cookies persist only through the shared-preferences store, which
     * needs BaseApp set up.
     */
    fun configureCookies(builder: OkHttpClient.Builder) {
        builder.cookieJar(
            PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(BaseApp.context)
            )
        )
    }

    fun okHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // BASIC logs request and response lines only, without headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)
        // Application interceptors see the request in the order they were added and the response
        // in reverse. ServerOverride, added last, therefore rewrites the URL after logging, so the
        // logged request line shows the host the code named.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(httpLoggingInterceptor) // 日志拦截器
        builder.addInterceptor(interceptor)            // response拦截器
        builder.addInterceptor(ServerOverride)
        // Connecting and reading each get 20 seconds. No write or call timeout is set here, so
        // OkHttp's defaults apply to those.
        builder.connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS) //超时
        configureCookies(builder)
        return builder.build()
    }
}

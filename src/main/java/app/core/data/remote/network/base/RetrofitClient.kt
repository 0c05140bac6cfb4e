/*
 * Holds one lazily built ApiService, chosen by url or by type number. url and type are read only
 * on the first access of api, so setting them afterwards changes nothing.
 */
package app.core.data.remote.network.base

import android.text.TextUtils
import app.app.data.data.network.service.ApiService

class RetrofitClient : BaseRetrofitClient {
    var url = ""
    var type = 0

    //    一个类只能有一个无参构造函数
    constructor() : super()

    constructor(type: Int) : this() {
        this.type = type
    }

    constructor(url: String) : this() {
        this.url = url
    }

    /**
     * Built on first access; a non-empty url wins over type, and type 0 throws.
     */
    val api: ApiService by lazy {
        if (TextUtils.isEmpty(url)) {
            api(ApiService::class.java, type)
        } else {
            api(ApiService::class.java, url)
        }
    }
}

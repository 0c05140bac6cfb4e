package app.core.data.remote.network.base

import android.text.TextUtils
import app.app.data.data.network.service.EncodingConstants

class LifecycleOwner : BaseDialog {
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
    val api: EncodingConstants by lazy {
        if (TextUtils.isEmpty(url)) {
            api(EncodingConstants::class.java, type)
        } else {
            api(EncodingConstants::class.java, url)
        }
    }
}

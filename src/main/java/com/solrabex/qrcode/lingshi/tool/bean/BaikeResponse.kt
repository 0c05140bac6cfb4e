/*
 * Carries three optional strings through an Android Parcel. writeToParcel writes them in field
 * order, and CREATOR rebuilds the object by reading them back in that same order.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

data class BaikeResponse(
    var baike_url: String? = null,
    var description: String? = null,
    var image_url: String? = null
) : Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baike_url)
        parcel.writeString(description)
        parcel.writeString(image_url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaikeResponse> = object : Parcelable.Creator<BaikeResponse> {
            override fun createFromParcel(parcel: Parcel): BaikeResponse {
                // Arguments follow the write order: baike_url, then description, then image_url.
                // Changing the order on only one side would put values into the wrong fields.
                return BaikeResponse(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<BaikeResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}

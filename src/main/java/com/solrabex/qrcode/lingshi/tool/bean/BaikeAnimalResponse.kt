package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

//百科项目
data class BaikeAnimalResponse(
    var baike_url: String? = null, var description: String? = null, var image_url: String? = null
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<BaikeAnimalResponse?> {
        override fun createFromParcel(inp: Parcel): BaikeAnimalResponse {
            // The three strings are read in the order writeToParcel writes them: baike_url,
            // description, image_url; changing either order silently swaps fields.
            return BaikeAnimalResponse(inp.readString(), inp.readString(), inp.readString())
        }
        override fun newArray(size: Int): Array<BaikeAnimalResponse?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    /*
* Flatten this object in to a Parcel.
* @param out The Parcel in which the object should be written.
* @param flags Additional flags about how the object should be written.
* May be 0 or #PARCELABLE_WRITE_RETURN_VALUE.
*/
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baike_url)
        out.writeString(description)
        out.writeString(image_url)
    }

}

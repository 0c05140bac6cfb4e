/*
 * Parcelable by hand: name and score are written as strings, then baike_info writes its own fields
 * into the same parcel right after them.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

//动物识别的一个结果
data class ResultsAnimalResponse(
    var name: String? = null, var score: String? = null, var baike_info: BaikeAnimalResponse = BaikeAnimalResponse()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ResultsAnimalResponse?> {
        override fun createFromParcel(inp: Parcel): ResultsAnimalResponse {
            // Reads back in exactly the write order, so any change to writeToParcel must be
            // mirrored here or every later value is misread.
            return ResultsAnimalResponse(inp.readString(), inp.readString(), BaikeAnimalResponse.createFromParcel(inp))
        }

        override fun newArray(size: Int): Array<ResultsAnimalResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(score)
        baike_info.writeToParcel(out, flags)
    }
}

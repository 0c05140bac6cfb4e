/*
 * Holds one entry's calorie, name, probability strings, a nullable flag and an optional nested
 * BaikeResponse, with Parcel round-tripping. Nullable non-string fields use an int presence flag.
 * The nested object is written inline, so its bytes sit between this entry's fields.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

data class DishResultsResponse(
        var calorie: String?,
        val has_calorie: Boolean?,
        val name: String?,
        val probability: String?,
        val baike_info: BaikeResponse?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(calorie)
        // presence flag, then the value when present
        if (has_calorie == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes 1 and false becomes 0, written
            // after the presence flag.
            parcel.writeInt(if (has_calorie) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(probability)
        if (baike_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baike_info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DishResultsResponse> {
        override fun createFromParcel(parcel: Parcel): DishResultsResponse {
            return DishResultsResponse(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) BaikeResponse.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<DishResultsResponse?> {
            return arrayOfNulls(size)
        }
    }

}

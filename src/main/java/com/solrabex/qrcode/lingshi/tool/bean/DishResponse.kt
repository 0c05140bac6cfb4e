/*
 * Holds a log id, an optional count and a list of DishResultsResponse entries, and flattens them
 * into an Android Parcel and back. writeToParcel and createFromParcel must read and write the
 * fields in the same order, because a Parcel has no field names.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DishResponse(
        var log_id: String? = null,
        val result_num: Int?,
    var result: ArrayList<DishResultsResponse>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(log_id)
        // presence flag, then the value when present
        if (result_num == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(result_num)
        }
        // The size goes in before the elements so that createFromParcel knows how many nested
        // entries to read. Each element writes its fields straight into the same parcel.
        parcel.writeInt(result.size)
        for (response in result) {
            response.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DishResponse> {
        override fun createFromParcel(parcel: Parcel): DishResponse {
            val logId = parcel.readString()
            // Reads the flag first. For example, the pair 1, 7 gives 7, while a lone 0 gives null
            // and reads no value int.
            val resultNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            val list = ArrayList<DishResultsResponse>(size)
            for (i in 0 until size) {
                list.add(DishResultsResponse.CREATOR.createFromParcel(parcel))
            }
            return DishResponse(logId, resultNum, list)
        }

        override fun newArray(size: Int): Array<DishResponse?> {
            return arrayOfNulls(size)
        }
    }

}

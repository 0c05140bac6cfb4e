/*
 * Holds a log id and a result list and flattens them into a Parcel, so they can be passed between
 * Android components. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * the same order.
 */
package com.solrabex.qrcode.lingshi.tool.bean

import android.os.Parcel
import android.os.Parcelable

data class AnimalResponse (
    var log_id: String? = null, var result: ArrayList<ResultsAnimalResponse>
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(log_id)
        // The count is written first so createFromParcel knows how many ResultsAnimalResponse
        // entries to read back. An empty list writes 0 and no entries.
        out.writeInt(result.size)
        for (r in result) {
            r.writeToParcel(out, p1)
        }
    }
    companion object CREATOR : Parcelable.Creator<AnimalResponse?> {
        override fun createFromParcel(inp: Parcel): AnimalResponse {
            val logid = inp.readString()
            val results: ArrayList<ResultsAnimalResponse>
            val len = inp.readInt()
            results = ArrayList(len)
            for (i in 0 until len) {
                val r = ResultsAnimalResponse.CREATOR!!.createFromParcel(inp)
                results.add(r)
            }
            return AnimalResponse(logid, results)
        }
        override fun newArray(size: Int): Array<AnimalResponse?> {
            return arrayOfNulls(size)
        }
    }
}

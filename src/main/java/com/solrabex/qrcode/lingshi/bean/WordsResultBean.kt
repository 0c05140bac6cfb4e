/*
 * Carries one nullable words string through a Parcel, writing and reading that single field in the
 * same order.
 */
package com.solrabex.qrcode.lingshi.bean

import android.os.Parcel
import android.os.Parcelable

data class WordsResultBean(var words: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(words)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordsResultBean> {
        override fun createFromParcel(parcel: Parcel): WordsResultBean {
            // Reads back the one string that writeToParcel wrote, so a null words value comes back
            // as null.
            return WordsResultBean(parcel.readString())
        }

        override fun newArray(size: Int): Array<WordsResultBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a search keyword with its id and time and flattens it to a Parcel as long, string, long;
 * the no-argument constructor gives id 0, an empty keyword and time 0.
 */
package com.tools.good.tv.browser.database.search

import android.os.Parcel
import android.os.Parcelable

data class HomeSearchEntity(
    val id: Long,
    var keyword: String,
    var time: Long,
) : Parcelable {
    constructor() : this(0, "", 0)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(keyword)
        dest.writeLong(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeSearchEntity> {
        override fun createFromParcel(parcel: Parcel): HomeSearchEntity {
            val id = parcel.readLong()
            // keyword is non-null when written, so the read is asserted non-null; the read order
            // must mirror writeToParcel.
            val keyword = parcel.readString()!!
            val time = parcel.readLong()
            return HomeSearchEntity(id, keyword, time)
        }

        override fun newArray(size: Int): Array<HomeSearchEntity?> {
            return arrayOfNulls(size)
        }
    }
}

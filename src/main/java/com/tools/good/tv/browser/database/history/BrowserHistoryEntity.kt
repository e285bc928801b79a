/*
 * Stores one browsing-history entry as a Room table row and makes it Parcelable so it can travel
 * in Intents or Bundles. writeToParcel writes the five fields in constructor order, and
 * BrowserHistoryEntityCreator reads them back in that same order.
 */
package com.tools.good.tv.browser.database.history

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 浏览历史记录
 */
@Entity
data class BrowserHistoryEntity(
    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    /**
     * 标题
     */
    var title: String = "",

    /**
     * 时间
     */
    var time: Long = 0,

    /**
     * url
     */
    var url: String? = "",

    /**
     * 类型
     */
    var type: Int = -1
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * title is a non-null String, so this always writes a real string, which the reader depends
     * on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(title)
            writeLong(time)
            writeString(url)
            writeInt(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowserHistoryEntity> = BrowserHistoryEntityCreator()
    }

    class BrowserHistoryEntityCreator : Parcelable.Creator<BrowserHistoryEntity> {
        /**
         * The !! on title holds for parcels made by writeToParcel. A null string at that position
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BrowserHistoryEntity {
            return parcel.run {
                BrowserHistoryEntity(
                    id = readLong(),
                    title = readString()!!,
                    time = readLong(),
                    url = readString(),
                    type = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<BrowserHistoryEntity?> {
            return arrayOfNulls(size)
        }
    }

}

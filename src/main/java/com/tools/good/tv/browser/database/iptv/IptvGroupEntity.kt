/*
 * Stores one IPTV playlist link as a Room table row and makes it Parcelable. The row is keyed by a
 * String id that the caller supplies rather than a generated one. The parcel carries the five
 * constructor fields in order, while isSelected lives only in memory.
 */
package com.tools.good.tv.browser.database.iptv

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 *
 * IPTV 链接管理
 *
 */
@Entity
data class IptvGroupEntity(

    @PrimaryKey
    var id: String = "",

    /**
     * 创建时间
     */
    var time: Long = 0,

    /**
     * 名称
     */
    var name: String? = "",

    /**
     * m3u 链接
     */
    var m3uUrl: String? = "",

    /**
     * 频道数量
     */
    var count: Int = 0
) : Parcelable {

    /**
     * Not stored by Room, not parceled, and outside equals and hashCode. Two groups that differ
     * only in selection compare equal, and a copy rebuilt from a parcel starts at false.
     */
    @Ignore
    var isSelected = false

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeLong(time)
            writeString(name)
            writeString(m3uUrl)
            writeInt(count)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IptvGroupEntity> = IptvGroupEntityCreator()
    }

    class IptvGroupEntityCreator : Parcelable.Creator<IptvGroupEntity> {
        /**
         * id is written from a non-null String, so the !! holds for parcels made by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): IptvGroupEntity {
            return parcel.run {
                IptvGroupEntity(
                    id = readString()!!,
                    time = readLong(),
                    name = readString(),
                    m3uUrl = readString(),
                    count = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<IptvGroupEntity?> {
            return arrayOfNulls(size)
        }
    }

}

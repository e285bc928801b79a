/*
 * Stores a bookmark as a Room table row and passes it between Android components as a Parcelable.
 * writeToParcel and BookmarkEntityCreator mirror each other field by field, so the write order of
 * the eight constructor properties is also the read order. The attached iptvEntity is kept out of
 * both the table and the parcel.
 */
package com.tools.good.tv.browser.database.bookmark

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity

@Entity
data class BookmarkEntity(

    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    /**
     * 小视界id
     */
    var xsjId: String? = "",

    /**
     * 与m3u链管理关联
     * [IptvChannelEntity.id]
     */
    var iptvChannelId: Long = 0,

    /**
     * 标题
     */
    var title: String? = "",

    /**
     * 时间
     */
    var time: Long = 0,

    /**
     * url
     */
    var url: String? = "",

    /**
     * 图标
     */
    var icon: String? = "",

    /**
     * 列表类型
     */
    var type: Int = -1,

    ) : Parcelable {

    /**
     * Not a column and not parceled. Because it sits outside the constructor, it is also left out
     * of equals, hashCode, copy and toString, and a copy rebuilt from a parcel has it null.
     */
    @Ignore
    var iptvEntity: IptvChannelEntity? = null

    override fun describeContents(): Int = 0

    /**
     * This order must match createFromParcel exactly, so a new field has to be added at the same
     * position in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(xsjId)
            writeLong(iptvChannelId)
            writeString(title)
            writeLong(time)
            writeString(url)
            writeString(icon)
            writeInt(type)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkEntity> = BookmarkEntityCreator()

    }

    class BookmarkEntityCreator : Parcelable.Creator<BookmarkEntity> {
        override fun createFromParcel(parcel: Parcel): BookmarkEntity {
            return parcel.run {
                BookmarkEntity(
                    id = readLong(),
                    xsjId = readString(),
                    iptvChannelId = readLong(),
                    title = readString(),
                    time = readLong(),
                    url = readString(),
                    icon = readString(),
                    type = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<BookmarkEntity?> {
            return arrayOfNulls(size)
        }

    }

}

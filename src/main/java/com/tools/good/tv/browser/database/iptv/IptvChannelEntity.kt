/*
 * Stores one channel from a playlist as a Room table row and makes it Parcelable for passing
 * between components. The row keeps the playlist fields playListId, playListName and m3uUrl next
 * to its own channel data. writeToParcel and IptvChannelEntityCreator share one order for all nine
 * fields: id, the three playlist strings, time, then the four channel strings. Every string may be
 * null and comes back out of the parcel as null.
 */
package com.tools.good.tv.browser.database.iptv

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * IPTV播放列表，在[IptvGroupEntity]
 * 条目下面的每个频道
 *
 */
@Entity
data class IptvChannelEntity(
    /**
     * id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    /**
     * playlist 外键
     */
    var playListId: String? = "",

    /**
     * playlist 名称
     */
    var playListName: String? = "",

    /**
     * m3u Url
     * [IptvGroupEntity.m3uUrl]
     */
    var m3uUrl: String? = "",

    /**
     * 创建时间
     */
    var time: Long = 0,

    /**
     * 频道名称
     */
    var channelName: String? = "",

    /**
     * 频道Uri
     */
    var channelUri: String? = "",

    /**
     * 组名
     */
    var groupName: String? = "",

    /**
     * 频道标识
     */
    var channelLogo: String? = ""
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This writes two Longs and seven Strings. Any reordering here must be repeated in
     * createFromParcel. Otherwise values land in the wrong fields with no error, for example
     * channelName and channelUri swapping places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(playListId)
            writeString(playListName)
            writeString(m3uUrl)
            writeLong(time)
            writeString(channelName)
            writeString(channelUri)
            writeString(groupName)
            writeString(channelLogo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IptvChannelEntity> = IptvChannelEntityCreator()
    }

    class IptvChannelEntityCreator : Parcelable.Creator<IptvChannelEntity> {
        override fun createFromParcel(parcel: Parcel): IptvChannelEntity {
            return parcel.run {
                IptvChannelEntity(
                    id = readLong(),
                    playListId = readString(),
                    playListName = readString(),
                    m3uUrl = readString(),
                    time = readLong(),
                    channelName = readString(),
                    channelUri = readString(),
                    groupName = readString(),
                    channelLogo = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<IptvChannelEntity?> {
            return arrayOfNulls(size)
        }

    }

}

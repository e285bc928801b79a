/*
 * Holds one notification record and flattens it to and from an Android Parcel, with writeToParcel
 * and createFromParcel sharing one field order.
 */
package com.tools.good.tv.browser.database.notification

import android.os.Parcel
import android.os.Parcelable

data class NotificationEntity(
    var id: Int,
    var name: String? = "",
    var buttonName: String? = "",
    var url: String? = "",
    var details: String? = "",
    var onlineTime: Long,
    ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NotificationEntity> {
        /**
         * The sequence is int, four strings, long; moving a read or a write on only one side
         * misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel): NotificationEntity {
            return NotificationEntity(
                id = parcel.readInt(),
                name = parcel.readString(),
                buttonName = parcel.readString(),
                url = parcel.readString(),
                details = parcel.readString(),
                onlineTime = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<NotificationEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        with(parcel) {
            writeString(name)
            writeString(buttonName)
            writeString(url)
            writeString(details)
            writeLong(onlineTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

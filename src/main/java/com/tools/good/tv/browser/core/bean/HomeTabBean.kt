/*
 * Describes one home tab and implements Parcelable by hand. writeToParcel writes the six fields in
 * constructor order, and CREATOR reads them back in that same order. Any field that is added or
 * reordered must change in both places.
 */
package com.tools.good.tv.browser.core.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HomeTabBean(
    var index: Int,
    val name: String,
    val localIcon: Int = -1,
    val icon: String? = "",
    val id: String = "",
    var defaultFocus: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(name)
        out.writeInt(localIcon)
        out.writeString(icon)
        out.writeString(id)
        // The Boolean is stored as the int 1 or 0; createFromParcel reads any nonzero value back
        // as true.
        out.writeInt(if (defaultFocus) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeTabBean?> = object : Parcelable.Creator<HomeTabBean?> {
            override fun createFromParcel(parcel: Parcel): HomeTabBean {
                // name and id are read with !!, so a null string for either throws
                // NullPointerException; icon stays nullable.
                val tab = HomeTabBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
                return tab
            }

            override fun newArray(size: Int): Array<HomeTabBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}

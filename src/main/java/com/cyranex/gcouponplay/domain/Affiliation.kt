/*
 * Holds one affiliation game and flattens it to a Parcel and back. writeToParcel writes eight
 * strings and two ints in a fixed order, and Creator reads them back in that same order.
 */
package com.cyranex.gcouponplay.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * A game of the affiliation banners (RTDB "affiliation/games"). Parcelable so the Home banner can
 * hand it to the game magazine route through the saved state.
 */
data class Affiliation(
    var gameId: String = "",
    var title: String = "",
    var description: String = "",
    var display: Boolean = true,
    var order: Int = 0,
    var imageUrl: String = "",
    var appName: String = "",
    var appIcon: String = "",
    var genre: String = "",
    var packageNm: String = ""
) : Parcelable {

    class Creator : Parcelable.Creator<Affiliation> {

        /**
         * Reads the fields in exactly the order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel) =
            Affiliation(
                gameId = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                display = (parcel.readInt() != 0),
                order = parcel.readInt(),
                imageUrl = parcel.readString()!!,
                appName = parcel.readString()!!,
                appIcon = parcel.readString()!!,
                genre = parcel.readString()!!,
                packageNm = parcel.readString()!!
            )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Affiliation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Affiliation> = Creator()
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Adding or moving a field here needs the same change in createFromParcel, or every later read
     * picks up the wrong value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameId)
        out.writeString(title)
        out.writeString(description)
        // display travels as an int: 1 for true and 0 for false. On reading, any nonzero value
        // counts as true.
        out.writeInt(if (display) 1 else 0)
        out.writeInt(order)
        out.writeString(imageUrl)
        out.writeString(appName)
        out.writeString(appIcon)
        out.writeString(genre)
        out.writeString(packageNm)
    }
}

/*
 * Activity data that can be passed between Android components through a Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Two helpers turn the
 * colour string into a colour int and the rule text into a View visibility.
 */
package com.mivarex.sharkman.pojo

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View

data class ActVo(
    var id: Long = -1,
    var name: String? = null,
    var actBgUrl: String? = null,
    var actBgColor: String? = null,
    var actTitleUrl: String? = null,
    var h5Url: String? = "",
    var actValidity: Long = 0,
    var rule: String? = null,
    var rankType: Int = 0,
    var task_currency_id: Int = 0
) : Parcelable {
    /**
     * Reads must match the write order in writeToParcel field for field; swapping two reads of the
     * same type silently mixes up their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(actBgUrl)
        parcel.writeString(actBgColor)
        parcel.writeString(actTitleUrl)
        parcel.writeString(h5Url)
        parcel.writeLong(actValidity)
        parcel.writeString(rule)
        parcel.writeInt(rankType)
        parcel.writeInt(task_currency_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR, which is why the companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<ActVo> {
        override fun createFromParcel(parcel: Parcel): ActVo {
            return ActVo(parcel)
        }

        override fun newArray(size: Int): Array<ActVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null or empty string gives fully transparent (alpha 00); otherwise Color.parseColor needs
     * #RRGGBB or #AARRGGBB, for example "#FF0000" gives opaque red, and any other text throws
     * IllegalArgumentException.
     */
    fun getBgColorInt(): Int {
        return if (actBgColor.isNullOrEmpty()) Color.parseColor("#00000000") else Color.parseColor(
            actBgColor
        )
    }

    /**
     * A null or empty rule hides its view.
     */
    fun ruleVisibility(): Int {
        return if (rule.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

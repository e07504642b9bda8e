/*
 * Reads a device's build identifiers from android.os.Build by default and carries them as a
 * Parcelable record. The six strings are written and read in one fixed order, so createFromParcel
 * can rebuild the object by passing the reads to the constructor by position. publishDate derives
 * a release date from a fixed slice of verName.
 */
package com.mivarex.sharkman.common.util.rom

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.mivarex.sharkman.common.util.DateUtil
import java.util.Date

data class RomInfoDo(
        var brand: String? = Build.BRAND,
        var model: String? = Build.MODEL,
        var board: String? = Build.BOARD,
        var verName: String? = Build.ID,
        var buildType: String? = Build.TYPE,
        var signType: String? = Build.TAGS) : Parcelable {

    /**
     * The write order must match the constructor's parameter order used in createFromParcel, or
     * values come back in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeString(board)
        parcel.writeString(verName)
        parcel.writeString(buildType)
        parcel.writeString(signType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RomInfoDo> {
        override fun createFromParcel(parcel: Parcel): RomInfoDo {
            return RomInfoDo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RomInfoDo?> {
            return arrayOfNulls(size)
        }
    }

    val publishDate: Date?
        get() {
            // The six characters at indices 4 to 9 are parsed as yyMMdd; a null verName, or one
            // shorter than 10 characters, passes null to the parser.
            val str = verName?.takeIf { it.length >= 10 }?.substring(4, 10)?.trim()
            // For example, a verName of "ABCD220315XY" gives the slice "220315", which is read as
            // 2022-03-15.
            return DateUtil.getDateByFormat(str, "yyMMdd")
        }
}

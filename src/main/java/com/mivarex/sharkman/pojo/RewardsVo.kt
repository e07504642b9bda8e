/*
 * Holds one reward record and turns it into an Android Parcel and back. writeToParcel writes the
 * fields in a fixed order and Creator reads them back in that same order, so adding or moving a
 * field means changing both methods together. The nullable cdkResource list is framed by a
 * presence flag and a count. CREATOR exposes the Creator as the static field Android looks up when
 * it unparcels this type.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable

data class RewardsVo(
    var id: Long = -1,
    var title: String = "",
    var name: String = "",
    var resourceUrl: String = "",
    var thumbnailUrl: String = "",
    var cdkResource: MutableList<CdkResourceVo>? = null,
    var cdkCode: String? = null,
    var resourceType: Int = -1,
    var downloadSuccess: Boolean = false,
    var assetHash: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(resourceUrl)
        parcel.writeString(thumbnailUrl)
        // Writes 1, then the size, then each item, or only 0 when the list is null; for example, a
        // two-item list writes 1, 2, item, item.
        cdkResource?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(cdkCode)
        parcel.writeInt(resourceType)
        // The Boolean is stored as an int and read back as true for any nonzero value.
        parcel.writeInt(if (downloadSuccess) 1 else 0)
        parcel.writeString(assetHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RewardsVo> {
        override fun createFromParcel(parcel: Parcel): RewardsVo {
            // The argument order must match the write order. The four leading strings and
            // assetHash are asserted non-null, while cdkCode may be null.
            return RewardsVo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                // a leading 0 marks a null list, otherwise the size and the items follow
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<CdkResourceVo>(size).apply {
                        repeat(size) { add(CdkResourceVo.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardsVo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardsVo> = Creator()
    }
}

/*
 * Holds one leaderboard entry and turns its fields into display values for a rank list: a rank
 * label, a text size chosen by rank, and the icon and visibility of up to two reward slots taken
 * from the first two items of list. The reward getters treat a null list like an empty one.
 * writeToParcel and CREATOR.createFromParcel write and read the same fields in the same order, and
 * pass each reward to RankRewardVo.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.mivarex.sharkman.unity.R
import com.blankj.utilcode.util.Utils

/**
 * 榜上信息
 */
data class RankVo(
    var rank: Int = 0,
    var avatar: String? = "",
    var unionId: String? = "",
    var nickname: String? = "",
    var score: Int = 0,
    var list: MutableList<RankRewardVo>? = null,
    var isSelf: Boolean = false
):Parcelable {

    /**
     * Only ranks 1 through 999 print as numbers; 0, negatives and 1000 or more all print 999+, so
     * an unranked 0 and rank 1000 look alike.
     */
    fun getRankStr(): String {
        return if (rank in 1..999) rank.toString() else "999+"
    }

    /**
     * Picks a pixel size by the rank's digit count, e.g. 42 takes the 10..99 branch; ranks outside
     * 1..999 fall to the last dimension, which sizes the 999+ label.
     */
    fun rankNumSize(): Int {
        return if (rank in 1..9) {
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_60)
        } else if (rank in 10..99) {
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_50)
        } else if (rank in 100..999) {
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_40)
        } else {
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_38)
        }
    }

    fun getScoreStr(): String {
        return score.toString()
    }

    fun getFirstRewardIcon(): String? {
        return if (list?.isNotEmpty() == true) {
            list?.get(0)?.icon
        } else {
            null
        }
    }

    fun getSecondRewardIcon(): String? {
        // Elvis binds tighter than >, so a null list counts as size 0 and hides the second slot.
        return if (list?.size ?: 0 > 1) {
            list?.get(1)?.icon
        } else {
            null
        }
    }

    fun getFirstRewardVisible(): Int {
        return if (list?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getSecondRewardVisible(): Int {
        return if (list?.size ?: 0 > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getFirstRewardReceivedVisible(): Int {
        // A reward status of 3 shows the received mark; getOrNull returns null for a missing item
        // instead of throwing.
        return if (list?.isNotEmpty() == true && list?.getOrNull(0)?.status == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun getSecondRewardReceivedVisible(): Int {
        return if (list?.isNotEmpty() == true && list?.getOrNull(1)?.status == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Parcel values are read back by position, so this field order must match createFromParcel
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rank)
        parcel.writeString(avatar)
        parcel.writeString(unionId)
        parcel.writeString(nickname)
        parcel.writeInt(score)
        // A 0/1 presence flag comes before the list so that null and empty lists stay distinct
        // after reading.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            list!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isSelf) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankVo> {
        override fun createFromParcel(parcel: Parcel): RankVo {
            return RankVo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                // a leading 0 marks a null list
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The count written before the items tells how many RankRewardVo records to
                    // read back.
                    val count = parcel.readInt()
                    ArrayList<RankRewardVo>(count).apply {
                        for (i in 0 until count) {
                            add(RankRewardVo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RankVo?> {
            return arrayOfNulls(size)
        }
    }
}

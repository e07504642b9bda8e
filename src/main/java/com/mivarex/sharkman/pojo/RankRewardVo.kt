/*
 * Describes one ranking reward item (rewardType, rewardId, icon, name, rewardCount) plus a status
 * whose values are the REWARD_ constants. A matching Creator moves it across a Parcel.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable

/** 榜单奖励物品数据*/
data class RankRewardVo(
        var rewardType: Int = 0,
        var rewardId: Int = 0,
        var icon: String = "",
        var name: String = "",
        var rewardCount: Int = 0,
        //取值见 REWARD_NOT_RECEIVE、REWARD_FOR_RECEIVE、REWARD_HAS_RECEIVE
        var status: Int = 0
) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                // Six fields are written as Int, Int, String, String, Int, Int. createFromParcel
                // reads them back by position in exactly this order, so adding or reordering a
                // field means changing both.
                out.writeInt(rewardType)
                out.writeInt(rewardId)
                out.writeString(icon)
                out.writeString(name)
                out.writeInt(rewardCount)
                out.writeInt(status)
        }

        class Creator : Parcelable.Creator<RankRewardVo> {
                override fun createFromParcel(parcel: Parcel): RankRewardVo {
                        // The !! throws if a string reads back null; icon and name are non-null,
                        // so writeToParcel never stores one.
                        return RankRewardVo(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<RankRewardVo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {

                /**
                 * Plain Int codes kept in status. The Parcel copies status as a raw Int without
                 * checking it against these values.
                 */
                const val REWARD_NOT_RECEIVE = 1
                const val REWARD_FOR_RECEIVE = 2
                const val REWARD_HAS_RECEIVE = 3

                @JvmField
                val CREATOR: Parcelable.Creator<RankRewardVo> = Creator()
        }

}

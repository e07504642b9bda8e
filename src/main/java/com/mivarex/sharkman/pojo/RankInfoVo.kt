/*
 * Models a ranking whose rankEnd and rewardEnd are second counts measured from the moment the
 * object was constructed. It turns them into a current stage, a remaining-seconds countdown and a
 * localized time label. getStage compares elapsed seconds against both limits, and countDownTime
 * and getTimeStr each call it first to choose which limit to count down to. Only rule, rankEnd,
 * rewardEnd and rankTitle go through the Parcel.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View

import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.StringUtils

data class RankInfoVo(
        var rule: String = "",
        var rankEnd: Long = 0L,
        var rewardEnd: Long = 0L,
        var rankTitle: String = ""
) : Parcelable {

        /**
         * Set at construction, including when Creator rebuilds the object, and not written to the
         * Parcel, so a rebuilt copy measures elapsed time from the rebuild.
         */
        private var loadTime: Long = System.currentTimeMillis()

        init {
                Log.d("RankInfoVo", "call method init(),loadTime:$loadTime ")
        }

        fun ruleVisibility(): Int = if (rule.isEmpty()) View.GONE else View.VISIBLE

        //获取当前处于哪个阶段 1为榜单参与时间 2为奖励领取时间 3为过期时间
        fun getStage(): Int {
                // Whole seconds since loadTime, since integer division drops the millisecond
                // remainder. Example: with rankEnd 3600 and rewardEnd 7200, the stage is
                // STAGE_RANK after 1000 s, STAGE_RECEIVE_REWARD after 4000 s, and STAGE_EXPIRE
                // from 7200 s on, because reaching a limit exactly counts as ended.
                val curMinSecond = (System.currentTimeMillis() - loadTime) / 1000
                if (rankEnd - curMinSecond > 0) {
                        return STAGE_RANK
                }
                if (rewardEnd - curMinSecond > 0) {
                        return STAGE_RECEIVE_REWARD
                }
                return STAGE_EXPIRE
        }

        /**
         * Seconds left until the end of the current stage, with elapsed time read again after
         * getStage. STAGE_EXPIRE yields 0.
         */
        fun countDownTime(): Long {
                when (getStage()) {
                        STAGE_RANK -> {
                                return rankEnd - (System.currentTimeMillis() - loadTime) / 1000
                        }
                        STAGE_RECEIVE_REWARD -> {
                                return rewardEnd - (System.currentTimeMillis() - loadTime) / 1000
                        }
                        else -> return 0L
                }
        }

        fun getTimeStr(): String {
                val curMinSecond = (System.currentTimeMillis() - loadTime) / 1000
                when (getStage()) {
                        STAGE_RANK -> {
                                val countDownMinSecond = rankEnd - curMinSecond
                                // Splits the remaining seconds into days, hours and minutes. For
                                // example, 93784 s gives 1 day, 2 hours and 3 minutes, with sec 4.
                                // Only days, hours and min are passed to format_rank_end.
                                val days = countDownMinSecond / (60 * 60 * 24)
                                val hours =
                                        (countDownMinSecond % (60 * 60 * 24) / (60 * 60))
                                val min = (countDownMinSecond % (60 * 60) / 60)
                                val sec = countDownMinSecond % 60
                                return StringUtils.getString(
                                        R.string.format_rank_end,
                                        days,
                                        hours,
                                        min
                                )
                        }
                        STAGE_RECEIVE_REWARD -> {
                                // Same breakdown as the rank stage, but counted down to rewardEnd
                                // and formatted with format_reward_end.
                                val countDownMinSecond = rewardEnd - curMinSecond
                                val days = countDownMinSecond / (60 * 60 * 24)
                                val hours =
                                        (countDownMinSecond % (60 * 60 * 24) / (60 * 60))
                                val min = (countDownMinSecond % (60 * 60) / 60)
                                val sec = countDownMinSecond % 60
                                return StringUtils.getString(
                                        R.string.format_reward_end,
                                        days,
                                        hours,
                                        min
                                )
                        }
                        else -> return StringUtils.getString(R.string.rank_has_expired)
                }
        }


        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(rule)
                out.writeLong(rankEnd)
                out.writeLong(rewardEnd)
                out.writeString(rankTitle)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<RankInfoVo> {
                override fun createFromParcel(parcel: Parcel): RankInfoVo {
                        // Argument order matches writeToParcel: String, Long, Long, String.
                        return RankInfoVo(
                                parcel.readString()!!,
                                parcel.readLong(),
                                parcel.readLong(),
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<RankInfoVo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<RankInfoVo> = Creator()

                const val STAGE_RANK = 1
                const val STAGE_RECEIVE_REWARD = 2
                const val STAGE_EXPIRE = 3
        }
}

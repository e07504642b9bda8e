/*
 * Defines the Gson-mapped shapes for paging through moments: a Request carrying a mid and page
 * size, a MomentsResponse with a latest mid and a list of Moment items, and Moment itself. Moment
 * turns its pubTime text into display labels with TimeUtils and Calendar, and exposes the private,
 * feed and lock flags through small query and mutator methods. Moment is also Parcelable, so
 * writeToParcel and Creator.createFromParcel must keep the same field order. Equality and hashing
 * use only mid.
 */
package com.mivarex.sharkman.datasource.protocol

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Locale

/**
 * None of the nested classes extends MomentsDto, so the sealed class only groups them and their
 * shared constants.
 */
sealed class MomentsDto {

    companion object {
        /**
         * Both time methods parse pubTime with this pattern, so a pubTime in any other layout will
         * not give the expected labels.
         */
        const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

        //私密状态
        const val TYPE_PRIVATE = -1
        const val TYPE_LOCKED = -2

        const val TYPE_TEXT = 1

        const val TYPE_TEXT_PIC = 2
        const val TYPE_AUDIO = 3
        const val TYPE_VIDEO = 4
    }

    /**
     * With the defaults, an empty Request sends mid 0 and a page size of 5.
     */
    data class Request(
        @SerializedName("mid")
        var mid: Long = 0,
        @SerializedName("page_size")
        var pageSize: Int = 5
    )

    data class MomentsResponse(
        @SerializedName("latest_mid")
        var latestMid: Long = 0,
        @SerializedName("moments")
        var moments: List<Moment>
    )

    data class Moment(
        @SerializedName("mid")
        var mid: Long = 0,
        @SerializedName("liked")
        var liked: Boolean = false,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("hash")
        var hash: String? = "",
        @SerializedName("media")
        var mediaUrl: String? = null,
        @SerializedName("media_cover")
        var mediaCover: String? = null,
        @SerializedName("media_duration")
        var mediaDuration: Long = 0,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("images")
        var images: ArrayList<String>? = null,
        @SerializedName("detail_images")
        var detailImages: ArrayList<String>? = null,
        @SerializedName("views")
        var views: Long = 0,
        @SerializedName("likes")
        var likes: Long = 0,
        @SerializedName("pub_time")
        var pubTime: String? = null,
        @SerializedName("deeplink")
        var deepLink: String? = null,

        //以下为私密功能字段
        @SerializedName("priv_images")
        var privImages: ArrayList<String>? = null,
        //2：私密状态
        @SerializedName("is_priv")
        var isPriv: Int? = null,
        @SerializedName("is_feed")
        var isFeed: Boolean? = null,
        @SerializedName("is_lock")
        var isLock: Boolean? = null,
        @SerializedName("next_level_name")
        var nextLevelName: String? = null,
        @SerializedName("next_permission_name")
        var nextPermissionName: String? = null
    ) : Parcelable {
        //Pair<date title,date>
        fun getDateTitle(): Pair<String, String> {
            // Both parts stay empty when pubTime is null, so callers get a pair of two empty
            // strings.
            var date: String = ""
            var monthAndDay: String = ""
            pubTime?.run {
                val now = Calendar.getInstance()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = TimeUtils.string2Millis(this, DATE_PATTERN)
                // Comparing year and day-of-year together keeps the same day from a past year out
                // of the 今日 case.
                if (calendar[Calendar.YEAR] == now[Calendar.YEAR]
                    && calendar[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR]
                ) {
                    date = "今日"
                } else {
                    // Calendar months start at 0, so month index 2 becomes "3月". The day number
                    // goes in first and the month label in second, and second stays empty on the
                    // 今日 path.
                    val month = calendar[Calendar.MONTH] + 1
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    monthAndDay = month.toString() + "月"
                    date = day.toString()
                }
            }
            return Pair(date, monthAndDay)
        }

        //x月x日 x分钟前 x小时前 x天前
        fun getPublishTime(): String {
            pubTime?.run {
                val now = Calendar.getInstance()
                val mills = TimeUtils.string2Millis(this, DATE_PATTERN)
                // A pubTime later than now gives a zero or negative difference, and that case
                // shows the plain month and day.
                val secondDiff = (now.timeInMillis - mills) / 1000
                return if (secondDiff <= 0) {
                    with(Calendar.getInstance()) {
                        timeInMillis = mills
                        // This return leaves getPublishTime itself, not just the with block.
                        return String.format(
                            Locale.getDefault(), "%d月%d日",
                            get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)
                        )
                    }
                } else when {
                    // Anything under a minute is rounded up to 1分钟前 rather than showing 0.
                    secondDiff < 60 -> "1分钟前"
                    secondDiff < 60 * 60 -> "${secondDiff / 60}分钟前"
                    secondDiff < 60 * 60 * 24 -> "${secondDiff / (60 * 60)}小时前"
                    // The day bucket covers up to but not including 259200 seconds. For example,
                    // 200000 seconds divides by 86400 to give 2天前, and older posts fall through to
                    // the month and day.
                    secondDiff < (60 * 60 * 24 * 3L) -> "${secondDiff / (60 * 60 * 24)}天前"
                    else -> with(Calendar.getInstance()) {
                        timeInMillis = mills
                        return String.format(
                            Locale.getDefault(), "%d月%d日",
                            get(Calendar.MONTH) + 1, get(Calendar.DAY_OF_MONTH)
                        )
                    }
                }

            } ?: return ""
        }

        fun isPrivate(): Boolean {
            // Only the value 2 counts as private. A null or any other value does not.
            return isPriv != null && isPriv?.compareTo(2) == 0
        }

        // Feeding is allowed only when isFeed is exactly false, so a null isFeed also means it
        // cannot be fed. setCannotFeed sets it to true, and canFeed then returns false.
        fun canFeed() = isFeed != null && isFeed?.compareTo(false) == 0
        fun setCannotFeed() {
            isFeed = true
        }

        // A null isLock counts as not locked.
        fun isLocked() = isLock == true

        fun unLock() {
            isLock = false
        }

        fun unPrivate() {
            // Setting 1 makes isPrivate return false from now on.
            isPriv = 1
        }

        // A moment counts as public only when it is neither private (isPriv == 2) nor locked
        // (isLock true).
        fun isPublic() = !isPrivate() && !isLocked()

        override fun toString(): String {
            // Leaves out hash and all the private-feature fields.
            return "Moment(mid=$mid, liked=$liked, type=$type, mediaUrl=$mediaUrl, mediaCover=$mediaCover" +
                    ", mediaDuration=$mediaDuration, content=$content, images=$images" +
                    ", detailImages=$detailImages, views=$views, likes=$likes, pubTime=$pubTime" +
                    ", deepLink=$deepLink)"
        }

        // 仅考虑mid
        override fun equals(other: Any?): Boolean {
            // Two Moments with the same mid are equal even if likes, liked or any other field
            // differ, so sets, maps and list lookups treat them as one item.
            return other is Moment && this.mid == other.mid
        }

        override fun hashCode(): Int {
            // Kept in step with equals, so the hash depends only on mid.
            return mid.hashCode()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(mid)
            parcel.writeInt(if (liked) 1 else 0)
            parcel.writeInt(type)
            parcel.writeString(hash)
            parcel.writeString(mediaUrl)
            parcel.writeString(mediaCover)
            parcel.writeLong(mediaDuration)
            parcel.writeString(content)
            parcel.writeStringList(images)
            parcel.writeStringList(detailImages)
            parcel.writeLong(views)
            parcel.writeLong(likes)
            parcel.writeString(pubTime)
            parcel.writeString(deepLink)

            parcel.writeStringList(privImages)
            // Each nullable field is written as a presence flag, 0 or 1, followed by its value
            // only when present. createFromParcel reads the flag first to decide whether to read
            // the value.
            val isPriv = this.isPriv
            if (isPriv == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(isPriv)
            }
            val isFeed = this.isFeed
            if (isFeed == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Booleans are written as ints 1 or 0, and the reader turns any nonzero value back
                // into true.
                parcel.writeInt(if (isFeed) 1 else 0)
            }
            val isLock = this.isLock
            if (isLock == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isLock) 1 else 0)
            }
            // These two strings come last, matching the last two reads in createFromParcel.
            parcel.writeString(nextLevelName)
            parcel.writeString(nextPermissionName)
        }

        class Creator : Parcelable.Creator<Moment> {
            override fun createFromParcel(parcel: Parcel): Moment {
                // The arguments are evaluated in written order, so each read pulls the next value
                // in the same sequence that writeToParcel wrote it. Reordering either side shifts
                // every later field.
                return Moment(
                    mid = parcel.readLong(),
                    liked = parcel.readInt() != 0,
                    type = parcel.readInt(),
                    hash = parcel.readString(),
                    mediaUrl = parcel.readString(),
                    mediaCover = parcel.readString(),
                    mediaDuration = parcel.readLong(),
                    content = parcel.readString(),
                    images = parcel.createStringArrayList(),
                    detailImages = parcel.createStringArrayList(),
                    views = parcel.readLong(),
                    likes = parcel.readLong(),
                    pubTime = parcel.readString(),
                    deepLink = parcel.readString(),
                    privImages = parcel.createStringArrayList(),
                    isPriv = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isFeed = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    isLock = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    nextLevelName = parcel.readString(),
                    nextPermissionName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Moment?> {
                // Every slot starts as null, as Parcelable.Creator expects.
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on Moment, which is where Android looks
             * for a Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Moment> = Creator()

        }
    }


}

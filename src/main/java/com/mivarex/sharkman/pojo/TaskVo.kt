/*
 * A task item for list bindings that can be passed between Android components as a Parcel, and
 * that derives display values from its raw fields. It gives progress as a percentage or a count,
 * picks the reward thumbnail and its size, and switches between a redeem code panel and the reward
 * list. The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them. Currency thumbnails come from a GlobalVM singleton that is fetched lazily.
 */
package com.mivarex.sharkman.pojo

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.helper.download.http.HttpDownloadTaskBean
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.Utils
import kotlin.math.min

data class TaskVo(
    var taskId: Long = -1,
    var title: String = "",
    var desc: String = "",
    var rewards: List<RewardsVo>? = null,
    var type: Int = -1,
    var progress: Int = 0,
    var total: Int = 0,
    var progressType: Int = -1,
    var deeplink: String? = "",
    var url: String? = "",
    @field:Bindable var status: Int = -1,
    var packageNames: ArrayList<String>? = null,
    var taskBean: HttpDownloadTaskBean? = null,
    var showDialog: Boolean = false,
    var currencyId: Int = -1,
    var currencyCount: Int = 0,
    var rewardType:Int = 0,
    var rewardIcon: String = "",
    var cdk: String? = "",
    var cdkReward: String? = "",
    var startTime: Long = 0,
    var endTime: Long = 0
) : BaseObservable(), Parcelable {

    companion object CREATOR : Parcelable.Creator<TaskVo> {
        override fun createFromParcel(parcel: Parcel): TaskVo {
            return TaskVo(parcel)
        }

        override fun newArray(size: Int): Array<TaskVo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order as writeToParcel. A nonzero flag before the rewards means a
     * count follows, then that many RewardsVo entries. The title, desc and rewardIcon slots use
     * !!, so a null string there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else arrayListOf<RewardsVo>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(RewardsVo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readParcelable(TaskVo::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
    )

    /**
     * Declared in the class body, so it is not part of the data class equality or the parcel. It
     * is resolved only when a currency thumbnail is first requested.
     */
    private val mGlobalVM: GlobalVM by lazy {
        GlobalVM.getInstance()
    }

    fun taskProgress(): Int {
        // Example: progress 3 and total 4 give 300 / 4 = 75. With total 0, the float division
        // gives infinity, which is capped to 100, or NaN for progress 0, which converts to 0.
        return min(((progress * 100).toFloat() / total).toInt(), 100)
    }

    fun taskProgressTxt(): String {
        // progressType 1 shows a count capped at total, so progress 7 of total 5 reads "5/5". Any
        // other type shows the percentage.
        return if (progressType == 1) "${min(progress, total)}/$total"
        else "${taskProgress()}%"
    }

    fun getCurrencyCountVisiblity(): Int {
        return if(rewardType == 1) View.VISIBLE else View.GONE
    }

    fun isCdkTask() : Boolean {
        return rewardType == 2
    }

    val cdkCode: String
        get() = cdk ?: ""

    fun recyclerVisibility(): Int {
        // The reward list and the code panel are never both visible: the list shows exactly when
        // cdkVisibility returns GONE.
        return if(cdkVisibility() == View.GONE) View.VISIBLE else View.GONE
    }

    fun getCurrentThumbnail(): String {
        val info: CurrencyEntity? = mGlobalVM.getCurrencyInfoById(currencyId)
        // A missing currency entity or icon yields an empty string.
        return info?.icon?.let { "$it" } ?: ""
    }

    fun getThumbnail(): String {
        // Priority order: an explicit rewardIcon, then cdkReward for code rewards (rewardType 2),
        // then the currency icon looked up by currencyId.
        return if(rewardIcon.isNotEmpty()) {
            rewardIcon
        } else if (rewardType == 2) {
            cdkReward ?: ""
        } else {
            getCurrentThumbnail()
        }
    }

    fun thumbnailSize2(): Int {
        return if(rewardIcon.isNotEmpty()) {
            // The larger size goes with a set rewardIcon. smallVis and bigVis use the same test
            // and use INVISIBLE rather than GONE, so the hidden view keeps its layout space.
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_138)
        } else {
            Utils.getApp().resources.getDimensionPixelOffset(R.dimen.gxd_dimen_90)
        }
    }

    fun thumbnailSize(): Boolean {
        return rewardIcon.isNotEmpty()
    }

    fun smallVis() :Int {
        return if(rewardIcon.isNotEmpty()) View.INVISIBLE else View.VISIBLE
    }
    fun bigVis() :Int {
        return if(rewardIcon.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun cdkVisibility(): Int {
        // VISIBLE only for a code reward whose status is 3 and whose code is nonempty; a null cdk
        // counts as empty through cdkCode.
        if(isCdkTask()) {
            when (status) {
                3 -> {
                    val code = cdkCode
                    if (code.isNotEmpty()) {
                        return View.VISIBLE
                    } else {
                        return View.GONE
                    }
                }
                else -> {
                    return View.GONE
                }
            }
        } else {
            return View.GONE
        }
    }

    val isSelfApp: Boolean
        get() = packageNames?.contains(Utils.getApp().packageName) ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(taskId)
            writeString(title)
            writeString(desc)
            if (rewards == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count is written before the entries so the reading constructor knows how
                // many RewardsVo to create.
                writeInt(rewards!!.size)
                rewards?.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(type)
            writeInt(progress)
            writeInt(total)
            writeInt(progressType)
            writeString(deeplink)
            writeString(url)
            writeInt(status)
            writeStringList(packageNames)
            writeParcelable(taskBean, flags)
            writeInt(if (showDialog) 1 else 0)
            writeInt(currencyId)
            writeInt(currencyCount)
            writeInt(rewardType)
            writeString(rewardIcon)
            writeString(cdk)
            writeString(cdkReward)
            writeLong(startTime)
            writeLong(endTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Shows the weekly sign-in dialog as a two-row horizontal grid of days fed by SignInVM, where
 * tapping a day can report a sign-in. initOnce sets up the adapter and layout, subscribes to
 * SignInVM's time, today, list and report data, then requests the list. Each list update refills
 * the field signInList, which both the adapter and the click checks read. A report result updates
 * global currency and today's status, refreshes the list, reports a task event and opens a reward
 * dialog as a child fragment.
 */
package com.mivarex.sharkman.homepage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.notifyData
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.databinding.DialogFragmentSignInBinding
import com.mivarex.sharkman.databinding.ItemSignInListBinding
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.SignInVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.mivarex.sharkman.weight.SignInSuccessDialogFragment
import com.blankj.utilcode.util.NetworkUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.sharkman.common.adapter.MultiDataBindBinder

class SignInDialogFragment: CommonDialogDbFragment<DialogFragmentSignInBinding>() {

    private val signInVM by activityViewModels<SignInVM>()
    private val taskVM by activityViewModels<TaskVM>()

    /**
     * The adapter wraps this same list, so observers change it in place and the adapter and
     * OnItemClickListener see the same entries.
     */
    private val signInList = ArrayList<SignInDto.SignIn>()
    private var mAdapter: MultiTypeAdapter? = null

    /**
     * Comes from SignInVM and stays 1 until the first value arrives; it drives the today highlight
     * and decides whether a report updates today's global status.
     */
    private var today = 1

    /**
     * Holds only the most recently created reward dialog, so the isAdded guard checks just that
     * one.
     */
    private var mSignInSuccessDialogFragment: SignInSuccessDialogFragment? = null


    override fun layoutResId(): Int = R.layout.dialog_fragment_sign_in


    override fun initOnce() {
        super.initOnce()
        mDbHost.ivClose.setOnClickListener {
            dismiss()
        }

        mAdapter = MultiTypeAdapter(signInList).apply {
            register(SignInDto.SignIn::class.java, SignInBinder())
        }
        val signInList = mDbHost.signInList
        signInList.adapter = mAdapter
        // The local signInList is the RecyclerView and hides the field, so the lookup reaches the
        // data through this@SignInDialogFragment. With 7 items, positions 0–5 take one span each
        // (two per column) and position 6 takes both spans, filling its column alone.
        val gridLayoutManger = GridLayoutManager(signInList.context, 2).apply {
            orientation = GridLayoutManager.HORIZONTAL
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == this@SignInDialogFragment.signInList.size - 1) {
                        2
                    } else {
                        1
                    }
                }
            }

        }
        signInList.layoutManager = gridLayoutManger
        signInList.itemAnimator = null
        signInVM.observeSignInTimeLd(this){
            it?.let {
                mDbHost.tvTime.text = it
            }
        }
        signInVM.observeTodayLd(this){
            it?.let {
                today = it
            }
        }

        signInVM.observeSignInListLd(this){
            it?.let { it ->
                this.signInList.clear()
                this.signInList.addAll(it)
                mAdapter?.notifyData(this.signInList)
            }
        }

        signInVM.observeReportLd(this){
            it?.let { it ->
                GlobalVM.getInstance().updateCurrencyCount(it.currencyId,it.totalCount)
                signInVM.requestSignInList()
                // Only a report for the current weekday changes the global status for today.
                if (it.weekday == today) {
                    GlobalVM.getInstance().updateTodaySignInStatus(it.status)
                }
                // 任务：签到
                taskVM.reportTaskByEvent(arrayListOf(11))
                showSignInSuccessReward(it.variation.toInt(),it.icon)
            }
        }


        signInVM.requestSignInList()
    }

    private fun showSignInSuccessReward(rewardCount: Int, icon: String) {
        // Returns early while a reward dialog is still attached, so repeated reports do not stack
        // dialogs.
        if (mSignInSuccessDialogFragment?.isAdded == true) {
            return
        }

        mSignInSuccessDialogFragment =
            SignInSuccessDialogFragment.getInstance(
                rewardCount,
                icon
            )

        mSignInSuccessDialogFragment?.let {
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // though the transaction may then be lost on restore.
            childFragmentManager.beginTransaction()
                .add(it, "mSignInSuccessDialogFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun aliveDuration(costTime: Long) {
        // Visits shorter than 1000 are not logged.
        if (costTime < 1000) return
        BSEventHelper.pageTime("/sign_in", costTime)
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(resources.getDimensionPixelOffset(R.dimen.sign_in_dialog_width),resources.getDimensionPixelOffset(R.dimen.gxd_dimen_820))
            }
        }
    }

    fun getWeekDay(): Int {
        val instance: Calendar = Calendar.getInstance()
        // Field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1. The mapping makes Monday 1 and
        // Sunday 7, so Wednesday (4) gives 3; any other value gives 0.
        return when (instance.get(7)) {
            2 -> {
                return 1
            }
            3 -> {
                return 2
            }
            4 -> {
                return 3
            }
            5 -> {
                return 4
            }
            6 -> {
                return 5
            }
            7 -> {
                return 6
            }
            1 -> {
                return 7
            }
            else -> {
                return 0
            }
        }
    }

    inner class SignInBinder : MultiDataBindBinder<SignInDto.SignIn, ItemSignInListBinding>(R.layout.item_sign_in_list, 20){
        override fun onBindViewHolder(holder: VH, item: SignInDto.SignIn) {
            super.onBindViewHolder(holder, item)

            // Statuses 1 and 5 share one background, status 4 gets another, and every other status
            // uses the default.
            val background =  when(item.status) {
                1 -> R.drawable.ic_sign_in_item_get_bg
                5 -> R.drawable.ic_sign_in_item_get_bg
                4 -> R.drawable.ic_sign_in_item_not_bg
                else -> R.drawable.ic_sign_in_item_bg
            }
            holder.parent.root.setBackgroundResource(background)

            // Only the last adapter position shows ivSundayBg.
            holder.parent.ivSundayBg.visibility = if (holder.adapterPosition == adapter.itemCount - 1 ) View.VISIBLE else View.GONE

            holder.parent.unsignInContent.visibility = if (item.status == 2) View.VISIBLE else View.GONE

            holder.parent.ivTodaySelect.visibility = if (today == item.weekday) View.VISIBLE else View.GONE

            GlideUtil.loadImage(holder.parent.ivSignInReward,item.icon)
            // Pads to two digits, so weekday 3 shows "03".
            holder.parent.tvDay.text  = String.format("%02d", item.weekday)
            holder.parent.tvDay.setTextColor(holder.parent.tvDay.resources.getColor(if (item.status == 1 || item.status == 5) R.color.item_sign_in_day_select_color else R.color.item_sign_in_day_unselect_color))
            // Statuses 1 and 5 show a label instead of the reward count, and status 5 uses the
            // corrected text.
            if(item.status == 1 || item.status == 5){
                holder.parent.tvRewardGet.text = when(item.status){
                    1 -> getText(R.string.get_sign_in)
                    5 -> getText(R.string.corrected_sign_in)
                    else -> getText(R.string.get_sign_in)
                }
                holder.parent.tvRewardCount.visibility = View.GONE
                holder.parent.tvRewardGet.visibility = View.VISIBLE
            } else{
                holder.parent.tvRewardCount.visibility = View.VISIBLE
                holder.parent.tvRewardGet.visibility = View.GONE
                holder.parent.tvRewardCount.text = "+" + item.currencyCount
            }
            // The position is captured at bind time, and the listener uses it later for the
            // earlier-days check.
            holder.parent.root.setOnClickListener(OnItemClickListener(holder.adapterPosition,item))
        }
    }


    inner class OnItemClickListener(val position: Int,val item: SignInDto.SignIn): View.OnClickListener{
        override fun onClick(v: View) {
            // Statuses 1 and 5 are ignored. Status 4 picks its toast by comparing the item's
            // weekday with getWeekDay() from the device clock, not with today.
            if (item.status == 1 || item.status == 5) return
            if (item.status == 4) {
                var weekDay = getWeekDay()
                if (item.weekday > weekDay) {
                    ToastUtil.showWhiteToast(R.string.no_signin_time)
                } else {
                    ToastUtil.showWhiteToast(R.string.signin_lack_quota)
                }
                return
            }
            // From index 5 onward, every earlier entry is scanned; tapping position 6 checks
            // indices 0–5 and stops at the first status 2. The loop variable hides the outer item.
            if (position > 4) {
                for (item in signInList.subList(0,position)) {
                    if (item.status == 2) {
                        ToastUtil.showWhiteToast(R.string.please_complete_checkin_first)
                        return
                    }
                }
            }
            //检查网络
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showToast(R.string.network_toast)
                return
            }
            // The result arrives through the report observer set up in initOnce.
            signInVM.reportSignIn(item.weekday,item.icon)
            // Sends 1 when the tapped item had status 3 and 2 otherwise.
            BSEventHelper.signInClickEvent(if (item.status == 3) 1 else 2 )
        }

    }
}

/*
 * Shows one activity's ranking: a paged list of ranks, the user's own rank, a countdown and reward
 * dialogs. initOnce reads the ActVo from the arguments and binds RankBinder to rankList through a
 * MultiTypeAdapter. It then subscribes to the shared TaskVM and requests the first page. Binding
 * the last row asks for another page through loadRankData. The load-finish observer advances page
 * and clears loadingMore, and the list observer appends rows. Tapping a reward opens a dialog;
 * clickAcquireReward claims the reward through TaskVM, then reloads.
 */
package com.mivarex.sharkman.view.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.adapter.MultiDataBindBinder
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.BR
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragRankActBinding
import com.mivarex.sharkman.mall.databinding.ItemRankBinding
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.pojo.RankInfoVo
import com.mivarex.sharkman.pojo.RankRewardVo
import com.mivarex.sharkman.pojo.RankVo
import com.mivarex.sharkman.viewmodel.TaskVM
import com.drakeet.multitype.MultiTypeAdapter

//普通页面
class ActRankFragment : CommonDbFragment<FragRankActBinding>() {

    /**
     * Scoped to the host activity, so this fragment shares the model's data with the activity and
     * its other fragments.
     */
    private val taskVM: TaskVM by activityViewModels()
    private var selfRankInfo: RankVo? = null     //自己的排行榜信息
    private val rankList: ArrayList<RankVo> by lazy { arrayListOf<RankVo>() }   //总排行榜信息数据
    private var timer: CountDownTimer? = null   //倒计时
    /**
     * Blocks a second request while one is pending; the load-finish observer clears it.
     */
    private var loadingMore = false
    /**
     * Becomes false once a page comes back empty, which stops further paging.
     */
    private var hasMore = true
    private val pageSize = 10
    /**
     * One-based page number, advanced only when a load reports success.
     */
    private var page = 1
    private val TAG = "ActRankFragment"
    private var rankInfo: RankInfoVo? = null
    private var mAdapter: MultiTypeAdapter? = null

    override fun layoutResId(): Int = R.layout.frag_rank_act

    private var actVo: ActVo? = null
    private lateinit var rankRewardDialog: RankRewardDialogFragment

        //常规使用
        companion object{
            /**
             * Puts the ActVo under "act_info", which initOnce reads back.
             */
            fun getInstance(actVo: ActVo): ActRankFragment{
                return ActRankFragment().apply {
                    val bundle = Bundle()
                    bundle.putParcelable("act_info", actVo)
                    this.arguments = bundle

                }
            }
        }

    override fun initOnce() {
        super.initOnce()
        // This is null when the fragment is built without getInstance; loadRankData then sends
        // nothing until initData supplies one.
        actVo = arguments?.getParcelable<ActVo>("act_info")
        mDbHost.recyclerRankList.layoutManager = LinearLayoutManager(context)

        //适配器
        val rankBinder = RankBinder()
        rankBinder.registerListener(object : OnClickAction() {
            override fun onClickReward(activityPosition: Int, rewardPosition: Int) {
                // getOrNull ignores a stale position such as -1. The row must have a reward list,
                // and rewardPosition is 0 or 1, taken from the two icons.
                rankList.getOrNull(activityPosition)?.let {
                    clickReward(it.list!![rewardPosition], it.isSelf)
                }

            }

            override fun onLoadMore() {
                if (loadingMore || !hasMore) return
                loadRankData()
            }

        })

        mAdapter = MultiTypeAdapter(rankList)
        mAdapter!!.register(RankVo::class.java, rankBinder)
        mDbHost.recyclerRankList.adapter = mAdapter
        mDbHost.recyclerRankList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        JunkUtil.clickThrottleFirst(mDbHost.ivRule, mDis) {
            RankRuleDialogFragment.getInstance(rankInfo?.rule, actVo?.name).show(childFragmentManager, "dialog")
        }


        taskVM.let { vm ->
            vm.observeRanLoadFinish(this@ActRankFragment) {
                // A failed load leaves page unchanged, so the next request retries the same page.
                if (it == true) {
                    page++
                }
                loadingMore = false
            }
            //能否领取标志
            vm.observeRankInfo(this@ActRankFragment) {
                rankInfo = it
                mDbHost.rankInfoVo = it

                //倒计时
                if (rankInfo != null) {
                    // countDownTime is in seconds. For example, 90 gives a 90000 ms timer that
                    // ticks every second, and when it finishes it reloads with isRefresh true.
                    val countDownTime = rankInfo!!.countDownTime()
                    if (countDownTime > 0) {
                        timer = object : CountDownTimer(countDownTime * 1000, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                // The text comes from rankInfo.getTimeStr(), not from
                                // millisUntilFinished.
                                mDbHost.tvCountDown.text = rankInfo!!.getTimeStr()
                            }

                            override fun onFinish() {
                                loadRankData(true)
                            }
                        }
                        timer!!.start()
                    }
                }
            }
            //自己的排行情况
            vm.observeSelfRank(this@ActRankFragment) {
                selfRankInfo = it
                mDbHost.selfRacKVo = (it)

                // Copies the user's reward list onto the row with the same unionId, so that row's
                // reward icons match the self view.
                if (rankList.isNotEmpty()) {
                    rankList.forEach { rankVo ->
                        if (rankVo.unionId == selfRankInfo?.unionId) rankVo.list = selfRankInfo!!.list
                    }

                    mAdapter?.notifyDataSetChanged()
                }


            }
            //排行榜情况
            vm.observeRanList(this@ActRankFragment) {
                // A null emission is ignored.
                it?.let { t ->

                    rankList.addAll(t)
                    mDbHost.recyclerRankList.adapter?.notifyDataSetChanged()

                    // Any empty page ends paging, even after earlier pages loaded.
                    hasMore = it.isNotEmpty()
                    // The empty view appears only when nothing has ever loaded; an empty later
                    // page keeps the existing rows.
                    if (t.isEmpty() && rankList.isEmpty()) {
                        mDbHost.recyclerRankList.visibility = View.GONE
                        mDbHost.flDataEmpty.visibility = View.VISIBLE
                    } else {
                        mDbHost.recyclerRankList.visibility = View.VISIBLE
                        mDbHost.flDataEmpty.visibility = View.GONE
                    }
                }

            }


        }
        // The first page is requested after every observer is registered.
        loadRankData()
        mDbHost.childSelf.ivRankReward1.setOnClickListener {
            if (selfRankInfo != null) {
                // Indexes 0 and 1 match the two self reward icons. getOrNull gives null for a
                // missing reward, which clickReward ignores, but list must be non-null.
                clickReward(selfRankInfo!!.list!!.getOrNull(0), true)
            }
        }
        mDbHost.childSelf.ivRankReward2.setOnClickListener {
            if (selfRankInfo != null) {
                clickReward(selfRankInfo!!.list!!.getOrNull(1), true)
            }
        }


        //埋点
        taskVM.reportTaskByEvent(arrayListOf(23))

    }

    /**
     * Needs actVo's name and id and a non-null rankInfo. It stores the dialog, which the
     * acquireReward callback later dismisses.
     */
    private fun clickReward(rewardVo: RankRewardVo?, isSelf: Boolean) {
        rewardVo?.let { rewardVo ->
            rankRewardDialog = RankRewardDialogFragment.getInstance(actVo?.name!!, actVo?.id!!, rewardVo, isSelf, rankInfo!!)
            rankRewardDialog.show(childFragmentManager, "RankRewardDialog")
        }
    }

    /**
     * Valid only after clickReward has assigned rankRewardDialog, because the claim callback
     * dismisses it.
     */
    fun clickAcquireReward(rewardVo: RankRewardVo) {
        acquireReward(rewardVo.rewardType, rewardVo.rewardId)
    }

    //获取更多总排行
    internal fun loadRankData(isRefresh: Boolean = false) {
        loadingMore = true
        actVo?.let {
            // Sends the activity id as an Int, with the current page and a page size of 10.
            taskVM.getRankList(isRefresh, it.id.toInt(), page, pageSize)
        }


    }

    private fun acquireReward(rewardType: Int, rewardId: Int) {

        // On success the callback closes the reward dialog. Reward type 2 gets a success dialog
        // and every other type gets a toast. It then requests data with isRefresh true.
        taskVM.acquireRankReward(
            actVo!!.id.toInt(),
            rewardType,
            rewardId
        ) { rewardInfo, message, response, reward ->
            rankRewardDialog.dismiss()
            //领取卡券提示
            if (reward.rewardType == 2) {

                RankRewardSuccessDialogFragment.getInstance(reward.name)
                    .show(childFragmentManager, "RankRewardSuccessDialog")
            } else {
                ToastUtil.showWhiteToast("成功领取[${reward.name}]")
            }
            //刷新
            loadRankData(true)
        }

    }

    /**
     * Binds each RankVo to item_rank through the rankVo binding variable.
     */
    inner class RankBinder : MultiDataBindBinder<RankVo, ItemRankBinding>(R.layout.item_rank, BR.rankVo) {

        private var listener: OnClickAction? = null
        fun registerListener(action: OnClickAction) {
            listener = action
        }

        override fun onBindViewHolder(holder: VH, item: RankVo) {
            super.onBindViewHolder(holder, item)

            // Binding the last row asks for the next page and shows the footer instead of the
            // divider. For example, with 10 rows, binding position 9 requests page 2.
            if (holder.adapterPosition == rankList.size - 1) {
                listener?.onLoadMore()
                (holder.parent as ItemRankBinding).viewDivider.visibility = View.INVISIBLE
                (holder.parent as ItemRankBinding).viewFooter.visibility = View.VISIBLE
            } else {
                (holder.parent as ItemRankBinding).viewDivider.visibility = View.VISIBLE
                (holder.parent as ItemRankBinding).viewFooter.visibility = View.GONE
            }
            // Click listeners are attached only while the fragment has a context. adapterPosition
            // is read at click time, so it follows rows that have moved.
            if (context != null) {
                (holder.parent as ItemRankBinding).ivRankReward1.setOnClickListener {
                    listener?.onClickReward(holder.adapterPosition, 0)
                }
                (holder.parent as ItemRankBinding).ivRankReward2.setOnClickListener {
                    listener?.onClickReward(holder.adapterPosition, 1)
                }
            }

        }

    }


    /**
     * Carries reward taps and load-more requests from RankBinder back to the fragment.
     */
    abstract class OnClickAction {
        abstract fun onClickReward(activityPosition: Int, rewardPosition: Int)
        abstract fun onLoadMore()
    }

    fun initData(actVo: ActVo) {
        // An ActVo already read from the arguments is kept; the page event is reported on every
        // call.
        if (this.actVo == null) this.actVo = actVo

        BSEventHelper.activityPage(actVo.id.toLong(), actVo.name ?: "")
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports the page view again each time the fragment is shown after being hidden.
        if (!hidden && actVo != null) {
            BSEventHelper.activityPage(actVo!!.id.toLong(), actVo?.name ?: "")
        }
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the last countdown started, so its onFinish cannot reload after the fragment is
        // destroyed.
        timer?.cancel()
    }


}

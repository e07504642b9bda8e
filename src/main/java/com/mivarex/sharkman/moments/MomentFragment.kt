/*
 * Shows a horizontal, paged feed of moments over a Unity player view, and handles like, feed and
 * guide flows for it. initOnce attaches the player, wires the buttons and account listener,
 * creates the adapter over mMomentsList, issues the first load and registers the view-model
 * observers. loadData sends a cursor and mode to MomentsViewModel, and the observers pass results
 * to onLoadMomentsSuccess, onLoadMomentsFail, onClickLikeSuccess and onFeedSuccess, which edit the
 * shared list in place and then notify the adapter. The player is attached on init and resume,
 * removed 200 ms after pause unless a resume cancels it, and removed at once on back. After a
 * non-empty page, a guide may be started once, and while that check is pending it blocks the
 * delayed attach in onInitScene.
 */
package com.mivarex.sharkman.moments

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.databinding.LayoutFrgMomentsBinding
import com.mivarex.sharkman.datasource.network.account.AccountLogoutListener
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.LikeResponseDto
import com.mivarex.sharkman.datasource.protocol.MomentFeedDto
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.details.MomentsDetailsActivity
import com.mivarex.sharkman.guide.GuideVM
import com.mivarex.sharkman.guide.base.GuideAudioPlay
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.guide.monent.MomentGuide
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.ui.FeedConfirmDialog
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.viewmodel.TaskVM
import com.mivarex.sharkman.weight.HeaderUIHandler
import com.mivarex.sharkman.weight.NestedHorizontalLayout.OnPullToRefreshListener
import com.mivarex.sharkman.widget.WidgetManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Job

/**
 * Serves as its own adapter click listener, account logout listener and pull-to-refresh listener,
 * so it must be unregistered from the account manager in onDestroyView.
 */
class MomentFragment : UnityDbBaseFragment<LayoutFrgMomentsBinding>(), ItemClickListener,
    AccountLogoutListener, OnPullToRefreshListener {
    companion object {
        private const val TAG = "MomentFragment"
    }

    /**
     * Pending delayed attach of the player, scheduled by onInitScene.
     */
    private var mInitUnityJob: Job? = null
    /**
     * Pending delayed removal of the player, scheduled by onPause; onResume cancels it, so a quick
     * pause and resume keeps the player attached.
     */
    private var mRemoveUnityJob: Job? = null
    /**
     * Set only in onBackClick; after that, onInitScene schedules no more attaches.
     */
    private var mBackClicked = false
    internal val mGuideVM: GuideVM by activityViewModels()
    private val mTaskVM: TaskVM by activityViewModels()
    internal val momentGuide: MomentGuide by lazy { MomentGuide() }
    /**
     * Set on the first call of checkAndShowGuide that passes, so the guide check runs at most once
     * per fragment instance.
     */
    private var isShowGuide: Boolean = false //是否引导展示过
    override fun getSceneCode(): String = "10002"
    /**
     * Orientation code handed to the host activity on resume and on back-stack resume.
     */
    private val sOrientation = 11

    private val mMomentVM: MomentsViewModel by viewModels()
    private var mMomentsListAdapter: MomentsAdapter? = null
    /**
     * Window x coordinate in pixels; cards whose left edge is at or left of it are faded by
     * setViewAlpha.
     */
    private val mStartIndex by lazy { resources.getDimensionPixelOffset(R.dimen.gxd_dimen_880) } //平移距离
    /**
     * Distance in pixels left of mStartIndex over which a card's alpha falls from 1 to 0.
     */
    private val mIntervalSize by lazy { resources.getDimension(R.dimen.gxd_dimen_820) }

    /**
     * Same list instance the adapter reads, so each in-place change here must be followed by a
     * matching notify call.
     */
    private val mMomentsList = mutableListOf<MomentsDto.Moment>()
    /**
     * Mode of the most recent loadData call; a response is handled with whatever mode was set
     * last.
     */
    private var mRefresh = true
    /**
     * Cleared when a load-more returns an empty page; set again by a refresh and by a feed that
     * unlocks items.
     */
    private var isLoadMore = true
    /**
     * True from scheduling the guide check until its callback runs; the delayed attach in
     * onInitScene is skipped meanwhile.
     */
    private var isInGuide = false
    /**
     * On every scroll, fades the visible cards and preloads the next page when the end is near.
     */
    private var mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            recyclerView.children.forEach {
                setViewAlpha(it)
            }
            if (isLoadMore && mMomentsListAdapter != null && (mMomentsListAdapter?.itemCount
                    ?: 0) > 0
            ) {
                val lastVisibleItemPosition = getLastVisibleItemPosition()
                // Example: with 10 items and last visible position 9, distance is 1 and a page
                // loads; at position 8 the distance is 2 and nothing happens.
                val distance =
                    (mMomentsListAdapter?.itemCount ?: 0) - lastVisibleItemPosition

                if (distance in 0..1) {
                    //已经快到最后一个，预加载
                    if (!mDbHost.momentsList.isLoadingStatus()) {
                        loadData(false)
                    }
                }
            }
        }
    }
    override fun layoutResId(): Int = R.layout.layout_frg_moments
    override fun getDefaultAvatarCode() = PreferencesUtils.getSkinAvatarCode()

    /**
     * Action names that the base fragment syncs with the Unity scene.
     */
    override fun getUnitySyncAction(): Array<String> {
        return arrayOf(
            "bs.intent.action.sync_idle_list_array",
            "bs.intent.action.sync_volume_int",
            "bs.intent.action.sync_mute_boolean",
            "bs.intent.action.sync_avatar_str",
            "bs.intent.action.sync_fps_int"
        )
    }

    /**
     * Order matters: the adapter must exist before loadData, and loadData runs before the
     * observers are registered.
     */
    override fun initOnce() {
        super.initOnce()
        initView()
        initListener()
        initData()
        initObserver()
        mTaskVM.reportTaskByEvent(arrayListOf(25))
    }

    override fun onInitScene(result: Boolean, extra: String?) {
        // Once onBackClick or onDestroyView has cancelled the init job, or back has been pressed,
        // later scene inits no longer schedule a re-attach.
        if (mBackClicked || mInitUnityJob?.isCancelled == true) return
        // Waits 400 ms, then attaches the player unless a guide check is pending, since the guide
        // controls player visibility then.
        mInitUnityJob = mMomentVM.delayPost(400) {
            Log.d(TAG, "onInitScene: mInitUnityJob isInGuide=$isInGuide")
            if (isInGuide) return@delayPost
            updateUnity(true)
        }
        // Idle actions depend on whether the random-behavior setting is non-empty.
        mUPManager.setIdleActions(
            *UnityActionSoundDataUtil.getIdleIdArray(PreferencesUtils.spSettingRandomBehavior().isNotEmpty())
        )
    }

    override fun onResume() {
        super.onResume()
        GuideAudioPlay.getInstance().isPause = false
        // Cancels the removal scheduled by onPause.
        mRemoveUnityJob?.cancel()
        // `and` evaluates both sides; the player is attached only when it has no parent and no
        // guide is showing.
        if (!isUnityHasParent() and !momentGuide.isShow()) {
            updateUnity(true)
        }
        WidgetManager.stopWidgetAudioWhenMomentsResume(hostAct)
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    /**
     * true attaches the player to layoutModel, disables its touch and makes it visible and
     * translucent; false removes it and restores touch and opacity.
     */
    private fun updateUnity(addView: Boolean) {
        if (addView) {
            addUnityPlayerInto(
                mDbHost.layoutModel
            )
            mUPManager.setTouchEnable(false)
            mUPManager.setVisible(true)
            mUnityPlayer?.setTranslucent(true)
        } else {
            mDbHost.layoutModel.removeView(mUnityPlayer)
            mUPManager.setTouchEnable(true)
            mUPManager.setTranslucent(false)

        }
    }

    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    private fun initView() {
        Log.d(TAG, "initView: isUnityHasParent()=${isUnityHasParent()}")
        if (!isUnityHasParent()) {
            updateUnity(true)
        }

        // Throttled so repeated taps count once; taps are ignored unless the fragment is resumed.
        JunkUtil.clickThrottleFirst(mDbHost.ivBack, mDis) {
            if (!isResumed) return@clickThrottleFirst
            hostAct.onBackPressed()
        }
        // Shows the refreshing state with a spinner, then reloads from the first page.
        JunkUtil.clickThrottleFirst(mDbHost.tvRefresh, mDis) {
            changeErrorLayout(2)
            loadData(true)
        }
        initDataBinding()
        addEnterLog()
    }

    /**
     * Logs an entry action only when the fragment was opened with extra_from 1; -1 is the default
     * for a missing mid and is passed to ignore2Null as the value to drop.
     */
    private fun addEnterLog() {
        arguments?.let {
            val from = it.getInt("extra_from", -1)
            if (from == 1) {
                val mid = JunkUtil.ignore2Null(it.getLong("extra_mid", -1L), -1L)
                mid?.let {
                    BSEventHelper.momentAction(it, 1)
                }
            }
        }
    }

    private fun initDataBinding() {
        // Tells the nested layout which child view does the scrolling.
        mDbHost.nestedLayout.setScrollView(R.id.moments_list)
    }

    private fun initListener() {
        // The same Utils.useMyAccount check picks the manager in onDestroyView, so registration
        // and removal go to the same manager only while it keeps returning the same value.
        if (Utils.useMyAccount()) {
            MyAccountManager.addLogoutListener(this)
        } else {
            BsAccountManager.addLogoutListener(this)
        }

        val headerUIHandler = HeaderUIHandler(hostAct)
        mDbHost.nestedLayout.setHeaderView(headerUIHandler)
        mDbHost.nestedLayout.setOnHeaderUIListener(headerUIHandler)
        mDbHost.nestedLayout.setOnPullToRefreshListener(this)
    }

    private fun initData() {
        mMomentsListAdapter =
            MomentsAdapter(
                hostAct,
                mMomentsList,
                this,
                mDis
            )
        mMomentsListAdapter?.let {
            // Stable ids let RecyclerView match existing views to items across
            // notifyDataSetChanged.
            it.setHasStableIds(true)
        }
        val linearLayoutManager = LinearLayoutManager(hostAct).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        mDbHost.momentsList.apply {
            layoutManager = linearLayoutManager
            adapter = mMomentsListAdapter
            // With no item animator, notifyItemChanged after a like or feed rebinds the card
            // without a change animation.
            itemAnimator = null
            // 21.82dp is converted to pixels once here and used as the right gap after every card.
            val dimensionPixelOffset =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    21.82f,
                    resources.displayMetrics
                )
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = dimensionPixelOffset.toInt()
                }
            })
            // Footer-triggered load-more, guarded like the scroll preload.
            setOnLoadMoreListener {
                if (!mDbHost.momentsList.isLoadingStatus()) {
                    loadData(false)
                }
            }
        }
        mDbHost.momentsList.addOnScrollListener(mScrollListener)

        // First load is a refresh from cursor 0.
        loadData(true)
    }

    private fun initObserver() {
        mMomentVM.observerMomentsList(this) {
            onLoadMomentsSuccess(it)
        }
        mMomentVM.observerRequestFail(this) {
            // -1 means the list request failed and -2 means a like failed; other codes are ignored
            // here.
            if (it == -1) {
                onLoadMomentsFail()
            }else if (it == -2) {
                ToastUtil.showWhiteToast(R.string.faild_moments_like, true)
            }
        }
        mMomentVM.observerLikeRequest(this) {
            onClickLikeSuccess(it)
        }
        mMomentVM.observerFeedRequest(this) {
            onFeedSuccess(it)
        }
    }

    /**
     * The cursor is the last loaded moment's mid, or 0 to start over. Example: with mids [50, 42,
     * 37], a load-more sends 37 and a refresh sends 0. An empty list also sends 0 even on
     * load-more.
     */
    private fun loadData(isRefresh: Boolean) {
        mRefresh = isRefresh
        //上拉加载更多
        val latestMid = when {
            mMomentsList.isEmpty() or isRefresh -> 0L
            else -> mMomentsList.last().mid
        }
        LogUtils.d("loadData: latestMid：$latestMid, refresh: $isRefresh")
        // Footer shows status 0 only for load-more, not for a refresh.
        if (!isRefresh) mDbHost.momentsList.setLoadMoreStatus(0)
        mMomentVM.loadData(latestMid)
    }

    private fun onLoadMomentsSuccess(moments: List<MomentsDto.Moment>) {
        // An empty page on an empty list sets footer status 3; after a load-more it sets status 1
        // and stops preloading; after a refresh with items present, the old list stays.
        if (moments.isEmpty()) {
            if (mMomentsList.isEmpty()) {
                mDbHost.momentsList.setLoadMoreStatus(3)
            } else if (!mRefresh) {
                mDbHost.momentsList.setLoadMoreStatus(1)
                isLoadMore = false
            }
        } else {
            moments.forEach {
                when (it.type) {
                    // Type 3 moments have their media cached by URL and hash before being shown.
                    3 -> {
                        //需要缓存音乐文件
                        it.mediaUrl?.let { url ->
                            MediaPlayerUtils.cacheOnlineMusic(url, it.hash)
                        }
                    }
                }
            }
            // Cleared only once a non-empty refresh page has arrived, so a failed or empty refresh
            // keeps the old items on screen.
            if (mRefresh) mMomentsList.clear()

            // Taken after any clear. Example: 10 items plus a 5-item load-more page gives
            // notifyItemRangeInserted(10, 5).
            val positionStart: Int = mMomentsList.size
            mMomentsList.addAll(moments)
            if (mRefresh) mMomentsListAdapter?.notifyDataSetChanged()
            else mMomentsListAdapter?.notifyItemRangeInserted(positionStart, moments.size)

            if (mDbHost.momentsList.layoutAnimation != null && mRefresh) {
                mDbHost.momentsList.scheduleLayoutAnimation()
            }
            mDbHost.momentsList.setLoadMoreStatus(3)
            // Runs after each non-empty page; isShowGuide limits it to one attempt.
            checkAndShowGuide()
        }
        // A refresh re-enables preloading even after an earlier load-more reached the end.
        if (mRefresh) isLoadMore = true
        // The error layout shows only while the list is empty.
        changeErrorLayout(if (mMomentsList.isEmpty()) 1 else 0)
        mDbHost.nestedLayout.refreshComplete(true)
        Log.d(TAG, "onResponse: before success return. total : ${mMomentsList.size}")
    }

    /**
     * Waits 1 s, then asks mGuideVM to check the guide; its callback ends guide mode, reattaches
     * the player and reads GuideConfig again. An exception thrown by checkGuide is caught, printed
     * and followed by a reattach.
     */
    private fun checkAndShowGuide(){
        if(!isShowGuide && GuideConfig.isNeedMoment()) {
            isShowGuide = true
            isInGuide = true
            mHandler.postDelayed({
                val result = try {
                    mGuideVM.checkGuide {
                        isInGuide = false
                        updateUnity(true)
                        // The server's guide flags are known only now.
                        if (GuideConfig.isNeedMoment()) startMomentGuide()
                    }
                    AttemptResult<Unit>(Unit, null)
                } catch (e: Throwable) {
                    AttemptResult<Unit>(null, e)
                }
                result.error?.run {
                    printStackTrace()
                    updateUnity(true)
                }
            }, 1000)
        }
    }

    /**
     * Points the moment guide at the first card. The player is hidden while it shows, and a
     * completed guide is reported to the server.
     */
    private fun startMomentGuide() {
        // Without a laid-out first card, no guide starts. Any state other than UNITY_SHOW detaches
        // the player.
        val firstCard = mDbHost.momentsList.getChildAt(0) ?: return
        momentGuide.initMomentPage(mRootView, listOf(firstCard), {
            updateUnity(it == MomentGuide.UNITY_SHOW)
        }) { completed ->
            if (completed) mGuideVM.setGuide(GuideConfig.KEY_GUIDE_MOMENT)
        }
    }

    /**
     * On an empty list the error layout is shown; otherwise the list stays and the footer shows
     * status 2 only if the failed request was a load-more. The player is reattached in both cases.
     */
    private fun onLoadMomentsFail() {
        if (mMomentsList.isEmpty()) {
            mDbHost.momentsList.setLoadMoreStatus(3)
            changeErrorLayout(1)
        } else {
            changeErrorLayout(0)
            if (!mRefresh) {
                mDbHost.momentsList.setLoadMoreStatus(2)
            }
        }
        mDbHost.nestedLayout.refreshComplete(false)
        updateUnity(true)
    }

    /**
     * Returns 0 when the layout manager is not a LinearLayoutManager; then distance equals
     * itemCount, so the scroll preload fires only with exactly one item.
     */
    fun getLastVisibleItemPosition(): Int {
        val layoutManager = mDbHost.momentsList.layoutManager as? LinearLayoutManager
        return if (layoutManager != null) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            0
        }
    }

    /**
     * 滑动时设置view的透明度，
     */
    private fun setViewAlpha(view: View) {
        // Alpha is 1 minus the distance left of mStartIndex divided by mIntervalSize; for example,
        // with values of 100 and 200, x = 0 gives 0.5 and x = 100 gives 1. Views right of
        // mStartIndex keep their current alpha.
        val location = IntArray(2) //获取在当前窗口内的绝对坐标
        view.getLocationInWindow(location)
        if (location[0] <= mStartIndex) {
            val alpha = 1 - Math.abs(mStartIndex.minus(location[0])) / mIntervalSize
            view.alpha = alpha
        }
    }

    /**
     * 0 hides the error layer, 1 shows the network error text, 2 shows the refreshing text with
     * the spinner; any other value changes nothing.
     */
    private fun changeErrorLayout(flag: Int){
        when (flag) {
            0 -> {
                mDbHost.layoutError.visibility = View.GONE
                mDbHost.progressBar.visibility = View.GONE
                mDbHost.tvText1.setText("")
            }
            1 -> {
                mDbHost.layoutError.visibility = View.VISIBLE
                mDbHost.progressBar.visibility = View.GONE
                mDbHost.tvText1.setText(R.string.str_net_error)
            }
            2 -> {
                mDbHost.layoutError.visibility = View.VISIBLE
                mDbHost.progressBar.visibility = View.VISIBLE
                mDbHost.tvText1.setText(R.string.refreshing)
            }
        }
    }

    /**
     * While a guide shows, back only stops the guide and restores the player, and is consumed.
     * Otherwise audio stops, both player jobs are cancelled, later scene inits are blocked, and
     * the player is detached before the base handles back.
     */
    override fun onBackClick(): Boolean {
        if(momentGuide.isShow()){
            updateUnity(true)
            momentGuide.stopGuide()
            return true
        }
        MediaPlayerUtils.stopPlay()
        mRemoveUnityJob?.cancel()
        mBackClicked = true
        mInitUnityJob?.cancel()
        updateUnity(false)
        mUPManager.setTouchEnable(true)
        mUPManager.setTranslucent(false)
        return super.onBackClick()
    }

    override fun onStop() {
        super.onStop()
        // Stops the adapter's audio animation and any playback when the fragment is no longer
        // visible.
        mMomentsListAdapter?.stopAudioPlayAnimation()
        MediaPlayerUtils.stopPlay()
    }

    /**
     * A moment with a deep link opens it as a new task, and any failure to start it falls back to
     * doItemClick. Action 1 is logged on either path.
     */
    override fun itemClick(moment: MomentsDto.Moment) {
        // 有deepLink时优先跳转deepLink
        if (moment.deepLink.isNullOrEmpty()) {
            doItemClick(moment)
        } else {
            try {
                val intent = Intent()
                intent.data = Uri.parse(moment.deepLink)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                doItemClick(moment)
            }
        }
        BSEventHelper.momentAction(moment.mid, 1)
    }

    private fun doItemClick(moment: MomentsDto.Moment) {
        // Only types 2 and 4 open a detail screen; other types do nothing on click.
        when (moment.type) {
            2 -> {
                MomentsDetailsActivity.jumpTo(
                    hostAct,
                    "com.mivarex.sharkman.details.IllustratedFragment",
                    moment
                )
            }

            4 -> {
                MomentsDetailsActivity.jumpTo(
                    hostAct,
                    "com.mivarex.sharkman.details.VideoScreenFragment",
                    moment
                )
            }

        }
    }

    override fun likeClick(moment: MomentsDto.Moment) {
        // Logs action 3 before the like request; the result comes back through
        // observerLikeRequest.
        BSEventHelper.momentAction(moment.mid, 3)
        mMomentVM.likeClick(moment)
    }

    override fun feedClick(moment: MomentsDto.Moment) {
        // Logs action 2, then fetches the feed cost before asking the user to confirm.
        BSEventHelper.momentAction(moment.mid, 2)
        mMomentVM.requestFeedCost {
            // A negative cost means the cost request failed, so no dialog is shown; a missing
            // cost counts as 0.
            if ((it ?: 0) >= 0) {
                showFeedConfirmDialog(moment, it ?: 0)
            } else {
                ToastUtils.showShort(R.string.str_net_error)
            }
        }
    }

    /**
     * Confirming the dialog sends the feed request; its result comes back through
     * observerFeedRequest.
     */
    private fun showFeedConfirmDialog(moment: MomentsDto.Moment, cost: Int) {
        FeedConfirmDialog(requireContext(), cost) {
            mMomentVM.feedClick(moment)
        }.show()
    }

    /**
     * Finds the card with indexOf on a probe Moment that has only mid set, so the match depends on
     * Moment's equals. A card not in the list is skipped, and the task events are reported even
     * when the response is null.
     */
    private fun onClickLikeSuccess(response: LikeResponseDto.LikeResponse?) {
        response?.let {
            val momentIndex =
                mMomentsList.indexOf(MomentsDto.Moment().apply { mid = response.mid })
            if (momentIndex >= 0) {
                mMomentsList[momentIndex].liked = true
                mMomentsList[momentIndex].likes = response.likes
                mMomentsList[momentIndex].views = response.views
                mMomentsListAdapter?.notifyItemChanged(momentIndex)
            }
        }
        mTaskVM.reportTaskByEvent(arrayListOf(
            13,
            12
        ))
    }

    /**
     * Marks the fed card as not feedable. showPriv unhides every private card, and showLock
     * unlocks every locked card, then turns preloading back on and loads the next page after the
     * current last mid.
     */
    private fun onFeedSuccess(response: MomentFeedDto.Response) {
        var momentIndex =
            mMomentsList.indexOf(MomentsDto.Moment().apply { mid = response.mid })
        if (momentIndex >= 0) {
            mMomentsList[momentIndex].setCannotFeed()
            mMomentsListAdapter?.notifyItemChanged(momentIndex)
        }
        if (response.showPriv) {
            mMomentsList.forEachIndexed { index, moment ->
                if (moment.isPrivate()) {
                    moment.unPrivate()
                    mMomentsListAdapter?.notifyItemChanged(index)
                }
            }
        }
        if (response.showLock) {
            mMomentsList.forEachIndexed { index, moment ->
                if (moment.isLocked()) {
                    moment.unLock()
                    mMomentsListAdapter?.notifyItemChanged(index)
                }
            }
            isLoadMore = true
            loadData(false)
        }
        ToastUtil.showWhiteToast(
            requireContext().getString(R.string.toast_feed_success, response.upExp),
            true
        )
    }

    /**
     * Cancels both player jobs so they cannot touch the player after the view is gone, then
     * unregisters the logout listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mRemoveUnityJob?.cancel()
        mInitUnityJob?.cancel()
        if (Utils.useMyAccount()) {
            MyAccountManager.removeLogoutListener(this)
        } else {
            BsAccountManager.removeLogoutListener(this)
        }

    }

    override fun onPause() {
        super.onPause()
        GuideAudioPlay.getInstance().isPause = true
        momentGuide.stopPlayer()
        // Removal waits 200 ms so that an onResume in between can cancel it.
        mRemoveUnityJob = mMomentVM.delayPost(200) {
            updateUnity(false)
        }
        MediaPlayerUtils.stopPlay()
    }

    /**
     * A logout that the user did not confirm manually closes this page through the back path.
     */
    override fun logout(manualLogoutConfirmed: Boolean) {
        Log.i(TAG, "logout: $manualLogoutConfirmed")
        if (!manualLogoutConfirmed) {
            hostAct.onBackPressed()
        }
    }

    override fun getBgFilePath(): String = ""

    override fun loadSceneDelay(): Long = 200

    //fragment不需要下拉
    override fun canPull(): Boolean {
        LogUtils.d("canPull: ")
        return false
    }

    override fun canUp(): Boolean {
        LogUtils.d("canUp: ")
        return false
    }

    override fun canLeftDrag(): Boolean {
        LogUtils.d("canLeftDrag: ")
        return false
    }

    override fun canRightDrag(): Boolean {
        LogUtils.d("canRightDrag: ")
        return false
    }

    override fun onRefresh() {
        // Reloads from the first page.
        loadData(true)
    }

    /**
     * Visits shorter than 1000 ms are not reported.
     */
    override fun aliveDuration(costTime: Long) {
        if (costTime < 1000) return
        BSEventHelper.pageTime("/moments", costTime)
    }
}

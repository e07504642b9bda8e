/*
 * Shows the gift-feeding screen: a horizontal gift list loaded page by page, the character
 * rendered by Unity in layoutModel, and one button that sends or buys the selected gift. initOnce
 * wires the list and buttons and loads page 1, and the adapter calls back giftSelected and
 * wantLoadMore. Unity is shown once the scene initialises and on resume, and removed on pause,
 * back and view destruction; mUnityShown keeps adding and removing paired. A successful send
 * updates the adapter's counts and adds intimacy to the header view. It then plays a skin action
 * taken from the list that the gift pages carried.
 */
package com.mivarex.sharkman.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.constants.RoutePath
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.databinding.FragmentFeedBinding
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.GiftListDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.IntimacyAction
import com.mivarex.sharkman.space.SpaceDefine
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Gift feeding: the user's gifts from the server, page by page. Sending a gift the user holds (or
 * the daily free one) raises intimacy; for any other gift the button opens the buy-gift dialog.
 */
class FeedFragment : UnityDbBaseFragment<FragmentFeedBinding>(), OnGiftListEvent {

    var giftListAdapter: GiftListAdapter? = null
    private var selectedGift: GiftListDto.GiftDto? = null
    /**
     * Holds the actions per skin from the latest gift page that listed any; playGiftAction picks
     * from it.
     */
    private var actionList: List<GiftListDto.ActionDto> = emptyList()
    /**
     * The next page to request; it advances only after a page arrives, so a failed load asks for
     * the same page again.
     */
    private var page = 1
    private var hasMore = true
    /**
     * True while a gift request is in flight; it blocks overlapping loads when the list asks for
     * more repeatedly.
     */
    private var loading = false
    private var mUnityShown = false

    override fun getSceneCode(): String = "10008"

    override fun getBgFilePath(): String? = SpaceDefine.getSpaceFilePath()

    override fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    override fun getUnitySyncAction(): Array<out String>? = arrayOf(
        "bs.intent.action.sync_idle_list_array",
        "bs.intent.action.sync_volume_int",
        "bs.intent.action.sync_mute_boolean",
        "bs.intent.action.sync_avatar_str",
        "bs.intent.action.sync_fps_int"
    )

    override fun layoutResId(): Int = R.layout.fragment_feed

    override fun loadSceneDelay() = 200L

    override fun initOnce() {
        super.initOnce()
        // The adapter exists before loadGifts below, whose reply writes into it.
        giftListAdapter = GiftListAdapter(hostCtx, 0, this)
        mDbHost.recyclerList.layoutManager = LinearLayoutManager(hostCtx, RecyclerView.HORIZONTAL, false)
        mDbHost.recyclerList.adapter = giftListAdapter
        mDbHost.ivClose.clickThrottleFirst(mDis) {
            if (isResumed) hostAct.onBackPressed()
        }
        // Does nothing until the adapter has reported a selection.
        mDbHost.btn.clickThrottleFirst(mDis) { selectedGift?.let { onGiftButton(it) } }
        loadGifts()
    }

    override fun onInitScene(result: Boolean, extra: String?) {
        // The delayed block checks mDis first, since the fragment may have been torn down during
        // the 300 ms.
        mHandler.postDelayed({
            if (!mDis.isDisposed) {
                updateUnity(true)
                mUPManager.setIdleActions(*UnityActionSoundDataUtil.getIdleIdArray(PreferencesUtils.spSettingRandomBehavior().isNotEmpty()))
            }
        }, 300)
    }

    private fun updateUnity(show: Boolean) {
        // Repeated calls with the same value return here, so onResume after onInitScene does not
        // add the player twice.
        if (mUnityShown == show) return
        if (show) {
            addUnityPlayerInto(mDbHost.layoutModel)
            mUPManager.setTouchEnable(false)
            mUPManager.setVisible(true)
        } else {
            mDbHost.layoutModel.removeView(mUnityPlayer)
            mUPManager.setTouchEnable(true)
        }
        mUnityShown = show
    }

    override fun onResume() {
        super.onResume()
        updateUnity(true)
        (hostAct as? UnityBaseActivity)?.setOrientation(11)
    }

    override fun onPause() {
        super.onPause()
        updateUnity(false)
    }

    override fun onBackClick(): Boolean {
        updateUnity(false)
        // updateUnity returns early when the player is already hidden, so touch is re-enabled here
        // directly.
        mUPManager.setTouchEnable(true)
        return super.onBackClick()
    }

    private fun loadGifts() {
        // Sends no request while one is in flight or after the last page; e.g. after a 7-item page
        // hasMore is false, and later scrolls load nothing.
        if (loading || !hasMore) return
        loading = true
        BsMallService.getInstance().giftList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<GiftListDto.Response>(toastError = true) {
                override fun onPosted(value: GiftListDto.Response) {
                    super.onPosted(value)
                    // Cleared before the disposed check, so the flag resets even when the view is
                    // gone.
                    loading = false
                    if (mDis.isDisposed) return
                    // Only the first page sets the daily favourite gift's id, icon and name.
                    if (page == 1) {
                        giftListAdapter?.dailyFavoriteGiftId = value.favoriteGiftID
                        GlideUtil.loadImage(mDbHost.dailyFavoriteIcon, value.favoriteGiftIcon)
                        mDbHost.dailyFavoriteName.setText(value.favoriteGiftName)
                    }
                    // A page without actionList keeps the earlier list.
                    value.actionList?.let { actionList = it }
                    // A short page is the last one.
                    hasMore = value.list.size >= 20
                    page++
                    giftListAdapter?.addItems(value.list)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // page is left as it is, so the next wantLoadMore retries the same page.
                    loading = false
                }
            })
    }

    override fun giftSelected(giftDto: GiftListDto.GiftDto) {
        selectedGift = giftDto
        mDbHost.btn.setText(if (canSend(giftDto)) R.string.feed_send else R.string.feed_buy)
    }

    override fun wantLoadMore() {
        loadGifts()
    }

    /**
     * A gift can be sent when isDailyFree is 1 or giftNum is above zero; otherwise the button
     * buys.
     */
    private fun canSend(gift: GiftListDto.GiftDto) = gift.isDailyFree == 1 || gift.giftNum > 0

    private fun onGiftButton(gift: GiftListDto.GiftDto) {
        if (!canSend(gift)) {
            showBuyGiftDialog(gift)
            return
        }
        BsMallService.getInstance().sendGift(gift.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Void>(toastError = true) {
                override fun onPosted(value: Void) {
                    super.onPosted(value)
                    if (mDis.isDisposed) return
                    // The free send comes first; a held gift is used otherwise.
                    if (gift.isDailyFree == 1) giftListAdapter?.updateFreeStatus(gift.id)
                    else giftListAdapter?.updateGiftQuantity(gift.id, gift.giftNum - 1)
                    // Example: intimacyExp 10 and favoriteIntimacyExp 5 add 15 when the gift is
                    // today's favourite, else 10.
                    val favorite = giftListAdapter?.dailyFavoriteGiftId == gift.id
                    mDbHost.intimacy.addIntimacy(gift.intimacyExp + if (favorite) gift.favoriteIntimacyExp else 0)
                    playGiftAction()
                    IntimacyAction.getInstance().checkIntimacyAnnounce()
                }
            })
    }

    /** Plays one of the actions the server lists for the current skin. */
    private fun playGiftAction() {
        val skin = PreferencesUtils.getSkinAvatarCode()
        // actionIds is split on runs of non-digits, e.g. "3, 7;12" gives 3, 7 and 12. Empty pieces
        // are dropped, and when no entry matches the skin, no action plays.
        val ids = actionList.firstOrNull { it.skinId == skin }?.actionIds
            ?.split(Regex("\\D+"))?.mapNotNull { it.toIntOrNull() } ?: return
        mUPManager.playRandomAction(*ids.toIntArray())
    }

    private fun showBuyGiftDialog(gift: GiftListDto.GiftDto) {
        val fm = parentFragmentManager
        // A dialog already present under the tag is left alone, so a second tap opens no second
        // dialog.
        if (fm.findFragmentByTag("buyGiftDialog") != null) return
        // If the route does not give a DialogFragment, nothing is shown.
        val dialog = ARouter.getInstance().build(RoutePath.ROUTE_FRAGMENT_BUY_GIFT)
            .with(Bundle().apply {
                putInt("param_buy_gift_id", gift.id)
                putString("param_buy_gift_name", gift.giftName)
                putString("param_buy_gift_icon", gift.giftIcon)
                putInt("param_buy_gift_currency_id", gift.currencyId)
                putInt("param_buy_gift_cost", gift.currencyNum)
            }).navigation() as? DialogFragment ?: return
        // Added beside this fragment, where the dialog looks it up after a purchase.
        dialog.show(fm, "buyGiftDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the player from layoutModel before the view goes, if it is still shown.
        updateUnity(false)
    }
}

/*
 * Shows alarm-clock mall items in a pager with a preview video, and lets the user exchange for an
 * item or download and unzip its resource package. initOnce starts loading, requests the list and
 * wires the observers. The list observer picks the first item to show (the deep-link id, else the
 * first unconverted item, else the first item), binds it and fills the pager. The binding's
 * alarmClockVo is the shared current item; handlers mutate it and then reassign it, which requests
 * a rebind. downloadCallback is added in initOnce and onResume and removed in onPause; it drives
 * button progress and, after unzipping, writes the local path into the view model and database.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.widget.LoadingView
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentAlarmclockBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.viewmodel.AlarmClockVm
import com.mivarex.sharkman.view.fragment.TaskViewDialogFragment
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils

class AlarmClockFragment : CommonDbFragment<FragmentAlarmclockBinding>() {

    /**
     * Holds clockList in the same order as the pager pages, so the selection listener can index it
     * directly with the page position.
     */
    internal val mClockVm: AlarmClockVm by viewModels()
    private val taskVm: TaskVM by viewModels()
    /**
     * Replaced as a whole on each coupon update from GlobalVM; setPrice reads it to work out the
     * best discount per currency.
     */
    private var coupons = mutableListOf<CouponDto.CouponItem>()
    /**
     * Set only when the list observer binds an unconverted item in the no-deep-link branch, so the
     * first-item fallback is skipped.
     */
    private var hasUnConvertModel = false
    /**
     * Item id taken from the "aid_key" argument; it is compared as a string with each item's id
     * and cleared after a match.
     */
    private var aid:String? = null

    companion object {
        const val TAG = "AlarmClockFragment"
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_alarmclock
    }

    override fun initOnce() {
        super.initOnce()
        mDbHost.loadingView.startLoading()
        mClockVm.requestClockList(PreferencesUtils.getMallResourceNeedRefresh(2))
        initListener()
        // The selected icon means sound on, while the preference stores mute, so the icon state is
        // always the inverse of the stored flag.
        mDbHost.ivVoice.isSelected = !PreferencesUtils.spClockIsMute()
        mDbHost.videoView.setMute(PreferencesUtils.spClockIsMute())
        registerDownloadCallback()

        // Assigning flags replaces every paint flag, anti-aliasing included, so anti-aliasing is
        // switched back on straight after setting strike-through.
        mDbHost.tvCurrencySparDiscount.paint.apply {
            this.flags = Paint.STRIKE_THRU_TEXT_FLAG
            this.isAntiAlias = true
        }
        mDbHost.tvCurrencyToffeeDiscount.paint.apply {
            this.flags = Paint.STRIKE_THRU_TEXT_FLAG
            this.isAntiAlias = true
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Read before super inflates the view, so aid is ready by the time initOnce wires the list
        // observer; with no arguments it stays null.
        arguments?.getString("aid_key").let {
            aid = it
        }
        Log.d(TAG, "dp params: {$aid}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * canApply() is evaluated once here; later changes reach the pager only through updateItem
     * calls.
     */
    private fun setVpData(data: List<MallClockReChargeVo>) {
        val vpDatas = data.map { item ->
            MallPreviewItemVo(
                item.id,
                item.name,
                item.status,
                item.previewCover,
                item.canApply()
            )
        }
        mDbHost.vpAlarmClock.setData(vpDatas)
    }

    private fun initListener() {
        // A null list shows the error view; a non-empty list picks an initial item only while
        // nothing is bound yet.
        mClockVm.observerAlarmClockLd(this) {
            if (null == it) {
                mDbHost.loadingView.setError(
                    ResourceUtils.getDrawable(R.drawable.shape_mall_bg)
                )
                return@observerAlarmClockLd
            }

            if (it.isNotEmpty()) {
                // Once an item is bound, later non-empty lists skip this block, so the selection,
                // pager data and loading stop happen only on the first delivery.
                if (null == mDbHost.alarmClockVo) {

                    if (null == aid) {

                        for (item in it) {

                            if (item.unConvert()) {
                                // setVpData fills the pager only after this loop, so the page
                                // index is applied through a delayed post rather than set on the
                                // still-empty pager.
                                val idx = it.indexOf(item)
                                mClockVm.delayPost(200) {
                                    mDbHost.vpAlarmClock.viewpager.currentItem = idx
                                }
                                mDbHost.alarmClockVo = item
                                setPrice()
                                if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                                    mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
                                }
                                hasUnConvertModel = true
                                break
                            }
                        }

                        if (!hasUnConvertModel) {
                            mDbHost.alarmClockVo = it[0]
                            setPrice()
                            if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                                mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
                            }
                        }

                    } else {
                        // Deep-link path: for example, aid "15" matches the item whose id is 15,
                        // because the id is converted to a string first.
                        var hasDp = false

                        for (item in it) {
                            if (item.id.toString() == aid) {
                                val idx = it.indexOf(item)
                                mClockVm.delayPost(200) {
                                    mDbHost.vpAlarmClock.viewpager.currentItem = idx
                                }
                                mDbHost.alarmClockVo = item
                                setPrice()
                                if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                                    mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
                                }
                                hasDp = true
                                // Cleared so the deep-link selection applies only once.
                                aid = null
                                break

                            }
                        }
                        // If no item matches the id, the first item is shown, as in the
                        // no-deep-link case.
                        if (!hasDp) {
                            mDbHost.alarmClockVo = it[0]
                            setPrice()
                            if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                                mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
                            }
                        }
                    }


                    // startAndPauseVideo reads the bound item, so it must run after the selection
                    // above.
                    startAndPauseVideo(true)
                    setVpData(it)
                    // Runs after setVpData so that its updateItem call finds the pager entry for
                    // the current item.
                    needReUnzip()
                    mDbHost.loadingView.stop()
                }
            } else if (null == mDbHost.alarmClockVo) {
                mDbHost.loadingView.setError(
                    ResourceUtils.getDrawable(R.drawable.shape_mall_bg)
                )
            }

        }

        // When the icon has faded (alpha below 1), a tap only restores it; a tap at full alpha
        // toggles mute. Every tap restarts the 5-second fade timer.
        mDbHost.ivVoice.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()

            if(mDbHost.ivVoice.alpha < 1f){
                showScaleView()
            }else{
                mDbHost.ivVoice.isSelected = !mDbHost.ivVoice.isSelected
                PreferencesUtils.setClockIsMute(!mDbHost.ivVoice.isSelected)
                mDbHost.videoView.setMute(!mDbHost.ivVoice.isSelected)
            }
        }
        mDbHost.loadingView.onLoadingListener = object : LoadingView.OnLoadingListener {
            override fun onRefreshClick() {
                super.onRefreshClick()
                mClockVm.requestClockList()
            }

        }

        // If the dialog flag is set, the dialog is shown and nothing else happens. Otherwise a
        // changed status for the bound item's taskId is copied into the item, rebound, and pushed
        // to the view model so clockList agrees.
        taskVm.observerTaskDetailsLd(this) {
            if (it.showDialog) {
                TaskViewDialogFragment.getInstance(it).show(childFragmentManager, "dialog")
                return@observerTaskDetailsLd
            }
            val task = mDbHost.alarmClockVo
            if (task != null && it.taskId == task.taskId) {
                if (it.status != task.status) {
                    task.status = it.status
                    mDbHost.alarmClockVo = task

                    mDbHost.alarmClockVo?.apply {
                        val curItemId = this.id
                        mClockVm.updateStatus(curItemId, it.status!!)
                    }

                }
            }
        }
        // The page index maps straight onto clockList. The video is stopped and then started so
        // that it switches to the newly bound item's source.
        mDbHost.vpAlarmClock.setOnItemSelectedListener {
            Log.i(TAG, "on viewpager selected: $it")
            mDbHost.alarmClockVo = mClockVm.clockList[it]
            setPrice()
            if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
            }
            needReUnzip()
            startAndPauseVideo(false)
            startAndPauseVideo(true)
        }
        mDbHost.btnStatus.clickThrottleFirst(mDis) {
            // 0 兑换, 1/4 下载
            if (mDbHost.alarmClockVo == null) return@clickThrottleFirst
            // Expired resources ignore the tap entirely.
            if (mDbHost.alarmClockVo!!.resourceIsExpried()) return@clickThrottleFirst
            when (mDbHost.alarmClockVo?.status) {
                0 -> {
                    // With no currencies there is nothing to offer in the exchange dialog, so the
                    // tap is dropped.
                    if (mDbHost.alarmClockVo?.currencyInfoVoList == null || mDbHost.alarmClockVo?.currencyInfoVoList?.isEmpty() == true) {
                        Log.w(TAG, "invalid currency list")
                        return@clickThrottleFirst
                    }
                    // One ConvertInfoBean is built per currency the item can be bought with, all
                    // tagged with the item's id and name.
                    val convertInfo = arrayListOf<ConvertInfoBean>()
                    for (info in mDbHost.alarmClockVo?.currencyInfoVoList!!) {
                        convertInfo.add(
                            ConvertInfoBean(
                                mDbHost.alarmClockVo!!.id,
                                2,
                                mDbHost.alarmClockVo!!.name.toString(),
                                info.currencyId,
                                info.currencyName.toString(),
                                info.currencyIcon.toString(),
                                info.currencyCount
                            )
                        )
                    }
                    // First dialog picks a currency, second confirms. On a purchase, the local
                    // status, pager item and view model move to 1. Coupons are then re-requested,
                    // which reruns setPrice through the observer at the end of initListener.
                    DialogHelper.showConvertMethodDialog(
                        mDbHost.alarmClockVo!!.id,
                        requireActivity() as AppCompatActivity,
                        convertInfo
                    ) {
                            mClockInfo, currency ->
                        DialogHelper.showConvertDialog(
                            requireActivity() as AppCompatActivity,
                            mClockInfo,
                            currency
                        ) { isBuy, id ->
                            if (isBuy) {
                                mDbHost.alarmClockVo?.status = 1
                                mDbHost.alarmClockVo = mDbHost.alarmClockVo
                                mDbHost.vpAlarmClock.updateItem(
                                    id,
                                    mDbHost.alarmClockVo?.canApply() ?: false,
                                    1
                                )
                                mClockVm.updateStatus(
                                    id,
                                    1
                                )
                                GlobalVM.getInstance().requestAllCoupons()
                            }
                        }
                    }
                }
                // Only items with a non-null assets url start a download. Button loading and
                // progress 0 are set before any callback arrives.
                4, 1 -> {
                    // 下载
                    mDbHost.alarmClockVo?.let {
                        it.assets?.apply {
                            mDbHost.btnStatus.setLoading()
                            // isUpdate records whether the item was already applicable;
                            // needReUnzip re-extracts the package when this flag is set.
                            mDbHost.alarmClockVo = mDbHost.alarmClockVo!!.apply {
                                this.isUpdate = this.canApply()
                            }
                            DownloadHelper.downloadZipResource(
                                this,
                                2
                            )
                            setDownloadProgress(0)
                        }
                    }

                }
                else -> {

                }
            }
        }

        // A null or empty coupon list clears all discounts; either way the price is recomputed for
        // the bound item.
        GlobalVM.getInstance().observerCoupons(this){
            coupons.clear()
            if (it != null && it.isNotEmpty()) {
                coupons.addAll(it)
            }
            setPrice()
        }
    }

    /**
     * Keeps the largest discountCount per currency among coupons whose goodsId equals the item id.
     * Example: currencyID 1 coupons of 5 and 8 plus a currencyID 28 coupon of 3 give
     * setDiscount(8, 3). Other currency ids are ignored, and with no matches it passes (0, 0).
     */
    private fun setPrice() {
        LogUtils.d("AlarmClockFragment-> setPrice()")
        mDbHost.alarmClockVo?.let{
            LogUtils.d("AlarmClockFragment-> setPrice() mallChargeVo.id${mDbHost.alarmClockVo?.id}")
            var maxDiscountToffee = 0
            var maxDiscountSpar = 0
            coupons.forEach { coupon ->
                if(coupon.goodsId.toLong() == it.id){
                    LogUtils.d("AlarmClockFragment-> setPrice() coupon.goodsId${coupon.goodsId.toLong()}")
                    when(coupon.currencyID){
                        1->{
                            if(coupon.discountCount > maxDiscountToffee)
                                maxDiscountToffee = coupon.discountCount
                        }
                        28->{
                            if(coupon.discountCount > maxDiscountSpar)
                                maxDiscountSpar = coupon.discountCount
                        }
                    }
                }
            }
            LogUtils.d("AlarmClockFragment-> setPrice() maxDiscountToffee=$maxDiscountToffee maxDiscountSpar=$maxDiscountSpar")
            mDbHost.alarmClockVo?.setDiscount(maxDiscountToffee,maxDiscountSpar)
        }
    }

    /**
     * Also refreshes the pager entry's applicable flag on every call, even when nothing is
     * re-extracted.
     */
    private fun needReUnzip() { // 需要重新解压或有更新时，重新解压
        val curVo = mDbHost.alarmClockVo
        if (null != curVo) {
            if (curVo.needReUnzip() || curVo.isUpdate) {
                reUnZip(curVo.assets)
            }
            mDbHost.vpAlarmClock.updateItem(curVo.id, curVo.canApply())

        }
    }

    private fun reUnZip(url: String) {
        // isUpdate is cleared before extracting so later needReUnzip calls do not start a second
        // extraction for the same update.
        mDbHost.alarmClockVo = mDbHost.alarmClockVo?.apply { isUpdate = false }
        DownloadHelper.unZip(
            DownloadHelper.getClockZipPath(url),
            DownloadHelper.getClockUnZipPath()
        ) { path ->
            mDbHost.alarmClockVo?.takeIf { it.isEqualsUrl(url) }?.let {
                mDbHost.alarmClockVo = it.apply { assetsLocalPath = path }
                setDownloadProgress(-1)
            }
            addDataToDB(url, path)
        }
    }


    /**
     * Shows nothing unless the view model knows the url and the item has a tip; the toast sits
     * top-centre, offset 379 pixels down.
     */
    private fun showToastPic(assets: String) {
        val curInfo = mClockVm.getInfoByUrl(assets)
        curInfo?.let {
            val t = curInfo.tip?.let { tip ->
                ToastPicture.makeText(requireContext(), tip, curInfo.thumbnail, 1000)
            }
            t?.setGravity(Gravity.TOP or Gravity.CENTER, 0, 379)
            t?.show()
        }
    }

    /**
     * Hiding stops the video and page callbacks. Showing again refreshes the list if the
     * preference asks for it, restores the cover, and reconciles any pending unzip.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDbHost.videoView.visibility = if (!hidden) View.VISIBLE else View.GONE
        startAndPauseVideo(!hidden)
        if (hidden) {
            mDbHost.vpAlarmClock.unRegisterPageChangeCallback()
        } else {
            if (PreferencesUtils.getMallResourceNeedRefresh(2)) {
                mClockVm.requestClockList(true)
            }
            mDbHost.vpAlarmClock.registerPageChangeCallback()
            if (null != mDbHost.alarmClockVo && null != mDbHost.alarmClockVo?.videoCover) {
                mDbHost.videoView.setCover(mDbHost.alarmClockVo?.videoCover!!)
            }
            needReUnzip()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: page and download callbacks are attached only while the fragment is
        // resumed, so background progress is not applied to its views.
        mDbHost.vpAlarmClock.unRegisterPageChangeCallback()
        DownloadHelper.removeCallback(downloadCallback)
        // When hidden, onHiddenChanged has already stopped the video.
        if (!isHidden) {
            startAndPauseVideo(false)
        }
    }

    override fun onResume() {
        super.onResume()
        mDbHost.vpAlarmClock.registerPageChangeCallback()
        if (!isHidden) {
            startAndPauseVideo(true)
            needReUnzip()
        }
        registerDownloadCallback()
    }

    private fun registerDownloadCallback() {
        DownloadHelper.addCallback(downloadCallback)
    }

    /**
     * Looks the item up by url in the view model, so it works for items that are not currently
     * bound. It stores the path, marks the pager entry applicable and resets that item's progress
     * to -1.
     */
    private fun addDataToDB(url: String, path: String) {
        val curInfo = mClockVm.getInfoByUrl(url)
        if (curInfo != null) {
            mClockVm.updateLocalPath(curInfo.id, path)
            mClockVm.addDataToAlarmsDB(path)
            mDbHost.vpAlarmClock.updateItem(curInfo.id, true)
            curInfo.downloadProgress = -1
        }

    }

    /**
     * An actionId above 0 plays the bundled raw video; otherwise a remote videoUrl is played. With
     * neither, nothing starts.
     */
    private fun startAndPauseVideo(isPlay: Boolean) {
        if (isPlay) {
            if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo?.actionId != null && mDbHost.alarmClockVo?.actionId!! > 0) {
                mDbHost.videoView.start(R.raw.mall_video_clock)
            } else if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo?.videoUrl != null) {
                mDbHost.videoView.start(mDbHost.alarmClockVo!!.videoUrl!!)
            }
        } else {
            mDbHost.videoView.stop()
        }
    }

    /**
     * This fragment writes 0 when a download starts and -1 after unzipping or failure.
     */
    private fun setDownloadProgress(progress: Int) {
        mDbHost.alarmClockVo = mDbHost.alarmClockVo?.apply { this.downloadProgress = progress }
    }

    /**
     * Each handler acts on the bound item only when its url matches; unZipFinish still writes to
     * the database and shows the toast for any url.
     */
    private val downloadCallback = object : DownloadHelper.DownloadCallback {

        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo!!.isEqualsUrl(url)) {
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }
        }

        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            if (mDbHost.alarmClockVo != null) {
                // This uses exact equality with assets, not isEqualsUrl like the other handlers;
                // the unzip result arrives separately through unZipFinish or unZipFailed.
                if (url == mDbHost.alarmClockVo?.assets) {
                    mDbHost.alarmClockVo!!.name?.let { name ->
                        BSEventHelper.resourceDownloadCompleteEvent(
                            mDbHost.alarmClockVo!!.id,
                            name,
                            2
                        )
                    }
                }
            }
        }

        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            // The progress reset rebinds the item, so the button leaves its progress state.
            if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo!!.isEqualsUrl(url)) {
                mDbHost.alarmClockVo = mDbHost.alarmClockVo
                setDownloadProgress(-1)
            }
        }

        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            LogUtils.d("url: $url");
            if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo!!.isEqualsUrl(url)) {
                mDbHost.alarmClockVo = mDbHost.alarmClockVo!!.apply { this.assetsLocalPath = assetPath }
                setDownloadProgress(-1)
            }
            addDataToDB(url, assetPath)
            showToastPic(url)
        }
        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            // 解压文件损坏, 重新解压
            if (mDbHost.alarmClockVo != null && mDbHost.alarmClockVo!!.isEqualsUrl(url)) {
                // For the bound item, a corrupt extraction is retried from the downloaded zip. For
                // other known items, only their progress in clockList is reset to -1.
                reUnZip(url)
            } else if (mClockVm.getInfoByUrl(url) != null) {
                mClockVm.clockList.forEachIndexed { index, alarmClockVo ->
                    if (alarmClockVo.assets == url) {
                        mClockVm.clockList[index].downloadProgress = -1
                    }
                }
            }
        }

    }

    /**
     * Pending fade runnables are dropped so they cannot animate the icon after the views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDbHost.videoView.stop()
        mDbHost.videoView.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs on the main thread; mRunnable is the only thing this fragment posts, so clearing all
     * messages just cancels the pending fade.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val mRunnable = Runnable {
        hideScaleView()
    }

    /**
     * The timer restarts on each call: taps at 0 s and 3 s fade the icon at 8 s.
     */
    private fun resetHideAlphaDuration(){
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed( mRunnable, 5000)
    }

    private fun showScaleView() {

        mDbHost.ivVoice.alpha = 1f
        resetHideAlphaDuration()
    }

    private fun hideScaleView() {
        // The 0.2 alpha is what makes the next voice tap only restore the icon instead of toggling
        // mute.
        mDbHost.ivVoice.animate().alpha(0.2f).setDuration(200).start()
    }
}

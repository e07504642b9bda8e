/*
 * Shows a pager of recharge resources with a preview video, prices and a status button, and drives
 * each resource through conversion, download and unzip. A list from MallChargeVm picks the current
 * item into mDbHost.mallChargeVo, and later steps read and re-set that one object. setPrice
 * combines it with the coupons from GlobalVM, and needReUnzip and reUnZip check its local files. A
 * single DownloadHelper callback reports progress and results for any URL, and it only changes
 * items whose assets URL matches. The callback and the pager's page-change listener are removed on
 * pause or hide and added again on resume or show.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentChargeBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.viewmodel.MallChargeVm
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.mivarex.sharkman.common.widget.LoadingView
import com.mivarex.sharkman.view.fragment.TaskViewDialogFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils

class ChargeFragment : CommonDbFragment<FragmentChargeBinding>() {
    /**
     * Comes from the "aid_key" argument and names an item id to preselect when the list first
     * arrives; it is cleared once matched, so later list updates fall back to the default choice.
     */
    private var aid: String? = null
    override fun layoutResId(): Int = R.layout.fragment_charge

    internal val mallChargeVm: MallChargeVm by viewModels()
    private val taskVm: TaskVM by viewModels()
    private var coupons = mutableListOf<CouponDto.CouponItem>()


    /**
     * Starts the loading view before the request so the first list result can stop it or switch it
     * to the error view.
     */
    override fun initOnce() {
        super.initOnce()
        mDbHost.loadingView.startLoading()
        // The stored refresh flag for resource kind 3 decides whether the view model reloads
        // rather than reusing what it has.
        mallChargeVm.requestChargeList(PreferencesUtils.getMallResourceNeedRefresh(3))
        initListener()
         mDbHost.mallChargeVo?.videoUrl?.let {
                mDbHost.videoView.start(it)
            }
        registerDownloadCallback()
        val s = mDbHost.tvCurrencySparDiscount
        // Assigning flags replaces every paint flag, anti-aliasing included, so it is turned back
        // on right after.
        s.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        s.paint.isAntiAlias = true//抗锯齿
        val tv = mDbHost.tvCurrencyToffeeDiscount
        tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv.paint.isAntiAlias = true//抗锯齿
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before super so the argument is in place when the list observer set up in initOnce
        // runs.
        aid = arguments?.getString("aid_key")
        Log.d(TAG, "dp params: {${aid}}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Turns each resource into a preview item for the pager, computing its applicable flag now
     * from canApply().
     */
    private fun setVpData(data: List<MallClockReChargeVo>) {
        val list = data.map {
            MallPreviewItemVo(it.id, it.name, it.status, it.previewCover, it.canApply())
        }
        mDbHost.vpCharge.setData(list)
    }

    private val downloadCallback = object : DownloadHelper.DownloadCallback {
        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            // Only the resource on screen shows progress; downloads for other URLs are ignored
            // here.
            if (StringUtils.equals(url, mDbHost.mallChargeVo?.assets)) {
                // Skips setLoading when the button is already in state 4, so repeated progress
                // ticks only move the progress value.
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }
        }

        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            mDbHost.mallChargeVo?.let {
                if (url == it.assets) {
                    it.name?.let { name ->
                        BSEventHelper.resourceDownloadCompleteEvent(
                            it.id,
                            name,
                            3
                        )
                    }
                }
            }
        }

        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            // A failed unzip of the current item is retried from the saved zip; for other list
            // items the progress is only reset to -1.
            if (mDbHost.mallChargeVo?.isEqualsUrl(url) == true) {
                reUnZip(url)
            } else if (null != mallChargeVm.getInfoByUrl(url)) {
                for ((p, m) in mallChargeVm.rechargeList.withIndex()) {
                    if (m.assets == url) {
                        mallChargeVm.rechargeList[p].downloadProgress = -1
                    }
                }
            }
        }

        // -1 is the progress value this fragment uses for "not downloading", so it is set once
        // files are unpacked.
        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            mDbHost.mallChargeVo?.let {
                if (it.isEqualsUrl(url)) {
                    it.assetsLocalPath = DownloadHelper.getExcludeRootPath(assetPath)
                    mDbHost.mallChargeVo = it
                    setDownloadProgress(-1)
                }
            }
            mallChargeVm.getInfoByUrl(url)?.let {
                // Stores the path without the download root and marks the pager item as
                // applicable; the toast afterwards only shows if the item has a tip.
                mallChargeVm.updateLocalPath(it.id, DownloadHelper.getExcludeRootPath(assetPath))
                mDbHost.vpCharge.updateItem(it.id, true)
                it.downloadProgress = -1
            }
            showToastPic(url)
        }

        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            if (StringUtils.equals(url, mDbHost.mallChargeVo?.assets)) {
                // Re-sets the same object and then clears the progress so the button leaves its
                // loading state.
                mDbHost.mallChargeVo = mDbHost.mallChargeVo
                setDownloadProgress(-1)
            }
        }
    }

    private fun initListener() {
        mDbHost.loadingView.onLoadingListener = object : LoadingView.OnLoadingListener {

            // The retry button repeats the initial list request with the same refresh rule.
            override fun onRefreshClick() {
                super.onRefreshClick()
                mallChargeVm.requestChargeList(PreferencesUtils.getMallResourceNeedRefresh(3))
            }
        }
        mallChargeVm.observerChargeLd(this) {
            // A null list means the request failed; an empty list with nothing chosen shows the
            // error view too.
            if (it == null) {
                mDbHost.loadingView.setError(ResourceUtils.getDrawable(R.drawable.shape_mall_bg))
            } else if (it.isNotEmpty()) {
                 aid?.let { aid ->
                    val disData = it.firstOrNull { vo -> vo.id.toString() == aid }
                    disData?.let { vo ->
                        val position = it.indexOf(vo)
                        // The pager gets its data only later in this callback through setVpData,
                        // so the page switch waits 200 ms.
                        mallChargeVm.delayPost(200) {
                            mDbHost.vpCharge.viewpager.currentItem = position
                        }
                        mDbHost.mallChargeVo = vo
                        setPrice()
                        mDbHost.mallChargeVo?.videoCover?.let { cover ->
                            mDbHost.videoView.setCover(cover)
                        }
                        this.aid = null
                    }?: kotlin.run {
                        mDbHost.mallChargeVo = it[0]
                        setPrice()
                        mDbHost.mallChargeVo?.videoCover?.let { cover ->
                            mDbHost.videoView.setCover(cover)
                        }
                    }
                    startAndPauseVideo(true)
                    mDbHost.loadingView.stop()
                    setVpData(it)
                    needReUnzip()
                    // Returning here skips the search for an unconverted item while a deep-link id
                    // is present.
                    return@observerChargeLd
                }
                // 选中第一个未兑换的资源
                hasUnConvertModel = false
                for (vo in it) {
                    if (vo.unConvert()) {
                        val position = it.indexOf(vo)
                        mallChargeVm.delayPost(200) {
                            mDbHost.vpCharge.viewpager.currentItem = position
                        }
                        mDbHost.mallChargeVo = vo
                        setPrice()
                        hasUnConvertModel = true
                        break
                    }
                }
                if (!hasUnConvertModel) {
                    mDbHost.mallChargeVo = it[0]
                    setPrice()
                    mDbHost.mallChargeVo?.videoCover?.let { cover ->
                        mDbHost.videoView.setCover(cover)
                    }
                }
                startAndPauseVideo(true)

                mDbHost.loadingView.stop()
                setVpData(it)
                needReUnzip()
            } else if (null == mDbHost.mallChargeVo) {
                mDbHost.loadingView.setError(ResourceUtils.getDrawable(R.drawable.shape_mall_bg))
            }
        }
        // Data that asks for a dialog opens the task dialog; otherwise a status change for the
        // current item's task is copied to the item and to the view model list.
        taskVm.observerTaskDetailsLd(this) { data ->
            if (data.showDialog) {
                TaskViewDialogFragment.getInstance(data).show(childFragmentManager, "dialog")
            } else {
                if (data.taskId == mDbHost.mallChargeVo?.taskId && (data.status != mDbHost.mallChargeVo?.status)) {
                    mDbHost.mallChargeVo?.let {
                        it.status = data.status
                        mDbHost.mallChargeVo = it
                    }
                    mDbHost.mallChargeVo?.let {
                        mallChargeVm.updateStatus(it.id, data.status)
                    }
                }
            }
        }
        mDbHost.vpCharge.setOnItemSelectedListener {
            // The pager reports an index into the view model's last list; the video is stopped and
            // started again so the new item's clip plays.
            mDbHost.mallChargeVo = mallChargeVm.mallChargeLd.value?.get(it)
            setPrice()
            mDbHost.mallChargeVo?.videoCover?.let { cover ->
                mDbHost.videoView.setCover(cover)
            }
            needReUnzip()
            startAndPauseVideo(false)
            startAndPauseVideo(true)
        }
        mDbHost.btnStatus.clickThrottleFirst(mDis) {
            // Expired resources ignore taps entirely.
            if (mDbHost.mallChargeVo?.resourceIsExpried() == true)return@clickThrottleFirst
            when (mDbHost.mallChargeVo?.status) {
                1, 4 -> {
                    mDbHost.mallChargeVo?.assets?.let {
                        mDbHost.btnStatus.setLoading()
                        // Records whether the item was already applicable before downloading;
                        // needReUnzip later unpacks again when this flag is set.
                        mDbHost.mallChargeVo?.isUpdate = mDbHost.mallChargeVo!!.canApply()
                        mDbHost.mallChargeVo = mDbHost.mallChargeVo
                        DownloadHelper.downloadZipResource(it, 3)
                        // Progress starts at 0 so the button shows loading before the first
                        // callback arrives.
                        setDownloadProgress(0)
                    }
                }
                0 -> {
                    mDbHost.mallChargeVo?.let { chargeVo ->
                        if (chargeVo.currencyInfoVoList.isNullOrEmpty())return@let
                        val convertInfoBeans = mutableListOf<ConvertInfoBean>()
                        // Builds one conversion choice per currency, all using the same 3 passed
                        // elsewhere in this fragment.
                        chargeVo.currencyInfoVoList!!.forEach {
                            convertInfoBeans.add(
                                ConvertInfoBean(
                                    chargeVo.id,
                                    3,
                                    chargeVo.name.toString(),
                                    it.currencyId,
                                    it.currencyName.toString(),
                                    it.currencyIcon.toString(),
                                    it.currencyCount
                                )
                            )
                        }
                        DialogHelper.showConvertMethodDialog(chargeVo.id,
                            requireActivity() as AppCompatActivity,
                            convertInfoBeans
                        ) {
                            bean, coupon ->
                            DialogHelper.showConvertDialog(requireActivity() as AppCompatActivity,
                                bean, coupon) {
                                    success, goodId ->
                                if (success) {
                                    // On success the item is marked status 1 here, in the pager
                                    // and in the view model, and coupons are reloaded because one
                                    // may have been spent.
                                    mDbHost.mallChargeVo?.status = 1
                                    mDbHost.mallChargeVo = mDbHost.mallChargeVo
                                    mDbHost.vpCharge.updateItem(
                                        goodId,
                                        mDbHost.mallChargeVo?.canApply() ?: false
                                        , 1
                                    )
                                    mallChargeVm.updateStatus(goodId, 1)
                                    GlobalVM.getInstance().requestAllCoupons()
                                }
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
        // Replaces the local coupon list on every emission, even a null one, and reprices the
        // current item.
        GlobalVM.getInstance().observerCoupons(this) { coupons ->
            this.coupons.clear()
            if (!coupons.isNullOrEmpty()) {
                this.coupons.addAll(coupons)
            }
            setPrice()
        }
    }

    /**
     * Keeps the largest discount per currency among coupons for the current item; coupons for
     * other goods are ignored. Example: for item 7, currency-1 coupons of 5 and 10 and a
     * currency-28 coupon of 3 give setDiscount(10, 3); no coupons give (0, 0).
     */
    private fun setPrice() {
        LogUtils.d("ChargeFragment-> setPrice()")
        mDbHost.mallChargeVo?.let {
            LogUtils.d("ChargeFragment-> setPrice() mallChargeVo.id" + mDbHost.mallChargeVo?.id)
            var maxDiscountToffee = 0
            var maxDiscountSpar = 0
            coupons.forEach { coupon ->
                LogUtils.d("ChargeFragment-> setPrice() coupon.goodsId" + coupon.goodsId.toLong())
                if (coupon.goodsId.toLong() == it.id) {
                    when (coupon.currencyID) {
                        1 -> {
                            if (coupon.discountCount > maxDiscountToffee) {
                                maxDiscountToffee = coupon.discountCount
                            }
                        }
                        28 -> {
                            if (coupon.discountCount > maxDiscountSpar) {
                                maxDiscountSpar = coupon.discountCount
                            }
                        }
                        else -> {

                        }
                    }
                }
            }
            LogUtils.d("ChargeFragment-> setPrice() maxDiscountToffee=$maxDiscountToffee maxDiscountSpar=$maxDiscountSpar")
            it.setDiscount(maxDiscountToffee, maxDiscountSpar)
        }
    }


    private var hasUnConvertModel: Boolean = false

    private fun setDownloadProgress(progress: Int) {
        // Writes the progress into the current item and re-sets it, doing nothing when no item is
        // chosen.
        val clockVo = mDbHost.mallChargeVo?.apply {
            downloadProgress = progress
        }
        mDbHost.mallChargeVo = clockVo
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding also hides the video view and stops playback; showing restarts it and may reload
        // the list.
        mDbHost.videoView.visibility = if (!hidden)View.VISIBLE else View.GONE
        startAndPauseVideo(!hidden)
        if (hidden) {
            mDbHost.vpCharge.unRegisterPageChangeCallback()
        } else {
            // Reloads with force only when the stored flag asks for it.
            if (PreferencesUtils.getMallResourceNeedRefresh(3)) {
                mallChargeVm.requestChargeList(true)
            }
            mDbHost.mallChargeVo?.videoCover?.let {
                mDbHost.videoView.setCover(it)
            }
            // Page callbacks come back only while visible, matching the removal above and in
            // onPause.
            mDbHost.vpCharge.registerPageChangeCallback()
            needReUnzip()
        }
    }

    /**
     * Unpacks again when the item's files need it or it was flagged as updated, then refreshes the
     * pager item's applicable state; runs after list loads, page changes, resume and show.
     */
    private fun needReUnzip() {
        mDbHost.mallChargeVo?.let {
            if (it.needReUnzip() || it.isUpdate) {
                reUnZip(it.assets)
            }
            mDbHost.vpCharge.updateItem(it.id, it.canApply())
        }
    }

    override fun onPause() {
        super.onPause()
        mDbHost.vpCharge.unRegisterPageChangeCallback()
        // A hidden fragment has already stopped its video in onHiddenChanged.
        if (!isHidden) {
            startAndPauseVideo(false)
        }
        // Download events are not handled while paused; onResume adds the callback again.
        DownloadHelper.removeCallback(downloadCallback)
    }

    override fun onResume() {
        super.onResume()
        mDbHost.vpCharge.registerPageChangeCallback()
        if (!isHidden) {
            startAndPauseVideo(true)
            needReUnzip()
            // Re-sets the current item so its state is shown again after returning.
            mDbHost.mallChargeVo = mDbHost.mallChargeVo
        }
        registerDownloadCallback()
    }

    private fun registerDownloadCallback() {
        DownloadHelper.addCallback(downloadCallback)
    }

    private fun reUnZip(url: String) {
        // Clearing isUpdate first keeps later needReUnzip calls from starting the same unzip
        // again.
        mDbHost.mallChargeVo?.isUpdate = false
        mDbHost.mallChargeVo = mDbHost.mallChargeVo
        val zipPath = DownloadHelper.getChargeZipPath(url)
        val targetPath = DownloadHelper.getChargeUnZipPath()
        DownloadHelper.unZip(
            zipPath,
            targetPath
        ) { unZipPath ->
            mDbHost.mallChargeVo?.takeIf { it.isEqualsUrl(url) }?.let {
                it.assetsLocalPath = unZipPath
                mDbHost.mallChargeVo = it
                setDownloadProgress(-1)
            }
            mallChargeVm.getInfoByUrl(url)?.let {
                // List entries store the path without the download root, as in unZipFinish.
                mallChargeVm.updateLocalPath(it.id, DownloadHelper.getExcludeRootPath(unZipPath))
                mDbHost.vpCharge.updateItem(it.id, true)
            }
        }
    }

    private fun startAndPauseVideo(start: Boolean) {
        if (start) {
            // Items with a positive actionId play the bundled charge clip instead of their own
            // video URL.
            if ((mDbHost.mallChargeVo?.actionId ?: 0L) > 0) {
                mDbHost.videoView.start(R.raw.mall_video_charge)
            } else{
                mDbHost.mallChargeVo?.videoUrl?.let {
                    mDbHost.videoView.start(it)
                }
            }
        } else {
            mDbHost.videoView.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
         // Playback is stopped before the player is released.
         mDbHost.videoView.stop()
             mDbHost.videoView.release()
    }

    /**
     * 解压完成后显示资源提示
     */
    private fun showToastPic(url : String) {
        // Shows nothing when the URL is not in the list or the item has no tip; otherwise the
        // toast lasts 1000 and sits at the top centre, offset 379 down.
        mallChargeVm.getInfoByUrl(url)?.let { vo ->
            vo.tip?.let { tip ->
                ToastPicture.makeText(requireContext(),
                    tip,
                    vo.thumbnail,
                    1000)
            }?.apply {
                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL , 0, 379)
                }?.show()
        }
    }

    companion object {
        private const val TAG = "ChargeFragment"
    }
}

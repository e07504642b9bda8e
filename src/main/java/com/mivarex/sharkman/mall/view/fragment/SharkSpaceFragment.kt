/*
 * Shows the mall's space items in a pager, keeps the data-bound mallSpaceVo matched to the
 * selected page, and drives converting, downloading and unzipping of each item's asset archive.
 * The list observer picks the starting page: the item whose id matches the aid_key argument, else
 * the first unconverted item, else the first item. Page selection, task-status updates, coupon
 * updates and the status button all write to mDbHost.mallSpaceVo and then call setPrice or
 * needReUnzip. Download and unzip results arrive through downloadCallback, which is added in
 * initOnce and onResume and removed in onPause, and update both the current item and matching
 * entries in mallSpaceVm.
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
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentSharkSpaceBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.helper.MallUnityStarter
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.viewmodel.MallSpaceVm
import com.mivarex.sharkman.view.fragment.TaskViewDialogFragment
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM

class SharkSpaceFragment : CommonDbFragment<FragmentSharkSpaceBinding>() {
    /**
     * Passed to the host's setOrientation on first init and again whenever the fragment returns
     * from the back stack.
     */
    private val sOrientation: Int = 11
    private val mallSpaceVm: MallSpaceVm by viewModels()
    private val taskVm: TaskVM by viewModels()
    /**
     * Replaced with the whole emitted list on each space-list update; the aid lookup searches it.
     */
    private var spaceList:MutableList<MallClockReChargeVo> = mutableListOf()
    private var hasUnConvertModel: Boolean = false
    private val TAG = "SharkSpaceFragment"
    /**
     * Id of the item to open first, read from the "aid_key" argument; cleared once it has been
     * matched so later list emissions use the default choice.
     */
    private var aid: String? = null
    /**
     * Latest coupons from GlobalVM, refilled on every coupon emission and read only by setPrice.
     */
    private val coupons = mutableListOf<CouponDto.CouponItem>()
    override fun layoutResId(): Int {
        return R.layout.fragment_shark_space
    }

    override fun initOnce() {
        super.initOnce()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
        initListener()
        // The same preference check decides whether requestSpaceList is asked to refresh;
        // onHiddenChanged uses it to trigger a forced reload.
        mallSpaceVm.requestSpaceList(
            PreferencesUtils.getMallResourceNeedRefresh(
                7
            )
        )
        registerDownloadCallback()
        // Both discount labels get a strike-through paint, so the old price shows crossed out.
        mDbHost.tvCurrencySparDiscount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }

        mDbHost.tvCurrencyToffeeDiscount.paint.apply {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
    }
    /**
     * 当前fragment从返回栈恢复展示的时候触发
     */
    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment can still be resumed, so the pager callback and the unzip check run
        // only when it is visible.
        if (!isHidden) {
            mDbHost.vpSpace.registerPageChangeCallback()
            needReUnzip()
        }
        registerDownloadCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before super inflates the view, so it is set before the first list emission reaches
        // the observer.
        aid = arguments?.getString("aid_key")
        Log.d(TAG, "dp params: {$aid}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /**
     * Each space item becomes a MallPreviewItemVo carrying id, name, status, cover and the
     * canApplyAndNotNeedUpdate flag, and the mapped list replaces the pager's data.
     */
    private fun setVpData(data: List<MallClockReChargeVo>) {
        data.map {
            return@map MallPreviewItemVo(
                it.id,
                it.name,
                it.status,
                it.previewCover,
                it.canApplyAndNotNeedUpdate()
            )
        }.also(mDbHost.vpSpace::setData)
    }

    private fun initListener() {
        mallSpaceVm.observerSpaceLd(lifecycleOwner = this) {
            // Pager data and the unzip check run before the starting page is chosen, so
            // needReUnzip here acts on the item selected before this emission.
            spaceList = it as MutableList<MallClockReChargeVo>
            setVpData(it)
            needReUnzip()
            if (aid  == null) {
                hasUnConvertModel = false
                // Selects the first item whose unConvert() is true; for [A converted, B
                // unconverted, C unconverted] the pager moves to index 1 and B becomes
                // mallSpaceVo.
                for (mallClockReChargeVo in it) {
                    if (mallClockReChargeVo.unConvert()) {
                        val index = it.indexOf(mallClockReChargeVo)
                        mDbHost.vpSpace.viewpager.currentItem = index
                        mDbHost.mallSpaceVo = mallClockReChargeVo
                        setPrice()
                        hasUnConvertModel = true
                        break
                    }
                }
                // With no unconverted item the first entry is shown, or null for an empty list,
                // which makes setPrice a no-op.
                if (!hasUnConvertModel) {
                    mDbHost.mallSpaceVo = it.firstOrNull()
                    setPrice()
                }
            } else {
                // Matches by the string form of the id, so aid "42" selects the item whose id is
                // 42.
                val vo = spaceList.find {
                    return@find it.id.toString() == aid
                }
                if (vo != null) {
                    val i = spaceList.indexOf(vo)
                    mDbHost.vpSpace.viewpager.currentItem = i
                    mDbHost.mallSpaceVo = vo
                    setPrice()
                    mDbHost.mallSpaceVo?.let { spaceVo ->
                        mDbHost.vpSpace.updateItem(
                            spaceVo.id,
                            spaceVo.canApplyAndNotNeedUpdate()
                        )
                    }
                    // Consumed after one match so that later refreshes do not jump back to this
                    // item.
                    aid = null
                } else {
                    //默认显示第一条
                    mDbHost.mallSpaceVo = it.firstOrNull()
                    setPrice()
                }

            }

        }
        // A detail flagged showDialog only opens TaskViewDialogFragment; otherwise a changed
        // status for the current item's taskId is copied into mallSpaceVo and into mallSpaceVm.
        taskVm.observerTaskDetailsLd(this) {
            if (it.showDialog) {
                TaskViewDialogFragment.getInstance(it).show(childFragmentManager, "dialog")
            } else {
                if(mDbHost.mallSpaceVo != null && it.taskId == mDbHost.mallSpaceVo?.taskId){
                    if(mDbHost.mallSpaceVo == null || it.status != mDbHost.mallSpaceVo?.status){
                        mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { this.status = it.status }
                        mDbHost.mallSpaceVo?.let { it2 ->
                            mallSpaceVm.updateStatus(
                                it2.id,
                                it.status
                            )
                        }
                    }
                }
            }
        }
        with(mDbHost.vpSpace) {
            // The pager index is read from mallSpaceLd's current value; after selection the price,
            // the pager item's apply flag and the unzip check are refreshed for the new item.
            setOnItemSelectedListener {index->
                mDbHost.mallSpaceVo = mallSpaceVm.mallSpaceLd.value?.get(index)
                setPrice()
                mDbHost.mallSpaceVo?.let { spaceVo ->
                    mDbHost.vpSpace.updateItem(
                        spaceVo.id,
                        spaceVo.canApplyAndNotNeedUpdate()
                    )
                }
                needReUnzip()
            }
        }
        mDbHost.btnStatus.clickThrottleFirst(mDis) {
            // An item whose resource has expired ignores the button; only status 0 (convert) and
            // statuses 1 or 4 (download) do anything.
            if (mDbHost.mallSpaceVo?.resourceIsExpried() == true) return@clickThrottleFirst
            when (mDbHost.mallSpaceVo?.status) {
                0 -> {
                   mDbHost.mallSpaceVo?.let {model->
                       if (!model.currencyInfoVoList.isNullOrEmpty()) {
                           // One ConvertInfoBean per entry in currencyInfoVoList, so the method
                           // dialog offers one payment option per currency.
                           val convertBeanList = mutableListOf<ConvertInfoBean>()
                           model.currencyInfoVoList?.forEach { currency ->
                               convertBeanList.add(
                                   ConvertInfoBean(
                                       model.id,
                                       7,
                                       model.name.toString(),
                                       currency.currencyId,
                                       currency.currencyName.toString(),
                                       currency.currencyIcon.toString(),
                                       currency.currencyCount,
                                   )
                               )
                           }
                           DialogHelper.showConvertMethodDialog(
                               model.id,
                               requireActivity() as AppCompatActivity,
                               convertBeanList
                           ) { convertInfoBean, item ->
                               DialogHelper.showConvertDialog(
                                   requireActivity() as AppCompatActivity,
                                   convertInfoBean,
                                   item
                               ) { needReUnzip, needNewTaskId ->
                                   if (!needReUnzip) return@showConvertDialog
                                   // After a successful conversion the item is marked status 1 in
                                   // the binding, pager and view model, and coupons are reloaded,
                                   // which re-runs setPrice through the coupon observer.
                                   mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { this.status = 1}
                                   mDbHost.vpSpace.updateItem(needNewTaskId,mDbHost.mallSpaceVo?.canApply() == true,1)
                                   mallSpaceVm.updateStatus(needNewTaskId, 1)
                                   GlobalVM.getInstance().requestAllCoupons()
                               }
                           }
                       } else {
                           Log.w(TAG, "invalid currency list")
                       }

                   }

                }

                // Needs a non-null assets URL; isUpdate is set from canApply() before the download
                // starts so needReUnzip can pick the item up later, and progress starts at 0.
                1, 4 -> {
                    mDbHost.mallSpaceVo?.assets?.let {
                        mDbHost.btnStatus.setLoading()
                        mDbHost.mallSpaceVo =
                            mDbHost.mallSpaceVo?.apply { this.isUpdate = this.canApply() }
                        DownloadHelper.downloadZipResource(it, 7)
                        setDownloadProgress(0)
                    }
                }
            }
        }
        mDbHost.ivViewFullscreen.clickThrottleFirst(mDis) {
            // The fullscreen screen gets this fragment and the current item through static fields
            // on MallSpaceVm, set before MallUnityStarter.start is called.
            MallSpaceVm.sharedViewModelStoreOwner = this@SharkSpaceFragment
            MallSpaceVm.viewSpaceVo = mDbHost.mallSpaceVo
            MallUnityStarter.start(hostAct, "10007")
        }
        // A null or empty coupon list clears the cache, and setPrice then applies zero discounts.
        GlobalVM.getInstance().observerCoupons(lifecycleOwner = this) {
            coupons.clear()
            if (!it.isNullOrEmpty()){
                coupons.addAll(it)
            }
            setPrice()
        }

    }

    /**
     * Takes the largest discountCount among coupons whose goodsId equals the current item id, kept
     * separately for currencyID 1 and 28; coupons (1, 5), (1, 8) and (28, 3) give setDiscount(8,
     * 3), and no match gives (0, 0).
     */
    private fun setPrice() {

        if (mDbHost.mallSpaceVo !=null){
            var coinDiscount = 0
            var toffeeDiscount = 0
            coupons.forEach {
                if (it.goodsId.toLong() == mDbHost.mallSpaceVo?.id){
                    when(it.currencyID) {
                        1 -> {
                            if (it.discountCount > coinDiscount)
                            coinDiscount = it.discountCount
                        }
                        28 -> {
                            if (it.discountCount> toffeeDiscount)
                            toffeeDiscount = it.discountCount
                        }
                    }
                }
            }

            mDbHost.mallSpaceVo?.setDiscount(coinDiscount,toffeeDiscount)
        }
    }

    /**
     * Runs inside mallSpaceVm.computeCoroutine; isUpdate is cleared first so needReUnzip does not
     * start the same unzip again.
     */
    private fun reUnZip(url: String) = mallSpaceVm.computeCoroutine {
        mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { this.isUpdate = false }
        val zipPath = DownloadHelper.getSharkSpaceZipPath(url)
        val unZipPath = DownloadHelper.getSharkSpaceUnZipPath()
        // The unzip callback receives the extracted path, and getExcludeRootPath turns it into the
        // local path that is stored.
        DownloadHelper.unZip(zipPath, unZipPath) {
            val localPath = DownloadHelper.getExcludeRootPath(it)
            // The binding is updated only if the current item still points at this URL, because
            // the user may have changed pages while unzipping.
            mDbHost.mallSpaceVo?.takeIf { space -> space.isEqualsUrl(url) }?.let { space ->
                mDbHost.mallSpaceVo = space.apply { this.assetsLocalPath = localPath }
                setDownloadProgress(-1)
            }
            // The view-model copy is updated whichever item is on screen; the pager update is
            // posted to the main thread.
            val vo = mallSpaceVm.getInfoByUrl(url)
            if (vo != null) {
                mallSpaceVm.updateLocalPath(vo.id, localPath)
                HandlerHelper.runOnMainThread { mDbHost.vpSpace.updateItem(vo.id,true) }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // Mirrors onResume: the page callback and download callback are attached only while the
        // fragment is resumed.
        mDbHost.vpSpace.unRegisterPageChangeCallback()
        DownloadHelper.removeCallback(downloadCallback)
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            mDbHost.vpSpace.unRegisterPageChangeCallback()
        } else {
            // Reloads the list only when the preference flag says resources need a refresh; the
            // page callback and unzip check run on every reveal.
            if (PreferencesUtils.getMallResourceNeedRefresh(7))
                mallSpaceVm.requestSpaceList(true)
            mDbHost.vpSpace.registerPageChangeCallback()
            needReUnzip()

        }
    }

    private fun registerDownloadCallback() {
        DownloadHelper.addCallback(downloadCallback)
    }

    override fun onBackClick(): Boolean {
        return super.onBackClick()
    }

    /**
     * Events for the current item's URL update the button and the binding; events for other URLs
     * only change matching entries in mallSpaceVm.spaceList.
     */
    private val downloadCallback = object : DownloadHelper.DownloadCallback {
        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            if (url.equals(mDbHost.mallSpaceVo?.assets)) {
                // setLoading is skipped when the button's state is already 4, and only the
                // progress value is updated.
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }
        }

        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            if (url.equals(mDbHost.mallSpaceVo?.assets)) {
                // Reassigning the binding variable, even with the same object, passes through the
                // binding setter before the progress is reset to -1.
                mDbHost.mallSpaceVo = mDbHost.mallSpaceVo
                setDownloadProgress(-1)
            }else{
                val vo = mallSpaceVm.getInfoByUrl(url)
                if (vo != null) {
                    // Every entry with this assets URL gets progress -1, not only the first.
                    mallSpaceVm.spaceList.forEachIndexed { index, mallClockReChargeVo ->
                        if (mallClockReChargeVo.assets == url){
                            mallSpaceVm.spaceList[index].downloadProgress = -1
                        }
                    }
                }
            }
        }

        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            val model= mDbHost.mallSpaceVo
            // The completion event is sent only for the current item, and only when it has a name.
            if (model!=null&&url==model.assets){
                model.name?.let {
                    BSEventHelper.resourceDownloadCompleteEvent(model.id,it,1)
                }
            }
        }

        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            // A failed unzip of the current item is retried through reUnZip; for other items the
            // progress is only reset.
            if (mDbHost.mallSpaceVo?.isEqualsUrl(url) == true) {
                reUnZip(url)
            }else if (mallSpaceVm.getInfoByUrl(url) !=null){
                mallSpaceVm.spaceList.forEachIndexed { index, mallClockReChargeVo ->
                    if (mallClockReChargeVo.assets == url){
                        mallSpaceVm.spaceList[index].downloadProgress = -1
                    }
                }
            }
        }

        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            // The current item takes the local path first; then any item found by URL has the path
            // saved in the view model, its pager entry marked ready and its progress reset, and
            // finally the tip toast is shown.
            if (mDbHost.mallSpaceVo?.isEqualsUrl(url) == true) {
                mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { this.assetsLocalPath = DownloadHelper.getExcludeRootPath(assetPath) }
                setDownloadProgress(-1)
            }
            val vo = mallSpaceVm.getInfoByUrl(url)
            if (vo != null) {
                mallSpaceVm.updateLocalPath(vo.id, DownloadHelper.getExcludeRootPath(assetPath))
                mDbHost.vpSpace.updateItem(vo.id,true)
                vo.downloadProgress = -1
            }
            showToastPic(url)
        }
    }



    /**
     * Shows nothing unless the item found for the URL has a tip; the toast shows that tip with the
     * item's thumbnail.
     */
    private fun showToastPic(url:String){
        val vo = mallSpaceVm.getInfoByUrl(url)
        if (vo != null) {
            vo.tip?.let {
                val toast = ToastPicture.makeText(
                    requireContext(), it, vo.thumbnail, 1000L
                )
                // Anchored at the top center, shifted 379 down.
                toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL,0,379)
                toast.show()
            }
        }
    }
    /**
     * Unzips again when the item reports needReUnzip() or still has isUpdate set, then always
     * refreshes its pager entry with canApply().
     */
    private fun needReUnzip() {
        mDbHost.mallSpaceVo?.let {
            if (it.needReUnzip() || it.isUpdate) {
                reUnZip(it.assets)
            }
            mDbHost.vpSpace.updateItem(it.id,it.canApply())
        }
    }

    /**
     * Assigns through the binding so the bound layout sees the new progress; 0 is written when a
     * download starts and -1 after unzip success or a failure.
     */
    internal fun setDownloadProgress(progress: Int) {
        mDbHost.mallSpaceVo = mDbHost.mallSpaceVo?.apply { this.downloadProgress = progress }
    }

}

/*
 * Shows the pet skin mall page: it requests the pet list from PetSkinVm, picks a starting pet,
 * plays that pet's animation with Glide and fills the pager with preview items. The binding's
 * alarmClockVo holds the current pet and is shared by every path here. Pager selection, convert
 * dialogs, task updates, coupon updates and download callbacks all write it and then re-run
 * setPrice, needReUnzip or startShowPet. One DownloadHelper callback is added in initOnce and
 * onResume and removed in onPause. A main-looper Handler fades the voice button five seconds after
 * the last tap.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.app.Activity
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.widget.LoadingView
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FragmentPetBinding
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.mall.pojo.ConvertInfoBean
import com.mivarex.sharkman.mall.pojo.MallPetVo
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo
import com.mivarex.sharkman.mall.viewmodel.PetSkinVm
import com.mivarex.sharkman.view.fragment.TaskViewDialogFragment
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class PetSkinFragment : CommonDbFragment<FragmentPetBinding>() {

    /**
     * Optional pet id to preselect, read from the "aid_key" argument; it is set back to null once
     * a matching pet is selected, so it is used only once.
     */
    private var aid: String? = null
    /**
     * Set when a pet whose unConvert() is true becomes the first selection, which stops the
     * fallback to the first list item; nothing here resets it.
     */
    private var hasUnConvertModel = false

    override fun layoutResId(): Int = R.layout.fragment_pet

    private val mPetSkinVm: PetSkinVm by viewModels()

    private val taskVm: TaskVM by viewModels()

    /**
     * Latest coupons from GlobalVM; setPrice scans this list for the current pet's best discounts.
     */
    private val coupons: MutableList<CouponDto.CouponItem> = mutableListOf()

    /**
     * Main-looper handler used only for the delayed fade of the voice icon; its messages are
     * cleared in onDestroyView.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Shows loading, asks for the pet list with the refresh flag PreferencesUtils returns for 8,
     * wires all observers and listeners, registers the download callback and strikes through both
     * discounted price texts.
     */
    override fun initOnce() {
        super.initOnce()
        mDbHost.loadingView.startLoading()
        mPetSkinVm.requestPetList(PreferencesUtils.getMallResourceNeedRefresh(8))
        initListener()
        // A selected voice icon means sound on, so it is the inverse of the stored mute flag; the
        // click handler keeps the same mapping.
        mDbHost.ivVoice.isSelected = !PreferencesUtils.spPetIsMute()
        registerDownloadCallback()
        mDbHost.tvCurrencySparDiscount.paint.run {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }

        mDbHost.tvCurrencyToffeeDiscount.paint.run {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        aid = arguments?.getString("aid_key")
        Log.d(TAG, "dp params: {${aid}}")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Turns each pet into the lighter preview item the pager shows, with canApply() taken at this
     * moment.
     */
    private fun setVpData(data: List<MallPetVo>) {
        val newData = data.map {
            MallPreviewItemVo(it.id, it.name, it.status, it.previewCover, it.canApply())
        }
        mDbHost.vpAlarmClock.setData(newData)
    }

    private fun initListener() {
        // List observer. A null emission shows the error state. A starting pet is chosen only
        // while nothing is selected. With an aid, the pet whose id matches wins, else the first.
        // Without one, the first pet whose unConvert() is true wins, else the first. Example: ids
        // [3, 5, 9] with aid "5" select index 1 and scroll the pager there 200 ms later.
        mPetSkinVm.observerAlarmClockLd(this) {
            if (it == null) {
                mDbHost.loadingView.setError(ResourceUtils.getDrawable(R.drawable.shape_mall_bg))
                return@observerAlarmClockLd
            }
            if (it.isNotEmpty() && mDbHost.alarmClockVo == null) {
                if (aid == null) {
                    val firstNeedUnlock = it.firstOrNull { vo ->
                        vo.unConvert()
                    }

                    if (firstNeedUnlock != null) {
                        val idx = it.indexOf(firstNeedUnlock)
                        // The scroll is posted 200 ms later rather than set now; the pager only
                        // gets its data from setVpData further down in this same callback.
                        mPetSkinVm.delayPost(200) {
                            mDbHost.vpAlarmClock.viewpager.currentItem = idx
                        }
                        mDbHost.alarmClockVo = firstNeedUnlock
                        setPrice()
                        mDbHost.alarmClockVo?.getPetUrl?.let {
                            startShowPet(it)
                        }
                        hasUnConvertModel = true
                    }

                    if (!hasUnConvertModel) {
                        mDbHost.alarmClockVo = it[0]
                        setPrice()
                        mDbHost.alarmClockVo?.getPetUrl?.let {
                            startShowPet(it)
                        }
                    }
                } else {
                    val find = it.find {
                        // Ids are compared as strings because aid comes from a String argument.
                        it.id.toString() == aid
                    }
                    if (find != null) {
                        val idx = it.indexOf(find)
                        mPetSkinVm.delayPost(200) {
                            mDbHost.vpAlarmClock.viewpager.currentItem = idx
                        }
                        mDbHost.alarmClockVo = find
                        setPrice()
                        mDbHost.alarmClockVo?.getPetUrl?.let { startShowPet(it) }
                        aid = null
                    } else {
                        mDbHost.alarmClockVo = it[0]
                        setPrice()
                        mDbHost.alarmClockVo?.getPetUrl?.let { startShowPet(it) }
                    }
                }
            }
            // Runs on every non-empty emission, even when a pet is already selected: it resumes
            // the animation, reloads the pager data and checks again whether the current pet needs
            // unzipping.
            if (it.isNotEmpty()) {
                startAndPauseVideo(true)
                setVpData(it)
                needReUnzip()
            }
            mDbHost.loadingView.stop()
        }

        // Each tap restarts the 5 s fade timer. A tap on a faded icon (alpha below 1) only makes
        // it fully visible again; only a tap on a fully visible icon toggles mute.
        mDbHost.ivVoice.clickThrottleFirst(mDis) {
            resetHideAlphaDuration()
            if (mDbHost.ivVoice.alpha < 1f) {
                showScaleView()
                return@clickThrottleFirst
            }
            val selected = mDbHost.ivVoice.isSelected
            mDbHost.ivVoice.isSelected = !selected
            // Selected means sound on, so the inverse of selected is stored as the mute value.
            val notMut = !mDbHost.ivVoice.isSelected
            PreferencesUtils.setPetIsMute(notMut)
        }

        mDbHost.loadingView.onLoadingListener = object : LoadingView.OnLoadingListener {
            override fun onShowAnim() {
                super.onShowAnim()
            }

            override fun onRefreshClick() {
                super.onRefreshClick()
                // A retry after an error calls requestPetList with its default argument.
                mPetSkinVm.requestPetList()
            }
        }

        // A task update with showDialog opens the task dialog. Otherwise, if the task belongs to
        // the selected pet and its status changed, the new status is copied into the pet, the pet
        // is rebound and the view model gets the change.
        taskVm.observerTaskDetailsLd(this) {
            if (it.showDialog) {
                TaskViewDialogFragment.getInstance(it).show(childFragmentManager, "dialog")
            } else {
                val clockVo = mDbHost.alarmClockVo ?: return@observerTaskDetailsLd
                if (it.taskId == clockVo.taskId) {
                    if (mDbHost.alarmClockVo == null || it.status != mDbHost.alarmClockVo?.status) {
                        mDbHost.alarmClockVo?.status = it.status
                        // Putting the same object back into the binding variable makes data
                        // binding refresh the views that show its status.
                        mDbHost.alarmClockVo = mDbHost.alarmClockVo
                        mDbHost.alarmClockVo?.let { clockVo ->
                            mPetSkinVm.updateStatus(clockVo.id, it.status)
                        }
                    }
                }
            }
        }

        mDbHost.vpAlarmClock.setOnItemSelectedListener {
            Log.i(TAG, "on viewpager selected: $it")
            // The pager position indexes petSkinList directly, so the pager's order must match
            // that list.
            mDbHost.alarmClockVo = mPetSkinVm.petSkinList[it]
            setPrice()
            mDbHost.alarmClockVo?.getPetUrl?.let { startShowPet(it) }
            needReUnzip()
            startAndPauseVideo(true)
        }

        mDbHost.btnStatus.clickThrottleFirst(mDis) {

            // Taps do nothing when no pet is selected or resourceIsExpried() is true. Status 0
            // opens the convert flow, status 1 or 4 starts the asset download, and any other
            // status does nothing.
            val checkVo = mDbHost.alarmClockVo
            if (checkVo == null || checkVo.resourceIsExpried()) {
                return@clickThrottleFirst
            }
            val status = checkVo.status
            when {
                status == 0 -> {
                    val mallChargeVo = mDbHost.alarmClockVo ?: return@clickThrottleFirst
                    val currencyInfoVoList = mallChargeVo.currencyInfoVoList
                    if (currencyInfoVoList.isNullOrEmpty()) {
                        Log.w(TAG, "invalid currency list")
                        return@clickThrottleFirst
                    }
                    val targetName = "${mallChargeVo.name}"

                    // One conversion option per currency in the pet's price list, each tagged with
                    // the pet id and the constant 8.
                    val list: MutableList<ConvertInfoBean> = mutableListOf()
                    currencyInfoVoList.forEach {
                        list.add(
                            ConvertInfoBean(mallChargeVo.id, 8, targetName, it.currencyId, "${it.currencyName}", "${it.currencyIcon}", it.currencyCount)
                        )
                    }
                    // Two dialogs run in a chain. The method dialog returns the chosen option and
                    // coupon; the convert dialog reports success and the pet id. On success the
                    // pet moves to status 1, the pager item and view model are updated, and
                    // coupons are fetched again, which re-runs setPrice through the coupon
                    // observer.
                    DialogHelper.showConvertMethodDialog(
                        mallChargeVo.id,
                        requireActivity() as AppCompatActivity,
                        list
                    ) { convertInfoBean, couponItem ->
                        DialogHelper.showConvertDialog(requireActivity() as AppCompatActivity, convertInfoBean, couponItem) { convertSuccess, petId ->
                            if (!convertSuccess) {
                                return@showConvertDialog
                            }
                            mDbHost.alarmClockVo = mDbHost.alarmClockVo?.apply {
                                this.status = 1
                            }
                            mDbHost.vpAlarmClock.updateItem(
                                petId,
                                mDbHost.alarmClockVo?.canApply() == true, 1
                            )
                            mPetSkinVm.updateStatus(petId, 1)
                            GlobalVM.getInstance().requestAllCoupons()
                        }
                    }
                }
                status == 1 || status == 4 -> {
                    val assets = mDbHost.alarmClockVo?.assets ?: return@clickThrottleFirst
                    // isUpdate takes canApply() before the download; needReUnzip treats isUpdate
                    // as a reason to unzip again, and reUnZip clears it. Progress 0 marks the pet
                    // as downloading before the first callback arrives.
                    mDbHost.btnStatus.setLoading()
                    mDbHost.alarmClockVo = mDbHost.alarmClockVo?.apply {
                        isUpdate = canApply()
                    }
                    DownloadHelper.downloadZipResource(assets, 8)
                    setDownloadProgress(0)
                }
            }
        }

        // Each emission replaces the cached coupons, and null or empty clears them; prices are
        // then computed again.
        GlobalVM.getInstance().observerCoupons(this) {
            coupons.clear()
            if (it != null && it.isNotEmpty()) {
                coupons.addAll(it)
            }
            setPrice()
        }
    }

    /**
     * Last URL passed to startShowPet; it starts as "-1", so the first real URL is not skipped.
     */
    private var palyOldUrl = "-1"
    /**
     * Returns early when the URL matches the last one, so repeated calls from selection, resume
     * and list updates don't reload the same animation. An empty URL is recorded but loads
     * nothing. A URL ending in .gif loads as a GIF set to loop forever; any other URL uses Glide's
     * default load into petView.
     */
    private fun startShowPet(petUrl: String) {
        if (palyOldUrl.equals(petUrl))
            return
        LogUtils.d("startShowPet::${petUrl}")
        palyOldUrl = petUrl
        if (petUrl.isNotEmpty()) {
            if (petUrl.endsWith(".gif")) {
                Glide.with(requireActivity())
                    .asGif()
                    .load(petUrl)
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable?,
                            model: Any?,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            resource?.setLoopCount(GifDrawable.LOOP_FOREVER)
                            resource?.registerAnimationCallback(object :
                                Animatable2Compat.AnimationCallback() {
                                override fun onAnimationStart(drawable: Drawable?) {

                                }

                                override fun onAnimationEnd(drawable: Drawable?) {

                                }
                            })
                            // Returning false lets Glide put the drawable into petView as usual.
                            return false
                        }
                    })
                    .into(mDbHost.petView)
            } else {
                Glide.with(requireActivity())
                    .load(petUrl)
                    .into(mDbHost.petView)
            }

        }
    }

    /**
     * Among coupons whose goodsId equals the selected pet id, keeps the largest discountCount for
     * currency 1 as toffee and for currency 28 as spar, then passes both to setDiscount; 0 means
     * no coupon. Example: coupons for this pet of (1, 10), (1, 30) and (28, 5) give toffee 30 and
     * spar 5.
     */
    private fun setPrice() {
        LogUtils.d(TAG, "-> setPrice()")
        val alarmClockVo = mDbHost.alarmClockVo ?: return
        LogUtils.d(TAG, "-> setPrice() mallChargeVo.id" + mDbHost.alarmClockVo?.id)
        var maxDiscountToffee = 0
        var maxDiscountSpar = 0

        for (coupon in coupons) {
            if (coupon.goodsId.toLong() == alarmClockVo.id) {
                LogUtils.d(TAG, "-> setPrice() coupon.goodsId" + coupon.goodsId.toLong())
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
                }
            }
        }
        LogUtils.d(TAG, "-> setPrice() maxDiscountToffee=$maxDiscountToffee maxDiscountSpar=$maxDiscountSpar")
        mDbHost.alarmClockVo?.setDiscount(maxDiscountToffee, maxDiscountSpar)
    }

    /**
     * Unzips again when the pet reports needReUnzip() or was marked isUpdate before its download,
     * and always refreshes the pager item's apply state.
     */
    private fun needReUnzip() {
        val alarmClockVo = mDbHost.alarmClockVo ?: return
        if (alarmClockVo.needReUnzip() || alarmClockVo.isUpdate) {
            reUnZip(alarmClockVo.assets)
        }
        mDbHost.vpAlarmClock.updateItem(alarmClockVo.id, alarmClockVo.canApply())
    }

    /**
     * Clears isUpdate first so the next needReUnzip call doesn't start a second unzip. The
     * callback checks the current pet against the URL again, because the selection may change
     * while unzipping; the database update runs either way.
     */
    private fun reUnZip(url: String) {
        var clockVo = mDbHost.alarmClockVo
        clockVo?.isUpdate = false
        mDbHost.alarmClockVo = clockVo
        DownloadHelper.unZip(DownloadHelper.getPetZipPath(url), DownloadHelper.getPetUnZipPath()) {
            clockVo = mDbHost.alarmClockVo
            if (clockVo?.isEqualsUrl(url) == true) {
                clockVo?.assetsLocalPath = it
                mDbHost.alarmClockVo = clockVo
                setDownloadProgress(-1)
            }
            addDataToDB(url, it)
        }
    }

    /**
     * Shows the tip and thumbnail of the pet that owns this URL as a picture toast near the top;
     * nothing is shown when that pet or its tip is null.
     */
    private fun showToastPic(url: String) {
        mPetSkinVm.getInfoByUrl(url)?.run {
            val toastPicture = tip?.let {
                ToastPicture.makeText(requireContext(), it, thumbnail, 1000)
            }
            toastPicture?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 379)
            toastPicture?.show()
        }
    }

    /**
     * When hidden, hides petView, stops the animation and removes the pager callback. When shown
     * again, it fetches a new list if the refresh flag is set, adds the callback back, shows the
     * animation and checks the unzip state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mDbHost.petView.isVisible = !hidden
        startAndPauseVideo(!hidden)
        if (hidden) {
            mDbHost.vpAlarmClock.unRegisterPageChangeCallback()
        } else {
            if (PreferencesUtils.getMallResourceNeedRefresh(8)) {
                mPetSkinVm.requestPetList(true)
            }
            mDbHost.vpAlarmClock.registerPageChangeCallback()
            mDbHost.alarmClockVo?.getPetUrl?.let {
                startShowPet(it)
            }
            needReUnzip()
        }
    }

    /**
     * The download callback is removed while paused and added again in onResume. The animation is
     * stopped only if the fragment is visible, since onHiddenChanged already stopped it otherwise.
     */
    override fun onPause() {
        super.onPause()
        mDbHost.vpAlarmClock.unRegisterPageChangeCallback()
        DownloadHelper.removeCallback(downloadCallback)
        if (!isHidden) {
            startAndPauseVideo(false)
        }
    }

    /**
     * Mirrors onPause: puts the pager callback and download callback back, and resumes the
     * animation and unzip check only when visible.
     */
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
     * Runs after every finished unzip for a known pet. It stores the local path in the view model,
     * adds the asset to the pet database, marks the pager item as applicable, sets progress to -1
     * and notifies the host through downPetFinish.
     */
    private fun addDataToDB(url: String, assetPath: String) {
        val mallPetVo = mPetSkinVm.getInfoByUrl(url) ?: return
        mPetSkinVm.updateLocalPath(mallPetVo.id, assetPath)
        mPetSkinVm.addDataToPetDB(assetPath)
        mDbHost.vpAlarmClock.updateItem(mallPetVo.id, true)
        mallPetVo.downloadProgress = -1
        downPetFinish()
    }

    /**
     * When starting, a pet with actionId above 0 gets startShowPet with an empty URL. That loads
     * nothing but replaces the last-URL record, so the next real URL loads again. Any other pet
     * shows its own URL.
     */
    private fun startAndPauseVideo(start: Boolean) {
        if (start) {
            mDbHost.petView.visibility = View.VISIBLE
            var hasAction = false
            val actionId = mDbHost.alarmClockVo?.actionId
            if (actionId != null && actionId > 0) {
                hasAction = true
            }
            if (hasAction) {
                startShowPet("")
            } else {
                mDbHost.alarmClockVo?.getPetUrl?.let {
                    startShowPet(it)
                }
            }
        } else {
            mDbHost.petView.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Fade action that resetHideAlphaDuration schedules.
     */
    private val mRunnable: () -> Unit = {
        hideScaleView()
    }

    /**
     * Writes the progress into the selected pet and puts the pet back into the binding so the
     * views refresh; -1 is written after an unzip finishes or a download fails.
     */
    private fun setDownloadProgress(progress: Int) {
        val mallPetVo = mDbHost.alarmClockVo
        mallPetVo?.downloadProgress = progress
        mDbHost.alarmClockVo = mallPetVo
    }

    /**
     * Events arrive for any URL. Each handler checks isEqualsUrl against the current pet, so other
     * pets' downloads don't change the button.
     */
    private val downloadCallback = object : DownloadHelper.DownloadCallback {
        override fun onDownloadProgress(progress: Int, url: String) {
            super.onDownloadProgress(progress, url)
            val clock = mDbHost.alarmClockVo
            if (clock != null && clock.isEqualsUrl(url)) {
                // Switches the button to loading mode unless its state is already 4, then shows
                // the progress.
                if (mDbHost.btnStatus.state != 4) {
                    mDbHost.btnStatus.setLoading()
                }
                mDbHost.btnStatus.setProgress(progress)
                setDownloadProgress(progress)
            }
        }

        override fun onDownloadComplete(url: String) {
            super.onDownloadComplete(url)
            mDbHost.alarmClockVo?.let {
                // Sends the completion event only for the selected pet's assets, and only when
                // that pet has a name.
                if (url == it.assets) {
                    it.name?.let { name ->
                        BSEventHelper.resourceDownloadCompleteEvent(it.id, name, 4)
                    }
                }
            }
        }

        // For the selected pet, a failed unzip is retried with reUnZip. For any other pet known to
        // the view model, every list entry with that assets URL gets its progress set to -1.
        override fun unZipFailed(url: String) {
            super.unZipFailed(url)
            val clockVo = mDbHost.alarmClockVo
            if (clockVo != null && clockVo.isEqualsUrl(url)) {
                reUnZip(url)
            } else {
                mPetSkinVm.getInfoByUrl(url) ?: return
                var idx = 0
                mPetSkinVm.petSkinList.forEach {
                    if (it.assets == url) {
                        mPetSkinVm.petSkinList[idx].downloadProgress = -1
                    }
                    idx += 1
                }
            }
        }

        // Only the selected pet gets the local path and progress -1 here, but any pet known to the
        // view model is saved to the database and shown in a toast.
        override fun unZipFinish(url: String, assetPath: String) {
            super.unZipFinish(url, assetPath)
            LogUtils.d("url: $url")
            val clock = mDbHost.alarmClockVo
            if (clock != null && clock.isEqualsUrl(url)) {
                clock.assetsLocalPath = assetPath
                mDbHost.alarmClockVo = clock
                setDownloadProgress(-1)
            }
            addDataToDB(url, assetPath)
            showToastPic(url)
        }

        // Only the selected pet's progress is set to -1; failures for other pets leave their
        // entries as they are.
        override fun onDownloadFailed(url: String) {
            super.onDownloadFailed(url)
            val clock = mDbHost.alarmClockVo
            if (clock != null && clock.isEqualsUrl(url)) {
                mDbHost.alarmClockVo = clock
                setDownloadProgress(-1)
            }
        }
    }

    /**
     * Removes every pending message on the handler, then schedules the fade to run 5000 ms later.
     */
    private fun resetHideAlphaDuration() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(mRunnable, 5_000)
    }

    private fun showScaleView() {
        mDbHost.ivVoice.alpha = 1f
        //移除所有的延时消息。并刷新延时
        resetHideAlphaDuration()
    }

    /**
     * Fades the voice icon to alpha 0.2 over 200 ms; the next tap on it then only makes it fully
     * visible again.
     */
    private fun hideScaleView() {
        mDbHost.ivVoice.animate().setDuration(200).alpha(0.2f).start()
    }

    /**
     * Uses reflection to load the host activity class by name and look through its nested classes.
     * For the one named Companion, it creates an instance with the no-argument constructor and
     * calls downPetFinish(Activity) on it with hostAct. Any exception is printed and otherwise
     * ignored.
     */
    private fun downPetFinish() {
        try {
            val hostActivity = Class.forName("com.mivarex.sharkman.base.UnityCommonHostActivity")
            val declaredClasses = hostActivity.declaredClasses
            for (declaredClass in declaredClasses) {
                Log.i(TAG, "onCreate: "+declaredClass.canonicalName+"  "+declaredClass.simpleName)
                if (declaredClass.simpleName == "Companion") {
                    val constructor = declaredClass.getDeclaredConstructor()
                    constructor.isAccessible = true
                    val call = constructor.newInstance()

                    val declaredFunction =
                        declaredClass.getMethod("downPetFinish", Activity::class.java)
                    declaredFunction.invoke(call, hostAct)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "PetSkinFragment"
    }
}

/*
 * Shows a carousel of charging animations that the user can preview and apply, with a switch that
 * turns the charging animation on or off. The view model's charge list feeds the adapter, and then
 * the carousel scrolls to the item in use. Each page selection moves one shared video view into
 * the selected item and plays its preview. Applying an item stores its id and four media file
 * paths in preferences, and the animation switch's state is also stored and sent to the content
 * provider. Video playback pauses, restarts and is released with the activity lifecycle.
 */
package com.mivarex.sharkman.mall.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.DeviceUtils
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.view.UniversalWebActivity
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.entity.ChargeUsePathDo
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.adapter.RechargeDetailAdapter
import com.mivarex.sharkman.mall.databinding.ActivityRechargeDetailBinding
import com.mivarex.sharkman.mall.lock.DeviceAdminUtils
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.viewmodel.MallChargeVm
import com.mivarex.sharkman.mall.widget.vpmanager.CenterSnapHelper
import com.mivarex.sharkman.mall.widget.vpmanager.ScaleLayoutManager
import com.mivarex.sharkman.mall.widget.vpmanager.ViewPagerLayoutManager
import com.mivarex.sharkman.provider.SharkManProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog

class ReChargeDetailActivity : CommonDbActivity<ActivityRechargeDetailBinding>() {


    companion object {
        /**
         * Opens the screen with a slide-up enter animation while the calling screen fades out.
         */
        fun jump(context: Context) {
            context.startActivity(
                Intent(context, ReChargeDetailActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    com.mivarex.sharkman.mall.R.anim.activity_up_in,
                    android.R.anim.fade_out
                )!!.toBundle()
            )
        }
    }


    private val chargeVm: MallChargeVm by viewModels()
    private val rechargeDetailAdapter: RechargeDetailAdapter by lazy {
        RechargeDetailAdapter(mutableSetOf())
    }
    private val layoutManager: ScaleLayoutManager by lazy {
        ScaleLayoutManager(this, ConvertUtils.dp2px(10f))
    }
    private val centerSnapHelper: CenterSnapHelper by lazy {
        CenterSnapHelper()
    }
    private val mallChargeVm: MallChargeVm by viewModels()
    /**
     * The last page passed to selectItem. Starts at -1 so that the first page selection always
     * runs.
     */
    private var lastSelectPos = -1
    /**
     * A single video view shared by every carousel item. It is moved from item to item rather than
     * created once per item.
     */
    private val commonVideoView: CommonVideoView by lazy {
        CommonVideoView(this)
    }
    /**
     * Set once the permission guide dialog has been shown, so the dialog appears at most once per
     * activity instance.
     */
    private var hasShowPermissionGuide: Boolean = false
    private val TAG = "ReChargeDetailActivity"

    override fun layoutResId(): Int = R.layout.activity_recharge_detail

    override fun initOnce() {
        super.initOnce()
        createVideoview()
        initRecyclerView()

        initView()
        // The stored state is set before initListener attaches the change listener, so this first
        // set shows no toast and writes nothing back.
        mDbHost.switchButtonRecharge.isChecked = PreferencesUtils.spFunctionRechargeAnimIsOpen()
        initListener()
        chargeVm.requestChargeList(PreferencesUtils.getMallResourceNeedRefresh(3), true)
        Log.i(TAG, "chargeDir: ${FileUtils.listFilesInDir(DownloadHelper.getChargeUnZipPath())}")
    }

    private fun initRecyclerView() {
        // With at most 3 visible items, the centred page is drawn together with its neighbours on
        // each side.
        layoutManager.setMaxVisibleItemCount(3)
        mDbHost.recycler.layoutManager = layoutManager
        mDbHost.recycler.adapter = rechargeDetailAdapter
        centerSnapHelper.attachToRecyclerView(mDbHost.recycler)
        // 5f / 7 is about 0.714, the smallest scale passed to the layout manager for items away
        // from the centre.
        layoutManager.setMinScale(5f / 7)
        layoutManager.setItemSpace(ConvertUtils.dp2px(50f))
        layoutManager.setMoveSpeed(0.5f)

    }

    private fun initView() {
        if (!Utils.isMivaRex()) {
            mDbHost.tvBetterEffect.visibility = View.VISIBLE
            mDbHost.tvBetterEffect.setOnClickListener {
                UniversalWebActivity.jump(
                    this,
                    "",
                    "https://www.vendor.example/privacy/settings.html"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mDbHost.llChargeOptimize.visibility = View.VISIBLE
        }
    }


    private fun initListener() {
        mDbHost.toolbar.setOnBackClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs each time a new charge list is delivered.
        chargeVm.observerChargeLd(this) { list ->
            //sort
            mDbHost.switchButtonRecharge.isClickable = true
            // Keeps only the items for which canApply() is true. They are passed to the adapter
            // sorted by resourceGetTime, oldest first.
            val updated = mutableListOf<MallClockReChargeVo>()
            list.forEach {
                if (it.canApply()) {
                    updated.add(it)
                }
            }
            rechargeDetailAdapter.setRechargeData(updated.sortedBy {
                it.resourceGetTime
            })
            // The full list, including items that cannot be applied, is passed to reUnZip. Each
            // item it returns through the callback is added to the adapter.
            mallChargeVm.reUnZip(list) {
                rechargeDetailAdapter.addData(it)
            }
            scrollItemToUsingPage()
        }


        layoutManager.setOnPageChangeListener(object : ViewPagerLayoutManager.OnPageChangeListener {
            override fun onPageScrollStateChanged(@ViewPagerLayoutManager.ScrollState state: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Skips the page already selected, and any selection while the adapter has no
                // data.
                if (position != lastSelectPos && rechargeDetailAdapter.data.isNotEmpty()) {
                    selectItem(position)
                }
            }
        })

        // If there is no data, the change is only tracked. No toast is shown, nothing is applied
        // and the preference is left unchanged.
        mDbHost.switchButtonRecharge.setOnCheckedChangeListener { buttonView, isChecked ->
            if (rechargeDetailAdapter.rechargeData.isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
                return@setOnCheckedChangeListener
            }
            ToastUtil.showWhiteToast(
                if (isChecked) {
                    R.string.recharge_detail_toast_open
                } else {
                    R.string.recharge_detail_toast_close
                }
            )
            // A stored id of zero or less means none was applied yet, so the item at the
            // carousel's current page is used; likewise when the stored id is not applicable.
            var id = PreferencesUtils.spRechargeApplyId(0L)
            // Example: the stored id is 0, and the carousel is on page 2. The id of
            // rechargeData[2] is applied.
            if (id <= 0 || getInfoById(id) == null) {
                val currentPosition = layoutManager.getCurrentPosition()
                id = rechargeDetailAdapter.rechargeData[currentPosition].id
            }
            applyChargePath(id)
            PreferencesUtils.setFunctionRechargeAnimIsOpen(isChecked)
            // Sends the new on or off state through the content provider, so whatever reads the
            // charging state can react to it.
            SharkManProvider.notifyChargingState(contentResolver, isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // A tap on an item's apply button turns the switch on, which also runs the switch listener
        // above. The tapped id is then applied again and its position is marked as selected.
        rechargeDetailAdapter.setOnGlobalButtonClickListener { position, id, _ ->
            ToastUtil.showWhiteToast(R.string.recharge_detail_toast_open)
            mDbHost.switchButtonRecharge.isChecked = true
            applyChargePath(id)
            rechargeDetailAdapter.setSelectPositions(position)
        }
        checkBatteryOptimization()
    }

    /**
     * Skipped on MivaRex devices. It runs again in onResume, so the switch reflects a change the
     * user made in system settings.
     */
    private fun checkBatteryOptimization() {
        if (Utils.isMivaRex()) {
            return
        }
        // Once the app ignores battery optimization, the switch stays on and can no longer be
        // clicked.
        if (DeviceUtils.hasIgnoreBatteryOptimized(this)) {
            mDbHost.switchBatteryOptimize.isChecked = true
            mDbHost.switchBatteryOptimize.isClickable = false
            //ignore optimization
        } else {
            mDbHost.switchBatteryOptimize.isChecked = false
            mDbHost.switchBatteryOptimize.isClickable = true
            mDbHost.switchBatteryOptimize.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Turning the switch off does nothing here. Only turning it on sends the user
                    // to the system setting.
                    DeviceUtils.ignoreBatteryOptimization(this)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            }
        }
    }

    /**
     * Returns the first item in rechargeData with a matching id. It returns null if there is no
     * match or if the lookup throws.
     */
    private fun getInfoById(id: Long): MallClockReChargeVo? {
        var res: MallClockReChargeVo? = null
        var result: Unit? = null
        var error: Throwable? = null
        try {
            res = rechargeDetailAdapter.rechargeData.firstOrNull { it.id == id }
            result = Unit
        } catch (e: Throwable) {
            res = null
            error = e
        }
        AttemptResult(result, error)
        LogUtils.d("chargeInfo: $res")
        return res
    }

    /**
     * Every item is checked, so the last match wins. When the animation switch is off, nothing
     * matches and the carousel goes to index 0. Example: the stored id matches the item at index 2
     * and the switch is on, so the carousel scrolls to page 2.
     */
    private fun scrollItemToUsingPage() {
        var selectIndex = 0
        for ((index, item) in rechargeDetailAdapter.data.withIndex()) {
            if (item.id == PreferencesUtils.spRechargeApplyId(
                    item.defaultResourceId
                ) && PreferencesUtils
                    .spFunctionRechargeAnimIsOpen()
            ) {
                selectIndex = index
            }
        }
        layoutManager.scrollToPosition(selectIndex)
        // Selection waits 100 ms so the scrolled-to item has a laid-out view for
        // findViewByPosition to return.
        HandlerHelper.runOnMainThread(100) {
            selectItem(selectIndex)
        }
    }

    /**
     * Stores the id, then builds the four media paths from the item's assetsLocalPath. There is
     * one cover and one video for each side of the 70 threshold.
     */
    private fun applyChargePath(id: Long) {
        val chargeInfo = getInfoById(id)
        PreferencesUtils.setRechargeApplyId(id)
        PreferencesUtils.setChargeUsePathDo(
            ChargeUsePathDo(
                coverLessThan70 = "${chargeInfo?.assetsLocalPath}/coverLessThan70.jpg",
                videoLessThan70 = "${chargeInfo?.assetsLocalPath}/videoLessThan70.mp4",
                coverMoreThan70 = "${chargeInfo?.assetsLocalPath}/coverMoreThan70.jpg",
                videoMoreThan70 = "${chargeInfo?.assetsLocalPath}/videoMoreThan70.mp4"
            )
        )
        // Each item is rebound with the global_button payload, so the adapter can refresh only the
        // apply button state.
        rechargeDetailAdapter.data.forEachIndexed { index, _ ->
            rechargeDetailAdapter.notifyItemChanged(index, R.id.global_button)
        }
    }

    /**
     * set commonVideoView width and height
     */
    private fun setVideoviewSize() {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Padding is 15 px left and right and 10 px top and bottom, given in raw pixels, not dp.
        commonVideoView.setPadding(15, 10, 15, 10)
        commonVideoView.layoutParams = params
    }

    //select position
    private fun selectItem(position: Int) {
        addView(position)
        lastSelectPos = position
        rechargeDetailAdapter.setSelectPositions(position)
    }

    private var lastVideoPosition = 0

    /**
     * The video is always detached and stopped first. If the item has no view or no layout_root,
     * it is played without being attached to any item.
     */
    private fun addView(position: Int) {
        val view = layoutManager.findViewByPosition(position)
        val rootView = view?.findViewById<ConstraintLayout>(R.id.layout_root)
        removeView()

        // insert the video just below the topmost child of the item
        rootView?.addView(
            commonVideoView,
            rootView.childCount - 1
        )

        start(position)
        lastVideoPosition = position
    }

    private fun removeView() {
        if (commonVideoView.parent != null) {
            (commonVideoView.parent as? ViewGroup)?.removeView(commonVideoView)
        }
        commonVideoView.stop()
    }

    /**
     * The size check is made on data, but the item itself is read from rechargeData at the same
     * position.
     */
    private fun start(position: Int) {
        if (rechargeDetailAdapter.data.size == 0) {
            return
        }
        val item = rechargeDetailAdapter.rechargeData[position]
        // An item with a positive actionId plays the bundled raw video. Any other item plays its
        // own videoUrl.
        if (item.actionId != null && item.actionId!! > 0) {
            commonVideoView.start(R.raw.mall_video_charge)
        } else {
            commonVideoView.start(item.videoUrl.toString())
        }
        item.videoCover?.let {
            commonVideoView.setCover(it)
        }
    }

    /**
     * show dialog
     */
    private fun showRequestAdminDialog() {
        // Explains the device admin request. The positive button opens the system screen for
        // activating device admin.
        val dialog = AlertDialog.Builder(this, R.style.Gxd_Theme_Light)
            .setTitle(R.string.dlg_permission_title)
            .setMessage(R.string.dlg_permission_message_device_admin)
            .setPositiveButton(R.string.dlg_permission_ok) { dialog, which ->
                dialog.dismiss()
                startActivity(
                    DeviceAdminUtils.activateAdminIntent(
                        this
                    )
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .setNegativeButton(R.string.dlg_permission_cancel) { dialog, which ->
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            .show()
        dialog.window?.let {
            BarUtils.setNavBarVisibility(it, false)
        }
    }

    private fun showPermissionGuideDialog() {
        // Not shown on MivaRex devices, and not shown again once it has appeared. Its only button
        // opens this app's system details settings.
        if (Utils.isMivaRex() || hasShowPermissionGuide) return
        val dialog = AlertDialog.Builder(this, R.style.Gxd_Theme_Light)
            .setTitle(R.string.dlg_permission_title)
            .setMessage(R.string.charge_permission_guide_description)
            .setNeutralButton(R.string.go_app_settings) { dialog, which ->
                dialog.dismiss()
                AppUtils.launchAppDetailsSettings()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }.show().apply {
                window?.let {
                    BarUtils.setNavBarVisibility(it, false)
                }
            }
        hasShowPermissionGuide = true
    }

    override fun onResume() {
        super.onResume()
        // Restarts the preview for the centred page, because onPause paused it.
        start(layoutManager.getCurrentPosition())
        checkBatteryOptimization()
    }

    override fun onPause() {
        super.onPause()
        commonVideoView.pause()
    }

    private fun createVideoview() {
        commonVideoView.setVideoFillView(true)
        //set size
        setVideoviewSize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared player once the activity is destroyed.
        commonVideoView.release()
    }
}

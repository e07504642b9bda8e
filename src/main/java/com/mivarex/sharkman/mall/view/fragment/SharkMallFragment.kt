/*
 * Hosts a tabbed mall screen: six child fragments share one container and are swapped as tabs
 * change, under a currency header whose obtain buttons open exchange dialogs or a routed exchange
 * activity. The starting tab comes from the arguments. onCreate reads the int first, and
 * onCreateView may override it from the "sspTab_key" string. initOnce then reads it once to add
 * the first child and select the tab. The companion state lastTabIndex and mallItemExpoInfo is
 * reset in initOnce, and it is read on each tab switch and in onDestroyView to report exposure
 * time for the tab being left. A video overlay plays on request and calls the stored
 * videoEndCallback when it ends or fails.
 */
package com.mivarex.sharkman.mall.view.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityBaseFragment
import com.mivarex.sharkman.base.UnityVbBaseFragment
import com.mivarex.sharkman.common.base.BaseFragment
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.widget.CommonTabSelectView
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownLoadCallBack
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.LayoutFrgMallSharkBinding
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils

class SharkMallFragment : UnityVbBaseFragment<LayoutFrgMallSharkBinding>() {

    companion object {
        /**
         * Index of the tab currently shown, used as the key into mallItemExpoInfo. It lives in the
         * companion, so every instance shares it and it outlives the fragment.
         */
        var lastTabIndex = 0

        /**
         * Keyed by tab index. Each pair's second value is subtracted from the current millisecond
         * time to get the elapsed span, and its first value is passed alongside that span to
         * resourceExposure.
         */
        var mallItemExpoInfo = mutableMapOf<Int, Pair<Long, Long>>()
    }

    /**
     * A position in this array is the tab index used by initialTabIndex, the "sspTab_key" mapping
     * and the select block; for example, index 4 is ChargeFragment, the tab that shows currency5.
     * Being lazy, the same instances are reused on every tab switch of this host.
     */
    private val fragmentArray: Array<Fragment> by lazy {
        arrayOf(
            SkinFragment(),
            PetSkinFragment(),
            SharkSpaceFragment(),
            AlarmClockFragment(),
            ChargeFragment(),
            WishBoxFragment()
        )
    }

    private val TAG = "SharkMallFragment"

    private var initialTabIndex = 0
    private var aid: String? = null
    private val mTaskVM: TaskVM by activityViewModels()

    /**
     * This flag and the next stay true for 200 ms after a dialog is added, so repeated taps in
     * that window add nothing.
     */
    private var showChipExchangeDialogFlag = false
    private var showMilkCandyExchangeDialogFlag = false

    /**
     * Set by playVideo and invoked when vvAnimation completes or fails; it is never cleared
     * afterwards.
     */
    var videoEndCallback: (() -> Unit)? = null

    override val mVbHost: LayoutFrgMallSharkBinding by lazy {
        LayoutFrgMallSharkBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to 0 when the key is absent.
            initialTabIndex = it.getInt("initialTabIndex", 0);
        }

        GlobalVM.getInstance().requestAllCoupons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dp = arguments?.getString("sspTab_key")
        aid = arguments?.getString("aid_key")
        Log.d(TAG, "dp params: {$dp}-{$aid}")
        GlobalVM.getInstance().ensureCurrencyListLoaded()

        dp?.let {
            // onCreateView runs after onCreate, so a known string wins: "charge" gives 4. An
            // unknown string such as "foo" keeps the index from the int argument.
            initialTabIndex = when (it) {
                "skin" -> 0
                "pet" -> 1
                "space" -> 2
                "alarm" -> 3
                "charge" -> 4
                "wish" -> 5
                else -> initialTabIndex
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getUnitySyncAction(): Array<String> = arrayOf(
        "bs.intent.action.sync_idle_list_array",
        "bs.intent.action.sync_volume_int",
        "bs.intent.action.sync_mute_boolean",
        "bs.intent.action.sync_avatar_str",
        "bs.intent.action.sync_fps_int",
        "bs.intent.action.sync_finger_follow_str",
        "bs.intent.action.sync_language"
    )

    override fun getSceneCode(): String = "10006"

    private val mDefaultAvatarCode: String by lazy {
        PreferencesUtils.getSkinAvatarCode()
    }

    override fun getDefaultAvatarCode() = mDefaultAvatarCode

    override fun getBgFilePath(): String = ""

    /**
     * initView needs initialTabIndex from onCreate and onCreateView. resetData runs before
     * initTab, so any select callback starts from lastTabIndex 0 and an empty exposure map.
     */
    override fun initOnce() {
        super.initOnce()
        initView()
        resetData()
        // mVbHost has a non-null type, so this let body always runs.
        mVbHost?.let { initListener(it) }
        mVbHost.tabView.apply {
            initTab(this)
        }
        // Utils.useMyAccount() picks which account manager registers; either way its callback
        // refreshes the currency header.
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(
                src = "initOnce@SharkMallFragment"
            ) {
                mVbHost.currencyDetailView.refreshData(false)
            }
        } else {
            BsAccountManager.registerToShark(
                src = "initOnce@SharkMallFragment"
            ) {
                mVbHost.currencyDetailView.refreshData(false)
            }
        }

        // Paired with the unregister call in onDestroyView.
        DownLoadCallBack.getInstance().registerListener(DownloadHelper.downloadListener)

        // 获取奶糖
        mVbHost.currencyDetailView.findViewById<ImageView>(R.id.iv_currency0_obtain)
            .setOnClickListener {
                Log.i(TAG, "obtain currency0")
                // Offline taps show a toast and stop before any registration or dialog.
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                    return@setOnClickListener
                }
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(src = "currency0") {
                        showMilkCandyExchangeDialog()
                    }
                } else {
                    BsAccountManager.registerToShark(src = "currency0") {
                        showMilkCandyExchangeDialog()
                    }
                }
            }
        // 打开货币兑换页
        mVbHost.currencyDetailView.findViewById<ImageView>(R.id.iv_currency1_obtain)
            .setOnClickListener {
                Log.i(TAG, "obtain currency1")
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                    return@setOnClickListener
                }
                val activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                )
                val mBundle = Bundle()
                // The routed activity receives "src_index" "3" inside a bundle stored under
                // ":settings:show_fragment_args".
                mBundle.putString("src_index", "3");
                ARouter.getInstance()
                    .build("/app/activity/currencyExchange")
                    .withBundle(":settings:show_fragment_args", mBundle)
                    .withOptionsCompat(activityOptionsCompat)
                    .navigation()
            }
        // 获取筹码
        mVbHost.currencyDetailView.findViewById<ImageView>(R.id.iv_currency5_obtain)
            .setOnClickListener {
                Log.i(TAG, "obtain currency5")
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                    return@setOnClickListener
                }
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(
                        src = "currency5"
                    ) {
                        showChipExchangeDialog()
                    }
                } else {
                    BsAccountManager.registerToShark(
                        src = "currency5"
                    ) {
                        showChipExchangeDialog()
                    }
                }
            }

        // When the screen opens on the charge tab, currency5 is shown at once; after that the
        // select block sets it per tab.
        if (initialTabIndex == 4) {
            mVbHost.currencyDetailView.showCurrency5(true)
        }

        // The event takes a one-based module number, so tab 0 is reported as 1.
        BSEventHelper.mallModuleSwitch(initialTabIndex + 1)

        mTaskVM.reportTaskByEvent(arrayListOf(20))
    }

    private fun resetData() {
        // Assigns a fresh map rather than clearing, so the shared reference is replaced.
        mallItemExpoInfo = mutableMapOf<Int, Pair<Long, Long>>()
        lastTabIndex = 0
    }

    private fun initView() {
        // initialTabIndex must be within 0..5, or this indexing throws.
        val fragment = fragmentArray[initialTabIndex]
        if (aid != null) {
            val bundle = Bundle()
            bundle.putString("aid_key", aid)
            // aid is cleared after it is handed to the first child, so it is delivered only once
            // per instance.
            aid = null
            fragment.arguments = bundle
        }
        FragmentUtils.add(childFragmentManager, fragment, R.id.layout_fragment)
        // Completion and error both hide the overlay and invoke the callback, so a failed video
        // still continues the caller's flow.
        mVbHost.vvAnimation.onVideoListener = object : CommonVideoView.OnVideoListener {
            override fun onVideoCompleted() {
                super.onVideoCompleted()
                mVbHost.vvAnimation.visibility = View.GONE
                videoEndCallback?.invoke()
            }

            override fun onVideoError() {
                super.onVideoError()
                mVbHost.vvAnimation.visibility = View.GONE
                videoEndCallback?.invoke()
            }

            override fun onVideoStart() {
                mVbHost.vvAnimation.visibility = View.VISIBLE
                super.onVideoStart()
            }
        }
    }

    /**
     * Reuses a child tagged "milkCandyDialog" or builds one through ARouter.
     * commitAllowingStateLoss lets the add go through even after state is saved, and the flag
     * blocks a second add before the first commit lands.
     */
    fun showMilkCandyExchangeDialog() {
        var milkCandyExchangeFragment =
            childFragmentManager.findFragmentByTag("milkCandyDialog")
        if (null == milkCandyExchangeFragment) {
            milkCandyExchangeFragment =
                ARouter.getInstance().build("/app/fragment/milkCandy").navigation() as Fragment
        }
        if (!milkCandyExchangeFragment.isAdded && !showMilkCandyExchangeDialogFlag) {
            showMilkCandyExchangeDialogFlag = true
            childFragmentManager.beginTransaction()
                .add(milkCandyExchangeFragment, "milkCandyDialog").commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) {
                showMilkCandyExchangeDialogFlag = false
            }
        }
    }

    /**
     * Same pattern as the milk candy dialog, using the "chipDialog" tag and the chip exchange
     * route.
     */
    fun showChipExchangeDialog() {
        var chipExchangeFragment =
            childFragmentManager.findFragmentByTag("chipDialog")
        if (null == chipExchangeFragment) {
            chipExchangeFragment =
                ARouter.getInstance().build("/app/fragment/chipExchange").navigation() as Fragment
        }
        if (!chipExchangeFragment.isAdded && !showChipExchangeDialogFlag) {
            showChipExchangeDialogFlag = true
            childFragmentManager.beginTransaction().add(chipExchangeFragment, "chipDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) {
                showChipExchangeDialogFlag = false
            }
        }
    }

    /**
     * The callback is stored before the UI-thread hop. Ids 1 and 3 play the first animation, and 2
     * and 4 play the second. Any other id starts nothing, so the stored callback is not invoked
     * for that call.
     */
    fun playVideo(videoId: Int, callback: () -> Unit) {
        videoEndCallback = callback
        ThreadUtils.runOnUiThread {
            when (videoId) {
                1, 3 -> mVbHost.vvAnimation.start(R.raw.drew_animation_1)
                2, 4 -> mVbHost.vvAnimation.start(R.raw.drew_animation_2)
            }
        }
    }

    private fun initListener(binding: LayoutFrgMallSharkBinding) {

        binding.toolbar.setOnBackClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun initTab(tabView: CommonTabSelectView) {

        // An unknown position, or no visible child yet, returns without switching or reporting.
        tabView.setSelectBlock { pos, _ ->
            val targetFragment = fragmentArray.getOrNull(pos) ?: return@setSelectBlock
            FragmentUtils.getTopShow(childFragmentManager) ?: return@setSelectBlock
            // Lookup is by class, and each class appears once in fragmentArray. A missing child is
            // added after hiding the visible one; an existing one is shown and the visible one
            // hidden.
            if (FragmentUtils.findFragment(childFragmentManager, targetFragment::class.java) == null) {
                // 还未被创建，发现后隐藏，添加并显示新的
                FragmentUtils.hide(FragmentUtils.getTopShow(childFragmentManager))
                FragmentUtils.add(childFragmentManager, targetFragment, R.id.layout_fragment)
            } else {
                FragmentUtils.showHide(targetFragment, FragmentUtils.getTopShow(childFragmentManager))
            }

            when (pos) {
                3 -> {
                    BSEventHelper.onEventClick("mall/alarm_animation")
                }
                4 -> {
                    BSEventHelper.onEventClick("mall/charge_animation")
                }
            }
            // Reports exposure for the tab being left, using lastTabIndex before it is
            // overwritten. For example, switching from 0 to 2 reports entry 0 and then sets
            // lastTabIndex to 2.
            var exposureInfo = mallItemExpoInfo[lastTabIndex]
            if (exposureInfo != null) {
                BSEventHelper.resourceExposure(System.currentTimeMillis() - exposureInfo.second, exposureInfo.first)
            }
            lastTabIndex = pos
            // currency5 appears only on the charge tab.
            mVbHost.currencyDetailView.showCurrency5(pos == 4)
            BSEventHelper.mallModuleSwitch(pos + 1)
        }

        tabView.selectPosition(initialTabIndex)
    }

    override fun onInitScene(result: Boolean, extra: String?) {
        LogUtils.d("onInitScene: Mall Init Finish")
        // Returns if the fragment is no longer added. The call is forwarded only when the visible
        // child is a UnityBaseFragment.
        if (!isAdded) return
        (FragmentUtils.getTopShow(childFragmentManager) as? UnityBaseFragment)?.onInitScene(result, extra)
    }

    /**
     * Forwards to the visible child when it is a BaseFragment, then forces the host activity to
     * user landscape.
     */
    override fun onBackStackResume() {
        FragmentUtils.getTopShow(childFragmentManager)?.let {
            (it as? BaseFragment)?.onBackStackResume()
        }
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    override fun onBackClick(): Boolean {
        // When the visible child is a BaseFragment, its result is returned even if false. super
        // handles back only when there is no visible child or it is another type.
        return FragmentUtils.getTopShow(childFragmentManager)?.let {
            (it as? BaseFragment)?.onBackClick()
        } ?: super.onBackClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A final exposure report for the tab still shown; then every child is removed and the
        // download listener registered in initOnce is unregistered.
        var exposureInfo = mallItemExpoInfo[lastTabIndex]
        if (exposureInfo != null) {
            BSEventHelper.resourceExposure(System.currentTimeMillis() - exposureInfo.second, exposureInfo.first)
        }
        FragmentUtils.removeAll(childFragmentManager)
        DownLoadCallBack.getInstance()
            .unregisterListener(DownloadHelper.downloadListener)
    }

    override fun loadSceneDelay(): Long = 200

    override fun aliveDuration(costTime: Long) {
        // Stays under one second are not reported: 999 ms is dropped, while 1000 ms is sent.
        if(costTime < 1000) return
        BSEventHelper.pageTime("/mall", costTime)
    }

    /**
     * Set at construction, so onBackStackResume can read it even though it is declared last.
     */
    private val sOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
}

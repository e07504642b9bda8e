/*
 * Shows the user's intimacy level as a row per level, with progress bars, prize icons and a hint
 * line, on top of a Unity scene embedded in the layout. initOnce wires the instruction button and
 * calls refreshData. refreshData fetches the level data off the main thread, keeps it in
 * intimacyLevel, and calls bindIntimacyLevel to rebuild the rows. Prize masks use updatePriceMask,
 * where claiming a prize calls refreshData again to redraw. updateUnity adds or removes the Unity
 * player as the fragment resumes, pauses, goes back or loses its view, and mUnityShown keeps those
 * calls from repeating work.
 */
package com.mivarex.sharkman.intimacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityBaseActivity
import com.mivarex.sharkman.base.UnityDbBaseFragment
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.dataengine.databinding.FragmentIntimacyBinding
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.IntimacyDescriptionDto
import com.mivarex.sharkman.datasource.protocol.IntimacyLevelDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.repo.MallRepo
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.blankj.utilcode.util.ThreadUtils

import gxd.widget.TextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Desc 亲密度Fragment
 */
class IntimacyFragment : UnityDbBaseFragment<FragmentIntimacyBinding>() {
    companion object {
        const val TAG = "IntimacyFragment"
    }

    /**
     * Latest server response; bindIntimacyLevel reads it instead of taking a parameter, so it must
     * be set before binding.
     */
    private var intimacyLevel: IntimacyLevelDto.Response? = null
    /**
     * Tracks whether the Unity player is currently in layoutModel, so updateUnity can skip repeat
     * calls.
     */
    private var mUnityShown = false
    /**
     * Set for 200 ms after a dialog add is committed, to block a second add from a quick double
     * tap.
     */
    private var showInstructionDialogFlag = false
    private val mMallRepo: MallRepo by lazy { MallRepo() }

    override fun getDefaultAvatarCode(): String = PreferencesUtils.getSkinAvatarCode()

    override fun getSceneCode(): String = "10002"
    override fun getBgFilePath(): String? = ""
    private val sOrientation = 11
    override fun layoutResId() = R.layout.fragment_intimacy
    private val mBsMallService:BsMallService by lazy { BsMallService.getInstance() }

    override fun initOnce() {
        super.initOnce()
        initEvent()
        refreshData()
    }

    /**
     * Waits 300 ms, then shows the player and sets idle actions only if mDis is still live. The
     * idle array depends on whether the random-behavior setting is non-empty.
     */
    override fun onInitScene(result: Boolean, extra: String?) {
        mHandler.postDelayed({
            if (!mDis.isDisposed) {
                updateUnity(true)
                mUPManager.setIdleActions(*UnityActionSoundDataUtil.getIdleIdArray(PreferencesUtils.spSettingRandomBehavior().isNotEmpty())) }
        }, 300)
    }

    /**
     * onResume and onPause both call this, so the early return stops the player from being added
     * twice or removed when absent.
     */
    private fun updateUnity(show: Boolean) {
        if (mUnityShown == show) return
        if (show) {
            addUnityPlayerInto(mDbHost.layoutModel)
            mUPManager.setTouchEnable(false)
            mUPManager.setVisible(true)
            mUnityPlayer?.setTranslucent(true)
        } else {
            mDbHost.layoutModel.removeView(mUnityPlayer)
            mUPManager.setTouchEnable(true)
            mUPManager.setTranslucent(false)
        }
        mUnityShown = show
    }

    override fun onResume() {
        super.onResume()
        // Orientation is reapplied on every resume and on back-stack return, because another
        // screen may have changed it.
        updateUnity(true)
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    override fun onBackStackResume() {
        super.onBackStackResume()
        (hostAct as? UnityBaseActivity)?.setOrientation(sOrientation)
    }

    private fun initEvent() {
        // Each tap fetches the description on the IO scheduler and shows the dialog on the main
        // thread.
        mDbHost.llInstruction.setOnClickListener {
            mBsMallService.intimacyDescription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SimpleObserver<IntimacyDescriptionDto.Response>(){
                    override fun onPosted(value: IntimacyDescriptionDto.Response) {
                        super.onPosted(value)
                            showInstructionDialog(value.description)
                    }
                })
        }
    }

    /**
     * 显示亲密度说明Dialog
     */
    internal fun showInstructionDialog(intimacyInstruction : String?) {
        // An existing dialog found by tag is reused as is, so it keeps the text it was built with.
        // A new one is built through ARouter only when none exists.
        var instructionDialog = childFragmentManager.findFragmentByTag("instructionDialogFlag")
        if (instructionDialog == null) {
            instructionDialog = ARouter.getInstance().build("/mall/fragment/intimacyInstruction").
                    withString("param_intimacy_instruction",intimacyInstruction).navigation() as Fragment
        }
        // commitAllowingStateLoss runs later, so isAdded can still be false right after a commit.
        // The flag covers that gap.
        if (!instructionDialog.isAdded) {
            if (!showInstructionDialogFlag){
                showInstructionDialogFlag = true
                childFragmentManager.beginTransaction()
                        .add(instructionDialog, "instructionDialogFlag")
                        .commitAllowingStateLoss()
                HandlerHelper.runOnMainThread(200){
                    showInstructionDialogFlag = false
                }
            }

        }
    }

    /**
     * The result is stored even if mDis is disposed, but rows are only rebuilt while it is live.
     */
    internal fun refreshData() {
        mBsMallService.getIntimacyLevel().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<IntimacyLevelDto.Response>() {
                    override fun onPosted(value: IntimacyLevelDto.Response) {
                        super.onPosted(value)
                        intimacyLevel = value
                        if (!mDis.isDisposed) {
                            bindIntimacyLevel()
                        }
                    }
                })
    }

    /**
     * 绑定亲密度信息
     */
    private fun bindIntimacyLevel() {
        // Rows are cleared first, so each refresh, including the one after a prize is claimed,
        // does not stack duplicate rows.
        mDbHost.llContent.removeAllViews()
        var curExp = this.intimacyLevel?.userIntimacy?.exp ?: 0
        var lastExp = 0//上一个亲密度值
        this.intimacyLevel?.levelList?.let {
            for (i in it.indices) {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.layout_intimacy_item,mDbHost.llContent,false)
                val leftProgress = itemView.findViewById<ProgressBar>(R.id.pb_left)
                val rightProgress = itemView.findViewById<ProgressBar>(R.id.pb_right)
                // The first row hides its left bar and the last row hides its right bar. With one
                // level, only the left bar is hidden, because of the else-if.
                if (i == 0){
                    leftProgress.visibility = View.INVISIBLE
                }else if (i == it.size - 1){
                    rightProgress.visibility = View.INVISIBLE
                }
                val intimacyLevel:  IntimacyLevelDto.Level = it[i]
                val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = intimacyLevel.title
                GlideUtil.loadImageIntoBackground(tvTitle,intimacyLevel.iconURL)
                // Only the first and last prizes are shown. A level with a single prize shows it
                // in both slots.
                val prize1:IntimacyLevelDto.Prize = intimacyLevel.prizeList!!.first()
                val prize2:IntimacyLevelDto.Prize = intimacyLevel.prizeList!!.last()
                //奖励内容
                GlideUtil.loadImage(itemView.findViewById(R.id.iv_price1),prize1.iconURL)
                itemView.findViewById<TextView>(R.id.tv_name1).text = prize1.title
                updatePriceMask(itemView.findViewById(R.id.iv_price1),itemView.findViewById(R.id.iv_mask1),prize1,intimacyLevel.id)
                GlideUtil.loadImage(itemView.findViewById(R.id.iv_price2),prize2.iconURL)
                itemView.findViewById<TextView>(R.id.tv_name2).text = prize2.title
                updatePriceMask(itemView.findViewById(R.id.iv_price2),itemView.findViewById(R.id.iv_mask2),prize2,intimacyLevel.id)
                itemView.findViewById<TextView>(R.id.tv_point).text = intimacyLevel.exp.toString()
                mDbHost.llContent.addView(itemView)
                //当前进度
                val leftExp:Int = (lastExp + intimacyLevel.exp) / 2
                val rightExp:Int
                if (i == it.size - 1){
                    rightExp = intimacyLevel.exp
                }else{
                    val nextLevel = it[i + 1]
                    rightExp = (nextLevel.exp + intimacyLevel.exp) / 2
                }
                if (curExp < leftExp){
                    leftProgress.progress = 0
                    rightProgress.progress = 0
                }else if (curExp >= rightExp){
                    leftProgress.progress = 100
                    rightProgress.progress = 100
                }else if (curExp < intimacyLevel.exp){
                    leftProgress.progress = (curExp - leftExp) * 100 / (intimacyLevel.exp - leftExp)
                    rightProgress.progress = 0
                }else{
                    leftProgress.progress = 100
                    rightProgress.progress = (curExp - intimacyLevel.exp) * 100 / (rightExp - intimacyLevel.exp)
                }
                //提示内容
                val needExp = (this.intimacyLevel?.userIntimacy?.nextLevelExp ?: 0) - curExp
                var content = "当前亲密度："+ this.intimacyLevel?.userIntimacy?.exp
                if (needExp > 0){
                    content += "，解锁${this.intimacyLevel?.userIntimacy?.nextLevelName}还需"+needExp+"亲密度"
                }
                mDbHost.tvHint.text = content
                // Carries this level's exp into the next row's left midpoint.
                lastExp = intimacyLevel.exp
            }
        }
    }

    /**
     * receiveState 1 dims the icon, shows the locked mask and toasts on tap. State 2 shows it at
     * full opacity and claims on tap. State 3 dims it, shows the received mask and toasts. Any
     * other value leaves the freshly inflated views at their defaults.
     */
    private fun updatePriceMask(imageView: ImageView, mask:ImageView, prize: IntimacyLevelDto.Prize, levelId: Int) {
        if (prize.receiveState == 1){
            imageView.alpha = 0.3f
            mask.setImageResource(R.drawable.mask_locked)
            mask.setOnClickListener {
                ToastUtil.showWhiteToast("还未达到该亲密度等级呢，指挥官")
            }
        }else if (prize.receiveState == 2){
            imageView.alpha = 1f
            mask.setImageResource(R.drawable.bg_common_tranparent)
            mask.setOnClickListener {
                // After a successful claim, the rows are re-fetched. Coin prizes (prizeType 2)
                // refresh the currency; other prizes mark mall resources for refresh. One specific
                // resourceID also updates its status in MallRepo.
                mBsMallService.receiveIntimacyPrize(prize.id,levelId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimpleObserver<Void>(toastError = true) {
                            override fun onPosted(value: Void) {
                                super.onPosted(value)
                                ThreadUtils.runOnUiThread {
                                    refreshData()
                                    if (prize?.prizeType == 2){//金币,更新金币数量
                                        GlobalVM.getInstance().requestUserCurrencyDetail()
                                    }else   {
                                        PreferencesUtils.markMallResourcesNeedRefresh()
                                    }
                                    if (prize.resourceID == 1713434032){
                                        mMallRepo.updateStatus(prize.resourceID.toLong(),4,1)
                                    }
                                }
                            }
                        })
            }
        }else if (prize.receiveState == 3){
            imageView.alpha = 0.3f
            mask.setImageResource(R.drawable.mask_received)
            mask.setOnClickListener (null)
            // This listener replaces the one cleared on the line above.
            mask.setOnClickListener {
                ToastUtil.showWhiteToast("指挥官，奖励只能领取一次噢")
            }
        }
    }

    /**
     * Unity sync action names this screen subscribes to: idle list, volume, mute, avatar and fps.
     */
    override fun getUnitySyncAction(): Array<out String>? =  arrayOf("bs.intent.action.sync_idle_list_array","bs.intent.action.sync_volume_int","bs.intent.action.sync_mute_boolean","bs.intent.action.sync_avatar_str","bs.intent.action.sync_fps_int")


    override fun loadSceneDelay() = 200L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // Back taps are ignored unless the fragment is resumed, so it does not pop while in
        // transition.
        mDbHost.toolbar.setOnBackClickListener {
           if (!isResumed){
               return@setOnBackClickListener
           }
            hostAct.onBackPressed()
        }
    }

    override fun onBackClick(): Boolean {
        // updateUnity does nothing if the player is already hidden. Touch and translucency are
        // therefore reset again here, so they are restored either way before the base handles
        // back.
        updateUnity(false)
        mUPManager.setTouchEnable(true)
        mUPManager.setTranslucent(false)
        return super.onBackClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the player while the view is gone, so the next onResume can add it again.
        updateUnity(false)
    }

    override fun onPause() {
        super.onPause()
        // Hiding on pause keeps mUnityShown accurate, so the matching onResume re-adds the player.
        updateUnity(false)
    }

}

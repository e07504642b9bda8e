/*
 * Shows a bottom share sheet that can send a server-provided link to WeChat chat or Moments
 * through the hosting BaseActivity. On setup it asks the server for today's share reward. A
 * positive reward id sets hasReward and shows the reward icon and count. Each share button then
 * requests a share link and hands it to the host, and it also claims the reward when hasReward is
 * set. A successful claim refreshes the user's currency through GlobalVM. Network calls run on the
 * io scheduler, and their results arrive on the main thread, where views and hasReward are
 * touched.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.BaseActivity
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.DailyShareRewardInfoDto
import com.mivarex.sharkman.datasource.protocol.ShareLinkDto
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogShareBinding
import com.mivarex.sharkman.viewmodel.GlobalVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareDialogFragment : CommonDialogDbFragment<DialogShareBinding>() {
    /**
     * Starts false and becomes true only after the reward-info response carries a positive
     * rewardId. It stays false while that request is pending or if it fails, so a share tapped
     * then claims nothing.
     */
    var hasReward = false

    override fun layoutResId(): Int {
        return R.layout.dialog_share
    }

    override fun initOnce() {
        super.initOnce()
        BsMallService.getInstance().run {
            dailyShareRewardInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :SimpleObserver<DailyShareRewardInfoDto.Response>(){
                    // Runs on the main thread because of observeOn, so the binding views can be
                    // updated directly.
                    override fun onPosted(value: DailyShareRewardInfoDto.Response) {
                        super.onPosted(value)
                        value.rewardId.let {
                            // A rewardId of zero or less leaves the hint hidden and hasReward
                            // false.
                            if(it > 0){
                                hasReward = true
                                mDbHost.llHint.visibility = View.VISIBLE
                                GlideUtil.loadImage(mDbHost.ivIcon,value.icon)
                                mDbHost.tvNum.text = value.rewardCount.toString()
                            }
                        }
                    }
                })
        }

        mDbHost.btnCancel.clickThrottleFirst(mDis) {
            dismiss()
        }

        // The link request and the reward claim are started together on the same tap. The claim
        // does not wait for the link response.
        mDbHost.btnWechat.clickThrottleFirst(mDis) {
            BsMallService.getInstance().run {
                shareLink()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<ShareLinkDto.Response>() {
                        override fun onPosted(value: ShareLinkDto.Response) {
                            super.onPosted(value)
                            // An empty link does nothing, and the dialog stays open.
                            if (value.link.isNotEmpty()) {
                                // If the host is not a BaseActivity, this returns without calling
                                // it and without dismissing.
                                val host = activity as? BaseActivity ?: return
                                host.onShareToWechatClicked(value.link)
                                dismiss()
                            }
                        }

                        // On failure the host receives a null link, and the dialog closes anyway.
                        override fun onError(fatal: RespThrowable) {
                            super.onError(fatal)
                            val host = activity as? BaseActivity ?: return
                            host.onShareToWechatClicked(null)
                            dismiss()
                        }
                    })
            }

            // The claim depends only on the reward flag, not on whether the share link request
            // succeeds.
            if(hasReward){
                getDailyShareReward()
            }

        }

        // Follows the same flow as the WeChat button but routes the link to
        // onShareToMomentClicked.
        mDbHost.btnMoment.clickThrottleFirst(mDis) {
            BsMallService.getInstance().run {
                shareLink()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SimpleObserver<ShareLinkDto.Response>() {
                        override fun onPosted(value: ShareLinkDto.Response) {
                            super.onPosted(value)
                            if (value.link.isNotEmpty()) {
                                val host = activity as? BaseActivity ?: return
                                host.onShareToMomentClicked(value.link)
                                dismiss()
                            }
                        }

                        override fun onError(fatal: RespThrowable) {
                            super.onError(fatal)
                            val host = activity as? BaseActivity ?: return
                            host.onShareToMomentClicked(null)
                            dismiss()
                        }
                    })
            }

            // A claim can also be sent from this button if the user taps both share options.
            if(hasReward){
               getDailyShareReward()
            }

        }
    }

    /**
     * The claim response reuses the reward-info type. A positive rewardId triggers a currency
     * refresh, and any other result or error is left to SimpleObserver's defaults.
     */
    private fun getDailyShareReward(){
        BsMallService.getInstance().getDailyShareReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :SimpleObserver<DailyShareRewardInfoDto.Response>(){
                override fun onPosted(value: DailyShareRewardInfoDto.Response) {
                    super.onPosted(value)
                    value.rewardId.let {
                        if(it > 0){
                            GlobalVM.getInstance().requestUserCurrencyDetail()
                        }
                    }
                }
            })
    }

    /**
     * Sizes the window to fill the screen, anchored at the bottom, each time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        dialog?.let {
            it.window?.let { window ->
                val params = window.attributes
                params.apply {
                    height = WindowManager.LayoutParams. MATCH_PARENT
                    width = WindowManager.LayoutParams. MATCH_PARENT
                    gravity = Gravity.BOTTOM
                }
                window.apply {
                    // The edited attributes are assigned back so the window applies the new size
                    // and gravity.
                    attributes = params
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // A ColorDrawable of 0 is fully transparent, so the area outside the sheet's own
                // layout shows through.
                setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }
}

/*
 * Shows the invite page. On first setup it builds the reward list and its adapter, wires the back
 * and share buttons, then requests invite tasks from BsMallService. The response fills the link
 * text, binds the copy button to that link and hands the task list to InviteTasksAdapter. When a
 * reward is claimed, the adapter's callback shows a toast and fetches the tasks again, so the link
 * and the list are redrawn from the newest response. The share buttons read the link from the text
 * view when clicked, not from the response.
 */
package com.mivarex.sharkman.invite

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.WXShareUtil
import com.mivarex.sharkman.databinding.ActivityInviteBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.InviteTasksDto
import com.blankj.utilcode.util.ClipboardUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteActivity : CommonDbActivity<ActivityInviteBinding>() {

    var inviteTasksAdapter: InviteTasksAdapter? = null

    companion object {
        /**
         * Opens this screen with the activity_up_in enter animation and the platform fade_out for
         * the screen underneath.
         */
        fun jump(context: Context) {
            context.startActivity(
                Intent(context, InviteActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                ).toBundle()
            )
        }
    }

    private val bsMallService by lazy {
        BsMallService.getInstance()
    }

    override fun layoutResId() = R.layout.activity_invite

    override fun initOnce() {
        super.initOnce()
        // initView must run before refreshData because the response writes to inviteTasksAdapter
        // through a safe call, and a still-null adapter would drop the tasks silently.
        initView()
        initEvent()
        refreshData()
    }

    private fun refreshData() {
        bsMallService.inviteTasks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<InviteTasksDto.Response>() {
                override fun onPosted(value: InviteTasksDto.Response) {
                    super.onPosted(value)
                    mDbHost.tvInviteLink.text = value.link
                    // The listener is replaced on every response, so the copy button copies the
                    // link from the newest fetch. Until the first response arrives, this code has
                    // set no listener on it.
                    mDbHost.btnCopyLink.setOnClickListener {
                        ClipboardUtils.copyText(value.link)
                        ToastUtil.showWhiteToast("复制成功")
                    }
                    inviteTasksAdapter?.setData(value.tasks)
                }
            })
    }

    private fun initEvent() {
        mDbHost.toolbar.setOnBackClickListener {
            finish()
        }
        // The name is read once, when events are wired, so a later profile change is not picked
        // up. A missing profile gives an empty name, and the share title then starts directly with
        // the invite text.
        val inviteName = if (Utils.useMyAccount()) {
            MyAccountManager.getUserProfile()?.profile?.nickName ?: ""
        } else {
            BsAccountManager.getUserProfile()?.profile?.userName ?: ""
        }
        mDbHost.btnWechat.setOnClickListener {
            WXShareUtil.shareLinkToWX(
                this,
                mDbHost.tvInviteLink.text.toString(),
                "${inviteName}邀请你成为指挥官",
                "快来和鲨鲨酱一起玩耍吧~",
                resources,
                R.drawable.share_icon
            )
        }
        mDbHost.btnWxMoment.setOnClickListener {
            WXShareUtil.shareLinkToWX(
                this,
                mDbHost.tvInviteLink.text.toString(),
                "${inviteName}邀请你成为指挥官",
                "快来和鲨鲨酱一起玩耍吧~",
                resources,
                R.drawable.share_icon, true
            )
        }
    }

    private fun initView() {
        mDbHost.toolbar.setToolTitle("邀请好友")
        val layoutManager = LinearLayoutManager(this)
        inviteTasksAdapter = InviteTasksAdapter(this) {
            ToastUtil.showWhiteToast("领取成功")
            refreshData()
        }
        mDbHost.rvRewards.apply {
            this.layoutManager = layoutManager
            adapter = inviteTasksAdapter
            // With no item animator, the full rebind that follows each setData redraws rows
            // without change animations.
            itemAnimator = null
        }
    }
}

/*
 * Shows a list of activities as tabs, with one fragment for each activity inside a single
 * container. initOnce reads actId and aid from the intent, subscribes to the event list in TaskVM
 * and only then asks it to load, so every list it delivers goes through initFragments. That method
 * builds or reuses one fragment per activity and passes the titles to the tab view. The tab view's
 * selection callback runs selectFragment, which shows one fragment from the shared fragments list
 * and hides the others.
 */
package com.mivarex.sharkman.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.widget.RedPointSpBlock
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ActTaskBinding
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.view.fragment.ActBrowserFragment
import com.mivarex.sharkman.view.fragment.ActRankFragment
import com.mivarex.sharkman.view.fragment.TaskActFragment
import com.mivarex.sharkman.viewmodel.TaskVM
import com.blankj.utilcode.util.LogUtils

class TaskActActivity : CommonDbActivity<ActTaskBinding>() {
    companion object {

        /**
         * Fires a generic VIEW intent for a custom-scheme URI with actId in its query. The default
         * of -1 is passed through unchanged.
         */
        fun startByDeeplink(context: Context, actId: Long = -1) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("ssj://act/task?actId=$actId")))
        }


        /**
         * Opens this activity directly, with actId as a long extra and aid under aid_key only when
         * one is given. It plays an up-in entry animation, which finish later pairs with a
         * down-out exit.
         */
        fun start(context: Context, actId: Long = -1, aid: String? = null) {
            var intent = Intent(context, TaskActActivity::class.java)
                    .putExtra("actId", actId)
            if (aid!=null){
                intent.putExtra("aid_key", aid)
            }
           context.startActivity(
                   intent,
                   ActivityOptionsCompat.makeCustomAnimation(
                       context,
                           R.anim.activity_up_in,
                           android.R.anim.fade_out
                   )
                           .toBundle())

        }
    }

    private var aid: String? = null

    private val fragments: ArrayList<Fragment> by lazy { arrayListOf<Fragment>() }

    override fun layoutResId(): Int {
        return R.layout.act_task
    }

    private var actId = -1L

    private val taskVM: TaskVM by viewModels()

    override fun initOnce() {
        super.initOnce()
        // -1 means no id was passed; if no activity has that id, the first tab is selected.
        actId = intent.getLongExtra("actId", -1L)
        aid = intent.getStringExtra("aid_key")
        Log.d(TAG, "dp params: {" +
                "$aid}")
        mDbHost.toolBar.setOnBackClickListener {
            finish()
        }
        taskVM.observeEventListLd {
            initFragments(it)
        }
        taskVM.getEventList(toastError = true)
    }

    private val TAG = "TaskActActivity"


    /**
     *  @param acts 活动列表
     */
    private fun initFragments(acts: List<ActVo>) {
        if (acts.isEmpty()) {
            return
        }
        // The return inside map leaves initFragments entirely, so a single activity without a name
        // stops setup and no tabs are shown.
        val titles = acts.map { t -> t.name ?: return }
        // 活动数量变化时重建 fragment
        if (fragments.size!= titles.size) {
            LogUtils.d("initFragments acts $acts")

            fragments.clear()


            // Selecting a tab stores its activity id in actId, so a later reload of the list
            // reopens the same tab once aid has been cleared.
            mDbHost.tabSelectView.setSelectBlock { index, title ->
                actId = acts[index].id
                selectFragment(acts[index], title)
            }

            val supportFragmentManager = supportFragmentManager
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            acts.forEach { actVo ->
                var fragment = supportFragmentManager.findFragmentByTag(actVo.name)
                if (fragment !is TaskActFragment && fragment !is ActBrowserFragment && fragment !is ActRankFragment) {
                    fragment = if (actVo.rankType > 0) {
                        ActRankFragment.getInstance(actVo)
                    } else {
                        if (actVo.h5Url?.isNotEmpty() == true) {
                            ActBrowserFragment().apply {
                                arguments = Bundle().also {
                                    it.putString("param_browser_h5_url", actVo.h5Url)
                                }
                            }
                        } else {
                            TaskActFragment.getInstance(actVo)
                        }
                    }
                }

                if (!fragment.isAdded) {
                    fragmentTransaction.add(R.id.frame_task, fragment, actVo.name)
                }
                fragments.add(fragment)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }

        // aid takes precedence over actId and is compared with the id as text. For ids [7, 42] and
        // aid "42", the index is 1. aid is then cleared, so only the first list uses it.
        var index = if (aid == null) {
            acts.indexOfFirst { actVo -> actVo.id == actId }
        } else {
            acts.indexOfFirst { actVo -> actVo.id.toString() == aid }
        }

        if (aid != null) {
            aid = null
        }
        // A lookup with no match gives -1, which falls back to the first tab.
        mDbHost.tabSelectView.initTabs(titles.toTypedArray(), if (index == -1) 0 else index, object : RedPointSpBlock {
            override fun setTabNotificationShown(tab: String) {
                PreferencesUtils.setTabNotificationShown(tab)
            }

            override fun spTabNotificationShown(tab: String): Boolean {
                return PreferencesUtils.spTabNotificationShown(tab)
            }
        })
    }

    private fun selectFragment(actVo: ActVo, title: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Fragment tags are activity names, so the fragment whose tag equals the tab title gets
        // its activity and is shown, and every other fragment is hidden in the same transaction.
        fragments.forEach { fragment ->
            if (fragment.tag == title) {

                if (fragment is TaskActFragment) {
                    fragment.initData(actVo)
                } else if (fragment is ActBrowserFragment) {
                    fragment.initData(actVo)
                } else if (fragment is ActRankFragment) {
                    fragment.initData(actVo)
                }
                fragment.userVisibleHint = true
                fragmentTransaction.show(fragment)

            } else {
                fragmentTransaction.hide(fragment)
                fragment.userVisibleHint = false
            }

        }
        fragmentTransaction.commitAllowingStateLoss()
        // name is non-null here because initFragments returns before building tabs when any name
        // is null.
        BSEventHelper.intoTaskEvent(actVo.id, actVo.name!!)
    }

    override fun onResume() {
        super.onResume()
        taskVM.reportTaskStatus(true)
    }

    override fun aliveDuration(costTime: Long) {
        if (costTime < 1000){
            return
        }
        BSEventHelper.pageTime("/activity", costTime)
    }

    override fun finish() {
        // The exit animation is set after super.finish so that it replaces the default transition
        // for this close.
        super.finish()
        overridePendingTransition(0, R.anim.activity_down_out)
    }

}

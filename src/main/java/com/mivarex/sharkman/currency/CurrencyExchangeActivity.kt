/*
 * Hosts a tabbed screen whose first tab is a fragment named by an intent extra and whose other
 * tabs are browser fragments built from a server tab list. The `fragments` list and the tab titles
 * stay index-aligned, and `initTab` uses that index to hide the shown fragment and either add the
 * chosen one on first use or show it again. A currency detail view is refreshed after account
 * registration and on login broadcasts. Its obtain button opens an exchange dialog only when
 * online and registered.
 */
package com.mivarex.sharkman.currency

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.widget.CommonTabSelectView
import com.mivarex.sharkman.databinding.ActivityCurrencyExchangeBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.PayBenefitTabsDto
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CurrencyExchangeActivity : CommonDbActivity<ActivityCurrencyExchangeBinding>() {
    companion object {
        private const val TAG = "CurrencyExchangeActivity"

        /**
         * `fragment` must be a Fragment class name, because `initOnce` instantiates it by name,
         * and the slide-up enter animation is matched by the slide-down exit in `finish`.
         */
        fun jumpTo(context: Activity, fragment: String, title: String) {
            val intent = Intent(context, CurrencyExchangeActivity::class.java)
            intent.putExtra(":settings:show_fragment",
                    fragment)
            intent.putExtra(":settings:show_fragment_title",
                    title)
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, android.R.anim.fade_out).toBundle())
        }
    }

    /**
     * Held so `onDestroy` can unregister it; it stays null if `initOnce` never ran.
     */
    private var loginStateReceiver: BroadcastReceiver? = null
    /**
     * Set while a dialog add is pending, so quick repeated taps cannot queue a second add before
     * the first transaction runs.
     */
    private var showMilkCandyExchangeDialogFlag = false
    /**
     * Index 0 is the default fragment, followed by one BrowserFragment per server tab in response
     * order, which matches the title order given to the tab view.
     */
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun layoutResId(): Int {
        return R.layout.activity_currency_exchange
    }

    override fun initOnce() {
        super.initOnce()
        ARouter.getInstance()
            .inject(this)

        // The extra is passed through `JunkUtil.empty2Null`, and when that yields null the pack
        // fragment is used as the default.
        val defaultFragment = JunkUtil.empty2Null(intent.getStringExtra(":settings:show_fragment")) ?: "com.mivarex.sharkman.currency.SparPackFragment"
        // `jumpTo` never puts this extra, so activities it starts get null args here.
        val args = intent.getBundleExtra(":settings:show_fragment_args")
        mDbHost.toolbar.setOnBackClickListener{ finish() }

        val fragment = Fragment.instantiate(this, defaultFragment, args)
        Log.d(TAG, "onCreate: $defaultFragment title:$title fragment:$fragment")

        fragments.add(fragment)
        // It is added without a tag, so `initTab` later finds it by class.
        FragmentUtils.add(supportFragmentManager, fragment, R.id.content_frame)

        val tabView = mDbHost.tabView
        initTab(tabView)

        // Starts with the single title that pairs with `fragments[0]`.
        val tabTitles = mutableListOf("海晶石充值")
        BsMallService.getInstance().payBenefitTabs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<PayBenefitTabsDto.Response>() {
                override fun onPosted(value: PayBenefitTabsDto.Response) {
                    super.onPosted(value)
                    // Fragment and title are appended together, so both lists grow in step and tab
                    // indices keep matching.
                    value.tabs.forEach {
                        val browserFragment = BrowserFragment()
                        val bundle = Bundle()
                        bundle.putString("param_browser_h5_url", it.h5URL)
                        browserFragment.arguments = bundle
                        fragments.add(browserFragment)
                        tabTitles.add(it.tabTitle)
                    }
                    // The tabs are only built once the request finishes.
                    mDbHost.tabView.initTabs(tabTitles.toTypedArray())
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // On failure, only the first tab is shown.
                    mDbHost.tabView.initTabs(tabTitles.toTypedArray())
                }
            })

        // Both account branches take the same path: after registration, the balance refreshes with
        // `false`.
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(src = "CurrencyExchangeActivity@initOnce") {
                mDbHost.currencyDetailView.refreshData(false)
            }
        } else {
            BsAccountManager.registerToShark(src = "CurrencyExchangeActivity@initOnce") {
                mDbHost.currencyDetailView.refreshData(false)
            }
        }

        // Only the first currency has an obtain action, so the second icon is hidden.
        mDbHost.currencyDetailView.findViewById<ImageView>(R.id.iv_currency1_obtain).visibility = View.GONE
        mDbHost.currencyDetailView.findViewById<ImageView>(R.id.iv_currency0_obtain).setOnClickListener {
            Log.i(TAG, "obtain currency0")
            // An offline tap shows a toast and stops before any registration attempt.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showToast(R.string.network_toast)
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

        // Refresh the currency balance whenever a login broadcast arrives
        val filter = IntentFilter("com.mivarex.sharkman.ACTION.LOGIN")
        // Both login actions lead to the same balance refresh.
        filter.addAction("com.mivarex.sharkman.my.ACTION.LOGIN")
        loginStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                mDbHost.currencyDetailView.refreshData()
            }
        }
        // Only this app sends the login action.
        ContextCompat.registerReceiver(this, loginStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initTab(tabView: CommonTabSelectView) {
        // Every BrowserFragment shares one class, so it is looked up by its URL tag, while other
        // fragments are looked up by class. If no match is found, the shown fragment is hidden and
        // the chosen one is added with that tag. If one is found, the two are swapped with
        // showHide.
        tabView.setSelectBlock { index,_ ->
            val fragment = fragments.getOrNull(index) ?: return@setSelectBlock
            val topFragment = FragmentUtils.getTopShow(supportFragmentManager)
            // If no fragment is currently shown, the selection is ignored.
            if (topFragment == null) {
                return@setSelectBlock
            }
            val browserFragment = if (fragment is BrowserFragment) {
                fragment
            } else {
                null
            }
            val frag = if (browserFragment != null) {
                val h5Url = browserFragment.arguments?.getString("param_browser_h5_url") ?: ""
                FragmentUtils.findFragment(supportFragmentManager, h5Url)
            } else {
                FragmentUtils.findFragment(supportFragmentManager, fragment.javaClass)
            }
            if (frag == null) {
                FragmentUtils.hide(FragmentUtils.getTopShow(supportFragmentManager))
                if (browserFragment != null) {
                    val h5Url = browserFragment.arguments?.getString("param_browser_h5_url") ?: ""
                    FragmentUtils.add(supportFragmentManager, fragment, R.id.content_frame, h5Url)
                } else {
                    FragmentUtils.add(supportFragmentManager, fragment, R.id.content_frame)
                }
            } else {
                FragmentUtils.showHide(fragment, FragmentUtils.getTopShow(supportFragmentManager))
            }
        }
    }

    private fun showMilkCandyExchangeDialog() {
        // The tagged instance is reused if one exists, and if it is already added the method
        // returns at once.
        val dialog = supportFragmentManager
            .findFragmentByTag("milkCandyDialog")
            ?: MinkCandyExchangeDialogFragment()
        if (dialog.isAdded) return

        // Flag blocks repeated adds until the pending transaction has run
        if (!showMilkCandyExchangeDialogFlag) {
            showMilkCandyExchangeDialogFlag = true
            supportFragmentManager.beginTransaction()
                .add(dialog, "milkCandyDialog")
                .commitAllowingStateLoss()
            // The flag clears 200 ms later, which gives the commit time to run so that `isAdded`
            // covers later taps.
            HandlerHelper.runOnMainThread(200) {
                showMilkCandyExchangeDialogFlag = false
            }
        }
    }

    override fun finish() {
        super.finish()
        // This exit animation pairs with the enter animation set in `jumpTo`.
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check skips unregistering when no receiver was ever registered.
        loginStateReceiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * This may be called from any thread, because the selection is posted to the UI thread.
     */
    fun jumpToTab(index: Int) {
        runOnUiThread {
            mDbHost.tabView.selectPosition(index)
        }
    }
}

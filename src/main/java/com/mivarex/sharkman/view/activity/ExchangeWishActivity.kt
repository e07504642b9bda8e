/*
 * Screen where the user exchanges wish keys for goods. initOnce wires it up in order: the goods
 * list and adapter first, then the data load, then the click handlers. All popups are
 * DialogFragments built through ARouter routes and added under a fixed tag. Each popup has a
 * boolean flag that, together with isAdded, blocks a second add while one is pending. When the
 * adapter reports a successful exchange, the success dialog is shown and the currency and goods
 * data are loaded again.
 */
package com.mivarex.sharkman.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDbActivity
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodsDto
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.ActivityExchangeWishBinding
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExchangeWishActivity : CommonDbActivity<ActivityExchangeWishBinding>() {
    private lateinit var goodsAdapter: WishGoodsAdapter
    /**
     * Each flag is set when its dialog's add is committed and cleared by the block passed to
     * HandlerHelper.runOnMainThread(200). It covers the gap before the committed fragment reports
     * isAdded.
     */
    private var showKeyExchangeDialogFlag = false
    private var showExchangeRecordsDialogFlag = false
    private var showExchangeSuccessDialogFlag = false
    private var showInputAddressDialogFlag = false

    override fun layoutResId(): Int {
        return R.layout.activity_exchange_wish
    }

    override fun initOnce() {
        super.initOnce()
        // initView must run before initData, because the goods callback writes into the lateinit
        // goodsAdapter that initView creates.
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        mDbHost.toolbar.setOnBackClickListener {
            finish()
        }
        // Both buttons check the network first and show a toast when there is none. They then open
        // their dialog from the callback passed to registerToShark, on whichever account manager
        // Utils.useMyAccount() selects. Both pass the same "currencyWishKey" tag.
        mDbHost.wishBoxCurrencyDetailView
            .findViewById<ImageView>(R.id.iv_currency_wish_key_obtain).setOnClickListener {
                println("showKeyExchangeDialog")
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showToast(R.string.network_erro_please_try_agin)
                    return@setOnClickListener
                }
                if (Utils.useMyAccount()) {
                    MyAccountManager.registerToShark(null, "currencyWishKey") { showKeyExchangeDialog() }
                } else {
                    BsAccountManager.registerToShark(null, "currencyWishKey") { showKeyExchangeDialog() }
                }
            }
        mDbHost.btnExchangeRecords.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                ToastUtil.showToast(R.string.network_erro_please_try_agin)
                return@setOnClickListener
            }
            if (Utils.useMyAccount()) {
                MyAccountManager.registerToShark(null, "currencyWishKey") { showExchangeRecordsDialog() }
            } else {
                BsAccountManager.registerToShark(null, "currencyWishKey") { showExchangeRecordsDialog() }
            }
        }
    }

    /**
     * Called at startup and again after each successful exchange. Each call refreshes the currency
     * view and starts a new goods request, fetched on the io scheduler and delivered on the main
     * thread.
     */
    fun initData() {
        mDbHost.wishBoxCurrencyDetailView.refreshData()

        // 获取商品信息
        BsMallService.getInstance().wishBoxGoods()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<WishBoxGoodsDto.Response>(toastError = true) {
                override fun onPosted(value: WishBoxGoodsDto.Response) {
                    super.onPosted(value)
                    // The whole goods list from the response goes to the adapter. Errors are left
                    // to SimpleObserver, which is built with toastError = true.
                    goodsAdapter.setGoods(value.goods)
                }
            })

    }

    fun initView() {
        mDbHost.rvGoods.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter gets the exchange button and two callbacks. It reports messages through the
        // toast callback and reports a finished exchange through the dialog callback.
        goodsAdapter = WishGoodsAdapter(
            this, mDbHost.btnExchange, object : OnShowToastCallback() {
                override fun showToast(text: String) {
                    Toast.makeText(this@ExchangeWishActivity, text, Toast.LENGTH_SHORT).show()
                }
            }, object : OnShowExchangeSuccessDialog() {
                override fun showDialog(dialogPath: String, goodName: String) {
                    showKeyExchangeSuccessDialog(dialogPath, goodName)

                    // Reloads the data after a successful exchange, so the currency view and the
                    // goods list reflect it.
                    initData()
                }
            })
        mDbHost.rvGoods.adapter = goodsAdapter
    }


    /**
     * Show the key exchange dialog.
     */
    private fun showKeyExchangeDialog() {
        // An existing fragment with the same tag is reused; a new one is built from the route only
        // when none is found.
        val dialogFragment = supportFragmentManager.findFragmentByTag("keyDialog")
            ?: ARouter.getInstance().build(
                "/app/fragment/keyExchange"
            )
                .navigation() as Fragment
        // isAdded alone does not cover rapid taps. commitAllowingStateLoss schedules the
        // transaction rather than running it at once, so the flag blocks a second add before the
        // first is applied.
        if (!dialogFragment.isAdded &&
            !showKeyExchangeDialogFlag
        ) {
            showKeyExchangeDialogFlag = true
            supportFragmentManager.beginTransaction().add(dialogFragment, "keyDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) { showKeyExchangeDialogFlag = false }
        }
    }

    /**
     * Show exchange records dialog.
     */
    private fun showExchangeRecordsDialog() {
        val dialogFragment =
            supportFragmentManager.findFragmentByTag("exchangeRecordsDialog")
                ?: ARouter.getInstance().build(
                    "/mall/fragment/wishExchangeRecords"
                )
                    .navigation() as Fragment
        if (!dialogFragment.isAdded &&
            !showExchangeRecordsDialogFlag
        ) {
            showExchangeRecordsDialogFlag = true
            supportFragmentManager.beginTransaction()
                .add(dialogFragment, "exchangeRecordsDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) { showExchangeRecordsDialogFlag = false }
        }
    }

    /**
     * The route comes from the adapter callback, so any dialog reachable through ARouter can be
     * shown here, with goodName passed as "param_good_name". A reused fragment keeps the arguments
     * it was first built with.
     */
    fun showKeyExchangeSuccessDialog(dialogPath: String, goodName: String) {
        val dialogFragment =
            supportFragmentManager.findFragmentByTag("exchangeSuccessDialog")
                ?: ARouter.getInstance().build(dialogPath)
                    .withString("param_good_name", goodName)
                    .navigation() as Fragment
        if (!dialogFragment.isAdded &&
            !showExchangeSuccessDialogFlag
        ) {
            showExchangeSuccessDialogFlag = true
            supportFragmentManager.beginTransaction().add(dialogFragment, "exchangeSuccessDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) { showExchangeSuccessDialogFlag = false }
        }
    }

    /**
     * Opens the address-entry dialog for the given order, passing orderId as the "param_order_id"
     * argument. It uses the same tag lookup and flag guard as the other dialogs.
     */
    fun showInputAddressDialog(orderId: Int) {
        val dialogFragment =
            supportFragmentManager.findFragmentByTag("inputAddressDialog")
                ?: ARouter.getInstance().build(
                    "/mall/fragment/inputAddress"
                )
                    .withInt("param_order_id", orderId)
                    .navigation() as Fragment
        if (!dialogFragment.isAdded && !showInputAddressDialogFlag) {
            showInputAddressDialogFlag = true
            supportFragmentManager.beginTransaction().add(dialogFragment, "inputAddressDialog")
                .commitAllowingStateLoss()
            HandlerHelper.runOnMainThread(200) { showInputAddressDialogFlag = false }
        }
    }

    companion object {
        /**
         * Starts the screen with activity_up_in as the enter animation and the system fade_out as
         * the exit animation.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ExchangeWishActivity::class.java),
                ActivityOptionsCompat.makeCustomAnimation(
                    context,
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                ).toBundle()
            )
        }
    }


}

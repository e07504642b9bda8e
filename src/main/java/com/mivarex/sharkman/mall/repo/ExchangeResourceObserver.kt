/*
 * Watches a currency exchange for one resource and reports the result, tagged with resId, through
 * an optional callback. On success it calls back with true and shows a short toast. It then stores
 * the returned total in the repo's global view model, reports a task event and runs an intimacy
 * announcement check. Errors call back with false. A login error clears the token of the account
 * manager that Utils.useMyAccount selects. It then passes registerToShark a block that repeats
 * exchangeResource with every original argument.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.CurrencyChangeInfo
import com.mivarex.sharkman.helper.IntimacyAction
import com.mivarex.sharkman.mall.R
import com.blankj.utilcode.util.ToastUtils

internal class ExchangeResourceObserver(
    private val callback: ((isSuccess : Boolean, resId: Long)->Unit)?,
    private val resId : Long,
    private val repo : MallRepo,
    private val resType: Int,
    private val currencyId: Int,
    private val currencyCount: Int,
    private val couponId: Int
) : SimpleObserver<CurrencyChangeInfo>() {


    override fun onPosted(value: CurrencyChangeInfo) {
        super.onPosted(value)
        callback?.invoke(true, resId)
        ToastUtils.showShort(R.string.success_convert)
        // The currency id and total come from the response, not from the constructor's currencyId,
        // so the stored count follows the server's figures.
        repo.mGlobalVM.updateCurrencyCount(value.currencyId, value.totalCount)
        repo.reportTaskByEvent(arrayListOf(14))
        IntimacyAction.getInstance().checkIntimacyAnnounce()
    }


    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback?.invoke(false, resId)
    }
    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
        super.onLoginError(fatal)
        if(Utils.useMyAccount()){
            MyAccountManager.clearLoginToken()
            MyAccountManager.registerToShark(src = "onLoginError@exchangeResource") {
                repo.exchangeResource(resId, resType, currencyId, currencyCount, couponId, callback)
            }
        }else{
            BsAccountManager.clearLoginToken()
            BsAccountManager.registerToShark(src = "onLoginError@exchangeResource") {
                repo.exchangeResource(resId, resType, currencyId, currencyCount, couponId, callback)
            }
        }

    }
}

/*
 * Watches a coupon list response and reports the outcome through an optional callback, which is
 * skipped when null. A successful post passes true with the response's list. Any error passes
 * false with a new empty list. On a login error, Utils.useMyAccount picks which account manager's
 * token is cleared. That manager's registerToShark then gets a block that re-runs
 * getCouponsFromServer with the same coupon type, goods id and callback.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.CouponDto

internal class CouponsObserver(
    private val callback: ((isSuccess : Boolean, coupons: List<CouponDto.CouponItem>) -> Unit)?,
    private val repo : MallRepo,
    private val couponType: Int,
    private val goodsId: Long
) : SimpleObserver<CouponDto.Response>() {


    override fun onPosted(value: CouponDto.Response) {
        super.onPosted(value)
        callback?.invoke(true, value.list)
    }


    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback?.invoke(false, arrayListOf())
    }
    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
        super.onLoginError(fatal)
        if(Utils.useMyAccount()){
            MyAccountManager.clearLoginToken()
            MyAccountManager.registerToShark(src = "onLoginError@exchangeResource") {
                repo.getCouponsFromServer(couponType, goodsId, callback)
            }
        }else{
            BsAccountManager.clearLoginToken()
            BsAccountManager.registerToShark(src = "onLoginError@exchangeResource") {
                repo.getCouponsFromServer(couponType, goodsId, callback)
            }
        }
    }
}

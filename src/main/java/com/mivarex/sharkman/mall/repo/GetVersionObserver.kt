/*
 * Watches a version-info request and reports through a (success, response) callback: true with the
 * response when one is posted, false with null on error. On a login error it clears the stored
 * token of whichever account manager Utils.useMyAccount() selects, registers again, and then calls
 * repo.getVersion again.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.protocol.VersionInfoDto

class GetVersionObserver(private val callback : (Boolean, VersionInfoDto.Response?)->Unit,
            private val repo: MallRepo, private val type: Int) : SimpleObserver<VersionInfoDto.Response>() {
    override fun onPosted(value: VersionInfoDto.Response) {
        super.onPosted(value)
        callback.invoke(true, value)
    }

    override fun onError(fatal: RespThrowable) {
        super.onError(fatal)
        callback.invoke(false, null)
    }

    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
        super.onLoginError(fatal)
        if (Utils.useMyAccount()) {
            MyAccountManager.clearLoginToken()
            // The retry reuses the original type and callback, so its result goes to the same
            // caller.
            MyAccountManager.registerToShark(src = "onLoginError@getVersion") { // retry once registered again
                repo.getVersion(type, callback)
            }
        } else {
            BsAccountManager.clearLoginToken()
            BsAccountManager.registerToShark(src = "onLoginError@getVersion") { // retry once registered again
                repo.getVersion(type, callback)
            }
        }
    }
}

/*
 * Receives the account SDK's OAuth result. onCreate passes the launching intent to
 * BsAccountManager together with this activity as the IBSAPICmdHandler. onReq only logs. onResp
 * branches on errCode: on success it stores the token and starts the user login; on cancel or
 * failure it reports userCancel to BsAccountManager. Each of these branches then finishes the
 * activity.
 */
package com.mivarex.sharkman.bsapi

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPICmdHandler
import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils

class EntryActivity : AppCompatActivity(), IBSAPICmdHandler {
    companion object {
        private const val TAG = "EntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BsAccountManager.handleIntent(intent, this)
    }

    override fun onReq(baseReqCmd: BaseReqCmd) {
        Log.i(TAG, "onResp: $baseReqCmd")
    }

    override fun onResp(baseRespCmd: BaseRespCmd) {
        Log.i(TAG, "onResp: " + baseRespCmd.errCode)
        when (baseRespCmd.errCode) {
            0 -> {
                // Only a success code is cast to AuthCmd.Resp; the cast throws if the response is
                // some other type.
                val response: AuthCmd.Resp = baseRespCmd as AuthCmd.Resp
                val mToken = response.token
                // The token is saved to preferences before userLogin is called.
                PreferencesUtils.setBSAccountToken(mToken)
                Log.v(TAG, "token received")
                BsAccountManager.userLogin()
                finish()
            }
            -1 -> {
                Log.i(TAG, "user cancel")
                ToastUtil.showWhiteToast(R.string.account_login_canceltip, true)
                BsAccountManager.userCancel()
                finish()
            }
            -2, -3, -4, -5 -> {
                Log.e(TAG, "auth err= " + baseRespCmd.errCode)
                // The failure toast is skipped when BsAccountManager reports an automatic login.
                // Both cases still end in userCancel.
                if (!BsAccountManager.isAuto()) ToastUtil.showWhiteToast(R.string.account_login_failuretip, true)
                BsAccountManager.userCancel()
                finish()
            }
        }
    }
}

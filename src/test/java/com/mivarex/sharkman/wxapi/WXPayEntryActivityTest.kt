/*
 * fromWechat builds the intent WXPayEntryActivity receives. It holds the response's own bundle
 * plus the token, the SDK version, the sending package and a value from checksum.a over that
 * version and package. The loop builds one activity per error code and checks three things: the
 * newest pay-result broadcast's code, that the broadcast is limited to the app's package, and that
 * the activity is finishing.
 */
package com.mivarex.sharkman.wxapi

import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.mivarex.sharkman.TestHost
import com.mivarex.sharkman.common.pay.PayUtil
import com.tencent.mm.opensdk.channel.a.b as checksum
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// WeChat hands the pay result to WXPayEntryActivity, which turns it into the app's pay-result broadcast and closes.
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    /** The intent the WeChat app sends back, with the checks its SDK's message channel makes. */
    private fun fromWechat(resp: BaseResp): Intent {
        // The same version goes into both the extra and checksum.a, so the two agree; changing
        // only one makes them differ.
        val version = 638067200
        return Intent(TestHost.app, WXPayEntryActivity::class.java).putExtras(Bundle().also(resp::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", checksum.a(null, version, "com.tencent.mm"))
    }

    @Test
    fun payResultBecomesTheAppsBroadcast() {
        val codes = mapOf(BaseResp.ErrCode.ERR_OK to PayUtil.EVENT_RESULT_SUCCESS, BaseResp.ErrCode.ERR_USER_CANCEL to PayUtil.EVENT_RESULT_CANCEL, BaseResp.ErrCode.ERR_COMM to PayUtil.EVENT_RESULT_FAIL)
        for ((errCode, code) in codes) {
            val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWechat(PayResp().also { it.errCode = errCode })).setup().get()
            // last takes the newest pay-result broadcast, the one from this pass's activity,
            // because broadcasts from earlier passes stay recorded.
            val sent = shadowOf(TestHost.app as Application).broadcastIntents.last { it.action == PayUtil.ACTION_PAY_RESULT }
            assertEquals(code, sent.getIntExtra("code", 0))
            assertEquals(TestHost.app.packageName, sent.`package`)
            assertTrue(activity.isFinishing)
        }
    }
}

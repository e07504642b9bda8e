/*
 * Routes an incoming deep link to an in-app screen, an external browser or a widget action, then
 * closes itself. onCreate first checks whether the user agreement has been accepted. If not, it
 * launches the splash screen for a result and routes the link only on RESULT_OK, and finishes
 * otherwise. dealUri picks a branch by the link's last path segment. Most branches hand their work
 * to runAfterLogin as a runnable, which may run after dealUri has already called finish.
 */
package com.mivarex.sharkman.widget

import android.accounts.AccountManager
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.homepage.SplashActivity
import com.mivarex.sharkman.view.activity.TaskActActivity

/**
 * 准备接收deeplink，启动相应的Activity
 */
class DeepLinkTempActivity : AppCompatActivity() {

    /**
     * Values matched against the link's last path segment; TEMP does not name a screen but carries
     * a widget option in a query parameter.
     */
    companion object {
        private const val MALL = "mall"
        private const val KBN = "kbn"
        private const val EB = "eb"
        private const val MOMENTS = "moments"
        private const val TASK = "task"
        private const val SETTINGS = "settings"

        private const val TAG = "MomentWidget"
        private const val TEMP = "temp"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!PreferencesUtils.spUserAgreementAndPolicy()) {
            // The launcher is registered and launched at once inside onCreate; the splash screen
            // gets trans_flag_1=true, and the callback re-reads this activity's own intent.data,
            // so backing out of the splash closes this activity without acting on the link.
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Log.d(TAG, "$it ----- ${intent?.data}")
                if (it.resultCode == Activity.RESULT_OK) {
                    dealUri(intent?.data)
                } else {
                    finish()
                }
            }.launch(Intent(this, SplashActivity::class.java).putExtra(
                "trans_flag_1", true
            ))
        } else {
            dealUri(intent?.data)
        }

    }

    /**
     * Only the final path segment decides the branch, so any link whose path ends in mall opens
     * the mall whatever its host or earlier segments; a null link is only logged.
     */
    private fun dealUri(data: Uri?) {
        if (data != null) {
            Log.d(
                TAG, "data: $data"
            )
            when (data.lastPathSegment) {
                MALL -> {
                    startMallActivity()
                }
                KBN -> {
                    startKbnActivity()
                }
                EB -> {
                    // The url query parameter is normalized, which lowercases the scheme, and only
                    // http or https targets are opened; a url starting HTTPS: passes as https,
                    // while another scheme or a missing url is logged and dropped.
                    val url = data.getQueryParameter("url")
                    Log.d(TAG, "url: $url")
                    val target = url?.let { Uri.parse(it).normalizeScheme() }
                    val scheme = target?.scheme
                    if (target == null || (scheme != "http" && scheme != "https")) {
                        Log.w(TAG, "unsupported url: $url")
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = target
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // resolveActivity is checked first because startActivity throws when no
                        // app can handle the browsable VIEW intent.
                        if (intent.resolveActivity(packageManager) != null)
                            startActivity(intent)
                        else Log.w(TAG, "no valid browser")
                    }
                }
                MOMENTS -> {
                    startMomentsActivity(data)
                }
                TASK -> {
                    startTaskActivity()
                }
                TEMP -> {
                    // Only ACTIVITY_OPTION_LOGIN, the string "1", is handled; any other value,
                    // including an absent parameter, is just logged.
                    when(data.getQueryParameter(MomentWidgetProvider.EXTRA_OPTION)) {
                        MomentWidgetProvider.ACTIVITY_OPTION_LOGIN -> {
                            widgetLogin()
                        }
                        else -> {
                            Log.w(TAG, "Invalid option:${data.getQueryParameter(MomentWidgetProvider.EXTRA_OPTION)}")
                        }
                    }
                }
                else -> {
                    Log.w(TAG, "Invalid path segment. ${data.lastPathSegment}")
                }
            }
        } else {
            Log.w(TAG, "Intent data is null")
        }
        // finish runs on every path, including invalid and null links, so anything queued through
        // runAfterLogin may still be pending when this activity closes.
        finish()
    }

    /**
     * 解析其他跳转参数
     */
    private fun startMomentsActivity(uri: Uri) {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "onCreate: pending login.")
        // When extra_from equals "1" (EXTRA_FROM_WIDGET as a string), the host gets extra_from=1
        // plus extra_mid if the mid parses as a Long; any other or missing extra_from opens the
        // same MomentFragment host with no extras.
        runAfterLogin {
            // extra_from = 1代表是从Widget跳过来
            if (MomentWidgetProvider.EXTRA_FROM_WIDGET.toString() == uri.getQueryParameter(
                    MomentWidgetProvider.EXTRA_FROM
                )
            ) {
                // 如果带有mid，一并传给moments页面
                val artistId = uri.getQueryParameter(MomentWidgetProvider.EXTRA_MID)
                val params = bundleOf(MomentWidgetProvider.EXTRA_FROM to MomentWidgetProvider.EXTRA_FROM_WIDGET)
                // The mid is parsed with toLongOrNull, so a non-numeric value is left out of the
                // params.
                artistId?.toLongOrNull()?.let { params.putLong(MomentWidgetProvider.EXTRA_MID, it) }
                val hostIntent = Intent(this, UnityCommonHostActivity::class.java)
                hostIntent.putExtra("trans_flag_1", "MomentFragment")
                hostIntent.putExtras(params)
                // Uses activity_up_in as the enter animation and 0, meaning none, as the exit
                // animation; the other host launches below do the same.
                startActivity(
                    hostIntent,
                    ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle()
                )
            } else {
                Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                val hostIntent = Intent(this, UnityCommonHostActivity::class.java)
                hostIntent.putExtra("trans_flag_1", "MomentFragment")
                startActivity(
                    hostIntent,
                    ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle()
                )
            }
        }
    }

    /**
     * Opens the common host activity on KBNSettingFragment once the account step completes.
     */
    private fun startKbnActivity() {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "startKbnActivity.")
        runAfterLogin {
            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
            val hostIntent = Intent(this, UnityCommonHostActivity::class.java)
            hostIntent.putExtra("trans_flag_1", "KBNSettingFragment")
            startActivity(
                hostIntent,
                ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle()
            )
        }
    }

    /**
     * Opens the common host activity on SharkMallFragment once the account step completes.
     */
    private fun startMallActivity() {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "startMallActivity.")
        runAfterLogin {
            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
            val hostIntent = Intent(this, UnityCommonHostActivity::class.java)
            hostIntent.putExtra("trans_flag_1", "SharkMallFragment")
            startActivity(
                hostIntent,
                ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle()
            )
        }
    }

    private fun startTaskActivity() {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "startTaskActivity.")
        runAfterLogin {
            // Reads the activity's own intent rather than a passed-in Uri; actId=42 gives 42,
            // while actId=abc or no actId gives -1.
            val uri = intent.data
            val actIdStr = uri?.getQueryParameter("actId")
            // A missing or non-numeric actId becomes -1.
            val actId = actIdStr?.toLongOrNull() ?: -1L
            TaskActActivity.start(this, actId)
        }
    }

    /**
     * Handles the widget's login option: after the account step, WidgetManager.checkMoment is
     * called with the application context.
     */
    private fun widgetLogin() {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "widgetLogin: pending login.")
        runAfterLogin {
            WidgetManager.checkMoment(applicationContext)
        }
    }

    /**
     * The runnable runs only after the account step. Without a "com.mivarex" system account,
     * login is started with the runnable.
     */
    private fun runAfterLogin(runnable: Runnable) {
        if (WidgetManager.DEBUG_WIDGET) Log.d(TAG, "runAfterLogin")
        // Utils.useMyAccount selects MyAccountManager, which gets the runnable without any system
        // account lookup; the system AccountManager is queried only on the other path.
        if (Utils.useMyAccount()) {
            MyAccountManager.registerToShark(applicationContext, "runAfterLogin", runnable)
        } else {
            val accounts =
                AccountManager.get(applicationContext).getAccountsByType("com.mivarex")
            if (accounts.isNotEmpty()) {
                BsAccountManager.registerToShark(applicationContext, "runAfterLogin", runnable)
            } else {
                BsAccountManager.login(runnable)
            }
        }
    }


}

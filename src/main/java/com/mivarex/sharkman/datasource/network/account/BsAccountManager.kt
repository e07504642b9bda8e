/*
 * Manages sign-in through an external account SDK and keeps the user's login state in preferences.
 * init builds the SDK client and registers a receiver for logout and, optionally, login
 * broadcasts. registerToShark and login store a pending Runnable and send an auth request. Each
 * path that confirms a login posts that Runnable through HandlerHelper and then clears it: a
 * stored profile matching an account, a successful backend userLogin, or the login broadcast. On
 * MivaRex devices a stored profile counts only if its uid matches a system account of type
 * "com.mivarex"; on other devices a non-empty uid is enough. Logout broadcasts clear the token and
 * profile, then fan out to the registered listeners.
 */
package com.mivarex.sharkman.datasource.network.account

import android.accounts.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.BSAccountApiFactory
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPI
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPICmdHandler
import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.network.server.LiveDataEngine
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing AccountLogoutListener lets the receiver created in init pass logout broadcasts back
 * to logout() in this object.
 */
object BsAccountManager : AccountLogoutListener {
    /**
     * 账号应用的包名
     */
    const val BSACCOUNT_PACKAGENAME = "com.mivarex.bsaccount"
    const val BSACCOUNT_INFO_ACTIVITY_NAME = "com.mivarex.bsaccount.ui.UserInformationActivity"

    /**
     * 用户登录成功之后发送的消息
     */
    const val BSACCOUNT_LOGIN_ACTION = "com.mivarex.sharkman.ACTION.LOGIN"
    const val BSACCOUNT_LOGOUT_ACTION = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"

    /**
     * 申请的app id
     */
    const val APP_ID = "YOUR_APP_ID"

    /**
     * 申请指定的redirect_uri
     */
    const val REDIRECT_URI = "http://login.example/login/callback"
    private const val TAG = "BsAccountManager"

    /**
     * Assigned only in init, so calling unregister before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBsAccountBroadcast: BsAccountBroadcast
    /**
     * Null before init and after unregister; while null, sendReq silently sends nothing and
     * handleIntent returns false.
     */
    private var mSharkApi: IBSAPI? = null
    private var mProfile: UserResponse.Profile? = null
    /**
     * Only one pending action is kept, so a later registerToShark or login replaces an earlier
     * one. It is cleared once posted, and also by userCancel, unregister and a failed check on
     * third-party devices.
     */
    private var mRunnable: Runnable? = null
    private val mLogoutListeners: ArrayList<AccountLogoutListener> = arrayListOf()
    /**
     * Set to true only by autoLogin when a system account exists; login resets it to false.
     */
    private var isAuto = false
    fun getMProfile(): UserResponse.Profile? {
        return mProfile
    }

    fun setMProfile(mProfile: UserResponse.Profile?) {
        BsAccountManager.mProfile = mProfile
    }

    fun isAuto(): Boolean {
        return isAuto
    }

    fun setAuto(auto: Boolean) {
        isAuto = auto
    }

    /**
     * 初始化
     * @param registerLogin 是否同时监听登录广播
     */
    fun init(registerLogin: Boolean = false) {
        // Each call creates a new receiver instance and points its logout callback at this object.
        mBsAccountBroadcast = BsAccountBroadcast()
        mBsAccountBroadcast.setLogoutListener(this)
        Log.d(
            TAG,
            "init: registerLogin:${registerLogin}, ${mSharkApi}, ${Utils.getCurrentProcessName()}"
        )
        val filter = IntentFilter()
        filter.addAction(BSACCOUNT_LOGOUT_ACTION);
        // Login broadcasts are handled only when asked for. The callback re-checks the stored
        // profile, then posts any pending Runnable and publishes a login notification; with no
        // pending Runnable, no notification is sent.
        if (registerLogin) {
            filter.addAction(BSACCOUNT_LOGIN_ACTION);
            mBsAccountBroadcast.setLoginListener {
                if (checkAccountFromBroadcast(Utils.getApp())) {
                    mRunnable?.let {
                        HandlerHelper.runOnMainThread(10, it)
                        //登录成功发送消息
                        LiveDataEngine.getInstance().sendLoginNotification(true)
                    }
                    mRunnable = null
                }
            }
        }
        Utils.getApp().registerReceiver(mBsAccountBroadcast, filter);
        // Reuses an existing client on repeated init. Off MivaRex devices the SDK is forced into
        // its web flow.
        if (mSharkApi == null) {
            mSharkApi = BSAccountApiFactory.createApi(
                BSApiConfig.Builder()
                    .setAppId(APP_ID)
                    .setContext(Utils.getApp())
                    .setKeepCookies(false)
                    .setForceWeb(!Utils.isMivaRex())
                    .build()
            )
            mSharkApi?.regApp(APP_ID)
        }
    }

    fun addLogoutListener(logoutListener: AccountLogoutListener) {
        mLogoutListeners.add(logoutListener)
    }

    fun removeLogoutListener(logoutListener: AccountLogoutListener) {
        mLogoutListeners.remove(logoutListener)
    }

    /**
     * The Runnable is stored before the check because checkSharkAccount posts and clears mRunnable
     * itself. Example: a stored profile with uid "u1", an unexpired token and a matching system
     * account sets mProfile and runs the action. An expired token, a missing profile or no
     * matching account falls through to login(runnable) instead.
     */
    fun registerToShark(context: Context? = Utils.getApp(), src: String = "", runnable: Runnable) {
        Log.i(TAG, "registerToShark: $src")
        mRunnable = runnable
        val userLoginProfile = PreferencesUtils.getUserLoginProfile()
        val userResponse = GsonUtils.fromJson(userLoginProfile, UserResponse::class.java)
        // userTokenIsExpire treats a stored expiry of 0 as never expiring, so a profile saved with
        // no positive expiration always passes this test.
        if (userResponse?.profile != null && !userTokenIsExpire()) {
            if (checkSharkAccount(context ?: Utils.getApp(), userResponse.profile)) {
                mProfile = userResponse.profile
            } else {
                //需要登录
                login(runnable)
            }
        } else {
            mProfile = null
            login(runnable)
        }
    }

    /**
     * Releases the SDK client, state and receiver. A later login attempt needs init again, or
     * sendReq has no client to use.
     */
    fun unregister() {
        Log.d(TAG, "unregister: ")
        mSharkApi?.unregApp()
        mSharkApi = null
        mProfile = null
        mRunnable = null

        mBsAccountBroadcast.setLogoutListener(null)
        mBsAccountBroadcast.setLoginListener(null)
        Utils.getApp().unregisterReceiver(mBsAccountBroadcast)
    }

    /**
     * sendReq only schedules work on a worker thread, so the request is built and sent after this
     * method returns.
     */
    fun login(runnable: Runnable) {
        isAuto = false
        sendReq()
        mRunnable = runnable
    }

    private fun sendReq() {
        HandlerHelper.runOnWorkerThread {
            val req = AuthCmd.Req()
            req.scope = "api_base"
            req.state = "sharkman"
            req.skip_confirm = true
            req.redirect_uri = REDIRECT_URI
            req.third_vendors = "xiaomi,wechat,qq,weibo"
            req.skip_confirm = PreferencesUtils.spAccountSkipComfire()
            req.allow_temp_login = false
            try {
                mSharkApi?.sendReqCmd(req)
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
                ToastUtil.showWhiteToast(R.string.no_bsaccount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs whether or not sending threw, and even when mSharkApi was null.
            PreferencesUtils.setAccountSkipComfire()
        }

    }

    /**
     * Starts an auth request only when the system already holds at least one "com.mivarex"
     * account. It marks the request as automatic through isAuto.
     */
    private fun autoLogin(context: Context) {
        val accountManager = AccountManager.get(context)
        val accounts = accountManager.getAccountsByType("com.mivarex")
        if (accounts.isNotEmpty()) {
            isAuto = true
            sendReq()
        }
    }

    /**
     * Returns false when the client is null or the SDK does not consume the intent.
     */
    fun handleIntent(intent: Intent?, handler: IBSAPICmdHandler?): Boolean {
        if (mSharkApi?.handleIntent(intent, handler) == true)
            return true
        return false
    }

    /**
     * Returns true only when the profile is confirmed. On success it posts the pending Runnable
     * and clears it. Any exception, such as from AccountManager, yields false, which makes
     * registerToShark start a fresh login.
     */
    private fun checkSharkAccount(
        context: Context,
        profile: UserResponse.Profile?
    ): Boolean {
        try {
            //如果是第三方设备，则不需要校验
            if (!Utils.isMivaRex()) {
                Log.v(
                    TAG,
                    "checkSharkAccount: run on 3rd device, mRunnable:${mRunnable}, uid:${profile?.uid}"
                )
                if (!TextUtils.isEmpty(profile?.uid)) mRunnable?.let {
                    HandlerHelper.runOnMainThread(10, it)
                }
                // On third-party devices the pending action is dropped even when the uid is empty.
                // registerToShark then stores it again through login(runnable).
                mRunnable = null
                return !TextUtils.isEmpty(profile?.uid)
            } else {
                val accountManager = AccountManager.get(context)
                val accounts = accountManager.getAccountsByType("com.mivarex")
                for (account in accounts) {
                    Log.v(
                        TAG,
                        "checkSharkAccount: $account, mRunnable:${mRunnable}, uid:${profile?.uid}"
                    )
                    if (account.name == profile?.uid) {
                        mRunnable?.let {
                            HandlerHelper.runOnMainThread(10, it)
                        }
                        mRunnable = null
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Checks only that a profile string is stored; it ignores token expiry and system accounts.
     */
    fun userIsLogin(): Boolean {
        return !TextUtils.isEmpty(PreferencesUtils.getUserLoginProfile())
    }

    /**
     * On MivaRex devices, a stored profile whose uid matches no system account is wiped through
     * clearLoginToken. An empty or unparseable profile returns false without clearing anything.
     */
    fun checkAccountFromBroadcast(context: Context): Boolean {
        try {
            var ret = false
            val userLoginProfile = PreferencesUtils.getUserLoginProfile()
            if ((userLoginProfile?.length ?: 0) > 0) {
                val userResponse =
                    GsonUtils.fromJson(userLoginProfile, UserResponse::class.java)
                if (userResponse != null) {
                    if (Utils.isMivaRex()) {
                        val accountManager = AccountManager.get(context)
                        val accounts = accountManager.getAccountsByType("com.mivarex")
                        for (account in accounts) {
                            Log.v(
                                TAG,
                                "checkAccountFromBroadcast, $account"
                            )
                            if (account.name == userResponse.profile?.uid) {
                                ret = true
                                break
                            }
                        }
                    } else {
                        ret = true
                    }

                    if (!ret) {
                        clearLoginToken()
                    }

                    return ret
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * On MivaRex devices, any system account with a non-empty name counts as logged in, even if
     * the stored profile is empty or belongs to someone else.
     */
    fun checkAccountIsLogin(context: Context): Boolean {
        try {
            if (Utils.isMivaRex()) {
                val accountManager = AccountManager.get(context)
                val accounts = accountManager.getAccountsByType("com.mivarex")
                for (account in accounts) {
                    if (!TextUtils.isEmpty(account.name)) {
                        return true
                    }
                }
            } else {
                val userLoginProfile = PreferencesUtils.getUserLoginProfile()
                if ((userLoginProfile?.length ?: 0) > 0) {
                    val userResponse =
                        GsonUtils.fromJson(userLoginProfile, UserResponse::class.java)
                    if (userResponse != null) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * On MivaRex devices this returns the first non-empty system account name, or "" if there is
     * none, without comparing it to the profile uid. Elsewhere it returns the stored profile's
     * uid. It returns null when nothing is stored or parsing throws.
     */
    fun getLoginAccountName(context: Context): String? {
        try {
            val userLoginProfile = PreferencesUtils.getUserLoginProfile()
            if ((userLoginProfile?.length ?: 0) > 0) {
                val userResponse =
                    GsonUtils.fromJson(userLoginProfile, UserResponse::class.java)
                if (userResponse != null) {
                    if (Utils.isMivaRex()) {
                        val accountManager = AccountManager.get(context)
                        val accounts = accountManager.getAccountsByType("com.mivarex")
                        var accountName: String? = ""
                        for (account in accounts) {
                            if (!TextUtils.isEmpty(account.name)) {
                                accountName = account.name
                                Log.d(
                                    TAG,
                                    "getLoginAccountName: $accountName, ${userResponse.profile}"
                                )
                                break
                            }
                        }
                        return accountName
                    } else {
                        return userResponse.profile?.uid
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null for an empty preference or a parse exception.
     */
    fun getUserProfile(): UserResponse? {
        try {
            val userLoginProfile = PreferencesUtils.getUserLoginProfile()
            if ((userLoginProfile?.length ?: 0) > 0) {
                return GsonUtils.fromJson(userLoginProfile, UserResponse::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * 通知后台用户登录
     */
    fun userLogin() {
        Log.d(TAG, "setHasLoginAccount: true")
        // The has-login flag is set before the request and stays set even if the call fails. The
        // logout receiver reads this flag.
        PreferencesUtils.setHasLoginAccount()
        val iBsMallApi = BsMallService.getInstance().userLogin(
            PreferencesUtils.getBSAccountToken()
        )
        iBsMallApi.enqueue(object : Callback<CommonResponseDto<UserResponse>> {
            override fun onFailure(call: Call<CommonResponseDto<UserResponse>>, t: Throwable) {
                Log.d(TAG, "onFailure: userLogin")
            }

            override fun onResponse(
                call: Call<CommonResponseDto<UserResponse>>,
                response: Response<CommonResponseDto<UserResponse>>
            ) {
                // Only a body reporting success updates state. Network failures and unsuccessful
                // bodies are just logged, and the pending Runnable is kept.
                if (response.body()?.success() == true) {
                    PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(response.body()?.data))
                    response.body()?.data?.token?.let {
                        PreferencesUtils.setUserLoginToken(it)
                    }
                    response.body()?.data?.expiration?.let { expiration ->
                        val startTime = if (expiration > 0) {
                            var offset = (expiration * 0.1).toLong()
                            if (offset < MIN_TOKEN_EXPIRE_TIME) {
                                offset = MIN_TOKEN_EXPIRE_TIME
                            } else if (offset >= MAX_TOKEN_EXPIRE_TIME) {
                                offset = MAX_TOKEN_EXPIRE_TIME
                            }
                            expiration - offset + SystemClock.elapsedRealtime()
                        } else {
                            0L
                        }
                        PreferencesUtils.setUserTokenExpireTime(startTime)
                    }
                    mProfile = response.body()?.data?.profile

                    mRunnable?.let {
                        HandlerHelper.runOnMainThread(10, it)
                    }
                    // mRunnable is cleared before the login broadcast, so the receiver's login
                    // callback finds nothing pending and does not post the LiveData notification a
                    // second time.
                    mRunnable = null
                    Utils.getApp().sendBroadcast(Intent(BSACCOUNT_LOGIN_ACTION))
                }
                Log.d(TAG, "onResponse: userLogin ")
            }
        })
    }

    /**
     * 识别点击登录被解散的情形
     */
    fun userCancel() {
        mRunnable = null
    }


    /**
     * These bounds clamp how early a token is treated as expired; see the calculation in
     * userLogin.
     */
    private const val MIN_TOKEN_EXPIRE_TIME = 5 * 60 * 1000L // 5分钟
    private const val MAX_TOKEN_EXPIRE_TIME = 60 * 60 * 1000L // 60分钟
    /**
     * Stored values: 0 means no expiry, -1 means expired, and anything else is an elapsedRealtime
     * deadline that expires once reached.
     */
    private fun userTokenIsExpire(): Boolean {
        var isExpire = false
        val expireTime = PreferencesUtils.spUserTokenExpireTime()
        if (expireTime == 0L) {
            isExpire = false
        } else if (expireTime == -1L) {
            isExpire = true
        } else {
            val subtractLong = expireTime - SystemClock.elapsedRealtime()
            isExpire = subtractLong <= 0
        }
        return isExpire
    }

    /**
     * Leaves the stored expiry time and the has-login flag untouched.
     */
    fun clearLoginToken() {
        Log.i(TAG, "clearLoginToken")
        mProfile = null
        PreferencesUtils.setUserLoginToken(null)
        PreferencesUtils.setUserLoginProfile(null)
    }

    fun getUserId(): String? {
        return mProfile?.uid
    }

    /**
     * 账号退出的回调
     */
    override fun logout(manualLogoutConfirmed: Boolean) {
        clearLoginToken()
        mLogoutListeners.forEach {
            it.logout(manualLogoutConfirmed)
        }
    }

    /**
     * 广播接收器
     */
    class BsAccountBroadcast : BroadcastReceiver() {
        private var loginCallback: (() -> Unit)? = null
        private var logoutListener: AccountLogoutListener? = null
        fun setLogoutListener(logoutListener: AccountLogoutListener?) {
            this.logoutListener = logoutListener
        }

        fun setLoginListener(callback: (() -> Unit)?) {
            loginCallback = callback
        }


        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            Log.d(TAG, "onReceive: ${intent?.action}")
            Log.d(TAG, "Process: " + JunkUtil.getProcessName())
            // A missing extra counts as a system logout. In both branches the logout flag is set
            // only when the agreement was accepted and a login had happened. Manual logout also
            // resets skip-confirm, while system logout additionally closes every activity.
            if (BSACCOUNT_LOGOUT_ACTION.equals(intent?.action)) {
                val manualLogoutConfirmed =
                    intent?.getBooleanExtra("manualLogoutConfirmed", false) ?: false
                // 应用层自己退出
                if (manualLogoutConfirmed) {
                    Log.i(TAG, "manualLogoutConfirmed")
                    Log.d(TAG, "userAgreementAndPolicy:${PreferencesUtils.spUserAgreementAndPolicy()}")
                    Log.d(TAG, "spHasLoginAccount:${PreferencesUtils.spHasLoginAccount()}")
                    if (PreferencesUtils.spUserAgreementAndPolicy() && PreferencesUtils.spHasLoginAccount()) {
                        PreferencesUtils.setUserLogoutAccountFlag(true)
                        Log.d(TAG, "BsAccount: logoutFlag:  true")
                    }
                    logoutListener?.logout(manualLogoutConfirmed)
                    PreferencesUtils.resetAccountSkipComfire()
                } else {
                    // 系统自己退出的情况
                    Log.i(TAG, "account logout message received")
                    logoutListener?.logout(manualLogoutConfirmed)//系统退出也需要清空
                    Log.d(TAG, "userAgreementAndPolicy:${PreferencesUtils.spUserAgreementAndPolicy()}")
                    Log.d(TAG, "spHasLoginAccount:${PreferencesUtils.spHasLoginAccount()}")
                    if (PreferencesUtils.spUserAgreementAndPolicy() && PreferencesUtils.spHasLoginAccount()) {
                        PreferencesUtils.setUserLogoutAccountFlag(true)
                        Log.d(TAG, "BsAccount: logoutFlag:  true")
                        ActivityUtils.finishAllActivities()
                    }
                }
            } else if (BSACCOUNT_LOGIN_ACTION == intent?.action ?: "") {
                Log.i(TAG, "userLogin---${loginCallback != null}")
                loginCallback?.let { it() }
            }
        }
    }
}

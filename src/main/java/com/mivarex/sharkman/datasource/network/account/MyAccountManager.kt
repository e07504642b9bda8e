/*
 * Keeps the phone-login account state for the app: it sends SMS-code and login requests through
 * BsMallService, stores the returned profile, token and token expiry in PreferencesUtils, and
 * answers later checks from that stored data. A caller hands registerToShark a Runnable; it runs
 * on the main thread once a stored, unexpired profile with a unionId is found, or after userLogin
 * succeeds from the MyAccountActivity screen. The nested receiver carries logout and login
 * broadcasts between processes. A logout clears the token and profile and fans out to registered
 * AccountLogoutListeners. init must run before unregister, because unregister touches the lateinit
 * receiver.
 */
package com.mivarex.sharkman.datasource.network.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.mivarex.sharkman.account.my.MyAccountActivity
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.entity.Intimacy
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.network.server.LiveDataEngine
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.DeviceIdentifierStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single process-wide instance that also acts as the logout listener of its own receiver, so a
 * logout broadcast ends in logout() below.
 */
object MyAccountManager : AccountLogoutListener {

    /**
     * The logout action string uses a different prefix from the other two actions, so a match on
     * this string alone is what the receiver tests for.
     */
    const val MYACCOUNT_LOGOUT_ACTION = "com.mivarex.bsaccount.broadcast.my.ACTION.LOGOUT"
    const val MYACCOUNT_PROFILE_UPDATE = "com.mivarex.sharkman.broadcast.my.PROFILE_UPDATE"

    const val MYACCOUNT_LOGIN_ACTION = "com.mivarex.sharkman.my.ACTION.LOGIN"

    const val EER_LOGIN_CROWD = 4309
    const val EER_CODE_UNAVAILABLE = 4305

    /**
     * Replaced on every init call, so unregister only detaches the receiver made by the most
     * recent init.
     */
    private lateinit var mMyAccountBroadcast: MyAccountBroadcast
    /**
     * Non-null once some receiver has subscribed to the logout action; init reads it to add that
     * action only once per process.
     */
    private var mLogoutReceiver: MyAccountBroadcast? = null
    var mProfile: User2Response.Profile? = null
    /**
     * The pending action to run after a login; each path that runs it sets it back to null, so it
     * runs at most once.
     */
    var mRunnable: Runnable? = null
    private val mLogoutListeners: ArrayList<AccountLogoutListener> = ArrayList()
    private val TAG = "MyAccountManager"
    /**
     * Bounds, in milliseconds, for how far ahead of the server expiration the token is treated as
     * expired.
     */
    private const val MIN_TOKEN_EXPIRE_TIME = 5 * 60 * 1000L
    private const val MAX_TOKEN_EXPIRE_TIME = 60 * 60 * 1000L

    fun init(registerLogin: Boolean = false) {
        mMyAccountBroadcast = MyAccountBroadcast()
        mMyAccountBroadcast.setLogoutListener(this)
        Log.d(
            TAG,
            "init: registerLogin:" + registerLogin + ", " + Utils.getCurrentProcessName()
        )
        // Only one registered receiver hears logout, so a logout reaches logout() and the listeners
        // once; a later call (UnityCommonHostActivity after BaseApplication) adds login only.
        val filter = IntentFilter()
        if (mLogoutReceiver == null) {
            filter.addAction(MYACCOUNT_LOGOUT_ACTION)
            mLogoutReceiver = mMyAccountBroadcast
        }
        if (registerLogin) {
            filter.addAction(MYACCOUNT_LOGIN_ACTION)
            // A login broadcast runs the pending action only where mRunnable is still set, for
            // example in another process. In the process where userLogin succeeded, mRunnable is
            // already null, so this only clears it.
            mMyAccountBroadcast.setLoginListener {
                if (checkAccountFromBroadcast(Utils.app)) {
                    if (mRunnable != null) {
                        HandlerHelper.runOnMainThread(10, mRunnable!!)
                        LiveDataEngine.getInstance().sendLoginNotification(true)
                    }
                    mRunnable = null
                }
            }
        }
        // Only this app sends these actions.
        ContextCompat.registerReceiver(Utils.app, mMyAccountBroadcast, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun addLogoutListener(listener: AccountLogoutListener) {
        mLogoutListeners.add(listener)
    }

    fun removeLogoutListener(listener: AccountLogoutListener) {
        mLogoutListeners.remove(listener)

    }

    /**
     * If the stored profile exists, its token has not expired and it has a unionId, the action
     * runs right away and mProfile is restored. Otherwise mProfile stays unchanged or is cleared
     * and the login screen opens, with the action kept for after login.
     */
    fun registerToShark(context: Context? = Utils.app, src: String = "", runnable: Runnable) {
        Log.i(TAG, "registerToShark: " + src)
        mRunnable = runnable
        var user = GsonUtils.fromJson(PreferencesUtils.getUserLoginProfile(), User2Response::class.java)
        if (user?.profile != null && !userTokenIsExpire()) {
            if (checkSharkAccount(user?.profile)) {
                mProfile = user?.profile
            } else {
                login(context ?: Utils.app, runnable)
            }
        } else {
            mProfile = null
            login(context ?: Utils.app, runnable)
        }
    }

    fun unregister() {
        Log.d(TAG, "unregister")
        mProfile = null
        mRunnable = null
        mMyAccountBroadcast.setLogoutListener(null)
        mMyAccountBroadcast.setLoginListener(null)
        Utils.app.unregisterReceiver(mMyAccountBroadcast)
        // Clears the marker only when this receiver owned the logout action, so a later init
        // subscribes to logout again.
        if (mLogoutReceiver === mMyAccountBroadcast) mLogoutReceiver = null
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as Utils.app.
     */
    fun login(context: Context, runnable: Runnable) {
        isAuto = false
        mRunnable = runnable
        val intent = Intent(context, MyAccountActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * The callback gets 0 and null on success, -100 on a transport failure, the HTTP status code
     * when there is no body, or the server's code and msg on a rejected request.
     */
    fun reqSmsVerificationCode(phone: String, callback: (Int, String?) -> Unit) {
        Log.d(TAG, "reqSmsVerificationCode")
        BsMallService.getInstance().reqSmsVerificationCode(phone)
            .enqueue(object : Callback<CommonResponseDto<Void>> {
                override fun onFailure(call: Call<CommonResponseDto<Void>>, t: Throwable) {
                    t.printStackTrace()
                    Log.d(TAG, "onFailure: reqSmsVerificationCode")
                    callback(-100, null)
                }

                override fun onResponse(
                    call: Call<CommonResponseDto<Void>>,
                    response: Response<CommonResponseDto<Void>>
                ) {
                    // With a null body the safe-call below does nothing, so only this callback
                    // fires.
                    if (response.body() == null) {
                        callback(response.code(), null)
                    }
                    response.body()?.let {
                        if (it.success()) {
                            callback(0, null)
                        } else {
                            Log.w(
                                TAG,
                                "reqSmsVerificationCode with error: " + response.message()
                            )
                            callback(it.code, it.msg)
                        }
                    }
                }

            })
    }

    private var isAuto = false

    /**
     * Returns true only for a non-empty unionId. In that case it also runs and clears the pending
     * action. Any exception counts as "not a valid account".
     */
    private fun checkSharkAccount(account: User2Response.Profile?): Boolean {
        try {
            Log.v(
                TAG, "checkSharkAccount: run on 3rd device, mRunnable:"
                        + mRunnable
                        + ", uid:"
                        + account?.unionId
            )
            if (TextUtils.isEmpty(account?.unionId)) {
                return false
            }
            if (mRunnable != null) {
                HandlerHelper.runOnMainThread(10, mRunnable!!)
            }
            mRunnable = null
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Only checks that a profile string is stored; it ignores token expiry, unlike
     * registerToShark.
     */
    fun userIsLogin(): Boolean {
        return !TextUtils.isEmpty(PreferencesUtils.getUserLoginProfile())
    }

    fun checkAccountFromBroadcast(context: Context): Boolean {
        return checkAccountIsLogin(context)
    }

    /**
     * True when the stored profile string is non-empty and Gson parses it to a non-null object.
     * Parse errors are caught and count as not logged in.
     */
    fun checkAccountIsLogin(context: Context): Boolean {
        try {
            val str: String = PreferencesUtils.getUserLoginProfile()
            return if (str.length > 0) {
                var user = GsonUtils.fromJson(str, User2Response::class.java)
                user != null
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Returns the stored profile's unionId, or null when nothing is stored or the JSON cannot be
     * parsed.
     */
    fun getLoginAccountName(context: Context): String? {
        try {
            val str: String = PreferencesUtils.getUserLoginProfile()
            return if (str.length > 0) {
                var user = GsonUtils.fromJson(str, User2Response::class.java)
                if (user != null) {
                    val account = user.profile
                    account?.unionId
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getUserProfile(): User2Response? {
        try {
            val str: String = PreferencesUtils.getUserLoginProfile()
            return if (str.length > 0) {
                GsonUtils.fromJson(str, User2Response::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun userLogin(
        phone: String,
        code: String,
        callbackOnSuccess: (() -> Unit)?,
        callbackOnError: ((code: Int, msg: String?) -> Unit)?
    ) {
        Log.i(TAG, "userLogin")
        // Marked before the request is sent, so the flag is set even if the login fails. The
        // logout receiver reads this flag.
        PreferencesUtils.setHasLoginAccount()
        BsMallService.getInstance()
            .userLogin2(phone, code).enqueue(
                object : Callback<CommonResponseDto<User2Response>> {
                    // Transport failures are reported as code -1 with no message.
                    override fun onFailure(call: Call<CommonResponseDto<User2Response>>, t: Throwable) {
                        Log.d(TAG, "onFailure: userLogin2", t)
                        callbackOnError?.invoke(-1, null)
                    }

                    override fun onResponse(
                        call: Call<CommonResponseDto<User2Response>>,
                        response: Response<CommonResponseDto<User2Response>>
                    ) {
                        if (response.body() == null) {
                            callbackOnError?.invoke(response.code(), null)
                        }
                        response.body()?.let {
                            if (it.success()) {
                                PreferencesUtils.setUserLoginPhone(phone)
                                // The whole response data object is stored as JSON, and every
                                // getter above later parses it back into User2Response.
                                PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(response.body()?.data))
                                it.data?.token?.let { userToken ->
                                    PreferencesUtils.setUserLoginToken(userToken)
                                }

                                // Refresh the token ahead of its expiration by 10% of its lifetime, clamped
                                it.data?.expiration?.let { newValue ->
                                    if (newValue > 0) {
                                        // Example with expiration of one hour (3,600,000): 10% is
                                        // 360,000, which lies within the bounds. The stored expiry
                                        // is now plus 3,240,000. With an expiration of 1,000,000,
                                        // the 10% share (100,000) is raised to 300,000, giving now
                                        // plus 700,000.
                                        var expireInterval = (newValue * 0.1).toLong()
                                        if (expireInterval < MIN_TOKEN_EXPIRE_TIME) {
                                            expireInterval = MIN_TOKEN_EXPIRE_TIME
                                        } else if (expireInterval >= MAX_TOKEN_EXPIRE_TIME) {
                                            expireInterval = MAX_TOKEN_EXPIRE_TIME
                                        }
                                        // Stored as an absolute point on the elapsedRealtime
                                        // clock, which userTokenIsExpire compares against.
                                        PreferencesUtils.setUserTokenExpireTime(
                                            newValue - expireInterval + SystemClock.elapsedRealtime()
                                        )
                                    } else {
                                        // A non-positive expiration stores 0, which
                                        // userTokenIsExpire treats as never expiring.
                                        PreferencesUtils.setUserTokenExpireTime(0)
                                    }
                                }

                                mProfile = response.body()?.data?.profile

                                it.data?.deviceCode?.let { deviceCode ->
                                    DeviceIdentifierStore.storeIdentifier(deviceCode)
                                }

                                it.data?.profile?.unionId?.let { unionId ->
                                    SensorsDataAPI.sharedInstance().login(unionId)
                                    PreferencesUtils.setUserUnionId(unionId)
                                }

                                if (mRunnable != null) {
                                    HandlerHelper.runOnMainThread(10, mRunnable!!)
                                }
                                mRunnable = null
                                // Tells receivers in other processes that a login happened. Their
                                // login callback re-reads the stored profile.
                                Utils.app.sendBroadcast(Intent(MYACCOUNT_LOGIN_ACTION))
                                callbackOnSuccess?.invoke()
                            } else {
                                Log.d(TAG, "onFailure: userLogin2 ::: ${it.code} ${it.msg}")
                                callbackOnError?.invoke(it.code, it.msg)
                            }
                        }
                        Log.d(TAG, "onResponse: userLogin2 ")
                        return
                    }
                }
            )
    }

    fun userLogout(
        callbackOnSuccess: (() -> Unit)?,
        callbackOnError: (() -> Unit)?
    ) {
        Log.i(TAG, "userLogout")
        // Without a stored token there is nothing to log out, and neither callback is invoked.
        if (TextUtils.isEmpty(PreferencesUtils.getUserLoginToken())) {
            return
        }
        BsMallService.getInstance()
            .userLogout()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                object : SimpleObserver<Void>() {
                    // Errors arrive on the main thread because of observeOn, so callbacks may
                    // touch the UI.
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        callbackOnError?.invoke()
                    }

                    override fun onPosted(value: Void) {
                        super.onPosted(value)
                        callbackOnSuccess?.invoke()
                    }
                }
            )
    }

    /**
     * This overload fetches the profile from the server. The no-argument getUserProfile above
     * reads only the stored copy. Like userLogout, it returns without calling either callback when
     * no token is stored.
     */
    fun getUserProfile(
        callbackOnSuccess: ((UserProfileDto.Response) -> Unit)?,
        callbackOnError: (() -> Unit)?
    ) {
        Log.i(TAG, "userLogout")
        if (TextUtils.isEmpty(PreferencesUtils.getUserLoginToken())) {
            return
        }
        BsMallService.getInstance()
            .getAccountProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                object : SimpleObserver<UserProfileDto.Response>() {
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        Log.i(TAG, "getUserProfile error", fatal)
                        callbackOnError?.invoke()
                    }

                    override fun onPosted(value: UserProfileDto.Response) {
                        super.onPosted(value)
                        callbackOnSuccess?.invoke(value)
                    }
                }
            )
    }

    /**
     * A stored 0 means no expiry. A stored -1 counts as expired. Any other value expires once the
     * elapsedRealtime clock reaches it.
     */
    fun userTokenIsExpire(): Boolean {
        val expireTime = PreferencesUtils.spUserTokenExpireTime()
        return when (expireTime) {
            0L -> false
            -1L -> true
            else -> expireTime - SystemClock.elapsedRealtime() <= 0
        }
    }

    /**
     * Leaves the expiry time and union id in preferences, so only the token and profile are
     * removed.
     */
    fun clearLoginToken() {
        Log.i(TAG, "clearLoginToken")
        mProfile = null
        PreferencesUtils.setUserLoginToken(null)
        PreferencesUtils.setUserLoginProfile(null)
    }

    /**
     * Reads the in-memory profile, which is only filled by registerToShark or a successful
     * userLogin in this process. It can therefore be null while a profile is stored.
     */
    fun getUserId(): String? {
        return mProfile?.unionId
    }

    /**
     * Reached from the receiver's logout broadcast. Listeners run in the order they were added,
     * after the stored token is already gone.
     */
    override fun logout(manualLogoutConfirmed: Boolean) {
        clearLoginToken()
        for (it in mLogoutListeners) {
            it.logout(manualLogoutConfirmed)
        }
    }

    /**
     * A null intimacy or a missing stored profile leaves everything unchanged and sends no
     * broadcast.
     */
    fun updateIntimacy(intimacy: Intimacy?) {
        intimacy ?: return
        getUserProfile()?.apply {
            profile?.intimacy = intimacy
        }?.let {
            // Writes the modified copy back and announces MYACCOUNT_PROFILE_UPDATE so other
            // screens can reload it.
            PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(it))
            Utils.app.sendBroadcast(Intent(MYACCOUNT_PROFILE_UPDATE))
        }
    }

    fun verifyNumber(number: String): Boolean {
        // Eleven digits starting with 1 and a second digit from 3 to 9. For example, "13800000000"
        // matches and "12800000000" does not.
        val regExp = "^1[3-9]\\d{9}$"
        return Pattern.matches(regExp, number)
    }

    fun verifyCode(code: String): Boolean {
        // Accepts digits only, of any length, and the empty string also matches.
        val regExp = "^[0-9]*$"
        return Pattern.matches(regExp, code)
    }

    /**
     * Holds one login callback and one logout listener, both set by MyAccountManager and cleared
     * in unregister.
     */
    class MyAccountBroadcast : BroadcastReceiver() {
        private var loginCallback: (() -> Unit)? = null
        private var logoutListener: AccountLogoutListener? = null

        fun setLogoutListener(listener: AccountLogoutListener?) {
            logoutListener = listener
        }

        fun setLoginListener(callback: (() -> Unit)?) {
            loginCallback = callback
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            Log.d(TAG, "onReceive: ${intent?.action}")
            Log.d(TAG, "Process: " +JunkUtil.getProcessName())
            if (TextUtils.equals(MYACCOUNT_LOGOUT_ACTION, intent?.action)) {
                // A missing intent or extra is treated as a non-manual logout.
                val manualLogoutConfirmed = intent
                    ?.getBooleanExtra("manualLogoutConfirmed", false) ?: false
                // For a manual logout, the flag is set before the listener runs and the
                // skip-confirm preference is reset afterwards.
                if (manualLogoutConfirmed) {
                    Log.i(TAG, "manualLogoutConfirmed")
                    Log.d(TAG, "userAgreementAndPolicy:"
                            + PreferencesUtils.spUserAgreementAndPolicy())
                    Log.d(TAG, "spHasLoginAccount:"
                            + PreferencesUtils.spHasLoginAccount())
                    if (PreferencesUtils.spUserAgreementAndPolicy()
                        && PreferencesUtils.spHasLoginAccount()) {
                        PreferencesUtils.setUserLogoutAccountFlag(true)
                        Log.d(TAG, "MyAccount: logoutFlag:  true")
                    }
                    logoutListener?.logout(manualLogoutConfirmed)
                    PreferencesUtils.resetAccountSkipComfire()
                } else {
                    Log.i(TAG, "account logout message received")
                    // For a non-manual logout, the listener clears the account first. Then, only
                    // when the agreement was accepted and a login was attempted, every activity is
                    // closed.
                    logoutListener?.logout(manualLogoutConfirmed)
                    Log.d(TAG, "userAgreementAndPolicy:"
                            + PreferencesUtils.spUserAgreementAndPolicy())
                    Log.d(TAG, "spHasLoginAccount:"
                            + PreferencesUtils.spHasLoginAccount())
                    if (PreferencesUtils.spUserAgreementAndPolicy()
                        && PreferencesUtils.spHasLoginAccount()) {
                        PreferencesUtils.setUserLogoutAccountFlag(true)
                        Log.d(TAG, "MyAccount: logoutFlag:  true")
                        ActivityUtils.finishAllActivities()
                    }
                }
                // These run for both kinds of logout, after the branch above.
                PreferencesUtils.resetSharkSpaceFile()
                SensorsDataAPI.sharedInstance().logout()
            } else if (MYACCOUNT_LOGIN_ACTION == intent?.action) {
                Log.i(TAG, "userLogin---${(loginCallback != null)}")
                loginCallback?.invoke()
            }
        }
    }
}

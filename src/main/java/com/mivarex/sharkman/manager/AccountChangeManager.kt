/*
 * Handles a change of signed-in account after the app has recorded a logout. checkAccountLogin
 * compares the signed-in account with the name stored in preferences and shows a dialog when they
 * differ or when no account is signed in. From that dialog, clearDataAndRestartApp stores the
 * current account name, wipes local resources, alarms, messages, downloads and preferences, and
 * then relaunches the app. Both methods choose MyAccountManager or BsAccountManager through
 * Utils.useMyAccount.
 */
package com.mivarex.sharkman.manager

import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivarex.sharkman.alarm.AlarmHelper
import com.mivarex.sharkman.common.helper.CommonDialog
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.MsgboxDatabase
import com.mivarex.sharkman.datasource.database.dao.MsgboxMessageDao
import com.mivarex.sharkman.datasource.database.dao.ResourceDao
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.guide.base.GuideConfig
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.unity.UnityHookObj
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import gxd.app.AlertDialog

object AccountChangeManager {

    private const val TAG = "AccountChangeManager"

    /**
     * The singleton keeps this across calls, so a second check while the dialog is visible does
     * not open another one.
     */
    private var mAccountDialog: AlertDialog? = null

    /**
     * Lazy, so the database is opened only when data is first cleared.
     */
    private val mResponseDao: ResourceDao by lazy {
        BsMallDB.getInstance().resourceDao()
    }

    private val mMsgBoxDao: MsgboxMessageDao by lazy {
        MsgboxDatabase.getInstance().getMessageDao()
    }

    /**
     * Returns true when an account dialog is already showing or has just been shown, and false
     * when no change needs handling.
     */
    fun checkAccountLogin(context: Context): Boolean {
        if (mAccountDialog != null && mAccountDialog!!.isShowing) {
            return true
        }
        Log.d(TAG, "spUserLogoutAccountFlag:${PreferencesUtils.spUserLogoutAccountFlag()}")
        // Without a recorded logout there is nothing to compare.
        if (!PreferencesUtils.spUserLogoutAccountFlag()) {
            return false
        }
        Log.d(TAG, "checkAccountLogin: 退出过账号")
        val checkAccountIsLogin =
            if (Utils.useMyAccount()) MyAccountManager.checkAccountIsLogin(
                context
            )
            else BsAccountManager.checkAccountIsLogin(context)
        // No account is signed in: code 1 wipes the data and restarts the app, and code 2 starts
        // the login flow of the chosen manager.
        if (!checkAccountIsLogin) {
            mAccountDialog =
                CommonDialog.showAccoundChangeDialog(context, accountType = 1, false) { code ->
                    when (code) {
                        1 -> {
                            CommonDialog.showRestartLoading(context)
                            clearDataAndRestartApp(context)
                        }
                        2 -> {
                            if (Utils.useMyAccount()) MyAccountManager.login(context) {
                            }
                            else BsAccountManager.login {}
                        }
                    }
                }

        } else {
            val loginAccountName =
                if (Utils.useMyAccount()) MyAccountManager.getLoginAccountName(context)
                else BsAccountManager.getLoginAccountName(context)
            val userAccountName = PreferencesUtils.spUserAccountName()
            // The same account is signed back in: the flag is cleared and any open dialog is
            // closed, so later checks return false early.
            if (StringUtils.equals(loginAccountName, userAccountName)) {
                PreferencesUtils.setUserLogoutAccountFlag(false)
                if (mAccountDialog != null && mAccountDialog!!.isShowing) {
                    mAccountDialog?.dismiss()
                }
                return false
            }
            // A different account is signed in: code 1 wipes the data and restarts the app, and
            // code 3 opens the account's user-information activity by its explicit class name.
            mAccountDialog =
                CommonDialog.showAccoundChangeDialog(context, accountType = 2, false) { code ->
                    when (code) {
                        1 -> {
                            CommonDialog.showRestartLoading(context)
                            clearDataAndRestartApp(context)
                        }
                        3 -> {
                            val intent = Intent()
                            intent.setClassName(
                                "com.mivarex.bsaccount",
                                "com.mivarex.bsaccount.ui.UserInformationActivity"
                            )
                            context.startActivity(intent)
                        }
                    }
                }
        }
        return true
    }

    /**
     * Resets the app for the account that is now signed in. Recording its name first lets a later
     * checkAccountLogin match it instead of prompting again.
     */
    fun clearDataAndRestartApp(context: Context) {
        GuideConfig.clear()
        val accountName =
            if (Utils.useMyAccount()) MyAccountManager.getLoginAccountName(context) else BsAccountManager.getLoginAccountName(
                context
            )
        PreferencesUtils.setUserAccountName(accountName)
        // Database and alarm clearing runs on the thread pool, and the rest of this method does
        // not wait for it. Relaunch happens 1000 ms after the background clearing has ended.
        ThreadPoolUtil.execute {
            try {
                //  清数据
                mResponseDao.clear()
                //  清闹钟
                AlarmHelper.clearAllAlarms()
                //  清空消息盒子
                mMsgBoxDao.clear()
            } finally {
                // This sits in finally so the relaunch is scheduled even if one of the clear calls
                // throws.
                HandlerHelper.runOnMainThread(1000) {
                    AppUtils.relaunchApp(true)
                }
            }
        }

        //  删除所有下载过的资源
        DownloadHelper.deleteAllResource()

        //  重置切换账号标识
        PreferencesUtils.setUserLogoutAccountFlag(false)
        //  重置过期时间
        PreferencesUtils.setUserTokenExpireTime(0)
        //  重置id
        PreferencesUtils.setRechargeApplyId(0)
        //  重置动画标识
        PreferencesUtils.setFunctionRechargeAnimIsOpen(false)
        //  设置默认头像
        PreferencesUtils.setSkinAvatarCode("20001")

        //  清空皮肤包内部缓存
        UnityHookObj.getInstance().clear()

    }


}

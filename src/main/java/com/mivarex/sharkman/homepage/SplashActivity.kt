/*
 * Acts as the app's launch gate. A second-space user gets a blocking dialog. Otherwise the user
 * must accept the agreement and privacy policy, or, if already accepted, a storage permission
 * request and an optional weather permission dialog run in sequence before the host activity opens
 * with the home page and this screen finishes. The agreement flag in preferences picks the path,
 * and the agree button runs the same permission chain, or returns RESULT_OK when launched with
 * trans_flag_1. System permission results arrive through onRequestPermissionsResult and
 * onActivityResult and are forwarded to the listener held by mPermissionHelper, while a background
 * task wipes cached data when the device's Android ID changes.
 */
package com.mivarex.sharkman.homepage

import android.app.Activity
import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.UnityCommonHostActivity
import com.mivarex.sharkman.common.helper.CommonDialog
import com.mivarex.sharkman.common.permission.PermissionDialog
import com.mivarex.sharkman.common.permission.PermissionHelper
import com.mivarex.sharkman.common.util.AttemptResult
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ThreadPoolUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.rom.RomUtil
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.ResourceDao
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.helper.download.DownloadHelper
import com.mivarex.sharkman.mall.helper.DialogHelper
import com.mivarex.sharkman.weather.FloatingPetService
import com.mivarex.sharkman.weather.WeatherHelper
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import gxd.app.AlertDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
  private var mDialog: AlertDialog? = null
  /**
   * Read from the trans_flag_1 extra before the agreement dialog; when true, agreeing only returns
   * RESULT_OK to the caller instead of opening the home page.
   */
  private var mFromTemp = false
  /**
   * Timestamp of the last onResume, which onPause subtracts to get visible time.
   */
  protected var mResumeTime: Long = 0L
  private val mResponseDao: ResourceDao by lazy { BsMallDB.getInstance().resourceDao() }
  private val mPermissionHelper: PermissionHelper by lazy { PermissionHelper() }
  private val mPermissionDialog: PermissionDialog by lazy { PermissionDialog() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A second-space user sees a blocking dialog and no other setup runs, clearData included.
    if (isXSpaceUser()) return
    if (PreferencesUtils.spUserAgreementAndPolicy()) {
      // Reports 1 for rooted or emulator devices and 0 otherwise, and only once the agreement has
      // been accepted.
      if (isAbnormalDevice()) BSEventHelper.systemSetup(1) else BSEventHelper.systemSetup(0)
    }
    when (PreferencesUtils.spUserAgreementAndPolicy()) {
      false -> {
        Log.i(TAG, "user agreement and privacy policy are not agreed")
        // Stores the logged-in account name before the agreement is shown, with
        // Utils.useMyAccount() choosing which account manager supplies it.
        PreferencesUtils.setUserAccountName(if (Utils.useMyAccount()) {
          MyAccountManager.getLoginAccountName(this)
        } else {
          BsAccountManager.getLoginAccountName(this)
        })
        mFromTemp = intent?.getBooleanExtra("trans_flag_1", false) ?: false
        generateAgreementPrivacyHorizontalDialog()
      }
      else -> {
        Log.i(TAG, "user agreement and privacy policy are agreed")
        // Storage permission comes first, then the weather dialog; the home page opens only after
        // both callbacks have run.
        requestStoragePermission {
          requestWeatherPermission {
            Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
            val intent = Intent(this, UnityCommonHostActivity::class.java)
            intent.putExtra("trans_flag_1", "HomePageFragment")
            startActivity(intent,
              ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle())
            // Finish is posted 200 ms later on the main thread, whereas the agree-button path
            // finishes immediately.
            HandlerHelper.runOnMainThread(200) {
              Log.i("SplashActivity", "onCreate finish")
              finish()
            }
          }
        }
      }
    }
    // Runs on both agreement paths, regardless of whether the agreement has been accepted yet.
    clearData()
    if (FloatingPetService.isSHowPet(this)) {
      FloatingPetService.whenAppRuncheckServiceStop()
    }
  }

  override fun onResume() {
    super.onResume()
    mResumeTime = System.currentTimeMillis()
  }

  override fun onPause() {
    super.onPause()
    // Visible time since onResume; resumed at 10000 ms and paused at 12500 ms reports 2500.
    aliveDuration(System.currentTimeMillis() - mResumeTime)
    mResumeTime = 0L
  }

  private fun aliveDuration(costTime: Long) {
    // Visits shorter than one second are not reported.
    if (costTime < 1000) return
    BSEventHelper.pageTime("/loading", costTime)
  }

  private fun isSSJEnable(): Boolean {
    if (!RomUtil.IS_SSJ_ENABLE) {
      CommonDialog.showNotSupportDeviceTipDialog(this, {
        val result = try {
          val intent = Intent()
          intent.component = ComponentName("com.mivarex.ota",
            "com.mivarex.ota.ui.MainActivity")
          this.startActivity(intent)
          AttemptResult<Unit>(Unit, null)
        } catch (e: Throwable) {
          AttemptResult<Unit>(null, e)
        }
        result.error?.printStackTrace()
        this.finish()
      }, { this.finish() })
    }
    return RomUtil.IS_SSJ_ENABLE
  }

  private fun isXSpaceUser(): Boolean {
    if (Utils.isXSpaceUser()) {
      // Not cancelable, so the button, which finishes the activity, is the only way out; returning
      // true stops onCreate.
      AlertDialog.Builder(this, R.style.Gxd_Theme_Light)
        .setTitle(R.string.xspace_dialog_title)
        .setMessage(R.string.xspace_dialog_message)
        .setNegativeButton(R.string.xspance_dialog_ok) { d, w ->
          this@SplashActivity.finish()
          SensorsDataAutoTrackHelper.trackDialog(d, w)
        }
        .setCancelable(false)
        .create()
        .show()
      return true
    }
    return false
  }

  /**
   * 是否是异常设备，是否root或者是模拟器等
   */
  private fun isAbnormalDevice(): Boolean {
    return DeviceUtils.isDeviceRooted() || DeviceUtils.isEmulator()
  }

  /**
   * 第一步：请求存储权限
   */
  private fun requestStoragePermission(cb: () -> Unit) {
    // The listener is kept in mPermissionHelper and later invoked from onRequestPermissionsResult
    // or onActivityResult; onLater continues the chain just as a grant does.
    mPermissionHelper.applyStoragePermission(4,
      this, object : PermissionHelper.OnPermissionListener {
        override fun onAllGranted() {
          super.onAllGranted()
          LogUtils.i("storage permission is granted")
          cb()
        }

        override fun onDenied() {
          super.onDenied()
          ToastUtil.showWhiteToast(R.string.storage_permission_denied)
          // On denial the toast is shown and the screen finishes after 4 seconds, so the home page
          // is never opened.
          GlobalScope.launch {
            delay(4000)
            this@SplashActivity.finish()
          }
        }

        override fun onLater() {
          super.onLater()
          cb()
        }
      })
  }

  /**
   * 需要时弹出天气权限对话框，对话框关闭后执行 cb
   */
  internal fun requestWeatherPermission(cb: () -> Unit) {
    // The dialog appears only when weather linking is on in preferences, the device supports
    // weather and the weather app lacks permission; otherwise cb runs at once.
    if (PreferencesUtils.spLinkWeatherStatus() && WeatherHelper.isSupportWeather(
        com.blankj.utilcode.util.Utils.getApp()) && WeatherHelper.miuiWeatherNoPermisstion(
        com.blankj.utilcode.util.Utils.getApp())
    ) {
      mPermissionDialog.showWeatherPermissionDialog(this) {
        // Only DISMISS continues the chain; DEFAULT starts the weather app and LATER turns weather
        // linking off, so cb runs only once the dialog is dismissed.
        if (it == PermissionDialog.DialogClickFlag.PERMISSION_DEFAULT) {
          WeatherHelper.startWeather(com.blankj.utilcode.util.Utils.getApp())
        } else if (it == PermissionDialog.DialogClickFlag.PERMISSION_LATER) {
          PreferencesUtils.setLinkWeatherStatus(false)
        } else if (it == PermissionDialog.DialogClickFlag.DISMISS) {
          cb()
        }
      }
    } else cb()
  }

  override fun onRequestPermissionsResult(requestCode: Int,
                                          permissions: Array<String>,
                                          grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PermissionHelper.REQUEST_CODE_STORAGE) {
      // Only the first result is checked, and an empty array counts as denied.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mPermissionHelper.mOnPermissionListener?.onAllGranted()
      } else {
        mPermissionHelper.mOnPermissionListener?.onDenied()
        // don't forget set null
        mPermissionHelper.mOnPermissionListener = null
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    LogUtils.d("$requestCode---$resultCode---$data")
    // The overlay permission is granted on a settings screen, so its result arrives here and is
    // read through PermissionUtils rather than from resultCode.
    if (requestCode == PermissionHelper.REQUEST_CODE_FLOAT_WINDOW) {
      if (PermissionUtils.isGrantedDrawOverlays()) {
        // Check if the permission is granted
        mPermissionHelper.mOnPermissionListener?.onAllGranted()
      } else {
        // Permission not obtained, next operation
        mPermissionHelper.mOnPermissionListener?.onDenied()
        // don't forget set null
        mPermissionHelper.mOnPermissionListener = null
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Dismissing the agreement dialog here keeps it from outliving the activity.
    mDialog?.dismiss()
  }

  companion object {
    private const val TAG = "SplashActivity"
  }

  private fun generateAgreementPrivacyHorizontalDialog() {
    val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_permission_view, null)
    contentView.findViewById<TextView>(R.id.tv_permission).apply {
      // The title and formatted policy text with its two links are parsed as HTML;
      // LinkMovementMethod makes those links tappable.
      text = Html.fromHtml(
        getString(R.string.app_dialog_agreement_and_privacy_title) + String.format(
          getString(R.string.app_protocol_and_privacy_profile_landscape),
          "https://www.company.example/privacy/user_agreement.html",
          "https://www.company.example/privacy/privacy_policy.html"), Html.FROM_HTML_MODE_LEGACY)
      movementMethod = LinkMovementMethod.getInstance()
    }
    mDialog = AlertDialog.Builder(ContextThemeWrapper(this, R.style.gxd_theme_light_dialog))
      .setView(contentView)
      .setPositiveButton(getString(R.string.app_text_agree)) { d, w ->
        PreferencesUtils.setUserAgreementAndPolicy(true)
        // This stored Android ID is what clearData compares against on later launches.
        PreferencesUtils.setAndroidId(DeviceUtils.getAndroidID())
        // The analytics SDK is started only after the user agrees.
        BSEventHelper.initSensorSDK(applicationContext)
        // Skips navigation if the activity is already finishing.
        if (!isFinishing) {
          if (mFromTemp) {
            setResult(Activity.RESULT_OK)
            finish()
          } else {
            requestStoragePermission {
              requestWeatherPermission {
                Log.d("UnityCommonHostActivity", "dp params: {null}-{null}")
                val intent = Intent(this, UnityCommonHostActivity::class.java)
                intent.putExtra("trans_flag_1", "HomePageFragment")
                startActivity(intent,
                  ActivityOptions.makeCustomAnimation(this, R.anim.activity_up_in, 0).toBundle())
                finish()
              }
            }
          }
        }
        SensorsDataAutoTrackHelper.trackDialog(d, w)
      }
      .setCancelable(false)
      .setNegativeButton(getString(R.string.agree_exit)) { d, w ->
        if (!isFinishing) {
          // Exiting removes the whole task, not only this activity.
          finishAndRemoveTask()
        }
        SensorsDataAutoTrackHelper.trackDialog(d, w)
      }
      .show()?.apply { DialogHelper.hideSystemUi(this) }
  }

  private fun clearData() {
    // Runs on a worker thread because it touches the database and stored files.
    ThreadPoolUtil.execute {
      val sp = PreferencesUtils.getAndroidId()
      // On first run no ID is stored, so nothing is wiped; a stored ID that differs from the
      // current one clears the resource table, downloaded resources and all preferences, and then
      // the current ID is saved again so the wipe happens once per change.
      if (!StringUtils.isEmpty(sp) && !StringUtils.equals(sp, DeviceUtils.getAndroidID())) {
        Log.i("SplashActivity", "clearData")
        mResponseDao.clear()
        DownloadHelper.deleteAllResource()
        PreferencesUtils.clearAll()
        PreferencesUtils.setAndroidId(DeviceUtils.getAndroidID())
      }
    }
  }
}

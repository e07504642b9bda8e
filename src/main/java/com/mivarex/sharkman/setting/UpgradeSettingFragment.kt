/*
 * A settings screen fragment that binds each switch row to a stored preference or a sync call,
 * lets the user pick a frame rate from a popup, and opens other screens or dialogs from row
 * clicks. onCreateView inflates the binding and makes this fragment the click handler, and
 * onActivityCreated then loads each switch from PreferencesUtils and attaches listeners, so the
 * binding must exist before it runs. onResume registers the fragment with UpgradeManager as its
 * version listener, refreshes the login-dependent rows and finishes a pending weather permission
 * flow; onPause unregisters it, so the fragment is registered only between those two calls. The
 * frame-rate popup fields are refilled each time showSelectTypePop inflates a popup, and
 * changeFrameRateLockChecked updates them.
 */
package com.mivarex.sharkman.setting

import android.app.ActivityOptions
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.permission.PermissionDialog
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.databinding.FragmentUpgradeSettingBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.datasource.sp.SpKey
import com.mivarex.sharkman.manager.UnitySyncManager
import com.mivarex.sharkman.setting.agreement.AgreementActivity
import com.mivarex.sharkman.setting.changephone.ChangePhoneActivity
import com.mivarex.sharkman.setting.volumesetting.VolumeSettingActivity
import com.mivarex.sharkman.upgrade.CheckVersionListener
import com.mivarex.sharkman.upgrade.UpgradeManager
import com.mivarex.sharkman.util.UnityActionSoundDataUtil
import com.mivarex.sharkman.weather.WeatherHelper
import com.mivarex.sharkman.weight.ContactUsDialog
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Serves as the View.OnClickListener for the layout's bound rows and as the CheckVersionListener
 * for UpgradeManager's check results.
 */
class UpgradeSettingFragment : Fragment(), View.OnClickListener, CheckVersionListener {

  companion object {
    const val UPGRADE_SETTING_FRAGMENT = "com.mivarex.sharkman.setting.UpgradeSettingFragment"
  }

  /**
   * Null until onCreateView runs, which is why every access goes through a safe call.
   */
  var mBinding: FragmentUpgradeSettingBinding? = null
  /**
   * Label inside the check-version row's right widget; it is found in onActivityCreated and
   * written only by updateNewVersionItem.
   */
  private var tvNewVersion: TextView? = null
  var popupWindow: PopupWindow? = null
  /**
   * Stays true across resumes until onResume sees that the permission is present.
   */
  private var isMiuiWeatherPermissionDialog: Boolean = false

  // 帧率弹窗

  var mTvRate30: TextView? = null
  /**
   * These six views belong to the popup inflated in showSelectTypePop; each new popup replaces
   * them, and after dismissal they still point at the last popup's views.
   */
  var mTvRate60: TextView? = null


  var mIvRate30: ImageView? = null
  var mIvRate60: ImageView? = null


  var mLayoutRate30: ConstraintLayout? = null
  var mLayoutRate60: ConstraintLayout? = null

  /**
   * Shows the stored rate in the frame-rate row: the 30 label for 30, the 60 label for any other
   * value.
   */
  private var mTvRateValue: TextView? = null
  /**
   * Lazy, so the dialog is only built the first time a weather click needs permission.
   */
  private val mPermissionDialog: PermissionDialog by lazy {
    PermissionDialog()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    refreshPhone()
    // Each switch is set before its listener is attached below, so loading the stored state
    // neither writes it back nor triggers a sync.
    mBinding?.itemAutoUpgrade?.setChecked(PreferencesUtils.spAutoUpgrade())
    mBinding?.itemTouchResponse?.setChecked(PreferencesUtils.spSettingTouchResponse())
    mBinding?.itemGravitySensor?.setChecked(PreferencesUtils.spSettingGravitySensor())
    mBinding?.itemLinkAction?.setChecked(PreferencesUtils.spLinkActionStatus())
    mBinding?.itemWeather?.setChecked(PreferencesUtils.spLinkWeatherStatus())
    mBinding?.itemFingerFollowReaction?.setChecked(PreferencesUtils.spSettingFingerFollowReaction())
    // Random behavior counts as on whenever the stored list is non-empty.
    mBinding?.itemRandomBehavior?.setChecked(PreferencesUtils.spSettingRandomBehavior().isNotEmpty())
    mBinding?.llContactUs?.visibility=if (PreferencesUtils.getFeedbackEnterStatus()) View.VISIBLE else View.GONE
    mBinding?.itemCancellation?.summaryView?.text = "${getString(R.string.cancellation_mail)}${getString(R.string.contact_way_email_address)}"
    mBinding?.itemCheckVersion?.summaryView?.text =
        getString(R.string.current_version, "5.0.388.20250331")
    mBinding?.itemAutoUpgrade?.setOnCheckedChangeListener { buttonView, isChecked ->
      PreferencesUtils.setAutoUpgrade(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
    mBinding?.itemTouchResponse?.setOnCheckedChangeListener { buttonView, isChecked ->
      PreferencesUtils.setSettingTouchResponse(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
    mBinding?.itemGravitySensor?.setOnCheckedChangeListener { buttonView, isChecked ->
      PreferencesUtils.setSettingGravitySensor(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
    // These two switches go through UnitySyncManager rather than PreferencesUtils; for random
    // behavior, getIdleIdArray(isChecked) picks the list that is sent.
    mBinding?.itemFingerFollowReaction?.setOnCheckedChangeListener { buttonView, isChecked ->
      UnitySyncManager.syncFingerFollowConfig(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }
    mBinding?.itemRandomBehavior?.setOnCheckedChangeListener { buttonView, isChecked ->
      UnitySyncManager.syncIdleList(UnityActionSoundDataUtil.getIdleIdArray(isChecked))
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    mBinding?.itemLinkAction?.setOnCheckedChangeListener { buttonView, isChecked ->
      PreferencesUtils.setLinkActionStatus(isChecked)
      SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    // On unsupported devices the weather row is hidden and no listeners are attached.
    if (WeatherHelper.isSupportWeather(context)) {
      mBinding?.layoutWeather?.visibility = View.VISIBLE
      mBinding?.itemWeather?.setOnCheckedChangeListener { buttonView, isChecked ->
        PreferencesUtils.setLinkWeatherStatus(isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
      }
      // A checked switch is turned off. An unchecked one is turned on directly unless the
      // permission check fails; in that case the dialog is shown and the switch stays off until
      // onResume or the dialog turns it on. setChecked fires the change listener above, which
      // stores the value.
      mBinding?.itemWeather?.setOnClickListener {
        val itemWeatherView = mBinding?.itemWeather
        itemWeatherView?.let {
          if (itemWeatherView.isChecked) {
            itemWeatherView.setChecked(false)
          } else {
            val application = Utils.getApp()
            if (WeatherHelper.miuiWeatherNoPermisstion(application)) {
              // PERMISSION_DEFAULT starts the weather app, PERMISSION_LATER forces the switch off,
              // and any other flag does nothing.
              mPermissionDialog.showWeatherPermissionDialog(activity) { flag ->
                when (flag) {
                  PermissionDialog.DialogClickFlag.PERMISSION_DEFAULT -> {
                    WeatherHelper.startWeather(application)
                  }
                  PermissionDialog.DialogClickFlag.PERMISSION_LATER -> {
                    mBinding?.itemWeather?.setChecked(false)
                  }
                  else -> {}
                }

              }
              // Marks that the dialog was shown so onResume can turn the switch on once permission
              // is granted. onResume clears it after turning the switch on.
              isMiuiWeatherPermissionDialog = true
            } else {
              itemWeatherView.setChecked(true)
            }
          }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
      }
    } else {
      mBinding?.layoutWeather?.visibility = View.GONE
    }

    tvNewVersion =
        mBinding?.itemCheckVersion?.rightWidget?.findViewById(R.id.tv_new_version)
    mTvRateValue =
        mBinding?.itemFrameRateLock?.rightWidget?.findViewById(R.id.tv_rate_value)

    // 30 is the default when nothing is stored.
    val frameRate = PreferencesUtils.spSettingFrameRateLock(30)
    mTvRateValue?.setText(if (frameRate == 30) R.string.str_frame_rate_30 else R.string.str_frame_rate_60)

    // The popup opens at the touch point on ACTION_UP. Returning false leaves the event
    // unconsumed, so normal touch handling still runs. Example: with a 1080px screen and a touch
    // at x 1050, 1050+50 ≥ 1080, so x becomes 1030.
    mBinding?.layoutFrameRateLock?.setOnTouchListener { view, motionEvent ->
      if (motionEvent.action == MotionEvent.ACTION_UP) {
        var x = motionEvent.x
        var y = motionEvent.y
        if (motionEvent.x + 50 >= ScreenUtils.getAppScreenWidth()) {
          x = ScreenUtils.getAppScreenWidth() - 50f
        }
        showSelectTypePop(x, y)
      }
      false
    }
  }

  /**
   * 显示功能弹窗
   */
  fun showSelectTypePop(x: Float, y: Float) {
    // The popup has a fixed size in dp, converted to pixels for the current density.
    val w = ConvertUtils.dp2px(237.09f).toFloat()
    val h = ConvertUtils.dp2px(129.45f).toFloat()
    val inflater = LayoutInflater.from(context)
    val mTypeView = inflater.inflate(R.layout.popup_frame_rate_lock, null)

    // The third argument makes the popup focusable.
    popupWindow = PopupWindow(mTypeView, w.toInt(), h.toInt(), true)

    popupWindow!!.contentView = mTypeView


    val height = mBinding?.layoutFrameRateLock?.height
    // showAsDropDown places the popup below the anchor, so subtracting the row height measures the
    // offset from the row's top. Example: a 200px row touched at y 80 gives yoff -120, which puts
    // the popup 80px below the row's top.
    popupWindow!!.showAsDropDown(
      mBinding?.layoutFrameRateLock,
      x.toInt(),
      (y - height!!).toInt(),
      Gravity.CENTER_HORIZONTAL
    )
    mLayoutRate30 = mTypeView.findViewById(R.id.layout_rate_30)
    mLayoutRate60 = mTypeView.findViewById(R.id.layout_rate_60)

    mTvRate30 = mTypeView.findViewById(R.id.tv_rate_30)
    mTvRate60 = mTypeView.findViewById(R.id.tv_rate_60)

    mIvRate30 = mTypeView.findViewById(R.id.iv_rate_30)
    mIvRate60 = mTypeView.findViewById(R.id.iv_rate_60)

    // Marks the stored rate in the new popup; this also calls syncFPS with that stored value every
    // time the popup opens.
    changeFrameRateLockChecked(PreferencesUtils.spSettingFrameRateLock(30))

    mLayoutRate30?.setOnClickListener {
      changeFrameRateLockChecked(30)
      popupWindow?.dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    mLayoutRate60?.setOnClickListener {
      changeFrameRateLockChecked(60)
      popupWindow?.dismiss()
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // The dismiss listener clears the dim, so it is removed however the popup closes, whether by
    // an option click or any other dismissal.
    applyDim(0.5f)
    popupWindow?.setOnDismissListener { clearDim() }

    popupWindow?.let {
      // Called with the popup so the navigation bar is hidden while it is shown.
      JunkUtil.hideNavigationBar(it)
    }

  }

  private fun applyDim(dimAmount: Float) {
    // The dim's bounds are fixed at the root's size at this moment. Example: a dimAmount of 0.5
    // gives alpha (255*0.5).toInt() = 127.
    val rootView = activity.window.decorView.rootView as ViewGroup
    val dim = ColorDrawable(Color.BLACK)
    dim.setBounds(0, 0, rootView.width, rootView.height)
    dim.alpha = (255 * dimAmount).toInt()
    val overlay = rootView.overlay
    overlay.add(dim)
  }

  private fun clearDim() {
    val rootView = activity.window.decorView.rootView
    val overlay = rootView.overlay
    // clear removes everything in the root overlay, not only the dim drawable added by applyDim.
    overlay.clear()
  }

  /**
   * 修改帧率锁定的选中状态
   */
  private fun changeFrameRateLockChecked(type: Int) {
    // Any type other than 30 selects the 60 option.
    val isFRate30 = type == 30
    UnitySyncManager.syncFPS(type)
    mLayoutRate30?.isSelected = isFRate30
    mLayoutRate60?.isSelected = !isFRate30
    mTvRate30?.isSelected = isFRate30
    mTvRate60?.isSelected = !isFRate30
    mIvRate30?.visibility = if (isFRate30) View.VISIBLE else View.GONE
    mIvRate60?.visibility = if (isFRate30) View.GONE else View.VISIBLE

    // The label is read back from preferences after syncFPS rather than taken from type.
    val frameRate = PreferencesUtils.spSettingFrameRateLock(30)
    mTvRateValue?.setText(if (frameRate == 30) R.string.str_frame_rate_30 else R.string.str_frame_rate_60)
  }


  /**
   * 设置popupWindow显示的时候背景透明度
   */
  private fun popupBgAlpha(bgAlpha: Float) {
    val lp = activity.window.attributes
    lp.alpha = bgAlpha
    activity.window.attributes = lp
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the returned root to the container.
    mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_upgrade_setting, container, false)
    // The layout's onclick variable sends its row clicks to onClick below.
    mBinding?.onclick = this
    return mBinding?.root
  }

  private fun updateNewVersionItem() {
    // The text is empty when there is no new version, so no stale hint remains.
    tvNewVersion?.text =
        if (UpgradeManager.hasNewVersion()) resources.getString(R.string.discover_new_version) else ""

  }

  override fun onResume() {
    super.onResume()
    UpgradeManager.setCheckVersionListener(this)
    // While a check is running, the refresh is skipped; onFoundNewVersion or onNotFound updates
    // the row once the check reports back.
    if (!UpgradeManager.isChecking()) {
      updateNewVersionItem()
    }
    // 弹出过天气权限弹窗后，权限已授予则打开天气开关
    if (isMiuiWeatherPermissionDialog){
      if (!WeatherHelper.miuiWeatherNoPermisstion(Utils.getApp())){
        mBinding?.itemWeather?.setChecked(true)
        isMiuiWeatherPermissionDialog = false
      }
    }
    // useMyAccount decides which account manager answers the login question; logout and
    // cancellation rows show only when logged in.
    val isLogin = if (com.mivarex.sharkman.common.util.Utils.useMyAccount()) MyAccountManager.userIsLogin() else BsAccountManager.userIsLogin()
    mBinding?.layoutLogout?.visibility = if (isLogin) View.VISIBLE else View.GONE
    mBinding?.layoutCancellation?.visibility = if (isLogin) View.VISIBLE else View.GONE
    // Rerun on every resume so that a phone or token change made while away appears on return.
    refreshPhone()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  override fun onPause() {
    super.onPause()
    // Clears the listener so UpgradeManager stops calling this fragment while it is paused.
    UpgradeManager.setCheckVersionListener(null)
    FragmentTrackHelper.trackFragmentPause(this)
  }


  override fun onClick(v: View) {
    when (v.id) {
      // 检查版本
      R.id.layout_check_version -> {
        // If a new version is already known, UpgradeActivity opens. Otherwise a check starts with
        // source 2 when the device is online; onNotFound toasts only for source 2.
        if (UpgradeManager.hasNewVersion()) {
          startActivity(
              Intent(
                  context,
                  UpgradeActivity::class.java
              ),
              ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, 0).toBundle()
          )
        } else {
          if (NetworkUtils.isConnected()) {
            UpgradeManager.checkUpgrade(true, 2)
          } else {
            ToastUtil.showToast(R.string.no_network_tips)
          }
        }
      }
      // 联系我们
      R.id.layout_contact_us -> {
        // The contact dialog opens only when SpKey.mFeedbackSubmitStatus is true; otherwise a
        // toast is shown.
        if (!SpKey.mFeedbackSubmitStatus) {
          ToastUtil.showToast(R.string.submit_running)
        } else {
          showContactUsDialog()
        }
      }
      // 隐私协议
      R.id.layout_privacy_and_agreement -> {
        startActivity(
            Intent(context, AgreementActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, 0).toBundle()
        )
      }
      // 声音设置
      R.id.layout_sound_setting -> {
        startActivity(
            Intent(context, VolumeSettingActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, 0).toBundle()
        )
      }

      // 退出登录
      R.id.layout_logout -> {
        showLogoutConfirmDialog()
      }
      // 更换手机号
      R.id.layout_change_phone -> {
        startActivity(
            Intent(context, ChangePhoneActivity::class.java),
            ActivityOptions.makeCustomAnimation(context, R.anim.activity_up_in, 0).toBundle()
        )
      }
    }
    // Runs for every click, including ids that match no branch.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  private fun showLogoutConfirmDialog() {
    val logoutConfirmDialog = LogoutConfirmDialog(context)
    logoutConfirmDialog.show()
  }

  private fun showContactUsDialog() {
    val contactUsDialog = ContactUsDialog(context)
    contactUsDialog.show()
  }

  override fun onFoundNewVersion() {
    updateNewVersionItem()
  }

  /**
   * Results from other sources refresh nothing and show no toast.
   */
  override fun onNotFound(from: Int) {
    if (from == 2) {
      updateNewVersionItem()
      ToastUtil.showToast(R.string.is_last_version)
    }
  }

  /**
   * Starts the activity only if intentExist finds a handler, so an unmatched intent is never
   * launched; the return value reports whether it started.
   */
  private fun jumpAfterSale(context: Context): Boolean {
    val intent = Intent("miui.intent.action.BUGREPORT")
    intent.setPackage("com.mivarex.aftersaleservice")
    if (com.mivarex.sharkman.common.util.Utils.intentExist(context, intent)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      startActivity(intent)
      return true
    }
    return false
  }

  /**
   * The account section shows only when both the stored phone and the stored token are non-empty.
   */
  private fun refreshPhone() {
    val phone = PreferencesUtils.getUserLoginPhone()
    if (phone.isNotEmpty() && PreferencesUtils.getUserLoginToken().isNotEmpty()) {
      // 显示安全和账号设置
      mBinding?.layoutAccountAndSecuritySetting?.visibility = View.VISIBLE
      mBinding?.itemChangePhone?.rightWidget?.findViewById<TextView>(R.id.tv_phone_value)?.text = phone
    } else {
      // 隐藏安全和账号设置
      mBinding?.layoutAccountAndSecuritySetting?.visibility = View.GONE
    }
  }
  /**
   * This and the two overrides below call the base implementation and then forward the lifecycle
   * event to FragmentTrackHelper.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }
}

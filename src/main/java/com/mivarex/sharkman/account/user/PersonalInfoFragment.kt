/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname and gender.
 * initOnce fetches the profile into `profile` and binds it to the views. Each edit goes through a
 * dialog or popup, then updateProfile, which calls the server. On success the shared `profile`
 * object is changed in place and passed to notifyUpdate. notifyUpdate saves the change to the
 * cached login profile, sends a broadcast and calls every registered ProfileListener. An avatar
 * change starts with the image-picker launcher registered in onCreate, passes a size check and
 * upload, and then goes through the same updateProfile path.
 */
package com.mivarex.sharkman.account.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.helper.FilePathHelper
import com.mivarex.sharkman.common.util.HandlerHelper
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.util.hideNavigationBar
import com.mivarex.sharkman.dataengine.R
import com.mivarex.sharkman.dataengine.databinding.FragmentPersonalInfoBinding
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.bury.PostFormBean
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.NickNameCostDto
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.FileUploadHelper
import com.mivarex.sharkman.helper.IntimacyAction
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalInfoFragment : CommonDbFragment<FragmentPersonalInfoBinding>() {

    companion object {
        const val TAG = "PersonalInfoFragment"
    }

    /**
     * Listeners called by notifyUpdate, in the order they were added. initListener adds one
     * page-level listener. Each open profile dialog adds its own and removes it on dismiss.
     * onDestroyView clears the whole list.
     */
    private val profileListenerList = ArrayList<ProfileListener>()

    /**
     * Counts avatar taps for the life of this fragment instance and is never reset. Because the
     * check is `== 5`, the preference is written only on the fifth tap; taps 6, 7 and later pass 5
     * and write nothing.
     */
    private var ivUserAvatarClickTimes = 0

    /**
     * The service instance is looked up on first use, not when the fragment is built.
     */
    private val mBsMallService: BsMallService by lazy {
        BsMallService.getInstance()
    }

    /**
     * Stays null until getAccountProfile succeeds, and both modify dialogs refuse to open while it
     * is null. Successful edits change this same object in place before it is handed to
     * notifyUpdate.
     */
    internal var profile: UserProfileDto.Response? = null

    /**
     * Assigned in onCreate, because an activity-result launcher must be registered before the
     * fragment is started. The avatar row in the profile dialog launches it.
     */
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker result returns early when no URI came back, as on cancel. This null check
        // runs before the result code is looked at.
        startActivityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result->
            Log.d(TAG, "select pick $result -----  ${result.data?.data}")
            if (result.data?.data == null) return@registerForActivityResult
            if (result.resultCode == Activity.RESULT_OK) {
                // The content URI is turned into a file path so that its byte length can be
                // checked against FileUploadHelper.IMAGE_MAX_LENGTH. An oversized file only shows
                // a toast and nothing is uploaded.
                val absPathFromUri =
                    FilePathHelper.getAbsPathFromUri(requireContext(), result.data!!.data!!)
                val length = FileUtils.getFileLength(absPathFromUri)
                if (length > FileUploadHelper.IMAGE_MAX_LENGTH) {
                    ToastUtil.showToast(R.string.upload_file_image_size_large)
                    return@registerForActivityResult
                }
                // The single picked file is wrapped in a list, because uploadAvatarFile and the
                // helper take a list of items.
                val fileItemList = ArrayList<FileUploadHelper.FileItem>()
                fileItemList.add(FileUploadHelper.FileItem(1, absPathFromUri))
                uploadAvatarFile(fileItemList)
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_personal_info
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    override fun onForeground(isForeground: Boolean) {

    }

    /**
     * Fetches the profile on the io scheduler and delivers it on the main thread, where it is
     * stored and bound. There is no error override here, so on failure `profile` stays null and
     * the modify dialogs show the no-network toast.
     */
    override fun initOnce() {
        super.initOnce()
        mBsMallService.getAccountProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<UserProfileDto.Response>(){
                override fun onPosted(value: UserProfileDto.Response) {
                    super.onPosted(value)
                    profile = value
                    bindProfile(value)
                }
            })

    }

    private fun initListener() {
        // Back closes the whole host activity, not just this fragment.
        mDbHost.toolbar.setOnBackClickListener { requireActivity().finish() }
        // The modify icon uses the throttled click helper with mDis, so a burst of taps opens a
        // single dialog.
        mDbHost.ivModify.clickThrottleFirst(mDis){
            showProfileModifyDialog()
        }
        // Keeps the page in step with edits. Type 2 sets the nickname text, type 1 reloads the
        // avatar image and type 3 redraws the gender icon.
        profileListenerList.add(object : ProfileListener{
            override fun onProfileUpdate(updateType: Int, resp: UserProfileDto.Response) {
                when (updateType) {
                    2 -> {
                        mDbHost.tvNickname.text = resp.nickname
                    }
                    1 -> {
                        // Glide is given the application context here and in bindProfile, so the
                        // load is not bound to this fragment's lifecycle.
                        Glide.with(Utils.getApp())
                            .load(resp.avatar)
                            .error(R.drawable.icon_user_avatar_default)
                            .placeholder(R.drawable.icon_user_avatar_default)
                            .circleCrop()
                            .into(mDbHost.ivUserAvatar)
                    }
                    3 -> {
                        setUpGender(resp.gender)
                    }
                }
            }
        })
        // Five taps on the avatar unlock the wallpaper settings entry
        mDbHost.ivUserAvatar.setOnClickListener {
            // The pre-increment means the first tap makes the count 1, so the fifth tap is the one
            // that matches.
            if (++ivUserAvatarClickTimes == 5) {
                PreferencesUtils.setShowWallpaperSettingDoor(true)
            }
        }
    }

    /**
     * Fills every field from a freshly fetched profile and is called once from initOnce. Later
     * single-field changes reach the views through the listener in initListener instead.
     */
    private fun bindProfile(profile: UserProfileDto.Response) {
        Glide.with(Utils.getApp())
            .load(profile.avatar)
            .error(R.drawable.icon_user_avatar_default)
            .placeholder(R.drawable.icon_user_avatar_default)
            .circleCrop()
            .into(mDbHost.ivUserAvatar)
        setUpGender(profile.gender)
        mDbHost.tvNickname.text = profile.nickname
        // The registered-time resource is formatted with togetherDay and parsed as HTML, so markup
        // inside the string resource is rendered.
        mDbHost.tvRegisterTime.text = Html.fromHtml(Utils.getApp().getString(R.string.account_registered_time, profile.togetherDay), Html.FROM_HTML_MODE_LEGACY)
        mDbHost.tvMySkin.text = profile.resourceNum.toString()
        mDbHost.tvMyGrade.text = "Lv " + profile.level
        // A missing intimacy object or level name shows as empty text.
        mDbHost.tvMyIntimacy.text = profile.intimacy?.levelName ?: ""
        // A null or empty device model falls back to the generic Android client label.
        if (TextUtils.isEmpty(profile.model)) {
            mDbHost.tvDevice.text = Utils.getApp().getString(R.string.client_android)
        } else {
            mDbHost.tvDevice.text = profile.model
        }
    }

    /**
     * Code 1 shows the male icon and 2 the female icon. Any other value, including 0 sent by the
     * "unknown" choice in the gender popup, hides the icon.
     */
    private fun setUpGender(gender: Int) {
        when (gender) {
            1 -> {
                mDbHost.ivGender.visibility = View.VISIBLE
                mDbHost.ivGender.setImageResource(R.drawable.icon_gender_male)
            }
            2 -> {
                mDbHost.ivGender.visibility = View.VISIBLE
                mDbHost.ivGender.setImageResource(R.drawable.icon_gender_female)
            }
            else -> {
                mDbHost.ivGender.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the edit dialog with avatar, nickname and gender rows. It refuses to open while
     * `profile` is null. A dialog-local listener keeps the nickname and gender labels current
     * while the dialog is open.
     */
    private fun showProfileModifyDialog() {
        if (profile == null) {
            ToastUtils.showShort(R.string.download_fail_no_network)
            return
        }
        val dialog = Dialog(requireContext())
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_profile_modify, null)
        dialog.setContentView(view)
        val tvNickname = view.findViewById<TextView>(R.id.tv_nickname)
        // `profile` was checked for null at the top of this method, and all of this runs on the
        // main thread.
        tvNickname.text = profile!!.nickname
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        val tvGender = view.findViewById<TextView>(R.id.tv_gender)
        tvGender.text = when (profile!!.gender) {
            1 -> {
                requireContext().getString(R.string.profile_gender_male)
            }
            2 -> {
                requireContext().getString(R.string.profile_gender_female)
            }
            else -> {
                requireContext().getString(R.string.profile_gender_unknown)
            }
        }

        // Opens the system image picker with a custom enter animation. The chosen image is handled
        // by the callback registered in onCreate, not here.
        view.findViewById<View>(R.id.ll_avatar).clickThrottleFirst(mDis) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            startActivityLaunch.launch(
                intent,
                ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    R.anim.activity_up_in,
                    android.R.anim.fade_out
                )
            )
        }
        // The nickname dialog needs the cost first, so this row fetches it and only then opens the
        // dialog.
        view.findViewById<View>(R.id.ll_nickname).clickThrottleFirst(mDis) {
            requestNickNameModifyCost()
        }
        view.findViewById<View>(R.id.ll_gender).clickThrottleFirst(mDis) {
            showGenderPopup(it)
        }
        // Only types 2 and 3 are handled, because this dialog shows no avatar. Type 1 updates
        // reach only the page listener.
        val addProfileListener = object : ProfileListener {
            override fun onProfileUpdate(updateType: Int, resp: UserProfileDto.Response) {
                when (updateType) {
                    2 -> {
                        tvNickname.text = resp.nickname
                    }
                    3 -> {
                        tvGender.text = when (resp.gender) {
                            1 -> {
                                requireContext().getString(R.string.profile_gender_male)
                            }
                            2 -> {
                                requireContext().getString(R.string.profile_gender_female)
                            }
                            else -> {
                                requireContext().getString(R.string.profile_gender_unknown)
                            }
                        }
                    }
                }
                return
            }
        }
        profileListenerList.add(addProfileListener)
        // Removing the listener on dismiss stops updates from writing into the views of a dialog
        // that is already closed.
        dialog.setOnDismissListener {
            profileListenerList.remove(addProfileListener)
        }
        dialog.show()
        // The dialog window's navigation bar is hidden right after the dialog is shown.
        BarUtils.setNavBarVisibility(dialog.window!!, false)

    }

    /**
     * Asks the server what a rename costs. Success opens the nickname dialog with that answer.
     * Failure logs the error and shows the no-network toast, and no dialog opens.
     */
    private fun requestNickNameModifyCost() {
        mBsMallService.getNickNameCost()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<NickNameCostDto.Response>(){
                override fun onPosted(value: NickNameCostDto.Response) {
                    super.onPosted(value)
                    showNickNameModifyDialog(value)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.i(TAG, "request nickname cost failed", fatal)
                    ToastUtils.showShort(R.string.download_fail_no_network)
                }
            })
    }

    /**
     * The edit box is filled with the current nickname. resp.free() decides which confirm control
     * is shown. When it is false, the first-change tip and btn_confirm are hidden, the cost text
     * is shown and ll_confirm submits. When it is true, the tip is shown with the cost, ll_confirm
     * is hidden and btn_confirm submits.
     */
    private fun showNickNameModifyDialog(resp: NickNameCostDto.Response) {
        if (profile == null) {
            ToastUtils.showShort(R.string.download_fail_no_network)
            return
        }
        val dialog = Dialog(requireContext())
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_nickname_modify, null)
        dialog.setContentView(view)

        val etNickName = view.findViewById<EditText>(R.id.et_enter_nickname)
        etNickName.text = SpannableStringBuilder().append(profile!!.nickname)

        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_clean_text).setOnClickListener {
            etNickName.text = SpannableStringBuilder().append("")
        }
        if (!resp.free()) {
            view.findViewById<TextView>(R.id.tv_first_modify).visibility = View.GONE
            view.findViewById<View>(R.id.btn_confirm).visibility = View.GONE
            // A null cost is shown as 0 rather than failing the format.
            view.findViewById<TextView>(R.id.tv_cost_left).text = requireContext().getString(R.string.cost_for_modify_name_1, resp.cost ?: 0)
            view.findViewById<View>(R.id.ll_confirm).setOnClickListener {
                submitNickname(etNickName, dialog, it)
            }
        } else {
            view.findViewById<TextView>(R.id.tv_first_modify).text = Html.fromHtml(requireContext().getString(R.string.tip_first_modify_nickname, resp.cost ?: 0), Html.FROM_HTML_MODE_LEGACY)
            view.findViewById<View>(R.id.ll_confirm).visibility = View.GONE
            view.findViewById<View>(R.id.btn_confirm).setOnClickListener {
                submitNickname(etNickName, dialog, it)
            }
        }
        dialog.show()
        BarUtils.setNavBarVisibility(dialog.window!!, false)

    }

    /**
     * Rejects an empty or whitespace-only name; for example "   " gets the incorrect-nickname
     * toast and nothing is sent. Otherwise the name is sent as a type-2 update.
     */
    private fun submitNickname(
        etNickName: EditText,
        dialog: Dialog,
        it: View?
    ) {
        val name = etNickName.text.toString()
        if (name.isEmpty() || name.isBlank()) {
            ToastUtils.showShort(R.string.toast_nickname_incorrect)
            return
        }
        // In this lambda `it` is the result code from updateProfile, which hides the view
        // parameter of the same name. Only 0 updates `profile` and notifies the listeners.
        updateProfile(2, name) {
            if (it == 0) {
                profile?.let { current ->
                    current.nickname = name
                    notifyUpdate(2, current)
                }
            }
            // The dialog is dismissed and the intimacy check runs whether the update succeeded or
            // failed.
            dialog.dismiss()
            IntimacyAction.getInstance().checkIntimacyAnnounce()
        }
    }

    private fun showGenderPopup(anchor: View) {
        // A value of -1 means no row has been tapped yet. Rows set it to 1 for male, 2 for female
        // and 0 for unknown.
        var newGender: Int = -1
        val view = LayoutInflater.from(context).inflate(R.layout.layout_popup_gender, null)
        val llMale = view.findViewById<LinearLayout>(R.id.ll_male)
        val llFemale = view.findViewById<LinearLayout>(R.id.ll_female)
        val llUnknown = view.findViewById<LinearLayout>(R.id.ll_unknown)
        val ivMaleCheck = view.findViewById<ImageView>(R.id.iv_male_check)
        val ivFemaleCheck = view.findViewById<ImageView>(R.id.iv_female_check)
        val ivUnknownCheck = view.findViewById<ImageView>(R.id.iv_unknown_check)
        val tvMale = view.findViewById<TextView>(R.id.tv_male)
        val tvFemale = view.findViewById<TextView>(R.id.tv_female)
        val tvUnknown = view.findViewById<TextView>(R.id.tv_unknown)

        // The popup width and both offsets come from dimension resources, and the height wraps its
        // content.
        val popupWidth = resources.getDimensionPixelOffset(R.dimen.gxd_dimen_320)
        val popupHeight = WindowManager.LayoutParams.WRAP_CONTENT
        val windowOffsetX = resources.getDimensionPixelOffset(R.dimen.gxd_dimen_490)
        val windowOffsetY = resources.getDimensionPixelOffset(R.dimen.gxd_dimen_128)

        // The last argument makes the popup focusable, so it takes touches and can be dismissed by
        // tapping outside it.
        val popupWindow = PopupWindow(view, popupWidth, popupHeight, true)

        llMale.setOnClickListener {
            llMale.setBackgroundResource(R.drawable.bg_gender_selected)
            llFemale.background = null
            llUnknown.background = null
            ivMaleCheck.visibility = View.VISIBLE
            ivFemaleCheck.visibility = View.GONE
            ivUnknownCheck.visibility = View.GONE
            tvMale.setTextColor(Color.parseColor("#FFAD00"))
            newGender = 1

            // Dismissing after 150 ms leaves the new highlight on screen briefly. The dismiss then
            // triggers the submit in the dismiss listener.
            HandlerHelper.runOnMainThread(150) {
                popupWindow.dismiss()
            }
        }
        llFemale.setOnClickListener {

            llMale.background = null
            llFemale.setBackgroundResource(R.drawable.bg_gender_selected)
            llUnknown.background = null
            ivMaleCheck.visibility = View.GONE
            ivFemaleCheck.visibility = View.VISIBLE
            ivUnknownCheck.visibility = View.GONE
            tvFemale.setTextColor(Color.parseColor("#FFAD00"))

            newGender = 2

            HandlerHelper.runOnMainThread(150) {
                popupWindow.dismiss()
            }
        }
        llUnknown.setOnClickListener {
            llMale.background = null
            llFemale.background = null
            llUnknown.setBackgroundResource(R.drawable.bg_gender_selected)
            ivMaleCheck.visibility = View.GONE
            ivFemaleCheck.visibility = View.GONE
            ivUnknownCheck.visibility = View.VISIBLE
            tvUnknown.setTextColor(Color.parseColor("#FFAD00"))

            newGender = 0

            HandlerHelper.runOnMainThread(150) {
                popupWindow.dismiss()
            }
        }

        popupWindow.isOutsideTouchable = true
        // The y offset is negated, which moves the popup upward from the anchor by that dimension.
        popupWindow.showAsDropDown(
            anchor,
            windowOffsetX,
            -windowOffsetY,
            Gravity.TOP
        )
        // The chosen gender is submitted once the popup closes
        popupWindow.setOnDismissListener {
            // A value of -1 means the popup closed with no row tapped, for example after an
            // outside touch, so nothing is sent. Choosing 0 (unknown) is still sent.
            if (newGender >= 0) {
                updateProfile(3, gender = newGender) {
                    if (it == 0) {
                        profile?.let { current ->
                            current.gender = newGender
                            notifyUpdate(3, current)
                        }
                    }
                }
            }
        }
        // Hides the navigation bar while the popup is shown.
        popupWindow.hideNavigationBar()
    }


    // updateType: 1 avatar, 2 nickname, 3 gender; callback receives 0 on success, -1 on failure
    private fun updateProfile(
        updateType: Int,
        nickName: String = "",
        gender: Int = -1,
        avatar: String = "",
        callback: (Int) -> Unit
    ) {
        // Only the argument that matches updateType carries a real value; the others keep their
        // defaults of "" and -1. The callback runs on the main thread. On error the callback runs
        // first and then the server's message is shown as a toast.
        mBsMallService.updateProfile(updateType, nickName, gender, avatar)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Void>(){
                override fun onPosted(value: Void) {
                    super.onPosted(value)
                    callback(0)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    callback(-1)
                    ToastUtils.showShort(fatal.message)
                }
            })
    }

    /**
     * Uploads the picked image and uses only the first returned URL. The finish handler needs at
     * least one entry with a non-blank URL; otherwise it shows the avatar-failed toast. The URL is
     * then sent as a type-1 profile update, and on success it is stored on `profile` and passed to
     * notifyUpdate.
     */
    private fun uploadAvatarFile(fileLists: ArrayList<FileUploadHelper.FileItem>) {
        val fileUploadHelper = FileUploadHelper()
        fileUploadHelper.uploadFeedBackFile(
            fileLists,
            object :
                FileUploadHelper.OnFileUploadListener {

                override fun onFeedBackUploadFinish(fileUrlList: ArrayList<PostFormBean.FileBean>) {
                    super.onFeedBackUploadFinish(fileUrlList)
                    val size = fileUrlList.size
                    if (size < 1) {
                        ToastUtil.showToast(R.string.toast_upload_avatar_failed)
                        return
                    }
                    val avatar = fileUrlList.first().url
                    if (avatar.isEmpty() || avatar.isBlank()) {
                        ToastUtil.showToast(R.string.toast_upload_avatar_failed)
                        return
                    }
                    updateProfile(1, avatar = avatar) {
                        if (it == 0) {
                            profile?.let { current ->
                                current.avatar = fileUrlList.first().url
                                notifyUpdate(1, current)
                            }
                        } else {
                            // A failed profile update after a successful upload shows the same
                            // toast as a failed upload.
                            ToastUtil.showToast(R.string.toast_upload_avatar_failed)
                        }
                    }
                }

                override fun onFeedBackUploadFailed() {
                    super.onFeedBackUploadFailed()
                    ToastUtil.showToast(R.string.toast_upload_avatar_failed)
                }

            })
    }

    /**
     * Saves the change to the cached login profile first, then calls the listeners in the order
     * they were added. It is internal, so other code in the module can push updates through the
     * same path.
     */
    internal fun notifyUpdate(updateType: Int, resp: UserProfileDto.Response) {
        updateLocalProfile(updateType, resp)
        profileListenerList.forEach {
            it.onProfileUpdate(updateType, resp)
        }
    }

    /**
     * Utils.useMyAccount() decides which account store is updated. The MyAccountManager profile
     * gets the nickname, avatar or gender. The BsAccountManager profile gets only the nickname, as
     * userName, or the avatar, so a gender change is not cached there. Either branch returns early
     * when no cached profile exists, which also skips the broadcast.
     */
    private fun updateLocalProfile(updateType: Int, resp: UserProfileDto.Response) {
        if (Utils.useMyAccount()){
            val userProfile = MyAccountManager.getUserProfile() ?: return
            when (updateType) {
                2 -> {
                    userProfile.profile?.nickName = resp.nickname
                }
                1 -> {
                    userProfile.profile?.avatar = resp.avatar
                }
                3 -> {
                    userProfile.profile?.gender = resp.gender
                }
            }
            // The whole cached profile is serialized back to JSON and replaces the stored login
            // profile.
            PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(userProfile))
        } else {
            val userProfile = BsAccountManager.getUserProfile() ?: return
            when (updateType) {
                2 -> {
                    userProfile.profile?.userName = resp.nickname
                }
                1 -> {
                    userProfile.profile?.avatar = resp.avatar
                }
            }
            PreferencesUtils.setUserLoginProfile(GsonUtils.toJson(userProfile))
        }

        // A broadcast with this action is sent after every saved change, whichever account store
        // was used.
        Utils.getApp().sendBroadcast(Intent("com.mivarex.sharkman.broadcast.my.PROFILE_UPDATE"))
    }

    /**
     * Clearing the list stops later network callbacks from updating views that no longer exist. A
     * dialog's own remove on dismiss then finds nothing to remove.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        profileListenerList.clear()
    }

    /**
     * updateType uses the same codes as updateProfile: 1 avatar, 2 nickname, 3 gender. resp is the
     * shared profile object after it has been changed.
     */
    interface ProfileListener {
        fun onProfileUpdate(updateType: Int, resp: UserProfileDto.Response)
    }


}

/*
 * Wraps a preference store named sp_sharkman behind typed getter and setter pairs. The store comes
 * in two instances: a direct-boot one and a regular one obtained from the application context. A
 * separate direct-boot store named sp_alarm holds alarm animation and auto-snooze data. Nearly
 * every accessor funnels into the generic putSharedPrefs and getSharedPrefs at the bottom, which
 * pick the instance by a flag, delete a key when asked to store null, and cast the read value to
 * the type of the default passed in. Account, mall and notification values go to the regular
 * instance, while settings, alarm, upgrade and cloud values go to the direct-boot one. Several
 * flags store today's date instead of a boolean, so they read true only on the day they were set.
 */
package com.mivarex.sharkman.datasource.sp

import android.util.Log
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.entity.ChargeUsePathDo
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import java.io.File
import org.json.JSONException
import org.json.JSONObject

object PreferencesUtils {

    /**
     * Log tag used only by the alarm and snooze accessors, which log each of their reads and
     * writes.
     */
    private const val TAG = "SpKey"

    /**
     * 获取壁纸服务运行状态开关
     */
    fun spWallpaperServiceStatus(): Boolean {
        // Defaults to true, so the service counts as running until
        // setWallpaperServiceRunning(false) stores otherwise.
        return getDirectBootSharedPrefs("spWallpaperServiceStatus", true)
    }

    /**
     * 存储壁纸服务运行状态开关
     */
    fun setWallpaperServiceRunning(value: Boolean) {
        putDirectBootSharedPrefs("spWallpaperServiceStatus", value)
    }

     fun spSoundStatus(): Boolean {
        return getDirectBootSharedPrefs("sound_status", true)
    }

    fun setSoundStatus(value: Boolean) {
        putDirectBootSharedPrefs("sound_status", value)
    }

    /**
     * The scale accessors each keep one int per settings page under a scale_*_1 key, and defaults
     * differ per page (1 here, 0 for skin and setup, 2 for sound), so an unset page reads its own
     * default rather than a shared one.
     */
    fun spScale(): Int {
        return getDirectBootSharedPrefs("scale_default_1", 1)
    }

    fun setScale(values: Int) {
        putDirectBootSharedPrefs("scale_default_1", values)
    }

    fun spPlaceScale(): Int {
        return getDirectBootSharedPrefs("scale_place_1", 1)
    }

    fun setPlaceScale(values: Int) {
        putDirectBootSharedPrefs("scale_place_1", values)
    }

    fun spSkinScale(): Int {
        return getDirectBootSharedPrefs("scale_skin_1", 0)
    }

    fun setSkinScale(values: Int) {
        putDirectBootSharedPrefs("scale_skin_1", values)
    }

    fun spActionScale(): Int {
        return getDirectBootSharedPrefs("scale_action_1", 1)
    }

    fun setActionScale(values: Int) {
        putDirectBootSharedPrefs("scale_action_1", values)
    }

    fun spSoundScale(): Int {
        return getDirectBootSharedPrefs("scale_sound_1", 2)
    }

    fun setSoundScale(values: Int) {
        putDirectBootSharedPrefs("scale_sound_1", values)
    }

    fun spSetupScale(): Int {
        return getDirectBootSharedPrefs("scale_setup_1", 0)
    }

    fun setSetupScale(values: Int) {
        putDirectBootSharedPrefs("scale_setup_1", values)
    }

    fun spAutoUpgrade(): Boolean {
        return getDirectBootSharedPrefs("sp_auto_upgrade", false)
    }

    fun setAutoUpgrade(values: Boolean) {
        putDirectBootSharedPrefs("sp_auto_upgrade", values)
    }

    /**
     * Holds the upgrade payload as a raw JSON string; an empty string is what comes back when
     * nothing has been saved.
     */
    fun spAppUpgradeInfo(): String {
        return getDirectBootSharedPrefs("app_upgrade_info", "")
    }

    /**
     * 存储app升级信息
     * @param upgradeInfo json string
     */
    fun setAppUpgradeInfo(upgradeInfo: String) {
        putDirectBootSharedPrefs("app_upgrade_info", upgradeInfo)
    }

    /**
     * This version defaults to "0" while the notice and info versions below default to "0.0.0", so
     * code comparing these values must accept both shapes.
     */
    fun spAppUpgradeVersion(): String {
        return getDirectBootSharedPrefs("app_upgrade_version", "0")
    }

    /**
     * 存储app升级包版本号
     * @param appVersion string
     */
    fun setAppUpgradeVersion(appVersion: String) {
        putDirectBootSharedPrefs("app_upgrade_version", appVersion)
    }

    fun spNoticeVersion(): String {
        return getDirectBootSharedPrefs("notice_version", "0.0.0")
    }

    /**
     * 存储公告版本号
     * @param values string
     */
    fun setNoticeVersion(values: String) {
        putDirectBootSharedPrefs("notice_version", values)
    }

    fun spSharkManInfoVersion(): String {
        return getDirectBootSharedPrefs("sharkman_info_version", "0.0.0")
    }

    /**
     * 存储鲨鱼君消息版本号
     * @param values string
     */
    fun setSharkManInfoVersion(values: String) {
        putDirectBootSharedPrefs("sharkman_info_version", values)
    }

    fun spSharkManInfoContent(): String {
        return getDirectBootSharedPrefs("notice_content", "")
    }
    /**
     *  存储鲨鱼君消息内容
     *  @param values string
     */
    fun setSharkManInfoContent(values: String) {
        putDirectBootSharedPrefs("notice_content", values)
    }

    fun spNoticeContent(): String {
        return getDirectBootSharedPrefs("sharkman_info_content", "")
    }

    /**
     * 存储公告内容
     *  @param values string
     */
    fun setNoticeContent(values: String) {
        putDirectBootSharedPrefs("sharkman_info_content", values)
    }


    fun spFunctionClockIsOpen(): Boolean {
        return getDirectBootSharedPrefs("function_placespace_clock_is_open", false)
    }

    fun setFunctionClockIsOpen(values: Boolean) {
        putDirectBootSharedPrefs("function_placespace_clock_is_open", values)
    }


    fun spFunctionRechargeAnimIsOpen(): Boolean {
        return getDirectBootSharedPrefs("function_placespace_recharge_anim_is_open", false)
    }

    /**
     * 存储充电动画开启信息 true打开 ，false关闭
     */
    fun setFunctionRechargeAnimIsOpen(values: Boolean) {
        putDirectBootSharedPrefs("function_placespace_recharge_anim_is_open", values)
    }

    /**
     * 获取充电动画ApplyId
     */
    fun spRechargeApplyId(defaultId: Long): Long {
        // The fallback is supplied by the caller, so different callers can fall back to different
        // animations until setRechargeApplyId has written a value.
        return getDirectBootSharedPrefs("sp_key_recharge_apply_id", defaultId)
    }

    /**
     * 存储充电动画ApplyId
     */
    fun setRechargeApplyId(value: Long) {
        putDirectBootSharedPrefs("sp_key_recharge_apply_id", value)
    }

    fun spCanClickTouchLoveHeart(): Boolean {
        return getDirectBootSharedPrefs("love_heart_can_click", true)
    }

    fun setCanClickTouchLoveHeart(values: Boolean) {
        putDirectBootSharedPrefs("love_heart_can_click", values)
    }

    //上次进入App页面的时间
    fun setSpLastEnterAppTime(values: Long) {
        putDirectBootSharedPrefs("last_enter_app_time", values)
    }

    fun spUpdateStatus(): Int {
        return getDirectBootSharedPrefs("update_status", 0)
    }

    /**
     * 更新状态
     */
    fun setUpdateStatus(values: Int) {
        putDirectBootSharedPrefs("update_status", values)
    }

    fun spUpdateProgress(): Int {
        return getDirectBootSharedPrefs("update_progress", 0)
    }

    fun setUpdateProgress(values: Int) {
        putDirectBootSharedPrefs("update_progress", values)
    }

    fun spUpdateProgressText(): String {
        return getDirectBootSharedPrefs("update_progress_text", "")
    }

    fun setUpdateProgressText(values: String) {
        putDirectBootSharedPrefs("update_progress_text", values)
    }

    fun spLastEnterAppTime(): Long {
        // Reads 0 until setSpLastEnterAppTime has stored a time.
        return getDirectBootSharedPrefs("last_enter_app_time", 0L)
    }

    /**
     * Passing clean = true writes 0, the same default lastUpgradeDialogTime uses for an absent
     * key, so a cleaned timestamp reads like one that was never set; otherwise the current
     * wall-clock millis are stored.
     */
    fun setUpgradeDialogTime(clean: Boolean = false) {
        putDirectBootSharedPrefs(
            "upgrade_tips_time",
            if (clean) 0L else System.currentTimeMillis()
        )
    }

    fun lastUpgradeDialogTime(): Long {
        return getDirectBootSharedPrefs("upgrade_tips_time", 0L)
    }

    fun setMobileDataConfirmTime() {
        // Stores epoch millis; lastMobileDataConfirmTime reads 0 until the first call.
        putDirectBootSharedPrefs("mobile_data_confirm_time", System.currentTimeMillis())
    }

    fun lastMobileDataConfirmTime(): Long {
        return getDirectBootSharedPrefs("mobile_data_confirm_time", 0L)
    }

    fun setInstallDialogTime() {
        // Pairs with lastInstallDialogTime further down, which reads the same apk_install_time key
        // with default 0.
        putDirectBootSharedPrefs("apk_install_time", System.currentTimeMillis())
    }

    /**
     * 获取腾讯tencentAppId
     */
    fun getTencentCloudAppId(): String{
        // Each Tencent cloud field from here down is a separate direct-boot key written by its own
        // call, so a reader running between two setter calls can see a mix of old and new fields.
        return getDirectBootSharedPrefs("tencent_app_id", "")
    }

    /**
     * 存储腾讯tencentAppId
     */
    fun setTencentCloudAppId(appId: String){
        putDirectBootSharedPrefs("tencent_app_id", appId)
    }

    /**
     * 获取腾讯sessionToken
     */
    fun getTencentCloudSessionToken(): String{
        return getDirectBootSharedPrefs("tencent_session_token", "")
    }

    /**
     * 存储腾讯sessionToken
     */
    fun setTencentCloudSessionToken(sessionToken: String){
        putDirectBootSharedPrefs("tencent_session_token", sessionToken)
    }


    /**
     * 获取腾讯secretId
     */
    fun getTencentCloudSecretId(): String{
        // The id and key accessors use the key spellings tencent_seceret_id and
        // tencent_seceret_key; changing that spelling would leave already stored values unread.
        return getDirectBootSharedPrefs("tencent_seceret_id", "")
    }

    /**
     * 存储腾讯secretId
     */
    fun setTencentCloudSecretId(secretId: String){
        putDirectBootSharedPrefs("tencent_seceret_id", secretId)
    }


    /**
     * 获取腾讯expireTime
     */
    fun getTencentCloudExpireTime(): Long{
        // Returns 0 when no expiry has been stored.
        return getDirectBootSharedPrefs("tencent_expired_time",0L)
    }

    /**
     * 存储腾讯expireTime
     */
    fun setTencentCloudExpireTime(expireTime: Long){
        putDirectBootSharedPrefs("tencent_expired_time", expireTime)
    }


    /**
     * 获取腾讯secretKey
     */
    fun getTencentCloudSecretKey(): String{
        return getDirectBootSharedPrefs("tencent_seceret_key", "")
    }


    /**
     * 存储腾讯secretKey
     */
    fun setTencentCloudSecretKey(secretKey: String){
        putDirectBootSharedPrefs("tencent_seceret_key", secretKey)
    }

    /**
     * 获取腾讯bucket
     */
    fun getTencentCloudBucket(): String{
        return getDirectBootSharedPrefs("tencent_bucket", "")
    }


    /**
     * 存储腾讯bucket
     */
    fun setTencentCloudBucket(bucket: String){
        putDirectBootSharedPrefs("tencent_bucket", bucket)
    }

    /**
     * 获取腾讯region
     */
    fun getTencentCloudRegion(): String{
        // The region defaults to "ap-guangzhou" rather than empty, so it is the one cloud field
        // with a non-empty value before any write.
        return getDirectBootSharedPrefs("tencent_region", "ap-guangzhou")
    }

    /**
     * 存储腾讯region
     */
    fun setTencentCloudRegion(region: String){
        putDirectBootSharedPrefs("tencent_region", region)
    }


    /**
     * 获取问题反馈开关状态
     */
     fun getFeedbackEnterStatus(): Boolean{
        return getDirectBootSharedPrefs("feedback_enter_status", true)
    }

    /**
     * 存储问题反馈开关
     */
     fun setFeedbackEnterStatus(isEnable: Boolean){
        putDirectBootSharedPrefs("feedback_enter_status", isEnable)
    }

    fun lastInstallDialogTime(): Long {
        return getDirectBootSharedPrefs("apk_install_time", 0L)
    }

    fun isBirthdayCakeShow(): Boolean{
        // Reads true unless the key has been stored as false.
        return getDirectBootSharedPrefs("birthday_cake_show", true)
    }

    fun getAndroidId(): String {
        // The account accessors from here use getSharedPrefs and putSharedPrefs without the
        // direct-boot flag, so they live in the regular sp_sharkman instance, which clearAll does
        // not touch.
        return getSharedPrefs("android_id", "")
    }

    fun setAndroidId(androidId: String) {
        putSharedPrefs("android_id", androidId)
    }

    fun getBSAccountToken(): String {
        return getSharedPrefs("user_bsaccount_token", "")
    }

    fun setBSAccountToken(token: String) {
        putSharedPrefs("user_bsaccount_token", token)
    }

    fun getUserLoginToken(): String {
        return getSharedPrefs("user_login_token", "")
    }

    fun setUserLoginToken(token: String?) {
        // A null token reaches putSharedPrefs, which removes the key instead of writing, so the
        // token is deleted rather than set to an empty value.
        putSharedPrefs("user_login_token", token)
    }

    fun getUserLoginProfile(): String {
        return getSharedPrefs("user_login_profile", "")
    }

    fun setUserLoginProfile(profile: String?) {
        putSharedPrefs("user_login_profile", profile)
    }

    fun getUserLoginPhone(): String {
        return getSharedPrefs("user_login_phone", "")
    }

    fun setUserLoginPhone(phone: String) {
        putSharedPrefs("user_login_phone", phone)
    }

    fun setUserLogoutAccountFlag(flag: Boolean) {
        putSharedPrefs("user_logout_account_flag", flag)
        // Logs the new flag through LogUtils after the write.
        LogUtils.d(flag)
    }

    fun spUserLogoutAccountFlag(): Boolean {
        return getSharedPrefs("user_logout_account_flag", false)
    }

    fun setUserUnionId(unionId: String?) {
        // As with the login token, null removes the stored union id.
        putSharedPrefs("user_unionid", unionId)
    }

    fun spUserUnionId(): String {
        return getSharedPrefs("user_unionid", "")
    }

    fun setUserAccountName(accountName: String?) {
        // Null removes the stored account name instead of writing an empty one.
        putSharedPrefs("user_bs_account_name", accountName)
    }

    fun spUserAccountName(): String {
        return getSharedPrefs("user_bs_account_name", "")
    }
    /**
     * 允许使用流量
     */
    fun setMobileDataAllowed(isAllowed: Boolean){
        putDirectBootSharedPrefs("mobile_data_allowed", isAllowed)
    }

    /**
     * 存储峰值帧率锁定
     */
    fun setSettingFrameRateLock(fps: Int) {
        putDirectBootSharedPrefs("setting_frame_rate_lock", fps)
    }

    /**
     * 读取峰值帧率锁定
     */
    fun spSettingFrameRateLock(rate: Int): Int {
        // The caller passes the rate returned when no lock has been saved.
        return getDirectBootSharedPrefs("setting_frame_rate_lock", rate)
    }

    fun setSettingTouchResponse(checked: Boolean) {
        putDirectBootSharedPrefs("setting_touch_response", checked)
    }

    fun spSettingTouchResponse(): Boolean {
        return getDirectBootSharedPrefs("setting_touch_response", false)
    }

    fun setSettingGravitySensor(checked: Boolean) {
        putDirectBootSharedPrefs("setting_gravity_sensor", checked)
    }

    fun spSettingGravitySensor(): Boolean {
        return getDirectBootSharedPrefs("setting_gravity_sensor", false)
    }

    fun setSettingFingerFollowReaction(checked: Boolean) {
        putDirectBootSharedPrefs("setting_finger_follow_reaction", checked)
    }

    fun spSettingFingerFollowReaction(): Boolean {
        return getDirectBootSharedPrefs("setting_finger_follow_reaction", true)
    }

    fun setSettingRandomBehavior(idleList: IntArray) {
        // Serialises the array with the shared Gson instance, so intArrayOf(3, 5) becomes "[3,5]";
        // a null result is stored as an empty string through the String overload.
        val listStr = JunkUtil.getSGson().toJson(idleList)
        setSettingRandomBehavior(listStr ?: "")
    }

    fun setSettingRandomBehavior(idleJson: String?) {
        // A null argument makes putSharedPrefs remove the key, so spSettingRandomBehavior then
        // falls back to its default pair.
        putDirectBootSharedPrefs("setting_random_behavior", idleJson)
    }
    /**
     * 获取随机行为
     */
    fun spSettingRandomBehavior(): IntArray {
        //空闲行为默认值{1009, 1010}
        val defaultIdle = intArrayOf(1009, 1010)
        // An unset key gives "" here, which Gson parses to null, and malformed JSON throws inside
        // the try; both cases leave list null so the default array is returned.
        val listStr = spSettingRandomBehaviorStr()
        var list: IntArray? = null
        // Any parse exception is swallowed, so a corrupt stored value never propagates to the
        // caller.
        try {
            list = JunkUtil.getSGson()
                .fromJson<IntArray>(listStr, object : TypeToken<IntArray>() {}.type)
        } catch (e: Exception) {
        }
        return list ?: defaultIdle
    }

    /**
     * 获取随机行为 json
     */
    fun spSettingRandomBehaviorStr(): String {
        return getDirectBootSharedPrefs("setting_random_behavior", "")
    }

    fun setUserAgreementAndPolicy(checked: Boolean) {
        putDirectBootSharedPrefs("user_agreement_and_policy_summary", checked)
    }

    fun spUserAgreementAndPolicy(): Boolean {
        return getDirectBootSharedPrefs("user_agreement_and_policy_summary", false)
    }

    fun setSoundSettingVolume(volume: Int) {
        putDirectBootSharedPrefs("sharkman_volume", volume)
    }

    fun spSoundSettingVolume(): Int {
        // Volume defaults to 50 when none is stored.
        return getDirectBootSharedPrefs("sharkman_volume", 50)
    }


    fun setChargingAnimFile(key:String,file: File){
        // Stores the file's absolute path, not its contents, under anim_file_ plus the key;
        // getChargingAnimFile returns that string or "" and does not check whether the file still
        // exists.
        putDirectBootSharedPrefs("anim_file_" + key, file.absolutePath)
    }

    fun getChargingAnimFile(key:String): String {
       return getDirectBootSharedPrefs("anim_file_" + key, "")
    }

    fun getSkinAvatarCode(): String {
        // Defaults to "20001", the same fallback getAlarmAvatarCode uses for the alarm store.
        return getDirectBootSharedPrefs("skin_use_role_id", "20001")
    }

    fun setSkinAvatarCode(avatarCode: String) {
        putDirectBootSharedPrefs("skin_use_role_id",avatarCode)
    }

    fun setTipWallpaperCloseDialog(tipSwitch: Boolean) {
        putDirectBootSharedPrefs("sp_key_tip_wallpaper_close_tip", tipSwitch)
    }

    /**
     * 设置待响铃的闹钟时间（存储在DE区）
     */
    fun setPendingAlarmTime(alarmString: String) {
        Log.i(TAG, "setPendingAlarmTime: $alarmString")
        // The pending alarm is kept as a single string and logged with TAG on both write and read.
        putDirectBootSharedPrefs("pending_alarm_time", alarmString)
    }

    fun getPendingAlarmTime(): String {
        val alarmString: String = getDirectBootSharedPrefs("pending_alarm_time", "")
        Log.i(TAG, "getPendingAlarmTime: $alarmString")
        return alarmString
    }

    /**
     * 设置小睡闹钟id集合（存储在DE区）
     */
    fun setAlarmSnoozeIds(ids: Set<String>) {
        Log.i(TAG, "setAlarmSnoozeIds: $ids")
        // Writes the set through CPSPUtils directly instead of putDirectBootSharedPrefs, but into
        // the same direct-boot sp_sharkman instance, so clearAll removes these ids too.
        CPSPUtils.getDirectBootInstance("sp_sharkman").put("snooze_ids", ids)
    }

    fun getAlarmSnoozeIds(): Set<String> {
        val set = CPSPUtils.getDirectBootInstance("sp_sharkman").getStringSet("snooze_ids")
        Log.i(TAG, "getAlarmSnoozeIds: $set")
        // A null set from the store becomes an empty set, so callers can iterate without a null
        // check.
        return set ?: emptySet()
    }

    /**
     * 设置闹钟小睡时间
     * @param id 闹钟小睡id
     * @param time 时间点
     */
    fun setSnoozeTime(id: Long, time: Long) {
        Log.i(TAG, "setSnoozeTime: $id : $time")
        // The key is "snooze_time" followed directly by the id, so id 12 gives snooze_time12;
        // getSnoozeTime returns 0 when that id has no time saved.
        putDirectBootSharedPrefs("snooze_time" + id, time)
    }

    /**
     * 获取闹钟小睡时间
     * @param id 闹钟小睡id
     */
    fun getSnoozeTime(id: Long): Long {
        val time: Long = getDirectBootSharedPrefs("snooze_time" + id, 0L)
        Log.i(TAG, "getSnoozeTime: $id : $time")
        return time
    }

    /**
     * 保存自动小睡开始时间
     * @param id snoozeId
     * @param time 开始时间戳
     */
    fun setAutoSnoozeStartTime(id: Long, time: Long) {
        Log.i(TAG, "setAutoSnoozeStartTime: $id : $time")
        // Auto-snooze start times go to the separate direct-boot store sp_alarm under
        // auto_snooze_start_ plus the id; clearAll clears only sp_sharkman, so these entries stay
        // until removeAutoSnoozeStartTime deletes them.
        CPSPUtils.getDirectBootInstance("sp_alarm").put("auto_snooze_start_" + id, time)
    }

    /**
     * 获取自动小睡开始时间
     * @param id snoozeId
     * @return 开始时间戳，0表示无记录
     */
    fun getAutoSnoozeStartTime(id: Long): Long {
        // A 0 result means no start time is recorded for this id.
        val time: Long = CPSPUtils.getDirectBootInstance("sp_alarm").get("auto_snooze_start_" + id, 0L)
        Log.i(TAG, "getAutoSnoozeStartTime: $id : $time")
        return time
    }

    /**
     * 删除自动小睡开始时间记录
     * @param id snoozeId
     */
    fun removeAutoSnoozeStartTime(id: Long) {
        CPSPUtils.getDirectBootInstance("sp_alarm").remove("auto_snooze_start_" + id)
        Log.i(TAG, "removeAutoSnoozeStartTime: $id")
    }

    fun getTipWallpaperCloseDialog(): Boolean {
        // Defaults to true, so the close tip counts as enabled until
        // setTipWallpaperCloseDialog(false) is stored.
        return getDirectBootSharedPrefs("sp_key_tip_wallpaper_close_tip", true)
    }

    fun setDeskTopShowState(isShow: Boolean) {
        putDirectBootSharedPrefs("sp_key_tip_desktop_show_state", isShow)
    }

    fun getDesktopShowState(): Boolean {
        return getDirectBootSharedPrefs("sp_key_tip_desktop_show_state", true)
    }

    fun getFirstInDeskTopState(): Boolean {
        return getDirectBootSharedPrefs("sp_key_tip_first_in_desktop", true)
    }

    /**
     * 设置首次进入桌面状态
     */
    fun setFirstInDeskTopState(isShow: Boolean) {
        putDirectBootSharedPrefs("sp_key_tip_first_in_desktop", isShow)
    }

    fun setClockIsMute(isMute: Boolean) {
        putDirectBootSharedPrefs("sp_key_clock_is_mute", isMute)
    }

    /**
     * 获取闹钟是否静音
     */
    fun spClockIsMute(): Boolean {
        return getDirectBootSharedPrefs("sp_key_clock_is_mute", true)
    }

    fun setPetIsMute(isMute: Boolean) {
        putDirectBootSharedPrefs("sp_key_clock_is_mute", isMute)
    }

    /**
     * 获取宠物声音静音开关
     */
    fun spPetIsMute(): Boolean {
        return getDirectBootSharedPrefs("sp_key_clock_is_mute", false)
    }

    fun setLinkActionStatus(isSilent: Boolean) {
        putDirectBootSharedPrefs("sp_key_link_action_status", isSilent)
    }

    fun spLinkActionStatus(): Boolean {
        return getDirectBootSharedPrefs("sp_key_link_action_status", true)
    }

    fun setLinkWeatherStatus(isOpen: Boolean) {
        putDirectBootSharedPrefs("sp_key_link_weather_status", isOpen)
    }

    fun spLinkWeatherStatus(): Boolean {
        return getDirectBootSharedPrefs("sp_key_link_weather_status", true)
    }

    /**
     * 设置 上次请求天气的时间
     * @param time 保存时间戳
     */
    fun setRequestWeatherTime(time: Long) {
        putDirectBootSharedPrefs("sp_key_request_weather_time", time)
    }

    /**
     * 获取 上次请求天气的时间
     */
    fun spRequestWeatherTime(): Long {
        // Returns 0 when no weather request time has been recorded.
        return getDirectBootSharedPrefs("sp_key_request_weather_time", 0L)
    }

    fun setKBNShortcutStatus(status: Int) {
        putDirectBootSharedPrefs("sp_key_kbn_shortcut_status", status)
    }

    fun spKBNShortcutStatus(): Int {
        return getDirectBootSharedPrefs("sp_key_kbn_shortcut_status", 1)
    }

    /**
     * 保存耳机连接状态
     */
    fun setHeadsetStatus(isOpen: Boolean){
        putDirectBootSharedPrefs("sp_key_headset_status", isOpen)
    }

    /**
     * 获取耳机连接状态
     */
    fun spHeadsetStatus(): Boolean {
        return getDirectBootSharedPrefs("sp_key_headset_status",false)
    }

    /**
     * 设置 hints
     * true 代表已经弹出
     */
    fun setShortcutChangeDialogStatus(status: Int, isShow: Boolean) {
        // One key per status value, e.g. status 2 gives sp_key_shortcut_change_dialog_status_2, so
        // each status remembers its dialog independently; an unset status reads false.
        putDirectBootSharedPrefs("sp_key_shortcut_change_dialog_status_"+status, isShow)
    }

    fun spShortcutChangeDialogStatus(status: Int): Boolean {
        return getDirectBootSharedPrefs("sp_key_shortcut_change_dialog_status_"+status, false)
    }

    fun setMotionLanguageStatus(avatarCode: String, isChinese: Boolean) {
        // One key per avatar code, and an avatar with no stored entry reads true.
        putDirectBootSharedPrefs("sp_key_avatar_code_status_" + avatarCode, isChinese)
    }

    fun spMotionLanguageStatus(avatarCode: String): Boolean {
        return getDirectBootSharedPrefs("sp_key_avatar_code_status_" + avatarCode, true)
    }

    /**
     * 保存充电设置页跳转
     */
    fun setChargeUsePathDo(chargeUsePathDo: ChargeUsePathDo){
        // Stored as a GsonUtils JSON string so the whole object fits in one preference value.
        putDirectBootSharedPrefs("charge_use_path_json", GsonUtils.toJson(chargeUsePathDo))
    }

    /**
     * 获取充电设置页跳转
     */
    fun spChargeUsePathDo() : ChargeUsePathDo{
        // An absent key yields "{}", which parses to a ChargeUsePathDo instance, so callers get an
        // object rather than null when nothing was saved.
        return GsonUtils.fromJson(getDirectBootSharedPrefs("charge_use_path_json","{}"), ChargeUsePathDo::class.java)
    }


    fun setKBNGuideClick(flag: Boolean){
        putDirectBootSharedPrefs("sp_key_kbn_guide_click", flag)
    }

    fun spKBNGuideClick(): Boolean {
        return getDirectBootSharedPrefs("sp_key_kbn_guide_click",false)
    }

    fun setHoliday(key: String, holiday: String) {
        // The caller supplies the full key, so holiday entries share the direct-boot namespace
        // with every other key in this object; spGetHoliday returns "" for an absent key.
        putDirectBootSharedPrefs(key, holiday)
    }

    fun spGetHoliday(key: String): String {
        return getDirectBootSharedPrefs(key, "")
    }

    /**
     * KBN 壁纸临时清理标记
     */
    fun setWallpaperTempCleanFlag(flag: Boolean){
        putDirectBootSharedPrefs("kbn_wallpaper_clean_temp_flag", flag)
    }

    /**
     * KBN 壁纸临时清理标记
     */
    fun spWallpaperTempCleanFlag(): Boolean {
        return getDirectBootSharedPrefs("kbn_wallpaper_clean_temp_flag", false)
    }

    /**
     * 设置token过期时间
     */
    fun setUserTokenExpireTime(expireTime: Long) {
        putDirectBootSharedPrefs("user_token_expire_time", expireTime)
    }

    /**
     * 获取token过期时间
     */
    fun spUserTokenExpireTime() : Long {
        // The -1 default separates a never-stored expiry from any real timestamp.
        return getDirectBootSharedPrefs("user_token_expire_time",-1L)
    }

    fun setHomeActShow(id: Int) {
        // Takes the user id from MyAccountManager when Utils.useMyAccount() is true, otherwise
        // from BsAccountManager; with a null id nothing is written.
        val userId = if (Utils.useMyAccount()) MyAccountManager.getUserId() else BsAccountManager.getUserId()
        userId?.apply {
            // The key combines user id and act id, e.g. user 42 and id 3 give 42_home_act_show_3,
            // and the value is today's date as yyyy-MM-dd.
            putDirectBootSharedPrefs("${this}_home_act_show_${id}", DateUtil.getCurrentDate("yyyy-MM-dd"))
        }
    }

    fun spHomeActShow(id: Int): Boolean {
        val userId = if (Utils.useMyAccount()) MyAccountManager.getUserId() else BsAccountManager.getUserId()
        // True only when the stored date string equals today's, so the flag lapses once the date
        // changes; a null user id or an absent key reads false.
        return userId?.let {
            StringUtils.equals(getDirectBootSharedPrefs("${it}_home_act_show_${id}", ""), DateUtil.getCurrentDate("yyyy-MM-dd"))
        } ?: false
    }

    fun setSignInDlgShow() {
        val userId = if (Utils.useMyAccount()) MyAccountManager.getUserId() else BsAccountManager.getUserId()
        userId?.apply {
            // Same per-user, date-valued pattern as setHomeActShow, keyed
            // <userId>_signin_dlg_show, so each account gets the sign-in dialog at most once per
            // day by this check.
            putDirectBootSharedPrefs("${this}_signin_dlg_show", DateUtil.getCurrentDate("yyyy-MM-dd"))
        }
    }

    fun spSignInDlgShow(): Boolean {
        val userId = if (Utils.useMyAccount()) MyAccountManager.getUserId() else BsAccountManager.getUserId()
        return userId?.let {
            // Returns false for a null user id or when the stored date is not today's.
            StringUtils.equals(getDirectBootSharedPrefs("${it}_signin_dlg_show", ""), DateUtil.getCurrentDate("yyyy-MM-dd"))
        } ?: false
    }

    fun setUnloginTipShow() {
        // Not keyed by user, so one date covers every account for that day.
        putDirectBootSharedPrefs("unlogin_tip_show", DateUtil.getCurrentDate("yyyy-MM-dd"))
    }

    fun spUnloginTipShow(): Boolean {
        return StringUtils.equals(getDirectBootSharedPrefs("unlogin_tip_show", ""), DateUtil.getCurrentDate("yyyy-MM-dd"))
    }

    fun setAccountSkipComfire() {
        putDirectBootSharedPrefs("account_skip_comfire", true)
    }

    fun resetAccountSkipComfire() {
        putDirectBootSharedPrefs("account_skip_comfire", false)
    }

    fun spAccountSkipComfire(): Boolean {
        return getDirectBootSharedPrefs("account_skip_comfire", false)
    }

    fun setHasLoginAccount() {
        putDirectBootSharedPrefs("has_login_account", true)
    }

    fun spHasLoginAccount(): Boolean {
        return getDirectBootSharedPrefs("has_login_account", false)
    }

    fun setCurrentUserId(userId: Int) {
        putDirectBootSharedPrefs("current_userid", userId)
    }

    fun setSharkSpaceFile(path: String) {
        putDirectBootSharedPrefs("shark_space_image_file", path)
    }

    fun resetSharkSpaceFile() {
        // Deletes the key from the direct-boot instance rather than writing "", with isCommit left
        // at its false default.
        remove("shark_space_image_file", true)
    }

    fun spSharkSpaceFile(): String {
        return getDirectBootSharedPrefs("shark_space_image_file", "")
    }

    fun setSharkSpaceId(id: Long) {
        putDirectBootSharedPrefs("shark_space_image_id", id)
    }

    fun spSharkSpaceId(): Long {
        // The -1 default means no image id has been saved.
        return getDirectBootSharedPrefs("shark_space_image_id", -1L)
    }

    fun isXSpaceUser(): Boolean {
        // Any non-zero stored id reads true; 0 is the default, so setCurrentUserId(0) and never
        // calling it give the same result.
        return getDirectBootSharedPrefs("current_userid", 0) != 0
    }

    /**
     * 保存系统闹钟动态
     * @param animId 动态ID
     * @param motionId 动态动作ID
     * @param avatarCode 动态形象代码
     */
    fun setSystemAlarmAnim(animId: Long, motionId: Long, avatarCode: String) {
        // The JSON is built by string templating, e.g. animId 5 and motionId 7 give
        // {"animId":5,"motionId":7}; the avatar code goes to a second key through a separate put,
        // so the two values are written as two steps.
        CPSPUtils.getDirectBootInstance("sp_alarm").put(
            "system_alarm_motion", "{\"animId\":$animId,\"motionId\":$motionId}"
        )
        CPSPUtils.getDirectBootInstance("sp_alarm").put(
            "alarm_avatar_code", avatarCode
        )
    }

    /**
     * 获取闹钟形象代码
     */
    fun getAlarmAvatarCode(): String {
        // Both the store default and the elvis use "20001", so a null from getString still yields
        // that code.
        return CPSPUtils.getDirectBootInstance("sp_alarm")
            .getString("alarm_avatar_code", "20001") ?: "20001"
    }

    /**
     * 获取系统闹钟动态
     * @return Pair(animId, motionId)，为null表示未保存
     */
    fun getSystemAlarmAnim(): Pair<Long, Long>? {
        val json = CPSPUtils.getDirectBootInstance("sp_alarm")
            .getString("system_alarm_motion", null)
        // No saved JSON gives null, which the caller can tell apart from a saved pair.
        if (json == null) return null
        return try {
            val obj = JSONObject(json)
            // Missing fields fall back to 0 through optLong, so only text that is not a JSON
            // object reaches the catch and returns null.
            Pair(obj.optLong("animId", 0L), obj.optLong("motionId", 0L))
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    fun clearAll() {
        // Clears only the direct-boot sp_sharkman instance; the regular instance with account data
        // and the sp_alarm store keep their entries.
        CPSPUtils.getDirectBootInstance("sp_sharkman").clear(true)
    }

    /**
     * 移除的key
     */
    fun remove(key: String, isDirectBootCtx: Boolean, isCommit: Boolean = false) {
        // The flag selects the instance the same way the put and get helpers do, and isCommit is
        // passed through unchanged.
        if(isDirectBootCtx) {
            CPSPUtils.getDirectBootInstance("sp_sharkman").remove(key, isCommit)
        } else {
            CPSPUtils.getInstance(com.blankj.utilcode.util.Utils.getApp(), "sp_sharkman").remove(key, isCommit)
        }
    }

    fun <T> putDirectBootSharedPrefs(name: String, value: T) {
        // T may be inferred as nullable from a nullable argument, as in
        // setSettingRandomBehavior(String?), and a null then removes the key instead of storing
        // it.
        return putSharedPrefs(name, value, true)
    }

    private fun <T> putSharedPrefs(name: String, value: T?) {
        putSharedPrefs(name, value, false)
    }

    private fun <T> putSharedPrefs(name: String, value: T?, isDirectBootCtx: Boolean) {
        // The instance is looked up by name on every call; the direct-boot lookup takes no context
        // argument, while the regular one is built from the application context.
        val sp:CPSPUtils = if(isDirectBootCtx) {
            CPSPUtils.getDirectBootInstance("sp_sharkman")
        } else {
            CPSPUtils.getInstance(com.blankj.utilcode.util.Utils.getApp(), "sp_sharkman")
        }

        // A null value removes the key, so this helper never stores a literal null; non-null
        // values go to put with its third argument set to true.
        if (value != null)
            sp.put(name, value, true)
        else
            sp.remove(name, true)
    }

    /**
     * T is bounded by Any, so the default cannot be null; the result is cast to the default's
     * type, so a key must be read with the same type it was written with, e.g.
     * sp_key_recharge_apply_id always as a Long.
     */
    fun <T : Any> getDirectBootSharedPrefs(name: String, default: T): T {
        return getSharedPrefs(name, default, true)
    }

    /**
     * Unlike the direct-boot getter, T may be nullable here.
     */
    private fun <T: Any?> getSharedPrefs(name: String, o: T): T {
        return getSharedPrefs(name, o, false)
    }

    private fun <T: Any?> getSharedPrefs(name: String, o: T, isDirectBootCtx: Boolean): T {
        val sp:CPSPUtils = if(isDirectBootCtx) {
            CPSPUtils.getDirectBootInstance("sp_sharkman")
        } else {
            CPSPUtils.getInstance(com.blankj.utilcode.util.Utils.getApp(), "sp_sharkman")
        }
        return sp.get(name, o) as T
    }

    fun hasKey(key :String, isDirectBootCtx: Boolean): Boolean {
        val sp:CPSPUtils = if(isDirectBootCtx) {
            CPSPUtils.getDirectBootInstance("sp_sharkman")
        } else {
            CPSPUtils.getInstance(com.blankj.utilcode.util.Utils.getApp(), "sp_sharkman")
        }
        // Reports whether the key exists at all, which a typed getter cannot show when the stored
        // value equals the default passed to it.
        return sp.contains(key)
    }

    /**
     * 获取壁纸入口展示信息
     */
    fun spShowWallpaperSettingDoor(): Boolean {
        return getDirectBootSharedPrefs("show_wallpaper_setting_door", false)
    }

    /**
     * 设置入口信息
     */
    fun setShowWallpaperSettingDoor(values: Boolean) {
        putDirectBootSharedPrefs("show_wallpaper_setting_door", values)
    }

    /**
     * 获取货币图标 URL
     * @param type 货币类型
     */
    fun spCurrencyIconUrl(type: Int): String {
        // One regular-instance key per currency type, e.g. type 2 gives currency_icon_url_2; an
        // unset type reads "".
        return getSharedPrefs("currency_icon_url_$type", "")
    }

    /**
     * 设置货币图标 URL
     * @param type 货币类型
     */
    fun setCurrencyIconUrl(type: Int, url: String) {
        putSharedPrefs("currency_icon_url_$type", url)
    }

    /**
     * 标记商城资源需要刷新
     */
    fun markMallResourcesNeedRefresh() {
        // Marks only types 1, 2, 3, 7 and 8; a type outside that set is not marked by this method.
        putSharedPrefs("mall_res_need_refresh_1", true)
        putSharedPrefs("mall_res_need_refresh_2", true)
        putSharedPrefs("mall_res_need_refresh_3", true)
        putSharedPrefs("mall_res_need_refresh_7", true)
        putSharedPrefs("mall_res_need_refresh_8", true)
    }

    /**
     * 检查并重置商城资源刷新标记
     * @param type 货币类型
     * @return true 表示需要刷新
     */
    fun getMallResourceNeedRefresh(type: Int): Boolean {
        // Read-and-clear: the first call after markMallResourcesNeedRefresh returns true and
        // writes false, so a second call for the same type returns false until the next mark.
        val needRefresh = getSharedPrefs("mall_res_need_refresh_$type", false)
        if (needRefresh) {
            // 重置标记
            putSharedPrefs("mall_res_need_refresh_$type", false)
        }
        return needRefresh
    }

    /**
     * 标记商城通知小红点已展示
     */
    fun setMallNotificationShown() {
        // Once written, this flag stays true; nothing in this object writes it back to false.
        putSharedPrefs("mall_notification_shown", true)
    }

    /**
     * 获取商城通知小红点是否已展示
     */
    fun spMallNotificationShown(): Boolean {
        return getSharedPrefs("mall_notification_shown", false)
    }

    /**
     * 标记礼物通知小红点已展示
     */
    fun setGiftNotificationShown() {
        putSharedPrefs("gift_notification_shown", true)
    }

    /**
     * 获取礼物通知小红点是否已展示
     */
    fun spGiftNotificationShown(): Boolean {
        return getSharedPrefs("gift_notification_shown", false)
    }

    /**
     * 标记Tab通知小红点已展示
     */
    fun setTabNotificationShown(tab: String) {
        // One key per tab name appended as given, so each tab keeps its own shown flag in the
        // regular instance.
        putSharedPrefs("gift_tab_shown_$tab", true)
    }

    /**
     * 获取Tab通知小红点是否已展示
     */
    fun spTabNotificationShown(tab: String): Boolean {
        return getSharedPrefs("gift_tab_shown_$tab", false)
    }
}

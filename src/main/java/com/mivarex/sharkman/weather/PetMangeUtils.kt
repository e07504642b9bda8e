/*
 * Drives an on-screen pet ImageView. It loads the pet theme into the shared companion field
 * mPetInfo on a background coroutine, then plays the theme's GIF actions through Glide for
 * appearing, dragging, charging, hiding, weather and idle looping. It also fills and shows a
 * weather popup from JSON stored in shared preferences. initManage must run first, because it sets
 * the lateinit context and the view, and startShowPet then waits for the theme to load.
 * isAnimating, isMoveing and isShowLeft are shared by every action: isAnimating blocks charging
 * callbacks, isMoveing blocks repeated drags, and isShowLeft picks the asset variant and the
 * placeholder.
 */
package com.mivarex.sharkman.weather

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.util.MediaPlayerUtils
import com.mivarex.sharkman.weight.popwindow.SmartPopupWindow
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements (Boolean, Int) -> Unit so that startListeningCharging can pass this object to
 * ChargingMonitor.startListening as its charging callback, which lands in invoke.
 */
class PetMangeUtils : (Boolean, Int) -> Unit {
    private var ivPet: ImageView? = null
    /**
     * Bitmap of the first default action, cached by getDefDrawable for the false variant of
     * getActionPath and used as the placeholder in playPetAction while isShowLeft is false.
     */
    private var plDrawableRight: Drawable? = null
    /**
     * Same cache for the true variant, used as the placeholder while isShowLeft is true.
     */
    private var plDrawableLeft: Drawable? = null
    private lateinit var context: Context
    /**
     * Set true while a one-shot action (show, charge, weather, hide) plays and reset when it ends
     * or fails to load; invoke drops charging events while it is true.
     */
    var isAnimating = false//是否执行动画中
    private var mChargingMonitor: ChargingMonitor? = null
    private var infoWindow: View? = null
    private var mSmartPopupWindow: SmartPopupWindow? = null
    /**
     * Set by movePet and cleared only by clearnMoveFlag, so each drag animation starts once until
     * the drag is ended.
     */
    private var isMoveing = false//是否正在开始移动布局
    /**
     * Counts retry rounds in startShowPet and is never reset, so once it reaches 4 later calls
     * return without loading anything.
     */
    private var getCount0 = 0
    var mFloatingPetService: FloatingPetService? = null
    /**
     * Passed as the second argument of PetRSUtils.getActionPath, and picks plDrawableLeft over
     * plDrawableRight as the placeholder.
     */
    private var isShowLeft = false

    fun setShowLeft(showLeft: Boolean) {
        isShowLeft = showLeft
    }

    fun setFloatingPetService(service: FloatingPetService) {
        mFloatingPetService = service
    }

    /**
     * Must be called before any other method, because context is lateinit and ivPet is used with
     * !!. The theme load it starts is asynchronous, so mPetInfo can still be null when this
     * returns; startShowPet allows for that.
     */
    fun initManage(context: Context, ivPet: ImageView) {
        this.context = context
        this.ivPet = ivPet
        mChargingMonitor = ChargingMonitor(context)

        if (mPetInfo == null) {
            GlobalScope.launch {
                mPetInfo = PetRSUtils.getRunPetInfo()
            }

        }


        initWeatherWindow()
    }

    /**
     * If the theme is loaded, starts charging callbacks, plays the entrance and preloads the
     * placeholders. Otherwise it reloads and calls itself again one second later, at most four
     * rounds in total: calls with getCount0 at 0, 1, 2 and 3 retry, and the next call returns
     * silently.
     */
    fun startShowPet() {
        if (mPetInfo != null) {
            startListeningCharging()
            onShowPet()
            getDefDrawable()
        } else {
            if (getCount0 > 3) return
            getCount0++
            GlobalScope.launch {
                mPetInfo = PetRSUtils.getRunPetInfo()
                // The coroutine runs on GlobalScope's default dispatcher, so the retry is posted
                // to the main looper before it touches views and Glide.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    startShowPet()
                }, 1000L)
            }
        }
    }

    private fun startListeningCharging() {
        mChargingMonitor?.startListening(this)
    }

    /**
     *停止监听充电广播
     */
    fun stopListeningCharging() {
        mChargingMonitor?.stopListening()
    }

    private fun initWeatherWindow() {//初始化天气详情布局
        infoWindow = View.inflate(
            context,
            R.layout.pet_weather_window, null
        )
    }


    /**
     * Reads the JSON under "weatherInfo" in "pet_prefs_weather" and returns null if it is missing
     * or Gson cannot parse it. As a side effect it writes city, temperature, weather, the range
     * text and the picture into the reused infoWindow. The action from getPetWeatherAction may
     * still be null after the views are filled.
     */
    private fun getWeather(): PetWeatherAction? {
        val sp = BaseApplication.instance
            .getSharedPreferences("pet_prefs_weather", Context.MODE_PRIVATE)
        val weatherStr = sp?.getString("weatherInfo", null) ?: return null
        val tempWeatherInfo =
            try {
                JunkUtil.getSGson().fromJson<WeatherHelper.PetWeatherInfo>(
                    weatherStr,
                    object : TypeToken<WeatherHelper.PetWeatherInfo>() {}.type
                )
            } catch (e: Exception) {
                null
            }

        FloatingPetService.showLog("tempWeatherInfo:${tempWeatherInfo}")
        if (tempWeatherInfo == null) return null
        //天气控制动作
        val mPetWeatherAction = PetRSUtils.getPetWeatherAction(tempWeatherInfo.weather_code)
        infoWindow?.apply {
            findViewById<AppCompatTextView>(R.id.tv_city).text = tempWeatherInfo.city//城市
            findViewById<AppCompatTextView>(R.id.tv_temp).text =
                "${tempWeatherInfo.temperature}°C"//当前气温
            findViewById<AppCompatTextView>(R.id.tv_weather).text = tempWeatherInfo.weather
            // Joins both tip strings with their values; for a max of 30 and a min of 20 it gives
            // the max tip, then "30°C", a space, the min tip, then "20°C".
            val des =
                "${infoWindow?.context?.getString(R.string.temperature_max_tip)}${tempWeatherInfo.temperature_max}°C ${
                    infoWindow?.context?.getString(R.string.temperature_min_tip)
                }${tempWeatherInfo.temperature_min}°C"
            findViewById<AppCompatTextView>(R.id.tv_weatherDes).text = des
                mPetWeatherAction?.weatherPicVo?.apply {
                    findViewById<ImageView>(R.id.iv_pic).setImageBitmap(mPetWeatherAction.weatherPicVo)
                }

            // This formatted temperature is the value speakWeather puts into its toast.
            mPetWeatherAction?.temperature = "${tempWeatherInfo.temperature}°C"
        }
        FloatingPetService.showLog("mPetWeatherAction:${mPetWeatherAction}")

        return mPetWeatherAction
    }

    /**
     * 播报天气
     */
    fun speakWeather() {
        // Always shows the toast once weather is available. The action and sound play only when a
        // weatherConfig entry matches the weather code through checkoutIdEqueal; with no match,
        // the method stops after the toast.
        val mPetWeatherAction = getWeather() ?: return

        showToast("今日天气是${mPetWeatherAction.weather}，当前气温:${mPetWeatherAction.temperature}")


        val mWeatherAction =
            mPetInfo?.weatherConfig?.find {
                PetRSUtils.checkoutIdEqueal(
                    it.weather_code,
                    mPetWeatherAction.weatherCode
                )
            }
                ?: return

        palyPet(mWeatherAction.action_id)
        playSound(mWeatherAction.sound_id)
    }

    /**
     * Plays nothing for an empty name or while the mute preference is on. The listener callbacks
     * are empty, so the outcome of playback does not affect pet state.
     */
    private fun playSound(soundName: String?) {
        if (soundName.isNullOrEmpty()) {
            return
        }
        if (PreferencesUtils.spPetIsMute()) {
            LogUtils.d("playSound is spPetIsMute")
            return
        }
        // Only blocks when a service is attached; without mFloatingPetService, sound plays even
        // without overlay permission.
        if (!PermissionUtils.isGrantedDrawOverlays() && mFloatingPetService != null) {
            LogUtils.d("没有悬浮框权限")
            return
        }
        MediaPlayerUtils.playMusic(
            PetRSUtils.getSoundPath(soundName),
            object : MediaPlayerUtils.OnOnlineMusicListener {

                override fun onStart(url: String) {
                }

                override fun onComplete(url: String) {
                }

                override fun onPlayError() {
                }

            })
    }

    private fun showToast(text: String) {
        ToastUtils.make().setBgColor(Color.parseColor("#b0000000")).setTextColor(Color.WHITE)
            .setGravity(Gravity.CENTER, 0, 0).show(text)
    }

    /**
     * 显示APP当前天气信息
     */
    fun showAPPWeatherInfo(isLeft: Boolean) {
        if (infoWindow?.isShown == true) {
            hideWeatherInfo()
        } else {
            getWeather()
            mSmartPopupWindow =
                SmartPopupWindow.Builder
                    .build(context, infoWindow)
                    .createPopupWindow()
            if (isLeft) {
                mSmartPopupWindow?.showAtAnchorView(ivPet!!, 3, 1)
            } else{
                mSmartPopupWindow?.showAtAnchorView(ivPet!!, 3, 2)
            }

            infoWindow?.findViewById<AppCompatTextView>(R.id.close_one)?.visibility = View.GONE
            infoWindow?.findViewById<AppCompatTextView>(R.id.close_six)?.visibility = View.GONE
            infialeWeatherUI()
        }
    }

    /**
     * 显示天气信息
     */
    fun showWeatherInfo(params: WindowManager.LayoutParams) {

        if (infoWindow?.isShown == true) {
        } else {
            getWeather()

            mSmartPopupWindow =
                SmartPopupWindow.Builder.build(context, infoWindow).createPopupWindow()
            //判断当前宠物所在的位置
                if (params.x<=10){
                        mSmartPopupWindow?.showAtAnchorView(ivPet!!, 3, 2, false)
                }else{
                    mSmartPopupWindow?.showAtAnchorView(ivPet!!, 3, 1, false)
                }


            infoWindow?.findViewById<AppCompatTextView>(R.id.close_one)?.visibility = View.VISIBLE
            infoWindow?.findViewById<AppCompatTextView>(R.id.close_six)?.visibility = View.VISIBLE

            infialeWeatherUI()
        }
    }

    /**
     * infoWindow is inflated once and reused, so each show replaces the earlier click listeners
     * instead of adding to them. The two hide buttons store 1 or 6 with setUserDeskHidePetTime,
     * and stopPetView runs only after the hide animation ends.
     */
    private fun infialeWeatherUI() {
        infoWindow?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {//关闭天气弹窗
            mSmartPopupWindow?.dismiss()
        }

        infoWindow?.findViewById<AppCompatTextView>(R.id.close_one)?.setOnClickListener {
            mSmartPopupWindow?.dismiss()
            mFloatingPetService?.setUserDeskHidePetTime(1)
            hidePet {
                mFloatingPetService?.stopPetView()
            }
        }

        infoWindow?.findViewById<AppCompatTextView>(R.id.close_six)?.setOnClickListener {
            mSmartPopupWindow?.dismiss()
            mFloatingPetService?.setUserDeskHidePetTime(6)
            hidePet {
                mFloatingPetService?.stopPetView()
            }
        }
    }

    /**
     * 检查天气信息布局是否有显示
     */
    fun isShowWeather(): Boolean {
        // Reports the popup's own state, while the show methods check infoWindow.isShown.
        return mSmartPopupWindow?.isShowing() == true
    }

    /**
     * 隐藏天气信息
     */
    fun hideWeatherInfo() {
        mSmartPopupWindow?.dismiss()
    }

    /**
     * Ends a drag. It clears both flags, cancels the looping drag GIF's Glide request on ivPet and
     * restarts the idle loop; showDefPet needs a theme with at least one default action.
     */
    fun clearnMoveFlag() {
        isMoveing = false
        isAnimating = false
        Glide.with(context).clear(ivPet!!)
        showDefPet()
    }

    /**
     * Returns early with no theme or during a drag. With no dragAction nothing plays and isMoveing
     * stays false. Otherwise the drag GIF loops forever until clearnMoveFlag.
     */
    fun movePet() {//移动宠物
        val mPetInfo = mPetInfo ?: return
        if (isMoveing) {
            return
        }

        mPetInfo.dragAction?.let {
            //播放音效
            val sound = mPetInfo.dragSound ?: ""
            if (sound.isNotEmpty()) {
                playSound(sound)
            }
            isMoveing = true
            playPetAction(it) { resource ->
                resource?.setLoopCount(GifDrawable.LOOP_FOREVER)
            }
        }
    }

    /**
     * 数据线插拔动作
     */
    private fun chargingPet() {
        val petInfo = mPetInfo ?: return
        val actionName = petInfo.chargeAction ?: return

        val petChargeAction = actionName
        //播放音效
        val sound = petInfo.chargeSound ?: ""
        if (sound.isNotEmpty()) {
            playSound(sound)
        }
        mFloatingPetService?.reFreshIv()
        isAnimating = true
        playPetAction(petChargeAction) { gifDrawable ->
            gifDrawable?.setLoopCount(1)
            gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable?) {
                }

                override fun onAnimationEnd(drawable: Drawable?) {
                    gifDrawable?.unregisterAnimationCallback(this)
                    isAnimating = false
                    showDefPet()
                }
            })
        }
    }

    /**
     * Plays a weather action once with the same end handling as the charge action: isAnimating is
     * cleared and idle resumes.
     */
    private fun palyPet(actionName: String?) {
        if (mPetInfo == null) return
        if (actionName.isNullOrEmpty()) return

        isAnimating = true
        playPetAction(actionName) { gifDrawable ->
            gifDrawable?.setLoopCount(1)
            gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable?) {
                }

                override fun onAnimationEnd(drawable: Drawable?) {
                    gifDrawable?.unregisterAnimationCallback(this)
                    isAnimating = false
                    showDefPet()
                }
            })
        }
    }


    /**
     * Loads the entrance directly instead of through playPetAction so it can call
     * setIsDeskPetRealyShow(true) both after the animation ends and after a load failure. The
     * earlier request and image are cleared first, and no placeholder is set here.
     */
    private fun onShowPet() {
        val petInfo = mPetInfo
        val actionName = petInfo?.showAction ?: ""
        val sound = petInfo?.showSound ?: ""
        if (actionName.isEmpty()) return

        isAnimating = true
        Glide.with(BaseApplication.instance).clear(ivPet!!)
        ivPet!!.setImageDrawable(null)
        //播放音效
        if (sound.isNotEmpty()) {
            playSound(sound)
        }

        Glide.with(BaseApplication.instance)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .load(PetRSUtils.getActionPath(actionName, isShowLeft))
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    isAnimating = false
                    ivPet?.post {
                        showDefPet()
                        mFloatingPetService?.apply {
                            setIsDeskPetRealyShow(true)
                        }
                    }
                    // Returning false lets Glide go on with its own failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.setLoopCount(1)
                    resource?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationStart(drawable: Drawable?) {}

                        override fun onAnimationEnd(drawable: Drawable?) {
                            resource.unregisterAnimationCallback(this)
                            isAnimating = false
                            showDefPet()
                            mFloatingPetService?.apply {
                                setIsDeskPetRealyShow(true)
                            }
                        }
                    })
                    ivPet!!.post {
                        ivPet!!.setImageDrawable(resource)
                        resource?.start()
                    }
                    // Returning true stops Glide from setting the resource on the target itself;
                    // the posted block sets it and starts playback instead.
                    return true
                }

            })
            .into(ivPet!!)
    }


    /**
     * Each side is loaded once and cached when its Glide load delivers, so actions played before
     * that show no placeholder. The theme must have a non-empty def list, or the !! and get(0)
     * throw.
     */
    private fun getDefDrawable() {
        if (plDrawableRight == null) {
            Glide.with(BaseApplication.instance).asBitmap()
                .load(PetRSUtils.getActionPath(mPetInfo?.def?.get(0)!!, false))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        plDrawableRight = BitmapDrawable(context.resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        if (plDrawableLeft == null) {
            Glide.with(BaseApplication.instance).asBitmap()
                .load(PetRSUtils.getActionPath(mPetInfo?.def?.get(0)!!, true))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        plDrawableLeft = BitmapDrawable(context.resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }


    /**
     * 桌宠隐藏
     * 1、播放音效
     * 2、执行对应的隐藏动画
     */
    fun hidePet(finish: () -> Unit) {
        val petInfo = mPetInfo ?: return
        //播放音效
        val sound = petInfo.hideSound ?: ""
        if (sound.isNotEmpty()) {
            playSound(sound)
        }
        isAnimating = true
        val petHideAction = petInfo.hideAction

        playPetAction(petHideAction!!) { gifDrawable ->
            gifDrawable?.setLoopCount(1)
            gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationStart(drawable: Drawable?) {

                }

                override fun onAnimationEnd(drawable: Drawable?) {
                    gifDrawable.unregisterAnimationCallback(this)
                    LogUtils.d("hidePet-hidePet")
                    isAnimating = false
                    finish()
                }
            })
        }
    }

    /**
     * Counts finished idle plays across recursive calls and is not reset by showDefPet. The first
     * ten completions replay the same action; the eleventh resets it to 0 and picks a random
     * default.
     */
    var defutRunCount = 0

    /**
     * 桌宠默认行为
     * 1、随机播放默认行为
     * 2、循环执行默认行为
     */
    fun defPetrun(actionName: String) {

        playPetAction(actionName) { gifDrawable ->
            if (mPetInfo?.def?.size == 1) {
                gifDrawable?.setLoopCount(GifDrawable.LOOP_FOREVER)
            } else {
                gifDrawable?.setLoopCount(1)
                gifDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationStart(drawable: Drawable?) {

                    }

                    override fun onAnimationEnd(drawable: Drawable?) {
                        gifDrawable.unregisterAnimationCallback(this)
                        defutRunCount++
                        if (defutRunCount > 10) {
                            defutRunCount = 0
                            val rdm = Random.nextInt(0, mPetInfo?.def?.size!!)
                            defPetrun(mPetInfo?.def?.get(rdm)!!)
                            LogUtils.d("defutRunCount:${rdm}")
                        } else {
                            defPetrun(actionName)
                        }
                    }
                })
            }
        }
    }

    /**
     * Shared loader for every action except the entrance. It picks the placeholder for the current
     * side and loads the GIF into ivPet. It hands the resource to onResourceReady inside the
     * listener, so callers set loop counts and register end callbacks before the posted start
     * runs. Returning true keeps Glide from setting the target itself. A load failure clears
     * isAnimating but leaves isMoveing as it was.
     */
    private fun playPetAction(actionName: String, onResourceReady: (GifDrawable?) -> Unit) {
        val drawable = if (isShowLeft) plDrawableLeft else plDrawableRight
        Glide.with(BaseApplication.instance)
            .asGif()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .load(PetRSUtils.getActionPath(actionName, isShowLeft))
            .placeholder(drawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    ivPet!!.post {
                        ivPet!!.setImageDrawable(resource)
                        resource?.start()
                    }
                    onResourceReady(resource)
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    isAnimating = false
                    return false
                }
            })
            .into(ivPet!!)
    }


    /**
     * Restarts idle playback from the first default action. mPetInfo must be loaded with a
     * non-empty def list, or the !! throws.
     */
    fun showDefPet() {
        defPetrun(mPetInfo?.def?.get(0)!!)
    }

    /**
     * Called by ChargingMonitor; count is only logged. While an action plays the whole event is
     * dropped, including checkToPosition. Otherwise charging plays the charge action, and
     * unplugging restarts idle.
     */
    override fun invoke(isCharging: Boolean, count: Int) {
        LogUtils.d("chargingPet:::::isCharging-->$isCharging,count:$count")
        if (isAnimating) {
            return
        }
        if (isCharging) {
            chargingPet()
        } else {
            showDefPet()
        }

        mFloatingPetService?.checkToPosition()

    }


    /**
     * mPetInfo is shared by all instances. updaterPetInfo clears it and reloads it asynchronously,
     * so until the load finishes, methods that check for null return early.
     */
    companion object {
        var mPetInfo: PetInfo? = null//主题信息，如果为null则从RS中加载
        fun updaterPetInfo() {
            mPetInfo = null
            GlobalScope.launch {
                mPetInfo = PetRSUtils.getRunPetInfo()
            }
        }
    }
}

/*
 * Runs a foreground service that shows a pet image in a system overlay window, lets the user drag
 * it, snaps it to the nearer screen side and, after an idle spell, slides part of it past the
 * edge. The companion starts and stops the service and stores a show flag and fetched weather JSON
 * in SharedPreferences. onCreate inflates the view, registers screen callbacks, posts the
 * foreground notification, installs touch handling and calls initView, which builds window params
 * from the saved position and adds the window. A main-looper ServiceHandler drives three message
 * loops: the idle tuck, a re-add retry after unlock, and a 60-second keep-alive. The fields
 * params, isAnimating and isMoving are shared by touch callbacks, animators and that handler.
 */
package com.mivarex.sharkman.weather

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleService

import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.databinding.ViewFloatingPetBinding
import com.mivarex.sharkman.util.NotificationUtils
import com.mivarex.sharkman.viewmodel.TaskVM
import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class FloatingPetService : LifecycleService(),ScreenStateMonitor.HandleScreenCallBack{

    companion object{
        val TAG = FloatingPetService::class.java.simpleName
        /**
         * Guards startPetService: compareAndSet lets only the first call in a 3-second window send
         * an intent, and a delayed post clears it again.
         */
        private val startingFlag = AtomicBoolean(false)
        /**
         * Held in the companion, so the value survives service instances; initView reads it to
         * choose between showDefPet and startShowPet.
         */
        private var isDeskRuningFlag = false
        /**
         * Built lazily from the application instance at companion level, so service restarts reuse
         * the same view model.
         */
        private val mTaskVM: TaskVM by lazy { TaskVM(BaseApplication.instance as Application) }
        /**
         * Stops the service unconditionally; no check is made here.
         */
        fun whenAppRuncheckServiceStop(){
            stopPetService()
        }
        fun startPetService() {
            // Example: two calls 1 s apart send one intent; a third call 4 s after the first sends
            // another.
            if (startingFlag.compareAndSet(false, true)) {
                val intent = Intent(BaseApplication.instance, FloatingPetService::class.java).apply { action = "com.example.service.ACTION_KEEP_ALIVE" }
                showLog("\u542f\u52a8\u670d\u52a1")
                // startForegroundService obliges the service to call startForeground quickly;
                // onCreate does so right after inflating the view.
                BaseApplication.instance.startForegroundService(intent)
                Handler(Looper.getMainLooper()).postDelayed({ startingFlag.set(false) }, 3000)
            }
        }

        /**
         * 停止悬浮窗服务
         */
        fun stopPetService() {
                val intent = Intent(BaseApplication.instance, FloatingPetService::class.java)
                showLog("\u505c\u6b62\u670d\u52a1")
                // Stopping leads to onDestroy, which removes the overlay, cancels the notification
                // and drops pending handler messages.
                BaseApplication.instance.stopService(intent)
        }

        /**
         * 是否在桌面显示悬浮窗
         */
        fun setShowPet(context: Context,isShow:Boolean){
            // This file and key are read back only by isSHowPet, which defaults to false when
            // nothing was stored.
            val sharedPreferences = context.getSharedPreferences("pet_prefs_ishow", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("isShow",isShow).apply()
        }

        /**
         * 是否在桌面显示悬浮窗
         */
        fun isSHowPet(context: Context):Boolean{
            val sharedPreferences = context.getSharedPreferences("pet_prefs_ishow", Context.MODE_PRIVATE)
            return sharedPreferences.getBoolean("isShow",false)
        }
        fun initWeatherData(){
            // Each callback overwrites the previous weatherInfo JSON; the keep-alive loop calls
            // this once a minute.
            mTaskVM.getWeather {
                showLog("initWeatherData:$it")
                val sharedPreferences =
                    BaseApplication.instance.getSharedPreferences("pet_prefs_weather", Context.MODE_PRIVATE)
                sharedPreferences.edit().putString("weatherInfo",
                    JunkUtil.getSGson().toJson(it)
                ).apply()
            }
        }


        fun showLog(str:String){
            Log.d(TAG,"$str")
        }
    }
    private lateinit var binding: ViewFloatingPetBinding
    private lateinit var windowManager: WindowManager
    private lateinit var params: WindowManager.LayoutParams
    /**
     * Used to save positions; setupLayoutParams creates its own instance to load them.
     */
    private val mPetStateRepository by lazy { PetStateRepository(this) }
    private var isAnimating = false
    private var isMoving = false
    /**
     * Idle delay in milliseconds before the handler tucks the pet past the edge.
     */
    private val spaceTkTime = 5000L
    private val mPetMangeUtils:PetMangeUtils by lazy { PetMangeUtils() }
    /**
     * Message codes; ServiceHandler dispatches on these three distinct values.
     */
    private val animatorPetTimeWhat = 1
    private val checkServiceRuningWhat = 2
    private val keepServiceRuningWhat = 3
    /**
     * Registered in onCreate with this service as callback and unregistered in onDestroy.
     */
    private val monitor = ScreenStateMonitor()

    /**
     * Writes the companion flag, so it affects whichever instance runs initView next.
     */
    fun setIsDeskPetRealyShow(isShow:Boolean){
        isDeskRuningFlag = isShow
    }
    private fun isDeskPetRealyShow():Boolean{
        return isDeskRuningFlag
    }
    /**
     * Undoes the margin offset and fade left by deskToScreen; every touch starts here so the whole
     * image is visible while dragged.
     */
    fun reFreshIv(){
        val layoutParams = binding.ivPet.layoutParams as LinearLayout.LayoutParams
        layoutParams.rightMargin = 0
        layoutParams.leftMargin = 0
        binding.ivPet.layoutParams = layoutParams
        binding.ivPet.alpha = 1f
        binding.root.postInvalidate()
    }
    /**
     * Tucks a third of the image past its edge by animating a margin from 0 to a negative value
     * over 200 ms, with clicks blocked. On the right side (x != 0) each frame moves params.x by
     * the change in margin, so a width of 150 ends with x 50 larger; on the left side only
     * leftMargin shifts the image out of the window.
     */
    private fun deskToScreen(){
        isAnimating = true
        binding.root.isClickable = false
        val oldX =  0f
        // Integer division: width 150 gives -50; an unmeasured width of 0 gives 0, so nothing
        // moves.
        val targetX = -(binding.ivPet.width/3)
        showLog("deskToScreen:oldX->$oldX,targetX:$targetX")
        val animator = ValueAnimator.ofFloat(oldX, targetX.toFloat()).apply {
            duration = 200
        }
        val layoutParams = (binding.ivPet.layoutParams as LinearLayout.LayoutParams)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            if (params.x!=0){
                params.x -= value.toInt() - layoutParams.rightMargin
                layoutParams.rightMargin = value.toInt()
                binding.ivPet.layoutParams = layoutParams
            }else{
                layoutParams.leftMargin = value.toInt()
                binding.ivPet.layoutParams = layoutParams
            }



        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                binding.root.isClickable = true
                // Persists the shifted x so the next setupLayoutParams starts from it.
                mPetStateRepository.savePosition(params.x, params.y)
            }
        })
        animator.start()
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        // Order matters: binding must exist before the monitor, PetMangeUtils and touch setup use
        // it, and startForeground must follow the startForegroundService request.
        super.onCreate()
        PetRSUtils.initWeatherData()
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        binding = ViewFloatingPetBinding.inflate(LayoutInflater.from(this))
        monitor.register(this,this)
        mPetMangeUtils.initManage(this,binding.ivPet)
        mPetMangeUtils.setFloatingPetService(this)
        // Clearing first keeps a single keep-alive chain pending for this handler.
        handler.removeMessages(keepServiceRuningWhat)
        handler.sendEmptyMessage(keepServiceRuningWhat)
        NotificationUtils.createNotificationChannel(this)
        startForeground(1001, NotificationUtils.buildNotification(this,WeatherHelper.PetPushInfo()))
        // Replaces the default notification content after 3 s; a null push result leaves it
        // unchanged.
        Handler(Looper.getMainLooper()).postDelayed({
            mTaskVM.getPetPush {
                Log.d(TAG,"getPetPush:$it")
                if (it!=null){
                    NotificationUtils.updateNotification(this,it)
                }
            }
        },3000)
        setTouch()
        initView()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }






    /**
     * Does nothing inside the user's hide period; otherwise prepares params, picks the side and
     * the show mode, then adds the window.
     */
    private fun initView(){
        if (!checkTimeHidePetIsShow()){
            return
        }
        setupLayoutParams()
        // Side rule: on a 1080-pixel screen, x 540 counts as left, 541 as right.
        mPetMangeUtils.setShowLeft(params.x <= screenWidth/2)
        if (isDeskPetRealyShow()){
            mPetMangeUtils.showDefPet()
        }else{
            mPetMangeUtils.startShowPet()
        }

        val params = params
        safeAddView(binding.root,params)
    }

    /**
     * Ignored while snapping or dragging; otherwise the pet shrinks to 0.6 and back over 400 ms
     * while the weather is spoken.
     */
    private fun clickView(){
        if (isAnimating || isMoving){
            return
        }
        binding.root.animate().scaleX(0.6f).scaleY(0.6f).setDuration(200).withEndAction {
            binding.root.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }.start()
        mPetMangeUtils.speakWeather()
    }

    private fun longTochView(){
        mPetMangeUtils.showWeatherInfo(params)
    }

    /**
     * Read from the default display on every access, so a rotation is reflected in later clamps
     * and side checks.
     */
    private val screenWidth get()= run {
        val metrics = DisplayMetrics().apply { windowManager.defaultDisplay.getMetrics(this) }
        metrics.widthPixels
    }

    private val screenHeight get()= run {
        val metrics = DisplayMetrics().apply { windowManager.defaultDisplay.getMetrics(this) }
        metrics.heightPixels
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setTouch(){
        // TouchHandler classifies gestures and calls these callbacks; the anonymous object keeps
        // the drag origin between them.
        binding.root.setOnTouchListener(TouchHandler(this, object : TouchHandler.TouchCallback{
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            // Called at the start of a touch: clears busy flags, undoes any tuck and records both
            // the window origin and the finger origin.
            override fun onInitialStateRestored(event: MotionEvent) {
                Log.d(TAG, "onInitialStateRestored")
                isAnimating = false
                isMoving = false
                reFreshIv()
                initialX = params.x
                initialY = params.y
                initialTouchX = event.rawX
                initialTouchY = event.rawY
            }

            override fun onClick() {
                clickView()
            }

            override fun onLongPress() {
                Log.d(TAG, "onLongPress")
                longTochView()
            }

            override fun onDrag(v: View, event: MotionEvent) {
                Log.d(TAG, "onDrag")
                isMoving = true
                v.alpha = 0.9f
                // Example: initialX 0, finger moved from rawX 300 to 360, so x becomes 60 before
                // updatePosition clamps it.
                params.x = initialX + (event.rawX - initialTouchX).toInt()
                params.y = initialY + (event.rawY - initialTouchY).toInt()
                updatePosition(params)
                mPetMangeUtils.movePet()
            }

            override fun onRelease(v: View) {
                Log.d(TAG, "onRelease")
                isMoving = false
                v.alpha = 1f
                // Saves the raw release point; the snap that follows is not saved, but
                // setupLayoutParams snaps any saved x to an edge anyway.
                mPetStateRepository.savePosition(params.x, params.y)
                refreshSolotion()
            }
        }))

        // 全局布局监听
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // Keyboard guess: a screen 2400 tall with a visible frame ending at 1500 leaves 900,
            // above the 15% limit of 360, so the keyboard counts as shown.
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels
            val keypadHeight = screenHeight - r.bottom

            val isKeyboardVisible = keypadHeight > screenHeight * 0.15
            adjustWindowLevel(isKeyboardVisible)
        }
    }

    /**
     * Run after a drag: re-picks the side, snaps to that edge, clears the move flag in
     * PetMangeUtils and restarts the 5-second tuck timer.
     */
    private fun refreshSolotion(){
        mPetMangeUtils.setShowLeft(params.x <= screenWidth/2)
        onGlobalLayout(params.x)
        mPetMangeUtils.clearnMoveFlag()
        handler.removeMessages(animatorPetTimeWhat)
        handler.sendEmptyMessageDelayed(animatorPetTimeWhat,spaceTkTime)
    }

    /**
     * Restarts the tuck countdown; removing the pending message first keeps only one queued.
     */
    fun checkToPosition(){
        handler.removeMessages(animatorPetTimeWhat)
        handler.sendEmptyMessageDelayed(animatorPetTimeWhat,spaceTkTime)
    }

    /**
     * Skips the snap while busy or when x already sits at either edge. Example: screen 1080, root
     * width 200, x 700 is right of 540, so it animates to 880.
     */
    private fun onGlobalLayout(oldX:Int){


        if (isAnimating || isMoving){
            return
        }
        if (oldX==0){
            return
        }
        if (oldX == screenWidth - binding.root.width){
            return
        }

        // 根据所在半屏吸附到左边缘或右边缘
        if (oldX <= screenWidth/2) {
            // 隐藏到左边缘
            animateToPosition(oldX,0)

        } else {
            // 隐藏到右边缘
            val targetX = screenWidth - binding.root.width
            animateToPosition(oldX,targetX)
        }

    }

    /**
     * Moves x to targetX over 200 ms, clamping each frame through updatePosition, with clicks
     * blocked until the end.
     */
    private fun animateToPosition(oldX:Int,targetX: Int) {
        isAnimating = true
        binding.root.isClickable = false
        val animator = ValueAnimator.ofFloat(oldX.toFloat(), targetX.toFloat()).apply {
            duration = 200
        }
        animator.addUpdateListener { animation ->
            params.x = (animation.animatedValue as Float).toInt()
            updatePosition(params)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                binding.root.isClickable = true
            }
        })
        animator.start()
    }
    private fun updateViewParamsSafely(params: WindowManager.LayoutParams) {
        // updateViewLayout must run on the thread that owns the view, so off-main calls are posted
        // to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                windowManager.updateViewLayout(binding.root, params)
            }
        } else {
            windowManager.updateViewLayout(binding.root, params)
        }
    }
    
    private fun adjustWindowLevel(isInputMethodVisible: Boolean) {
        // Either value drops FLAG_LAYOUT_NO_LIMITS, so the first layout pass replaces the flags
        // set in setupLayoutParams.
        val flags = when {
            isInputMethodVisible -> WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            else -> WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        // Updating the window lays it out again and calls this again, so only a change is applied.
        if (params.flags == flags) return
        params.flags = flags
        // Reached only from the layout listener, so the view is already attached to the window
        // manager here.
        windowManager.updateViewLayout(binding.root, params)
    }

    private fun setupLayoutParams() {
       // The apply block also assigns the property, so this local and the params field are the
       // same object.
       val params =
            WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
           flags = (
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE    // 禁止获取焦点
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN // 布局占满屏幕
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS  // 允许窗口坐标超出屏幕边界
                    )
            this@FloatingPetService.params=this
        }

        // 初始位置（可从SharedPreferences恢复）
        val (savedX, savedY) = PetStateRepository(this).loadPosition()
        params.gravity = Gravity.TOP or Gravity.START
        // A saved y of 0 or less falls back to the vertical middle.
        params.y = if(savedY>0) savedY else screenHeight/2
        // Saved x is snapped to an edge: on a 1080-pixel screen 300 gives 0 and 700 gives 1080
        // minus the root width, which is the full width before the first measure until
        // updatePosition clamps it.
        params.x = if (savedX<screenWidth/2) 0 else screenWidth - binding.root.width
        updatePosition(params)
    }

    private fun updatePosition(params: WindowManager.LayoutParams){
        // Posting lets the clamp use measured width and height. Example: screen 1080, root 200
        // wide, x 950 becomes 880.
        binding.root.post {
            // 限制在屏幕范围内
                params.x = params.x.coerceIn(0, screenWidth - binding.root.width)
                params.y = params.y.coerceIn(0, screenHeight - binding.root.height)
                updateViewParamsSafely(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        safeRemoveView(binding.root)
        monitor.unregister(this)
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.cancel(NotificationUtils.NOTIFICATION_ID)
        // Drops every pending tuck, retry and keep-alive message so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }


    private val handler by lazy {
        // Main looper, so handled messages touch views on the UI thread; as an inner class it
        // reads this service's fields.
        ServiceHandler(Looper.getMainLooper()).apply {
            removeCallbacksAndMessages(null)
        }
    }
    private fun safeAddView(view: View,params: WindowManager.LayoutParams) {
        // Re-checks the hide period, since callers besides initView reach here.
        if (!checkTimeHidePetIsShow()) {
            showLog("hide pet not show time!")
            return
        }
        try {
            // Adding only when detached avoids adding the same view twice; failures from addView
            // are logged and the pet stays hidden.
            if (view.parent == null) {
                binding.ivPet.visibility = View.VISIBLE
                windowManager.addView(view, params)
                // After 2 s, snaps to an edge and starts the tuck countdown.
                binding.ivPet.postDelayed({
                    onGlobalLayout(params.x)
                    handler.removeMessages(animatorPetTimeWhat)
                    handler.sendEmptyMessageDelayed(animatorPetTimeWhat,spaceTkTime)
                },2000L)

            }
        } catch (e: Exception) {
            Log.e(TAG,"添加悬浮窗失败: ${e.message}")
        }
    }
    private fun safeRemoveView(view: View) {
        try {
            // Removing only when attached; the image is set GONE first.
            if (view.parent != null) {
                binding.ivPet.visibility = View.GONE
                windowManager.removeView(view)
                Log.e(TAG,"safeRemoveView--移除")
            }
        } catch (e: Exception) {
            Log.e(TAG,"移除悬浮窗失败: ${e.message}")
        }
    }

    override fun handleScreenOff() {
        //息屏
        Log.e(TAG, "handleScreenOff: 锁屏")
        // Clears the drawable and the Glide request so the image is released while the window is
        // removed.
        binding.ivPet.setImageDrawable(null)
        Glide.with(BaseApplication.instance).clear(binding.ivPet)
        safeRemoveView(binding.root)
        mPetMangeUtils.stopListeningCharging()
    }

    /**
     * Same flow as initView but always uses the default pet.
     */
    private fun showDefeltPet(){
        if (!checkTimeHidePetIsShow()) {
            return
        }
        setupLayoutParams()
        mPetMangeUtils.setShowLeft(params.x <= screenWidth/2)
        mPetMangeUtils.showDefPet()
        val params = params
        safeAddView(binding.root,params)
    }
    override fun handleUnlock() {
        //解锁
        Log.e(TAG, "handleUnlock: 解锁")
        binding.ivPet.setImageDrawable(null)
        // After 200 ms re-adds the window, then 1 s later starts the retry loop that checks it
        // stayed attached.
        Handler(Looper.getMainLooper()).postDelayed({
            showDefeltPet()
            handler.sendEmptyMessageDelayed(checkServiceRuningWhat,1000L)
        },200L)

    }

    inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == animatorPetTimeWhat){
                handler.removeMessages(animatorPetTimeWhat)
                Log.d(TAG,"mPetMangeUtils.isAnimating:${mPetMangeUtils.isAnimating},isMoving:$isMoving,isAnimating:$isAnimating")
                // Tucks only when the pet, the window and the finger are all still; otherwise
                // retries after another 5 s.
                if (!mPetMangeUtils.isAnimating && !isMoving && !isAnimating){
                        deskToScreen()
                    handler.removeMessages(animatorPetTimeWhat)
                }else{
                    handler.sendEmptyMessageDelayed(animatorPetTimeWhat,spaceTkTime)
                }
            }else if (what == checkServiceRuningWhat){
                // Retries every second while detached; inside the hide period showDefeltPet
                // returns early, so the loop repeats until that period ends.
                if (binding.root.parent==null){
                    showDefeltPet()
                    sendEmptyMessageDelayed(checkServiceRuningWhat,1000L)
                }else{
                    removeMessages(checkServiceRuningWhat)
                }

            }else if (what == keepServiceRuningWhat){
                //保活
                Log.e(TAG, "keepService: ----->")
                // Once a minute: refreshes stored weather, updates the notification 1 s later,
                // re-adds a missing pet and schedules the next round.
                initWeatherData()
                Handler(Looper.getMainLooper()).postDelayed({
                    mTaskVM.getPetPush { pushInfo->
                        if (pushInfo!=null){
                            NotificationUtils.updateNotification(this@FloatingPetService,pushInfo)
                        }
                    }
                },1000)
                checkPetStatus()
                sendEmptyMessageDelayed(keepServiceRuningWhat,60 * 1000)
            }
        }
    }

    private fun checkPetStatus(){
        // Re-adds the overlay only when it is detached and the hide period has passed.
        if (binding.root.parent==null && checkTimeHidePetIsShow()){
            initView()
        }
    }

    /**
     * Removes only the window; the keep-alive loop adds it back within a minute unless the hide
     * period is active.
     */
    fun stopPetView(){
        safeRemoveView(binding.root)
    }

    /**
     * Returns whether the pet may show. Example: 2 hours stored 30 minutes ago gives 1,800,000 ms
     * below 7,200,000, so false. A stored hour of 0, or a saved time later than now, returns true.
     */
    private fun checkTimeHidePetIsShow():Boolean{
        val sharedPreferences = BaseApplication.instance.getSharedPreferences("pet_prefs_deskhide", Context.MODE_PRIVATE)
        val oldHour = sharedPreferences.getLong("pet_hide_hour", 0L)
        val oldTime = sharedPreferences.getLong("pet_hide_time", 0L)
        showLog("oldHour:$oldHour,oldTime:$oldTime")
        val currentTimeOff = System.currentTimeMillis() - oldTime
        //没有使用过不需要判断隐藏
        if (currentTimeOff <=0 || oldHour ==0L){
            return true
        }
        return (currentTimeOff>=TimeUnit.HOURS.toMillis(oldHour))
    }

    fun setUserDeskHidePetTime(hideTimeHour: Int){
        // Records the start time and the hour count in two separate edits of the same file.
        val sharedPreferences = BaseApplication.instance.getSharedPreferences("pet_prefs_deskhide", Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong("pet_hide_time", System.currentTimeMillis()).apply()
        sharedPreferences.edit().putLong("pet_hide_hour", hideTimeHour.toLong()).apply()
    }
}

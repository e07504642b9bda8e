/*
 * Shows a loading screen with a percentage label, a SplashProgressBar and an animated icon that
 * rides the bar's tip. startLoading makes the view visible and posts a runnable that counts from 0
 * to 100, one step per hundredth of the max time. At 100 it stops reposting and, outside the
 * DESKTOP scene, asks the listener whether to hide. stop ends the same way early and logs the
 * elapsed time. The handler lives in the companion object, so every instance shares it.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivarex.sharkman.R
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class SplashView @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,) : ConstraintLayout(context,attrs,defStyleAttr){

    private var tvProgress:TextView?=null
    private var ivAnimSmall:ImageView?=null
    private var progressBar:SplashProgressBar?=null
    private var mLastTimeStamp = 0L
    private var mProgress = 0

    var onLoadingListener:OnLoadingListener?=null

    interface OnLoadingListener{
        fun onShowAnim():Boolean
    }



    companion object{
        val SPLASH = 1
        val DESKTOP = 2

        private val mHandler = Handler()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_splash_view, this)
        tvProgress=view.findViewById(R.id.tv_progress)
        ivAnimSmall=view.findViewById(R.id.iv_anim_small)
        progressBar=view.findViewById(R.id.progress_bar)

        progressBar?.post {
            progressWidth = progressBar?.width?:0
        }

        // Each bar draw moves the small icon to the reported x, keeping it on the fill's tip.
        progressBar?.onProgressListener=object : SplashProgressBar.OnProgressListener{
            override fun progressLocation(x:Float) {
                ivAnimSmall?.translationX=x
            }
        }
    }

    var mLoadingMaxTime = 500
        set(value) {
            field=value
        }

    var mLoadingScenes = SPLASH
        set(value) {
            field=value
        }

    private var progressWidth = 0

    val mRunnable = object :Runnable{
        override fun run() {
            if(mProgress<100){
                // The delay uses integer division: 500 ms gives 5 ms per step, and any max under
                // 100 gives 0. The next step is queued before the UI is updated.
                mProgress++
                mHandler.postDelayed(this,(mLoadingMaxTime/100).toLong())
                setLoadingProgress(mProgress)
            }else{
                if(mLoadingScenes!= DESKTOP){
                    onLoadingListener?.let {
                        // Only a true answer hides the view and drops the listener. After a false
                        // answer the view stays visible, and a later stop asks again.
                        if(it.onShowAnim()){
                            setVisibility(GONE)
                            onLoadingListener=null
                        }
                    }
                }
                // Only the SPLASH scene records the time of a completed load through
                // PreferencesUtils.
                if(mLoadingScenes== SPLASH){
                    PreferencesUtils.setSpLastEnterAppTime(System.currentTimeMillis())
                }
            }
        }
    }

    fun startLoading(maxTime:Int = 500){
        setVisibility(VISIBLE)
        mHandler.post(mRunnable)
        // Progress restarts from zero on every call.
        mProgress = 0
        mLastTimeStamp  = System.currentTimeMillis()
        mLoadingMaxTime = maxTime
        (ivAnimSmall?.drawable as AnimationDrawable).start()
    }

    fun setLoadingProgress(progress: Int) {
        tvProgress?.text = StringUtils.getString(
            R.string.splash_loading_progress, "(${progress}%)"
        )
        progressBar?.progress=progress
    }

    fun stop(){
        if(visibility== VISIBLE){
            onLoadingListener?.let {
                if(it.onShowAnim()){
                    setVisibility(GONE)
                    onLoadingListener=null
                }
            }
            (ivAnimSmall?.drawable as? AnimationDrawable)?.stop()
        }
        // Measured from mLastTimeStamp set in startLoading, and logged whether or not the view was
        // visible.
        LogUtils.d("loading waste:${System.currentTimeMillis()-mLastTimeStamp}ms")
    }

    fun mIsShow():Boolean{
        return visibility== VISIBLE
    }
}

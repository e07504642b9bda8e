/*
 * Builds the floating pet from view_floating_pet and wires its image to weather actions. A tap
 * pulses the whole view, fetches the weather, caches it as JSON and has the manager speak it. A
 * long press fetches and caches the weather the same way, then shows the weather panel on the side
 * chosen by isLeft. show() and hide() toggle visibility through the manager and start or stop the
 * shared push polling, and isShow keeps show() from running twice.
 */
package com.mivarex.sharkman.weather

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivarex.sharkman.R
import com.mivarex.sharkman.base.BaseApplication
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.viewmodel.TaskVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mPetMangeUtils: PetMangeUtils by lazy {
        PetMangeUtils()
    }

    private var isShow: Boolean = false
    private var ivPet: ImageView? = null
    /**
     * Stays false unless setMainInfo() is called, and only the long-press path reads it.
     */
    private var isLeft: Boolean = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_floating_pet, this);
        ivPet = view.findViewById(R.id.iv_pet)

        ivPet?.setOnClickListener {
            // animate() here is this view's own animator, so the whole pet scales to 0.6 and back,
            // taking 400 ms in total.
            animate()
                .scaleX(0.6f)
                .scaleY(0.6f)
                .setDuration(200)
                .withEndAction {
                    animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200)
                        .start()
                }
                .start()
            mPetMangeUtils.hideWeatherInfo()
            TaskVM(BaseApplication.instance as Application).getWeather {
                FloatingPetService.showLog("initWeatherData:$it")
                // Mode 0 is MODE_PRIVATE, and the result is cached under weatherInfo before
                // speakWeather() runs.
                BaseApplication.instance.getSharedPreferences("pet_prefs_weather", 0)?.edit()
                    ?.putString("weatherInfo", JunkUtil.getSGson()?.toJson(it))
                    ?.apply()
                mPetMangeUtils.speakWeather()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivPet?.setOnLongClickListener {
            TaskVM(BaseApplication.instance as Application).getWeather {
                FloatingPetService.showLog("initWeatherData:$it")
                BaseApplication.instance.getSharedPreferences("pet_prefs_weather", 0)?.edit()
                    ?.putString("weatherInfo", JunkUtil.getSGson()?.toJson(it))
                    ?.apply()
                mPetMangeUtils.showAPPWeatherInfo(isLeft)
            }
            // Returning true consumes the long press, so lifting the finger does not run the
            // click listener or a second weather fetch.
            return@setOnLongClickListener true
        }
        // The pet starts hidden until show() is called.
        ivPet?.visibility = View.GONE
        mPetMangeUtils.initManage(context, ivPet!!)
        mPetMangeUtils.setShowLeft(true)
    }

    fun setMainInfo() {
        isLeft = true
    }

    fun show() {
        // Repeated calls return here until the callback in hide() clears isShow.
        if (isShow) return

        isShow = true
        ivPet!!.setImageDrawable(null)
        mPetMangeUtils.hideWeatherInfo()
        mPetMangeUtils.startShowPet()

        ivPet?.visibility = View.VISIBLE

        PollingPetPushUtils.getInstance().startOnPolling()
    }

    fun hide() {
        // isShow is cleared only when hidePet runs this block, while polling stops at once below.
        mPetMangeUtils.hidePet {
            ivPet?.visibility = View.GONE
            mPetMangeUtils.hideWeatherInfo()
            isShow = false
        }

        PollingPetPushUtils.getInstance().stopPolling()
    }
}

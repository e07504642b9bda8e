/*
 * Shows a two-choice language switch whose single boolean maps to the start (true) or end (false)
 * of the switch's transition. Tapping the China image selects true and the Japan image selects
 * false, and both notify the listener. setChecked notifies only when asked, while toggle always
 * does. The flag and the drawn switch stay in step except after resetStatus.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.sharkman.R
import com.mivarex.sharkman.databinding.LanguageSwitchViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LanguageSwitchView : ConstraintLayout, View.OnClickListener {
    private var mOnLanguageSwitchListener: OnLanguageSwitchListener? = null
    private val languageSwitchViewBinding: LanguageSwitchViewBinding
    /**
     * True selects the China side; it starts true, so the switch opens at its start state.
     */
    private var isChecked = false
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : this(context, attributeSet, 0){

    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        languageSwitchViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.language_switch_view, this, true
        )
        isChecked = true
        languageSwitchViewBinding.ivChina.setOnClickListener(this)
        languageSwitchViewBinding.ivJapan.setOnClickListener(this)
        isChecked = true
        updateView()

    }
    interface OnLanguageSwitchListener{
        fun languageSwitch(isCheck:Boolean)
    }
    fun setOnLanguageSwitchListener(onLanguageSwitchListener: OnLanguageSwitchListener){
        mOnLanguageSwitchListener = onLanguageSwitchListener
    }
    private fun updateView(){
        if (isChecked){
            languageSwitchViewBinding.languageSwitch.transitionToStart()
        }else{
            languageSwitchViewBinding.languageSwitch.transitionToEnd()
        }
    }
    fun setChecked(isChecked:Boolean,isCallback:Boolean = false){
        // An unchanged value returns here, so neither the view nor the listener is touched for
        // duplicates.
        if (this.isChecked == isChecked) return
        this.isChecked = isChecked
        updateView()
        if (isCallback){
            mOnLanguageSwitchListener?.languageSwitch(isChecked)
        }
    }
    fun resetStatus(){
        // Changes only the flag: the switch keeps its drawn position and no callback fires until
        // updateView runs again.
        isChecked = true
    }
    fun toggle(){
        isChecked = !isChecked
        updateView()
        mOnLanguageSwitchListener?.languageSwitch(isChecked)
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_china ->{
                setChecked(true,true)
            }
            R.id.iv_japan ->{
                setChecked(false,true)
            }
        }
        // Runs for every click, including ids that matched neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

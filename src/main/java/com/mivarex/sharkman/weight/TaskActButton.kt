/*
 * Shows a currency icon, a count and a claim button for one activity. setVM stores the TaskVM,
 * currency id and activity id, and fills the icon and count from GlobalVM. It then calls
 * updaterUI, which asks the VM for exchange info. The callback stores cost and balance, updates
 * the count and switches the button between claimable and claimed. A click passes the currency
 * info, cost and balance to the registered callback.
 */
package com.mivarex.sharkman.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.TaskActButtonLayoutBinding
import com.mivarex.sharkman.upgrade.TaskActButtonCallBack
import com.mivarex.sharkman.viewmodel.GlobalVM
import com.mivarex.sharkman.viewmodel.TaskVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TaskActButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var viewBing: TaskActButtonLayoutBinding
    private var mFlowerInfo:CurrencyEntity?=null
    /**
     * Cost and balance stay 0 until exchange info arrives; a click passes whatever values are held
     * then.
     */
    private var costCount=0
    private var balanceCount=0

    private var iconId = 0

    private var activityId  = 0


    init {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.task_act_button_layout,this,true)
        viewBing = binding as TaskActButtonLayoutBinding
        // The button starts enabled with the claimable look until exchange info says otherwise.
        setExchangeStatus(false)
    }

    private var taskVM:TaskVM?=null


    /**
     * 设置 VM、货币图标 id 和活动 id，并刷新 UI
     */
    fun setVM(mVM:TaskVM,iconId:Int=0,activityId:Int = 0){
        taskVM=mVM
        this.iconId=iconId
        this.activityId  = activityId
        mFlowerInfo=GlobalVM.getInstance().getCurrencyInfoById(iconId)

        // Shows the user's held count first; updaterUI later replaces it with the balance from the
        // exchange info.
        viewBing.tvcount.text="×"+GlobalVM.getInstance().getUserCurrencyCountById(iconId)+" "+mFlowerInfo?.name
        GlideUtil.loadImage(viewBing.img,mFlowerInfo?.icon!!)

        updaterUI()
    }

    fun updaterUI(){
        // iconId is only set through setVM, so before that call no request is made and only a log
        // line is written.
        if(iconId>0 && viewBing!=null){
            taskVM?.getExchangeFlowerInfo(activityId) { it ->
                if(it!=null){
                    Log.d("getExchangeFlowerInfo","data:" + it)

                    costCount = it.cost
                    balanceCount = it.balance

                    // The text change is posted to the view's queue, while setExchangeStatus below
                    // runs directly in the callback.
                    viewBing.tvcount.post(Runnable {
                        viewBing.tvcount.text="×"+it.balance+" "+mFlowerInfo?.name
                    })

                    setExchangeStatus(it.received)

                }
            }
        }
        else{
            Log.d("getExchangeFlowerInfo","iconId viewBing nullll:")
        }
    }

    private fun setExchangeStatus(isExchange:Boolean){
        // True means already claimed: disabled, expired background and grey text. False restores
        // the enabled look with white text.
        if(isExchange){
            viewBing.btn.isEnabled=false
            viewBing.btn.setBackgroundResource(com.mivarex.sharkman.mall.R.drawable.ic_ic_global_button_expired_small)
            viewBing.btn.text = context.resources.getString(R.string.task_act_button_lingqu_un)
            viewBing.btn.setTextColor(this.context.getColor(com.mivarex.sharkman.common.R.color.common_81898E))
        }else{
            viewBing.btn.isEnabled = true
            viewBing.btn.setBackgroundResource(R.drawable.ic_task_view_btn_bg)
            viewBing.btn.text = context.resources.getString(R.string.task_act_button_lingqu)
            viewBing.btn.setTextColor(Color.parseColor("#ffffff"))
        }

    }


    /**
     * 点击按钮时回调鲜花信息、消耗数和余额
     */
    fun setBtnClickListener(l: TaskActButtonCallBack?) {
        this.viewBing.btn.setOnClickListener {
            // mFlowerInfo must have been set by setVM before a click; the click is also reported
            // to the Sensors Data auto-track helper.
            l?.clickCallBack(mFlowerInfo!!,costCount,balanceCount)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}

/*
 * Shows one activity's task list and, when the activity has a task currency, an exchange button
 * above a rule icon. getInstance stores the ActVo in the arguments, and initOnce reads it back.
 * Each time the fragment becomes visible, visibleToUser binds that ActVo to the layout and sets up
 * the button. It also registers a batch-update callback, observes the shared TaskVM's list for the
 * activity and then requests it. Full lists replace taskList and rebuild the adapter, while batch
 * updates patch matching TaskVo rows in place. TaskBinder routes each row's button click by status
 * to TaskVM.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.sharkman.common.adapter.MultiDataBindBinder
import com.mivarex.sharkman.common.base.CommonDbFragment
import com.mivarex.sharkman.common.util.ToastPicture
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.clickThrottleFirst
import com.mivarex.sharkman.common.util.toMitypeFont
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.helper.BSEventHelper
import com.mivarex.sharkman.mall.BR
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.FrgTaskActBinding
import com.mivarex.sharkman.mall.databinding.ItemTaskBinding
import com.mivarex.sharkman.mall.databinding.ItemTaskCdkBinding
import com.mivarex.sharkman.mall.databinding.ItemTaskRewardBinding
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.pojo.CdkResourceVo
import com.mivarex.sharkman.pojo.RewardsVo
import com.mivarex.sharkman.pojo.TaskVo
import com.mivarex.sharkman.upgrade.TaskActButtonCallBack
import com.mivarex.sharkman.view.taskButtonStatus
import com.mivarex.sharkman.viewmodel.TaskVM
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskActFragment :CommonDbFragment<FrgTaskActBinding>() {
    /**
     * activityViewModels scopes TaskVM to the hosting activity, so every fragment of that activity
     * gets the same instance.
     */
    private val taskVM by activityViewModels<TaskVM>()
    /**
     * Set from the arguments in initOnce or by initData. visibleToUser does nothing while it is
     * null.
     */
    private var actVo:ActVo?=null
    /**
     * The same list instance backs the adapter. The observer and the update block mutate it in
     * place, so row notifications refer to its indices.
     */
    private val taskList:ArrayList<TaskVo> by lazy {
        ArrayList<TaskVo>()
    }
    /**
     * Null until the first list arrives, so the safe-call notifications before then do nothing.
     */
    private var mAdapter:MultiTypeAdapter? = null

    private val TAG = "TaskActFragment"

    override fun layoutResId(): Int = R.layout.frg_task_act

    override fun initOnce() {
        super.initOnce()
        // The key must match the one written in getInstance.
        actVo=arguments?.getParcelable("act_info")
        mDbHost.ivRule.clickThrottleFirst( mDis) {
            // Reads the rule from the binding's actVo, which only visibleToUser sets. A null rule
            // gives an empty string.
            val ruleDialog = TaskRuleDialogFragment.getInstance(mDbHost.actVo?.rule?:"")
            ruleDialog.show(childFragmentManager,"dialog")
        }
    }


    /**
     * Replaces the activity shown. The next visible pass compares it with the bound one to decide
     * whether to reload.
     */
    fun initData(actVo:ActVo) {
        this.actVo=actVo
        //神策埋点
        BSEventHelper.activityPage(activityId = actVo.id, activityName = actVo.name?:"")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only reports when the fragment is shown again and an activity is known.
        if (!hidden&&actVo!=null) {
            //神策埋点
            BSEventHelper.activityPage(activityId = actVo!!.id, activityName = actVo?.name?:"")
        }
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
            super.visibleToUser(isVisibleToUser)
        //可见状态下 或者  当前fragment里的任务列表 没有数据
        if (isVisibleToUser) {
            if (actVo==null) return

            // Skips the reload when this activity is already bound and has rows. An empty list
            // makes every visible pass register and fetch again.
            if (mDbHost.actVo == actVo && taskList.size > 0) return

            mDbHost.actVo = actVo
            setTaskBtn ()

                mDbHost.ivActBg.setBackgroundColor(actVo!!.getBgColorInt())

            updateBlock (actVo!!.id)
            // Runs on each list emission. A null list leaves the current rows untouched.
            taskVM.observeSingleActTaskListTaskLd(actVo!!.id,this) {
                it?.run {
                    taskList.clear()
                    taskList.addAll(it)

                    // A new adapter per emission makes the recycler rebind from the refreshed
                    // taskList.
                    mAdapter = MultiTypeAdapter(taskList).apply {
                        register(TaskVo::class.java, TaskBinder())
                    }

                    mDbHost.recyclerTaskList.let {
                        it.adapter=mAdapter
                        it.layoutManager= LinearLayoutManager(requireContext(),
                            LinearLayoutManager.VERTICAL,false)

                        // This block runs on every emission, so the count check keeps the divider
                        // decoration from being added twice.
                        if (it.itemDecorationCount==0)
                            it.addItemDecoration(TaskLineDecoration())
                        // Without an animator, notifyItemChanged rebinds the row in place with no
                        // change animation.
                        it.itemAnimator=null
                    }
                }
            }

            // Requested after the observer is registered, so the result reaches it.
            taskVM.getTaskList(actVo!!.id)
        }
    }

    /**
     * 设置交易下方按钮相关信息
     */
    private fun setTaskBtn () {
        //有货币交易 则 显示按钮
        val currencyID = actVo?.task_currency_id!!
        // task_currency_id must be non-null here. Zero or a negative value hides the button.
        if (currencyID > 0)
        {
            mDbHost.taskbtn.visibility=View.VISIBLE
            mDbHost.taskbtn.setVM(taskVM, currencyID,actVo!!.id.toInt())
            mDbHost.taskbtn.setBtnClickListener (object : TaskActButtonCallBack {
                // Receives the currency entity, the cost and the balance, and passes them with the
                // activity id to the exchange dialog.
                override fun clickCallBack(flowInfo: CurrencyEntity, cost: Int, balanceCount: Int) {
                    val dialog = TaskExchangeDialogFragment.getInstance(actVo!!.id.toInt(),flowInfo, cost,balanceCount)

                    dialog.showDialog (childFragmentManager, View.OnClickListener {
                        //兑换成功 刷新 UI
                        mDbHost.taskbtn.updaterUI()
                        //弹出 兑换成功的 弹窗
                        TaskExchangeFinishDialogFragment.getInstance().showDialog(childFragmentManager)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    })
                }
            } )
        } else {
            mDbHost.taskbtn.visibility=View.GONE
        }
    }

    /**
     * Called with the activity id. Registers a TaskVM callback that delivers batches of updated
     * tasks.
     */
    private fun updateBlock(taskId: Long) {
        taskVM.setUpdateBlock(taskId) {
            it?.run {
                this.forEach {update->
                    var taskVo:TaskVo?=null
                    var pos=-1
                    // Scans every row. If several rows share the taskId, all of them get the new
                    // values and pos ends at the last one.
                    taskList.forEachIndexed { index, taskVo1 ->
                        if (taskVo1.taskId==update.taskId) {
                            taskVo=taskVo1
                            taskVo1.taskBean=update.taskBean
                            taskVo1.status=update.status
                            taskVo1.progress=update.progress
                            pos=index
                        }
                    }
                    // An update whose taskId matches no row is skipped, and the rest of this batch
                    // is still applied.
                    if (taskVo==null) return@forEach
                    // For status 40 the row is not rebound. Only the visible holder's button is
                    // switched to loading and given the new progress.
                    if (taskVo!!.status==40&&pos!=-1) {
                        // the view at this position may be missing or of another type
                        val vh = try {
                            // findViewHolderForAdapterPosition returns null for a row that is not
                            // laid out, and casting null to the non-null holder type throws.
                            mDbHost.recyclerTaskList.findViewHolderForAdapterPosition(
                                pos
                            ) as MultiDataBindBinder< TaskVo,ItemTaskBinding>.VH
                        } catch (e: Throwable) {
                            // A missing child or a holder of another type gives null here, which
                            // skips just this update.
                            null
                        } ?: return@forEach
                        vh.run {
                            // If the holder is showing a different task, this update is skipped.
                            if (parent.taskVo?.taskId!=taskVo?.taskId) return@forEach
                            if (!parent.btnTask.isLoading()) {
                                parent.btnTask.setLoading()
                            }
                            // A null progress also skips this update.
                            parent.btnTask.setProgress(update.taskBean?.progress?:return@forEach)
                        }
                        return@forEach
                    }
                    // Status 3 shows one picture toast per reward, spaced one second apart, so
                    // three rewards take about three seconds. The row is then still refreshed
                    // below.
                    if (taskVo?.status==3) {
                        taskVM.viewModelScope.launch {
                            (taskVo!!.rewards?:return@launch).forEach {
                                ToastPicture.makeText(
                                    context?:return@launch,
                                    it.name,
                                    it.thumbnailUrl,
                                    1000L
                                ).apply {
                                    // Centered horizontally, 379 pixels below the top.
                                    setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL,0,379)
                                }.show()
                                delay(1000)
                            }
                        }
                    }
                    // Reached only after a matching row was found, so pos is a valid index here.
                    mAdapter?.notifyItemChanged(pos)
                }
            }
        }
    }

    inner class TaskBinder:MultiDataBindBinder<TaskVo,ItemTaskBinding>(R.layout.item_task,BR.taskVo){
        override fun onBindViewHolder(holder: VH, item: TaskVo) {
            super.onBindViewHolder(holder, item)

            // The first row hides its divider. TaskLineDecoration likewise draws no line above
            // position 0.
            holder.parent.viewDivider.visibility = if (holder.adapterPosition == 0) View.INVISIBLE else View.VISIBLE

            holder.parent.btnTask.apply {
                taskButtonStatus(item)
            }

            // The listener is replaced on every bind, so it always acts on the currently bound
            // item.
            holder.parent.btnTask.setOnClickListener {

                //神策埋点
                val activityName = actVo?.name?:""
                val activity_id = actVo?.id?:0L

                BSEventHelper.activityTask(activityId = activity_id, activityName = activityName, taskId = item.taskId, taskName = item.title, clickLocation = holder.parent.btnTask.text.toString())

                when {
                    //可领取
                    item.status==2->{
                        // On success the exchange button refreshes after 500 ms. The item is
                        // marked status 3 locally and its row is rebound, so the button changes
                        // state without a reload.
                        taskVM.getTaskReward(item) {
                            if (it) {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed(
                                    Runnable { mDbHost.taskbtn.updaterUI() },
                                    500
                                )
                                ToastUtil.showWhiteToast(R.string.success_receive)
                                item.status = 3
                                mAdapter?.notifyItemChanged(holder.adapterPosition)
                            } else
                                ToastUtil.showWhiteToast(R.string.success_fail)
                        }
                    }
                    //复制
                    item.status==3->{
                        // Status-3 tasks that are not CDK tasks do nothing on click.
                        if (item.isCdkTask())
                            taskVM.copyCdk(item)
                    }
                    item.status==1->{
                        taskVM.goFinish(requireContext(),item)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            holder.parent.circleTask.apply {
                setProgress(item.taskProgress())
                setContent(item.taskProgressTxt())
            }

            holder.parent.recyclerTaskReward.run {
                // Shows the first reward's CDK resources when it has any, otherwise all rewards.
                // For example, rewards [A with 2 CDKs, B] give the 2 CDK entries, and [A without
                // CDKs, B] give A and B.
                val list:ArrayList<Any> =ArrayList()
                item.rewards?.run {
                    getOrNull(0)?.cdkResource?.run {
                        if (isNotEmpty())
                            list.addAll(this)
                    }
                    if (list.size==0&&isNotEmpty())
                        list.addAll(this)

                }
                // Both types are registered because the list holds either rewards or CDK
                // resources.
                adapter=MultiTypeAdapter(list).apply {
                    register(RewardsVo::class.java, TaskRewardBinder())
                    register(CdkResourceVo::class.java, TaskCdkBinder())
                }
                layoutManager=LinearLayoutManager(this.context,
                    LinearLayoutManager.HORIZONTAL,false)

                // The font is applied only when the CDK label is shown.
                if (holder.parent.tvCdk.visibility==View.VISIBLE)
                    holder.parent.tvCdk.toMitypeFont()
            }
        }
    }

    class TaskRewardBinder: MultiDataBindBinder<RewardsVo,ItemTaskRewardBinding>(
        R.layout.item_task_reward,BR.reward)

    class TaskCdkBinder: MultiDataBindBinder<CdkResourceVo,ItemTaskCdkBinding>(
        R.layout.item_task_cdk,BR.cdk) {
        override fun onBindViewHolder(holder: VH, item: CdkResourceVo) {
            super.onBindViewHolder(holder, item)

            // A marquee scrolls only on a single-line, selected view. A repeat limit of -1 makes
            // it scroll indefinitely.
            holder.parent.tvCdkResource.run {
                setSingleLine()
                ellipsize= TextUtils.TruncateAt.MARQUEE
                marqueeRepeatLimit=-1
                isSelected=true
                isFocusable=true
                isFocusableInTouchMode=true
                setHorizontallyScrolling(true)
            }
        }
    }

    /**
     * Rebinds every row on return so button states reflect changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        //切换回来 刷新item按钮显示
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Draws a 2-pixel translucent white line between rows, inset 24 pixels on each side.
     */
    inner class TaskLineDecoration:RecyclerView.ItemDecoration() {

        val linePaint = Paint().apply {
            color = Color.parseColor("#14FFFFFF")
            strokeWidth = 2f
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Only attached children are drawn. The line runs along each child's top edge, next to
            // the 2-pixel gap left below the previous row.
            parent.children.forEach {
                if (parent.getChildLayoutPosition(it) != 0) {
                    c.drawLine(24f, it.top.toFloat(), it.width.toFloat() - 24f, it.top.toFloat(), linePaint)
                }
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every row, the last included, gets 2 pixels of space below it.
                outRect.set(0, 0, 0, 2)
                super.getItemOffsets(outRect, view, parent, state)
        }

    }

    companion object {
        /**
         * Stores the ActVo under the key that initOnce reads, so it can be restored with the
         * arguments.
         */
        fun getInstance(actVo: ActVo): TaskActFragment {
            val fragment = TaskActFragment()
            val bundle = Bundle().apply {
                putParcelable("act_info", actVo)
            }

            fragment.arguments = bundle
            return fragment
        }
    }

}

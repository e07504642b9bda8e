/*
 * Shows one task's details and progress in a fixed-size dialog and lets the user act on it.
 * getInstance parcels the TaskVo under "task". initOnce binds it to the layout, fills the circular
 * view from taskProgress and taskProgressTxt, and makes the task button hand it to TaskVM.goFinish
 * before dismissing. onStart styles the window the same way the rule dialog does, but with a
 * shorter height.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogTaskViewBinding
import com.mivarex.sharkman.pojo.TaskVo
import com.mivarex.sharkman.viewmodel.TaskVM

class TaskViewDialogFragment : CommonDialogDbFragment<DialogTaskViewBinding>() {
    /**
     * This stays null if the arguments are missing, and each use below falls back: progress 0,
     * empty text, and a task button that does nothing.
     */
    private val taskVo by lazy { arguments?.getParcelable<TaskVo>("task") as TaskVo? }
    /**
     * TaskVM is scoped to this fragment through viewModels.
     */
    private val taskVm by viewModels<TaskVM>()
    override fun layoutResId() = R.layout.dialog_task_view

    override fun initOnce() {
        super.initOnce()
        mDbHost.taskVo = taskVo
        mDbHost.circleTask.setProgress(taskVo?.taskProgress() ?: 0)
        mDbHost.circleTask.setContent(taskVo?.taskProgressTxt() ?: "")
        mDbHost.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mDbHost.btnTask.setOnClickListener {
            taskVo?.let {
                // The dialog dismisses only after goFinish is called, and only when taskVo is
                // present. With null the dialog stays open.
                taskVm.goFinish(requireContext(),it)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.apply {
            // Touches outside the window do not dismiss it.
            setCanceledOnTouchOutside(false)
            window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(0))
                // This uses the same width resource as the rule dialog but a shorter height
                // resource.
                setLayout(context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_860), context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_440))
            }

        }
    }

    companion object {
        /**
         * The arguments bundle keeps the TaskVo across fragment recreation.
         */
        fun getInstance(taskVo: TaskVo): TaskViewDialogFragment {
            val args = Bundle()
            args.putParcelable("task", taskVo)
            return TaskViewDialogFragment().apply {
                arguments = args
            }
        }
    }

}

/*
 * Shows a fixed-size dialog with one image, taken from the string passed to getInstance and handed
 * to GlideUtil for ivRule. initOnce reads the string from the arguments, makes both buttons
 * dismiss the dialog and starts the load. onStart styles and sizes the window. onDestroyView
 * clears the view's image load.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.common.util.GlideUtil
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogTaskRuleBinding

class TaskRuleDialogFragment : CommonDialogDbFragment<DialogTaskRuleBinding>() {
    /**
     * Read lazily from the "task" key that getInstance writes. It is null when the fragment is
     * created without those arguments, and then no image is requested.
     */
    private val ruleTxt by lazy { arguments?.getString("task") }
    override fun layoutResId() = R.layout.dialog_task_rule

    override fun initOnce() {
        super.initOnce()

        mDbHost.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mDbHost.btnKnow.setOnClickListener {
            dismissAllowingStateLoss()
        }
        ruleTxt?.let {
            GlideUtil.loadImage(mDbHost.ivRule, it)
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                            // Color 0 is fully transparent, so only the layout's own drawing shows
                            // inside the window.
                            setBackgroundDrawable(ColorDrawable(0))
                            // The size is fixed by two dimension resources rather than wrapping
                            // the content.
                            setLayout(context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_860), context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_680))

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the pending or shown load on ivRule once its view is gone.
        GlideUtil.clear(mDbHost.ivRule)
    }

    companion object {
        /**
         * Passing the rule through arguments lets it survive when the system recreates the
         * fragment.
         */
        fun getInstance(rule: String): TaskRuleDialogFragment {
            val args = Bundle()
            args.putString("task", rule)
            return TaskRuleDialogFragment().apply {
                arguments = args
            }
        }
    }

}

/*
 * A dialog that shows the text passed under "param_intimacy_instruction" and closes from its close
 * button. `onStart` applies the same fullscreen, transparent, no-outside-cancel window setup used
 * by the other dialogs here.
 */
package com.mivarex.sharkman.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.mivarex.sharkman.common.base.CommonDialogDbFragment
import com.mivarex.sharkman.mall.R
import com.mivarex.sharkman.mall.databinding.DialogIntimacyInstructionBinding

class IntimacyInstructionDialogFragment : CommonDialogDbFragment<DialogIntimacyInstructionBinding>() {

    override fun layoutResId() = R.layout.dialog_intimacy_instruction

    /**
     * Stays empty when no arguments or no such key were given.
     */
    private var instruction: String = ""

    override fun initOnce() {
        super.initOnce()

        mDbHost.ivClose.setOnClickListener {
            dismiss()
        }

        arguments?.run {
            instruction = getString("param_intimacy_instruction", "")
        }

        // With an empty argument, `tvContent` keeps whatever text the layout defines.
        if (instruction.isNotEmpty()) {
            mDbHost.tvContent.text = instruction
        }
    }

    override fun onStart() {
        super.onStart()
        hideSystemUi()

        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        }
    }

}

/*
 * Bottom-anchored tip dialog with a title, a message and two buttons, built through a nested
 * Builder. The Builder collects the texts and click listeners. Its show method creates the dialog,
 * whose init has already set the layout and window, and binds the Builder's values to the views
 * through setBuilder. It then picks the window type, shows the dialog and hides the navigation
 * bar. Each button calls its listener, if one is set, and then dismisses the dialog.
 */
package com.mivarex.sharkman.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.mivarex.sharkman.common.R
import com.mivarex.sharkman.common.util.Utils
import com.blankj.utilcode.util.BarUtils

class ShortcutTipDialog(context: Context) :
    Dialog(context, R.style.CommonListDialog) {

    init {
        setContentView(R.layout.dialog_shortcut_tip)
        // Transparent background and bottom gravity; with BOTTOM gravity, y lifts the dialog that
        // many pixels above the bottom edge.
        window?.let {
            val layoutParams = it.attributes
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.x = 0
            layoutParams.y = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_548)
            it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            it.setGravity(Gravity.BOTTOM)
        }
        // Tapping outside cancels the dialog without calling either button listener.
        setCanceledOnTouchOutside(true)


    }

    /**
     * Set only by setBuilder, which only Builder.show calls; reading it on a dialog created any
     * other way throws.
     */
    lateinit var mBuilder: Builder

    private fun setBuilder(builder: Builder) {
        mBuilder = builder
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvMsg = findViewById<TextView>(R.id.tv_message)
        val tvNegative = findViewById<TextView>(R.id.tv_negative)
        val tvPositive = findViewById<TextView>(R.id.tv_positive)
        tvTitle.text = builder.title
        // An empty title is given a fixed height from a dimension resource.
        if (builder.title.isEmpty()) {
            val param = tvTitle.layoutParams
            param.height = context.resources.getDimensionPixelOffset(R.dimen.gxd_dimen_80)
            tvTitle.layoutParams = param
        }
        tvMsg.text = builder.message
        tvNegative.text = builder.negativeButton
        tvPositive.text = builder.positiveButton
        tvNegative.setOnClickListener {
            // Both buttons pass 0 as the which argument, and the dialog is dismissed whether or
            // not a listener was set.
            builder.negativeButtonListener?.onClick(this, 0)
            this.dismiss()
        }
        tvPositive.setOnClickListener {
            builder.positiveButtonListener?.onClick(this, 0)
            this.dismiss()
        }
    }


    /**
     * Fields are public and start empty, so unset texts show as empty strings; every setter
     * returns this for chaining.
     */
    class Builder(val context: Context) {

        var title: String = ""
        var items: Array<CharSequence> = arrayOf()
        var positiveButton: String = ""
        var negativeButton: String = ""
        var message: String = ""

        var negativeButtonListener: DialogInterface.OnClickListener? = null
        var positiveButtonListener: DialogInterface.OnClickListener? = null


        /**
         * The Int overloads resolve string resources through the Builder's context at the moment
         * they are called.
         */
        fun setTitle(title: Int): Builder {
            this.title = context.getString(title)
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: Int): Builder {
            this.message = context.getString(message)
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setPositiveButton(
            positiveButton: String,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveButton = positiveButton
            this.positiveButtonListener = listener
            return this
        }

        fun setPositiveButton(
            positiveButton: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.positiveButton = context.getString(positiveButton)
            this.positiveButtonListener = listener
            return this
        }

        fun setNegativeButton(
            negativeButton: String,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeButton = negativeButton
            this.negativeButtonListener = listener
            return this
        }

        fun setNegativeButton(
            negativeButton: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.negativeButton = context.getString(negativeButton)
            this.negativeButtonListener = listener
            return this
        }

        /**
         * Builds a new dialog on each call, so one Builder can show several dialogs.
         */
        fun show(): ShortcutTipDialog {
            val dialog = ShortcutTipDialog(context)
            dialog.setBuilder(this)
            // Chooses a system dialog window or an application overlay; the overlay type requires
            // the app's permission to draw over other apps.
            if (Utils.isMivaRex()) {
                dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG)
            } else {
                dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
            }
            dialog.show()
            // Runs after show so that the window's views exist when the navigation bar is hidden.
            dialog.window?.let { BarUtils.setNavBarVisibility(it, false) }
            return dialog
        }
    }
}

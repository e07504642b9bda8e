/*
 * A Dialog that inflates a layout into itself when shown and gives its window a transparent
 * background and the given gravity. It then hands the dialog and the root view to a listener for
 * binding. doDismiss closes it, with a guard for a finishing Activity.
 */
package com.mivarex.sharkman.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View

import com.mivarex.sharkman.common.R

class CustomDialog : Dialog {
    /**
     * Only the one-argument constructor sets this, and only when the context is an Activity;
     * otherwise doDismiss dismisses without checks.
     */
    private var mActivity: Activity? = null
    /**
     *
     * @param context     上下文
     * @param themeResId  主题
     */
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}
    constructor(context: Context) :super(context) {
        if(context is Activity) {
            mActivity = context
        }
    }
    protected constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener) {
    }

    fun showDialog(layout: Int, gravity: Int, onCustomDialogListener: OnCustomDialogListener): CustomDialog {
        // The dialog is shown before the content is set and the window styled, and the listener
        // runs last, on the inflated view.
        super.show()
        val view = LayoutInflater.from(context).inflate(layout, null)
        setContentView(view)
        val window = this@CustomDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.common_transparent)
            window.setGravity(gravity)
        }
        onCustomDialogListener.onCustomDialog(this, view)
        return this
    }

    /**
     * Dialog自定义接口
     */
    interface OnCustomDialogListener {
        /**
         * dialog自定义操作
         * @param dialog 自定义的dialog
         * @param view 需要操作的view
         */
        fun onCustomDialog(dialog: CustomDialog, view: View)
    }

    fun doDismiss(){
        if(mActivity != null) {
            if (!mActivity?.isFinishing!! && isShowing) {
                dismiss()
            }
        }else{
            dismiss()
        }
    }

}

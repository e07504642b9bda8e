/*
 * Shows a dialog, fills it with a caller-supplied layout, and sets the window's background and
 * gravity. It then passes the dialog and the inflated view to a listener for setup. The dialog
 * only remembers an Activity when built through the one-argument constructor, and doDismiss uses
 * it to avoid dismissing once that Activity is finishing.
 */
package com.mivarex.sharkman.weight.dlg

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.mivarex.sharkman.R

class CustomDialog : Dialog {
    /**
     * Set only by the Context constructor; the other constructors leave it null, so doDismiss
     * dismisses without checks.
     */
    private var mActivity: Activity? = null

    constructor(context: Context) : super(context) {
        if (context is Activity) {
            mActivity = context
        }
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {}

    fun showDialog(layout: Int, gravity: Int, onCustomDialogListener: OnCustomDialogListener): CustomDialog {
        super.show()
        val inflate = LayoutInflater.from(context).inflate(layout, null)
        setContentView(inflate)
        window?.also {
            it.setBackgroundDrawableResource(R.color.mask_100)
            it.setGravity(gravity)
        }

        // Runs after the content view and window are set, so the listener can find views inside
        // the inflated layout.
        onCustomDialogListener.onCustomDialog(this, inflate)
        return this
    }


    fun doDismiss() {
        if (mActivity != null) {
            if (!mActivity!!.isFinishing && isShowing) {
                dismiss()
            }
        } else {
            dismiss()
        }
    }


    interface OnCustomDialogListener {

        fun onCustomDialog(dialog: CustomDialog, view: View)
    }
}

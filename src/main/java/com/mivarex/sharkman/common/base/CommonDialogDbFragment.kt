/*
 * Binds a dialog's root view to a data binding of type T and can lock the dialog window into one
 * system UI mode. hideSystemUi saves the decor view's current flags and applies the target flags.
 * It also installs a listener that reapplies those flags whenever they change, lets the window
 * extend into the short-edge cutout, and asks the window not to fit system windows. It must be
 * called once the dialog exists, because it returns early when there is no window.
 */
package com.mivarex.sharkman.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import java.lang.reflect.InvocationTargetException

abstract class CommonDialogDbFragment<T : ViewDataBinding> : BaseDialogFragment() {
    lateinit var mDbHost: T
        protected set

    /**
     * Holds the decor view flags read at the start of hideSystemUi.
     */
    private var mSystemUiVisibility: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // Fails unless the root comes from a data binding layout.
        mDbHost = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onForeground(isForeground: Boolean) {}

    // 5638: immersive sticky, fullscreen, hidden navigation, laid out behind both system bars
    @Suppress("DEPRECATION")
    open fun hideSystemUi() {
        // Returns without effect if the dialog or its window is not yet created.
        val decorView = dialog?.window?.decorView ?: return
        mSystemUiVisibility = decorView.systemUiVisibility

        if (mSystemUiVisibility != 5638) {
            decorView.systemUiVisibility = 5638
        }
        // Runs on each visibility change and restores the target flags whenever the reported value
        // differs from them.
        decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            if (visibility != 5638) {
                decorView.systemUiVisibility = 5638
            }
        }
        dialog?.window?.attributes?.apply {
            // Allows the dialog content to draw into short-edge display cutout areas.
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        dialog?.window?.let {
            setDecorFitsSystemWindows(it, false)
        }
    }

    // Window.setDecorFitsSystemWindows is looked up by reflection since older platforms lack it
    private fun setDecorFitsSystemWindows(w: Window, fits: Boolean) {
        try {
            // If the method is absent, the lookup throws NoSuchMethodException, which is caught
            // and printed, so the call does nothing.
            val windowClz = Class.forName("android.view.Window");
            val method = windowClz.getMethod("setDecorFitsSystemWindows", Boolean::class.javaPrimitiveType);
            method.invoke(w, fits);
        } catch (e: ClassNotFoundException) {
            e.printStackTrace();
        } catch (e: NoSuchMethodException) {
            e.printStackTrace();
        } catch (e: IllegalAccessException) {
            e.printStackTrace();
        } catch (e: InvocationTargetException) {
            e.printStackTrace();
        }
    }
}

/*
 * Binds the view built by BaseFragment to a data binding of type T, keeps it in mDbHost for the
 * view's lifetime, and unbinds it after the view is destroyed.
 */
package com.mivarex.sharkman.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class CommonDbFragment<T : ViewDataBinding> : BaseFragment() {

    lateinit var mDbHost: T
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        // Fails unless the root comes from a data binding layout; this runs before
        // onActivityCreated, so initOnce can already use mDbHost.
        mDbHost = DataBindingUtil.bind(view)!!
        return view
    }

    /**
     * An empty foreground handler, so subclasses need not implement one.
     */
    override fun onForeground(isForeground: Boolean) {}

    override fun onDestroyView() {
        super.onDestroyView()
        mDbHost.unbind()
    }
}

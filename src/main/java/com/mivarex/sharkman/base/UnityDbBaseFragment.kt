/*
 * Fragment base that wraps the view built by the parent class in a data binding. The binding is
 * available from `onCreateView` and is released in `onDestroyView`.
 */
package com.mivarex.sharkman.base

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class UnityDbBaseFragment<DB : ViewDataBinding> : UnityBaseFragment(), Handler.Callback,
    UnityFrgLifecycle {

    lateinit var mDbHost: DB
        protected set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Both `!!` operators throw if the parent returned no view or the layout has no binding.
        // `mDbHost` must not be read before this runs.
        mDbHost = DataBindingUtil.bind(root!!)!!
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mDbHost.unbind()
    }

}

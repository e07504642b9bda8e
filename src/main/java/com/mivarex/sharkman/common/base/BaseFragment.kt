/*
 * Base for fragments hosted in an activity, with the same view building, disposable and tracking
 * flow as the dialog base, but with initialization tied to onActivityCreated. onCreateView builds
 * mRootView and a fresh mDis. onActivityCreated sets activityCreated, registers for app status
 * changes, runs initOnce and only then lets visibleToUser fire. onResume and onPause time each
 * span for aliveDuration, and onDestroyView disposes mDis and unregisters. It also serves as a
 * back-click and back-stack listener whose default handlers do nothing.
 */
package com.mivarex.sharkman.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

import io.reactivex.disposables.CompositeDisposable

/**
 * 主页的  Fragment
 */
abstract class BaseFragment : Fragment(), FragmentUtils.OnBackClickListener, OnFrgBackStackListener, Utils.OnAppStatusChangedListener {
    companion object {
        protected const val WITH_VIEW = -1
    }

    /**
     * Resolved on first access and cached afterwards; the first read throws if the fragment is not
     * attached.
     */
    val hostAct: FragmentActivity by lazy {
        requireActivity()
    }

    protected val hostCtx: Context by lazy {
        requireContext()
    }

    protected open lateinit var mRootView: ViewGroup
    /**
     * Replaced with a new instance in each onCreateView; only subclasses may reassign it.
     */
    lateinit var mDis: CompositeDisposable
        protected set
    /**
     * Set true in onActivityCreated and never reset by this class.
     */
    protected var activityCreated = false
    /**
     * Guards visibleToUser until initOnce has run.
     */
    private var isInitialized = false
    private var mResumeTime = 0L

    val disposable: CompositeDisposable
        get() = mDis

    /**
     * @return 作为view加载的布局
     * 非WITH_VIEW表示将使用[inflater]加载这个布局来作为根节点,并设置给[mRootView]
     * 如果为WITH_VIEW则使用[layoutView]提供的view对象直接赋值给[mRootView]
     */
    @LayoutRes
    protected open fun layoutResId() = WITH_VIEW

    /**
     * Consulted only when layoutResId returns WITH_VIEW; it must then return a view, or the !! in
     * onCreateView throws.
     */
    protected open fun layoutView(): ViewGroup? = null

    /**
     * return true for 消费此次返回事件，表示自己处理了，否则表示不处理，默认为不处理返回事件
     */
    override fun onBackClick(): Boolean {
        return false
    }

    /**
     * The default back-stack handler does nothing.
     */
    override fun onBackStackResume() {}

    /**
     * 只初始化一次，表示会在Created后的第一次t调用
     */
    protected open fun initOnce() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mDis = CompositeDisposable()
        val layoutRid = layoutResId()
        mRootView = if (layoutRid != WITH_VIEW) {
            // The cast throws if the inflated root is not a ViewGroup.
            inflater.inflate(layoutRid, null) as ViewGroup
        } else {
            layoutView()!!
        }
        // A clickable root consumes touches, so they do not pass through to views underneath it.
        mRootView.isClickable = true
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true

        AppUtils.registerAppStatusChangedListener(this)
        // Runs after the host activity is created, so hostAct is usable here; isInitialized is set
        // only afterwards.
        initOnce()
        isInitialized = true
        // Replays the current hint, covering any setUserVisibleHint call that arrived before
        // initialization.
        visibleToUser(userVisibleHint)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Start of the span that onPause measures.
        mResumeTime = System.currentTimeMillis()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Until onActivityCreated completes, only tracking happens.
        if (!isInitialized) {
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
            return
        }
        visibleToUser(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Final, so subclasses handle only the boolean onForeground form.
     */
    final override fun onBackground(activity: Activity) {
        onForeground(false)
    }

    final override fun onForeground(activity: Activity) {
        onForeground(true)
    }

    abstract fun onForeground(isForeground: Boolean)

    protected open fun aliveDuration(costTime: Long) {}

    protected open fun visibleToUser(isVisibleToUser: Boolean) {}

    override fun onPause() {
        super.onPause()
        // Elapsed time since onResume: 12000 at resume and 15000 at pause gives 3000 ms.
        aliveDuration(System.currentTimeMillis() - mResumeTime)
        mResumeTime = 0
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onDestroyView() {
        // After this, mDis rejects reuse, so the next onCreateView creates a new one.
        mDis.dispose()
        AppUtils.unregisterAppStatusChangedListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentTrackHelper.onFragmentViewCreated(this,view,bundle)
    }
}

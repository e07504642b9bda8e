/*
 * Builds a dialog's root view either by inflating layoutResId or by taking layoutView, keeps a
 * CompositeDisposable for the view's lifetime, and reports lifecycle events to
 * FragmentTrackHelper. onCreateView creates mDis and mRootView. onViewCreated registers for app
 * status changes, runs initOnce, and then marks the fragment initialized so later
 * setUserVisibleHint calls reach visibleToUser. onResume and onPause bracket a timing span that is
 * passed to aliveDuration. onDestroyView disposes mDis and unregisters, so subclasses must not add
 * to mDis after that.
 */
package com.mivarex.sharkman.common.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 对话框 -Fragment
 */
abstract class BaseDialogFragment : DialogFragment(), FragmentUtils.OnBackClickListener, Utils.OnAppStatusChangedListener {
    companion object {
        const val AUTO_REFRESH_PERIOD =
            600000 // 600s也就是10分钟，表示超时

        /**
         * Sentinel returned by layoutResId meaning there is no layout resource; onCreateView then
         * requires layoutView to return a view, or the !! throws.
         */
        protected const val WITH_VIEW = -1
    }

    /**
     * Set in each onCreateView from one of the two sources; it is lateinit, so reading it before
     * then throws.
     */
    protected open lateinit var mRootView: ViewGroup
    /**
     * A new instance is created in each onCreateView and disposed in onDestroyView.
     */
    protected lateinit var mDis: CompositeDisposable
    /**
     * Stays false until initOnce has run in onViewCreated; while false, setUserVisibleHint only
     * reports to tracking and skips visibleToUser.
     */
    private var isInitialized = false
    /**
     * Wall-clock time of the latest onResume, reset to 0 in onPause.
     */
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
     * Consulted only when layoutResId returns WITH_VIEW.
     */
    protected open fun layoutView(): ViewGroup? = null

    /**
     * return true for 消费此次返回事件，表示自己处理了，否则表示不处理，默认为不处理返回事件
     */
    override fun onBackClick(): Boolean {
        return false
    }

    /**
     * 只初始化一次，表示会在Created后的第一次t调用
     */
    protected open fun initOnce() {}

    /**
     * Called once right after initOnce with the current hint, then on each later
     * setUserVisibleHint.
     */
    protected open fun visibleToUser(isVisibleToUser: Boolean) {}

    @Deprecated(
        message = "complicated method",
        replaceWith = ReplaceWith("clickThrottleFirst(mDisposables)")
    )
    /**
     * Adds a non-null disposable to mDis so it is disposed with the view, and returns the same
     * reference; null passes through unchanged.
     */
    protected fun addDisposable(disposable: Disposable?): Disposable? {
        disposable?.also {
            mDis.add(it)
        }
        return disposable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The super result is discarded; the view built below is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        mDis = CompositeDisposable()
        val layoutRid = layoutResId()
        mRootView = if (layoutRid != WITH_VIEW) {
            // Inflated with a null parent, and the cast throws if the layout root is not a
            // ViewGroup.
            inflater.inflate(layoutRid, null) as ViewGroup
        } else {
            layoutView()!!
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.registerAppStatusChangedListener(this)
        initOnce()
        isInitialized = true
        // Replays a hint that may have been set before initialization, because those earlier calls
        // skipped visibleToUser.
        visibleToUser(userVisibleHint)
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Reports milliseconds since the last onResume: resumed at 1000 and paused at 4500 gives
        // 3500.
        aliveDuration(System.currentTimeMillis() - mResumeTime)
        mResumeTime = 0
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        mResumeTime = System.currentTimeMillis()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before initialization only tracking runs, so visibleToUser never fires ahead of
        // initOnce.
        if (!isInitialized) {
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
            return
        }
        visibleToUser(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Both app status callbacks ignore the activity and are mapped onto the boolean onForeground
     * that subclasses implement; they are final so that this mapping cannot be bypassed.
     */
    final override fun onBackground(activity: Activity) {
        onForeground(false)
    }

    final override fun onForeground(activity: Activity) {
        onForeground(true)
    }

    abstract fun onForeground(isForeground: Boolean)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Receives the length of each resume-to-pause span; does nothing by default.
     */
    protected open fun aliveDuration(costTime: Long) {}

    protected fun isDataValid(time: Long): Boolean {
        // True once more than AUTO_REFRESH_PERIOD ms have passed since time: a time 700000 ms ago
        // gives true, and a time 100000 ms ago gives false.
        return TimeUtils.getNowMills() - time > AUTO_REFRESH_PERIOD
    }

    override fun onDestroyView() {
        // Disposed before super; a disposed CompositeDisposable disposes anything added later at
        // once, which is why onCreateView makes a fresh one.
        mDis.dispose()
        AppUtils.unregisterAppStatusChangedListener(this)
        super.onDestroyView()
    }
}

/*
 * Turns clicks on a set of views into an RxJava Observable that emits the clicked view. The
 * constructor stores the non-null views and, for attached views, drops them from the list once
 * they detach. Subscribing on the main thread creates a Listener, passes it to the observer as its
 * Disposable, and installs it on views that have no click listener. mListener holds the latest
 * subscription's Listener. Disposing clears only the listeners this subscription installed.
 */
package com.mivarex.sharkman.common.util.rxview

import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposables

class ViewListClickObservable(vararg view: View) : Observable<View>() {
    private val mViewList: MutableList<View> = ArrayList<View>()
    private var mListener: Listener? = null

    init {
        for (v in view) {
            if (v != null) {
                if (!v.hasOnClickListeners()) {
                    v.setOnClickListener(mListener)
                }

                // 未依附到Window时立即移除, 否则在脱离Window时移除
                if (!ViewCompat.isAttachedToWindow(v)) {
                    mViewList.remove(v)
                } else {
                    v.addOnAttachStateChangeListener(object: View.OnAttachStateChangeListener{
                        override fun onViewAttachedToWindow(view: View) {

                        }

                        // The callback unregisters itself, so a view is removed once and later
                        // subscriptions skip it.
                        override fun onViewDetachedFromWindow(view: View) {
                            v.removeOnAttachStateChangeListener(this);
                            mViewList.remove(v);
                        }

                    })
                }
                mViewList.add(v)
            }

        }
    }

    override fun subscribeActual(observer: Observer<in View>?) {

        // A null observer gets neither onSubscribe nor any events.
        if (observer == null){
            return
        }

        // 检测当前是否在主线程操作（必须在主线程）
        if (!checkMainThread(observer)) {
            return;
        }

        // The Listener is built before any click listener is set, so its ownViews snapshot holds
        // exactly the views this subscription is about to claim.
        val listener = Listener(mViewList, observer);
        mListener = listener;
        // 设置一个监听器接口
        observer.onSubscribe(listener);

        // Views that already have a click listener keep it and emit nothing to this observer.
        for (view in mViewList) {
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(mListener);
            }
        }


    }

    /**
     * Following the Rx contract, onSubscribe comes before onError, so off the main thread the
     * observer gets an empty disposable and then the error.
     */
    private fun checkMainThread(observer: Observer<*>): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name));
            return false;
        }
        return true;
    }

    class Listener(
            private val viewList: List<View> ,
            private val observer: Observer<in View>
    ) : MainThreadDisposable(), View.OnClickListener {
        /**
         * Taken once, at construction, to tell which views this Listener will own.
         */
        private val ownViews: List<View> = viewList.filter { !it.hasOnClickListeners() }

        override  fun onClick(v: View?) {
            // 回调观察者的 onNext 方法
            if (!isDisposed && v != null) {
                observer.onNext(v);
            }
            // Tracking runs even after disposal or for a null view.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * MainThreadDisposable runs this on the main thread. Views that had their own listener
         * before subscribing keep it.
         */
        override fun onDispose() {
            for (view in viewList) {
                if (view in ownViews) {
                    view.setOnClickListener(null);
                }
            }
        }
    }
}

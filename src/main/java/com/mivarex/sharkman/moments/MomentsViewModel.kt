/*
 * Backs the moments screen: each action method starts an RxJava request on the io scheduler,
 * handles its result on the main thread, and publishes outcomes through four LiveData holders that
 * views attach to via the observer methods. Failures of the list and like calls share one integer
 * channel and are told apart by negative codes. On a login error, each of loadData, likeClick and
 * feedClick clears the token of the account manager chosen by Utils.useMyAccount, registers again,
 * and then calls itself again with the same argument.
 */
package com.mivarex.sharkman.moments

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.sharkman.R
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.util.ToastUtil
import com.mivarex.sharkman.common.util.Utils
import com.mivarex.sharkman.datasource.network.account.BsAccountManager
import com.mivarex.sharkman.datasource.network.account.MyAccountManager
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CostCountDto
import com.mivarex.sharkman.datasource.protocol.LikeResponseDto
import com.mivarex.sharkman.datasource.protocol.MomentFeedDto
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.helper.IntimacyAction
import com.blankj.utilcode.util.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.util.Log

class MomentsViewModel(app: Application) : BaseAbsVM(app) {

    /**
     * Created lazily on first use; each successful loadData replaces the held list with the new
     * page rather than appending to it.
     */
    private val momentsList: MutableLiveData<List<MomentsDto.Moment>> by
    lazy { MutableLiveData<List<MomentsDto.Moment>>() }

    private val likeRequest: MutableLiveData<LikeResponseDto.LikeResponse> by lazy { MutableLiveData<LikeResponseDto.LikeResponse>() }

    /**
     * Carries REQUEST_FAIL_MOMENTS or REQUEST_FAIL_LIKE so a single observer can tell which call
     * failed; feed failures never reach it and show a toast instead.
     */
    private val requestFail: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Internal rather than private, so code in the same module can read or post to it directly as
     * well as through observerFeedRequest.
     */
    internal val feedRequest: MutableLiveData<MomentFeedDto.Response> by lazy { MutableLiveData<MomentFeedDto.Response>() }

    fun observerMomentsList(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<List<MomentsDto.Moment>>
    ) {
        // Dropping this owner's earlier observers first means calling the method again, for
        // example after a view is recreated, replaces the observer instead of adding a second one
        // that would get every value twice.
        momentsList.removeObservers(lifecycleOwner)
        // Wrapping in a fresh Observer gives LiveData a new instance on every call, so the same
        // caller observer can be registered under different owners without LiveData rejecting it.
        momentsList.observe(lifecycleOwner, Observer { observer.onChanged(it) })
    }

    fun observerRequestFail(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        requestFail.removeObservers(lifecycleOwner)
        requestFail.observe(lifecycleOwner, Observer { observer.onChanged(it) })
    }

    fun observerLikeRequest(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<LikeResponseDto.LikeResponse>
    ) {
        likeRequest.removeObservers(lifecycleOwner)
        likeRequest.observe(lifecycleOwner, Observer { observer.onChanged(it) })
    }

    fun observerFeedRequest(
        lifecycleOwner: LifecycleOwner,
        observer: Observer<MomentFeedDto.Response>
    ) {
        feedRequest.removeObservers(lifecycleOwner)
        feedRequest.observe(lifecycleOwner, Observer { observer.onChanged(it) })
    }

    /**
     * Passes latestMid and the literal 10 to getMoments; a success goes to momentsList, any other
     * error posts REQUEST_FAIL_MOMENTS.
     */
    fun loadData(latestMid: Long) {
        val response = BsMallService.getInstance().getMoments(latestMid, 10)
        response.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<MomentsDto.MomentsResponse>() {
                override fun onPosted(value: MomentsDto.MomentsResponse) {
                    super.onPosted(value)
                    LogUtils.d("loadData, onResponse: value=$value")
                    // postValue hands the list over to the main thread, where it is delivered
                    // later, so only the last value posted before delivery reaches observers.
                    momentsList.postValue(value.moments)
                }
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    LogUtils.w("loadData, onFailure: fatal" + fatal.message)
                    requestFail.postValue(REQUEST_FAIL_MOMENTS)
                }
                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    // The account manager picked here must match the one that issued the token,
                    // because only that manager's token is cleared before it registers again.
                    if(Utils.useMyAccount()) {
                        MyAccountManager.clearLoginToken()
                        MyAccountManager.registerToShark(src = "onLoginError@getMoments") {
                            // Runs as the callback given to registerToShark and repeats the
                            // request with the original latestMid, so the caller gets the page it
                            // asked for with no second call.
                            loadData(latestMid)
                        }
                    } else {
                        BsAccountManager.clearLoginToken()
                        BsAccountManager.registerToShark(src = "onLoginError@getMoments") {
                            loadData(latestMid)
                        }
                    }
                }
            })
    }

    fun likeClick(moment: MomentsDto.Moment) {
        // Already-liked moments send no request and post nothing, so a repeated tap has no effect.
        if (!moment.liked) {
            LogUtils.d("likeClick: $moment")
            val response = BsMallService.getInstance().like(moment.mid)
            response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<LikeResponseDto.LikeResponse>() {
                    override fun onPosted(value: LikeResponseDto.LikeResponse) {
                        super.onPosted(value)
                        LogUtils.d("likeClick, onResponse: value=$value")
                        likeRequest.postValue(value)
                    }
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("likeClick, onFailure: fatal" + fatal.message)
                        requestFail.postValue(REQUEST_FAIL_LIKE)
                    }
                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                        if(Utils.useMyAccount()) {
                            MyAccountManager.clearLoginToken()
                            MyAccountManager.registerToShark(src = "onLoginError@like") {
                                // Retries with the same moment object; if its liked flag is still
                                // false, the like request is sent again.
                                likeClick(moment)
                            }
                        } else {
                            BsAccountManager.clearLoginToken()
                            BsAccountManager.registerToShark(src = "onLoginError@like") {
                                likeClick(moment)
                            }
                        }
                    }
                })

        }
    }

    /**
     * Reports the result only through the callback and not through LiveData. The callback gets
     * value.cost on success, which may be null since the parameter is nullable, and -1 on error.
     */
    fun requestFeedCost(callback: (cost: Int?) -> Unit) {
        BsMallService.getInstance()
            .requestCostCount(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<CostCountDto.Response>() {
                override fun onPosted(value: CostCountDto.Response) {
                    super.onPosted(value)
                    callback.invoke(value.cost)
                }
                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    // The -1 is passed to the callback before the log line runs, so the log still
                    // appears even if the callback throws.
                    callback.invoke(-1)
                    LogUtils.d("request feed cost failed, fatal=${fatal.message}")
                }
            })
    }

    fun feedClick(moment: MomentsDto.Moment) {
        // Moments for which canFeed returns false send no request and produce no feedback.
        if (moment.canFeed()) {
            LogUtils.d("feedClick: $moment")
            val response = BsMallService.getInstance().momentFeed(moment.mid)
            response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleObserver<MomentFeedDto.Response>() {
                    override fun onPosted(value: MomentFeedDto.Response) {
                        super.onPosted(value)
                        LogUtils.d("feedClick, onResponse: value=$value")
                        // The reply's mid is set from the tapped moment before posting, so
                        // observers can match the result to the moment it belongs to.
                        value.mid = moment.mid
                        feedRequest.postValue(value)
                        // Intimacy is stored before checkIntimacyAnnounce runs, so the check sees
                        // the value this reply returned.
                        MyAccountManager.updateIntimacy(value.intimacy)
                        IntimacyAction.getInstance().checkIntimacyAnnounce()
                        // 21: feed-days task event
                        BsMallService.getInstance().reportTaskEventType(
                            arrayListOf(21))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SimpleObserver<ReportTaskDayTypeDto.Response>() {
                                // Only success is handled, and its sole effect is a log line; the
                                // feed result above has already been posted whether or not this
                                // report goes through.
                                override fun onPosted(value: ReportTaskDayTypeDto.Response) {
                                    super.onPosted(value)
                                    Log.d("MomentVM","TaskType.TASK_TYPE_FEED_DAYS reported")
                                }
                            })
                    }
                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        LogUtils.w("feedClick, onFailure: fatal" + fatal.message)
                        // Shows the server's message when there is one and falls back to the
                        // faild_moments_feed string, so a failed feed always gives a toast.
                        if(fatal.message!=null) {
                            ToastUtil.showWhiteToast(fatal.message!!, true)
                        }else{
                            ToastUtil.showWhiteToast(R.string.faild_moments_feed, true)
                        }
                    }
                    override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                        super.onLoginError(fatal)
                        if(Utils.useMyAccount()) {
                            MyAccountManager.clearLoginToken()
                            MyAccountManager.registerToShark(src = "onLoginError@momentFeed") {
                                feedClick(moment)
                            }
                        } else {
                            BsAccountManager.clearLoginToken()
                            BsAccountManager.registerToShark(src = "onLoginError@momentFeed") {
                                feedClick(moment)
                            }
                        }
                    }
                })
        }
    }

    companion object {
        const val GONE: Int = 0
        const val NET_ERROT: Int = 1
        const val REFRESHING: Int = 2

        /**
         * Negative so these codes cannot be mistaken for the non-negative state constants above.
         */
        const val REQUEST_FAIL_MOMENTS = -1
        const val REQUEST_FAIL_LIKE = -2

    }
}

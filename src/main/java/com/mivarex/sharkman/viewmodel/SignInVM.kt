/*
 * Fetches a week of sign-in entries and reports sign-ins through SignInRepo, and exposes the
 * results as four private LiveData streams that screens attach to through the observe methods. A
 * list request fills three streams in one callback: the formatted period, today's value and the
 * reordered entry list. A report request fills the fourth stream, carrying the caller's icon along
 * with the returned data. Results are posted from repository callbacks, so they reach observers on
 * the main thread.
 */
package com.mivarex.sharkman.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.sharkman.common.base.BaseAbsVM
import com.mivarex.sharkman.common.util.DateUtil
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.pojo.ReportSignInVo
import com.mivarex.sharkman.repo.SignInRepo

class SignInVM(app: Application) : BaseAbsVM(app) {

    companion object {
        const val TAG = "SignInVM"
    }

    private val startAndEndTimeLd by lazy {
        MutableLiveData<String>()
    }

    private val todayLd by lazy {
        MutableLiveData<Int>()
    }

    private val signInListLd by lazy {
        MutableLiveData<List<SignInDto.SignIn>>()
    }

    private val reportLd by lazy {
        MutableLiveData<ReportSignInVo?>()
    }

    private val mSignInRepo by lazy {
        SignInRepo()
    }

    /**
     * Removing the owner's observers first keeps repeated binds from stacking up duplicate
     * callbacks, though it also drops any other observer tied to the same owner.
     */
    fun observeSignInTimeLd(lifecycleOwner: LifecycleOwner, observer: Observer<String>) = startAndEndTimeLd.run {
        removeObservers(lifecycleOwner)
        observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observeTodayLd(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) = todayLd.run {
        removeObservers(lifecycleOwner)
        observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observeSignInListLd(lifecycleOwner: LifecycleOwner, observer: Observer<List<SignInDto.SignIn>>) =
        signInListLd.run {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner) {
                observer.onChanged(it)
            }
        }

    fun observeReportLd(lifecycleOwner: LifecycleOwner, observer: Observer<ReportSignInVo?>) = reportLd.run {
        removeObservers(lifecycleOwner)
        // Clearing the stored report keeps a rebound screen from receiving a stale result. Because
        // this is a direct set, the method must be called on the main thread.
        value = null
        observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun requestSignInList() = mSignInRepo.getSignInList {
        // A null result posts nothing, so all three streams keep their previous values.
        it?.run {
            Log.d(
                TAG, "requestSignInList: " +
                    "size=${signList.size}" +
                    "---today=${today}"
            )
            startAndEndTimeLd.postValue(formatTime(startTime, endTime))
            todayLd.postValue(today)

            val list = ArrayList<SignInDto.SignIn>()

            // Order as 0,3,1,4,2,5,6; anything but seven entries yields an empty list
            if (signList.size == 7) {

                // For entries a through g, the posted list is a, d, b, e, c, f, g.
                list.add(signList[0])
                list.add(signList[3])

                list.add(signList[1])
                list.add(signList[4])

                list.add(signList[2])
                list.add(signList[5])

                list.add(signList[6])

            }

            signInListLd.postValue(list)
        }
    }

    /**
     * The icon is never sent to the repository; it is only copied into the posted object.
     */
    fun reportSignIn(weekday: Int, icon: String) = mSignInRepo.reportSignIn(weekday) {
        if (it == null) {
            // Posting null lets the observer tell a failed report apart from a successful one.
            reportLd.postValue(null)
        } else {
            reportLd.postValue(
                ReportSignInVo(
                    it.currencyId,
                    it.totalCount,
                    it.variation,
                    it.weekday,
                    it.status,
                    icon
                )
            )
        }
    }

    /**
     * Formats each time with the pattern "MM.dd" and joins the two with a hyphen, giving text
     * shaped like "03.01-03.07".
     */
    private fun formatTime(startTime: Long, endTime: Long) =
        "${
            DateUtil.getStringByFormat(
                startTime,
                "MM.dd"
            )
        }-${DateUtil.getStringByFormat(endTime, "MM.dd")}"
}

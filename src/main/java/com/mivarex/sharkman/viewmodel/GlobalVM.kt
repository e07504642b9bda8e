/*
 * Holds app-wide currency, coupon, sign-in and message-count state in one shared instance and
 * exposes each piece through LiveData. requestCurrencyList fetches the currency catalog, stores it
 * in the database and in currencyListMap, and then calls requestUserCurrencyDetail. That method
 * turns each user balance into a CurrencyVo and routes it by type either to one of five
 * single-value LiveData or to the event list. updateCurrencyCount and getUserCurrencyCountById
 * work out which holder owns an id from the holders' current values, so they only see balances
 * that a detail response has posted and the main thread has already applied.
 */
package com.mivarex.sharkman.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.CurrencyDao
import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.protocol.CurrencyDetailsDto
import com.mivarex.sharkman.datasource.protocol.CurrencyListDto
import com.mivarex.sharkman.datasource.protocol.TodaySignInStatus
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.mall.repo.convert
import com.mivarex.sharkman.pojo.CurrencyVo
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so callers get the instance only through getInstance.
 */
class GlobalVM private constructor() {


    /**
     * Both are lazy, so the database and the service are first touched when a method needs them,
     * not when the instance is created.
     */
    private val currencyDao: CurrencyDao by lazy { BsMallDB.getInstance().currencyDao() }
    private val bsMallService by lazy { BsMallService.getInstance() }

    ///////////////////////////////////////////////////////////////////////////
    //  currency list of the sharkMan server
    ///////////////////////////////////////////////////////////////////////////
    private val currencyListLd by lazy { currencyDao.queryCurrencyList() }

    // currency
    private val currencyListMap: MutableMap<Int, CurrencyEntity> = ConcurrentHashMap()

    // user in the app
    // currency
    private val userEventCurrencyList = mutableListOf<CurrencyVo>()
    /**
     * This LiveData is given userEventCurrencyList itself rather than a copy, so observers hold
     * the same list that a later detail response clears and refills.
     */
    private val userEventCurrencyListLd by lazy { MutableLiveData<List<CurrencyVo>>() }
    ///////////////////////////////////////////////////////////////////////////
    //  user in the app
    ///////////////////////////////////////////////////////////////////////////

    // currency
    private val userCurrencyLd by lazy { MutableLiveData<CurrencyVo>() }
    /**
     * Each of these holds the user's balance for one currency type, filled by
     * requestUserCurrencyDetail from types 4 to 7.
     */
    private val seaSparLd by lazy { MutableLiveData<CurrencyVo>() }
    private val wishChipLd by lazy { MutableLiveData<CurrencyVo>() }
    private val wishPieceLd by lazy { MutableLiveData<CurrencyVo>() }
    private val wishKeyLd by lazy { MutableLiveData<CurrencyVo>() }

    // today sign in status.
    private val todaySignInStatus by lazy { MutableLiveData<Int>() }

    // message center
    private val userMsgboxNewMsgCount by lazy { MutableLiveData<Int>() }

    // coupon
    private val coupons by lazy { MutableLiveData<List<CouponDto.CouponItem>>() }


    /**
     * Only an empty map starts a request. A request already in flight is not tracked, so two calls
     * made before the first response arrives each start a network request.
     */
    fun ensureCurrencyListLoaded() {
        if (currencyListMap.isEmpty()) {
            requestCurrencyList()
        }
    }

    /**
     * removeObservers drops every observer this owner has on the LiveData, not only ones added
     * here. Each owner therefore ends up with exactly one observer, the newest, no matter how
     * often this is called.
     */
    fun observerCoupons(lifecycleOwner: LifecycleOwner, observer: Observer<List<CouponDto.CouponItem>>) {
        coupons.removeObservers(lifecycleOwner)
        coupons.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    /**
     * Same replace-then-observe pattern as observerCoupons. Every observer method below follows it
     * too.
     */
    fun observerUserCurrencyLd(lifecycleOwner: LifecycleOwner, observer: Observer<CurrencyVo>) {
        userCurrencyLd.removeObservers(lifecycleOwner)
        userCurrencyLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observerSeaSparLd(lifecycleOwner: LifecycleOwner, observer: Observer<CurrencyVo>) {
        seaSparLd.removeObservers(lifecycleOwner)
        seaSparLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }


    fun observerUserCurrencyListLd(lifecycleOwner: LifecycleOwner, observer: Observer<List<CurrencyVo>>) {
        userEventCurrencyListLd.removeObservers(lifecycleOwner)
        userEventCurrencyListLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observerWishChipLd(lifecycleOwner: LifecycleOwner, observer: Observer<CurrencyVo>) {
        wishChipLd.removeObservers(lifecycleOwner)
        wishChipLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observerWishPieceLd(lifecycleOwner: LifecycleOwner, observer: Observer<CurrencyVo>) {
        wishPieceLd.removeObservers(lifecycleOwner)
        wishPieceLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observerWishKeyLd(lifecycleOwner: LifecycleOwner, observer: Observer<CurrencyVo>) {
        wishKeyLd.removeObservers(lifecycleOwner)
        wishKeyLd.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }


    fun observerTodaySignInStatusLd(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        todaySignInStatus.removeObservers(lifecycleOwner)
        todaySignInStatus.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }

    fun observerMsgboxNewMsgCount(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        userMsgboxNewMsgCount.removeObservers(lifecycleOwner)
        userMsgboxNewMsgCount.observe(lifecycleOwner) {
            observer.onChanged(it)
        }
    }


    /**
     * The id is checked against each holder's current value in a fixed order, and the first match
     * wins. A holder with no value yet compares as null and never matches. Anything unmatched
     * falls through to the event list.
     */
    fun updateCurrencyCount(currencyId: Int, count: Long) {
        Log.d(TAG, "updateCurrencyCount: currencyId=${currencyId}---count=${count}")
        when {
            currencyId == userCurrencyLd.value?.id -> {
                // apply changes the CurrencyVo already stored and reposts that same object. Anyone
                // holding the instance sees the new count before the post is delivered.
                userCurrencyLd.postValue(userCurrencyLd.value?.apply {
                    this.count = count
                })
            }

            currencyId == seaSparLd.value?.id -> {

                seaSparLd.postValue(seaSparLd.value?.apply {
                    this.count = count
                })

            }


            currencyId == wishChipLd.value?.id -> {

                wishChipLd.postValue(wishChipLd.value?.apply {
                    this.count = count
                })

            }

            currencyId == wishKeyLd.value?.id -> {

                wishKeyLd.postValue(wishKeyLd.value?.apply {
                    this.count = count
                })

            }

            currencyId == wishPieceLd.value?.id -> {

                wishPieceLd.postValue(wishPieceLd.value?.apply {
                    this.count = count
                })

            }

            else -> {

                // Every entry with this id is updated, not just the first. The list is posted even
                // when nothing matched, so observers are notified with an unchanged list.
                userEventCurrencyList.stream().forEach {
                    if (it.id == currencyId) {
                        it.count = count
                    }
                }
                userEventCurrencyListLd.postValue(userEventCurrencyList)
            }


        }
    }


    /**
     * The arguments 1 and 0L are passed as they are. On failure, coupons keeps its previous value.
     */
    fun requestAllCoupons() {
        bsMallService.getCoupons(1, 0L)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<CouponDto.Response>() {
                override fun onPosted(value: CouponDto.Response) {
                    super.onPosted(value)
                    LogUtils.d("get coupons success")
                    // observeOn(io) means this runs off the main thread, so postValue is needed
                    // instead of setValue.
                    coupons.postValue(value.list)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    LogUtils.d("get coupons onError")
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    LogUtils.d("get coupons onLoginError")
                }

            })
    }

    /**
     * from is only logged and does not change the request.
     */
    fun requestCurrencyList(from: Int = -1) {
        Log.d(TAG, "requestCurrencyList: from = $from")
        bsMallService.getCurrencyList()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<CurrencyListDto.Response>() {
                override fun onPosted(value: CurrencyListDto.Response) {
                    super.onPosted(value)


                    // While mapping, each currency's icon URL is also saved to preferences, keyed
                    // by its type.
                    val list = value.currencyList.map {
                        PreferencesUtils.setCurrencyIconUrl(it.type, it.icon)
                        it.convert(CurrencyEntity())
                    }.toMutableList()
                    // With observeOn(io), this insert runs on an io scheduler thread.
                    currencyDao.insert(list)

                    // The map is brought in line with the list, so currencies the server no longer
                    // returns are dropped from it. The database rows are only inserted, not cleared.
                    val fresh = list.associateBy { it.currencyId }
                    currencyListMap.keys.retainAll(fresh.keys)
                    // retainAll followed by putAll works like this: a map holding ids 1, 2 and 3
                    // and a response with 2 and 4 first shrinks to {2}, then becomes {2, 4}, with
                    // entry 2 replaced by the new entity.
                    currencyListMap.putAll(fresh)

                    // need get user currency detail
                    if (currencyListMap.isNotEmpty()) {
                        // The non-empty check stops a loop. An empty server list would otherwise
                        // make requestUserCurrencyDetail call requestCurrencyList again.
                        requestUserCurrencyDetail()
                    }
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.e(TAG, "requestCurrencyList onError: ", fatal)
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    Log.w(TAG, "requestCurrencyList onLoginError: ", fatal)

                }
            })


    }


    /**
     * Returns null for an id missing from the last loaded list, or for any id before a list has
     * loaded. It never starts a load.
     */
    fun getCurrencyInfoById(currencyId: Int): CurrencyEntity? {


        return currencyListMap[currencyId]
    }

    /**
     * Uses the same holder order as updateCurrencyCount. An id found nowhere, including every id
     * before any detail response has arrived, returns 0L rather than null.
     */
    fun getUserCurrencyCountById(currencyId: Int): Long? {


        when {
            currencyId == userCurrencyLd.value?.id -> {
                return userCurrencyLd.value?.count
            }
            currencyId == seaSparLd.value?.id -> {
                return seaSparLd.value?.count
            }
            currencyId == wishChipLd.value?.id -> {
                return wishChipLd.value?.count
            }
            currencyId == wishKeyLd.value?.id -> {
                return wishKeyLd.value?.count
            }
            currencyId == wishPieceLd.value?.id -> {

                return wishPieceLd.value?.count
            }
            else -> {
                userEventCurrencyList.forEach {
                    if (currencyId == it.id) {
                        return it.count
                    }
                }

                return 0L
            }
        }
    }


    /**
     * When the catalog is empty, this hands off to requestCurrencyList, which calls back here
     * after a non-empty response. Calling this first therefore loads the catalog and then the
     * balances, in that order.
     */
    fun requestUserCurrencyDetail() {
        Log.d(TAG, "requestUserCurrencyDetail: currencyListMap=${currencyListMap.isEmpty()}")
        if (currencyListMap.isEmpty()) {
            requestCurrencyList()
            return
        }
        bsMallService.getUserCurrencyDetail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<CurrencyDetailsDto.Response>() {
                override fun onPosted(value: CurrencyDetailsDto.Response) {
                    super.onPosted(value)

                    LogUtils.d("requestUserCurrencyDetail onPosted: ${value.currencyDetails.size}")
                    // Only the event list is cleared. The single-value holders keep their old
                    // values when a currency of their type is missing from this response.
                    userEventCurrencyList.clear()
                    value.currencyDetails.forEach {
                        // Details whose currencyId is not in the catalog are skipped.
                        val currencyInfo = currencyListMap[it.currencyId]
                        if (currencyInfo != null) {
                            val currencyVo = it.convert(CurrencyVo(), currencyInfo)
                            // A type other than 1, 2, 4, 5, 6 or 7 is not routed to any holder.
                            when (currencyVo.type) {
                                1 -> userCurrencyLd.postValue(currencyVo)
                                2 -> userEventCurrencyList.add(currencyVo)
                                4 -> seaSparLd.postValue(currencyVo)
                                5 -> wishChipLd.postValue(currencyVo)
                                6 -> wishPieceLd.postValue(currencyVo)
                                7 -> wishKeyLd.postValue(currencyVo)
                            }
                        }
                    }

                    // The list is posted even when empty, so observers see that no type-2 balances
                    // came back.
                    userEventCurrencyListLd.postValue(userEventCurrencyList)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    Log.e(TAG, "requestUserCurrencyDetail onError: ", fatal)
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    Log.w(TAG, "requestUserCurrencyDetail onLoginError: ", fatal)
                }
            })
    }


    /**
     * Both failure paths post 3, so observers of todaySignInStatus receive a value whether or not
     * the request succeeds.
     */
    fun getTodaySignInStatus_2() {

        bsMallService.getTodaySignInStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<TodaySignInStatus>() {
                override fun onPosted(value: TodaySignInStatus) {
                    super.onPosted(value)
                    Log.d(TAG, "getTodaySignInStatus onPosted: status=${value.status}")
                    todaySignInStatus.postValue(value.status)

                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    todaySignInStatus.postValue(3)
                }

                override fun onLoginError(fatal: RespThrowable.SharkApiException) {
                    super.onLoginError(fatal)
                    todaySignInStatus.postValue(3)
                }
            })


    }

    /**
     * postValue can be called from any thread. Several posts made before the main thread runs
     * deliver only the last value.
     */
    fun updateTodaySignInStatus(status: Int) {
        Log.d(TAG, "updateTodaySignInStatus: status=$status")
        todaySignInStatus.postValue(status)

    }

    /**
     * Same posting rule as updateTodaySignInStatus: only the latest count is delivered when calls
     * come in quickly.
     */
    fun updateMsgboxNewMsgCount(messageCount: Int) {
        Log.d(TAG, "updateMsgboxNewMsgCount: messageCount=$messageCount")
        userMsgboxNewMsgCount.postValue(messageCount)

    }

    companion object {


        private const val TAG = "GlobalVM"
        /**
         * getInstance holds LOCK_OBJ while reading sGlobalVM. The lazy delegate uses Kotlin's
         * default synchronized mode, so GlobalVM() runs once.
         */
        private val LOCK_OBJ = Any()
        /**
         * One shared instance per process, created on the first getInstance().
         */
        private val sGlobalVM by lazy { GlobalVM() }
        @JvmStatic
        fun getInstance(): GlobalVM {
            synchronized(LOCK_OBJ) {
                return sGlobalVM
            }
        }
    }


}

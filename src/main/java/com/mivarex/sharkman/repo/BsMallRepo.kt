/*
 * Wraps a lazily obtained BsMallService so callers get RxJava Observables for versions, skin,
 * clock and charge resource lists, currency, sign-in, events, tasks, recommendations, holidays and
 * the account profile. Most methods pass the service call through and add
 * subscribeOn(Schedulers.io()), so the request starts on the IO pool. A few methods set no
 * scheduler, or use observeOn instead, so their subscription thread follows the caller. Each list
 * has two variants: one chains a getVersion call ahead of the list request with concatMap, and one
 * calls the list directly. The report methods build their request bodies from fixed values.
 */
package com.mivarex.sharkman.repo

import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.CurrencyChangeInfo
import com.mivarex.sharkman.datasource.protocol.CurrencyDetailsDto
import com.mivarex.sharkman.datasource.protocol.CurrencyListDto
import com.mivarex.sharkman.datasource.protocol.EventInfoDto
import com.mivarex.sharkman.datasource.protocol.HolidayDto
import com.mivarex.sharkman.datasource.protocol.RecommendDto
import com.mivarex.sharkman.datasource.protocol.ReportSignInDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDto
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.datasource.protocol.TaskListDto
import com.mivarex.sharkman.datasource.protocol.TodaySignInStatus
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.protocol.VersionInfoDto

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BsMallRepo {
    /**
     * Created on first use through getInstance, so building a BsMallRepo does not touch the
     * service until a request method runs.
     */
    private val mBsMallServer: BsMallService by lazy {
        BsMallService.getInstance()
    }

    /**
     * Only observeOn is applied, so subscription happens on the caller's thread and only the
     * downstream events are moved to the IO pool.
     */
    fun requestVersion() : Observable<VersionInfoDto.Response> {
        return mBsMallServer.getVersion(1)
                .observeOn(Schedulers.io())
    }

    /**
     * The version response is not read. Each item from getVersion(1) is replaced by a getSkinList
     * call, and concatMap keeps the results in order, so the skin list comes only after the
     * version call emits. No scheduler is set.
     */
    fun requestSkinList() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getVersion(1)
                .concatMap {
                    mBsMallServer.getSkinList()
                }
    }

    /**
     * Returns the same list as requestSkinList, without the version call.
     */
    fun requestSkinList1() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getSkinList()
    }


    /**
     * Follows the requestSkinList pattern with argument 2, but the whole chain, including the
     * version call, is subscribed on the IO pool.
     */
    fun requestClockList() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getVersion(2)
                .concatMap {
                    mBsMallServer.getClockList()
                }
                .subscribeOn(Schedulers.io())
    }

    fun requestClockList1() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getClockList()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Argument 3 precedes the charge list; otherwise it matches requestClockList.
     */
    fun requestChargeList() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getVersion(3)
                .concatMap {
                    mBsMallServer.getChargeList()
                }
                .subscribeOn(Schedulers.io())
    }

    fun requestChargeList1() : Observable<ResourceInfoDto.Response> {
        return mBsMallServer.getChargeList()
                .subscribeOn(Schedulers.io())
    }

    /**
     * u值
     * */
    fun requestUserCurrency() : Observable<CurrencyDetailsDto.Response> {
        return mBsMallServer.getUserCurrencyDetail()
                .subscribeOn(Schedulers.io())
    }

    /***
     * 兑换
     */
    fun exchangeResource(resId: Long, resType: Int, currencyId: Int, currencyCount: Int): Observable<CurrencyChangeInfo> {
        // 第五个参数为 duration，这里固定传 0
        return mBsMallServer.exchangeResource(resId, resType, currencyId, currencyCount, 0)
    }

    /**
     * 奖励虚拟货币
     * */
    fun requestCurrencyList() : Observable<CurrencyListDto.Response> {
        return mBsMallServer.getCurrencyList()
                .subscribeOn(Schedulers.io())
    }


    /**
     * 获取签到台账
     * */
    fun requestSignInList() : Observable<SignInDto.SignDetail> {
        return mBsMallServer.getSignInList()
                .subscribeOn(Schedulers.io())
    }

    /**
     * 获取签到信息
     * */
    fun getTodaySignInStatus() : Observable<TodaySignInStatus> {
        return mBsMallServer.getTodaySignInStatus()
                .subscribeOn(Schedulers.io())
    }

    /**
     * The argument 1 is fixed here and is not taken from the caller.
     */
    fun reportSignIn() : Observable<ReportSignInDto.Response> {
        return mBsMallServer.reportSignIn(1)
                .subscribeOn(Schedulers.io())
    }

    fun requestEventList() : Observable<EventInfoDto.Response> {
        return mBsMallServer.getEventList()
                .subscribeOn(Schedulers.io())
    }


    fun requestTaskList() : Observable<TaskListDto.Response> {
        return mBsMallServer.getTaskList()
                .subscribeOn(Schedulers.io())
    }

    fun requestRecommendList() : Observable<RecommendDto.Response> {
        return mBsMallServer.getRecommendList()
                .subscribeOn(Schedulers.io())
    }

    fun reportTaskProgress() : Observable<ReportTaskDayTypeDto.Response> {
        // The body is a fixed list of three ReportTaskInfo pairs built on each call; callers
        // cannot supply their own progress values.
        val list: MutableList<ReportTaskDto.ReportTaskInfo> = mutableListOf(
                ReportTaskDto.ReportTaskInfo(1,2),
                ReportTaskDto.ReportTaskInfo(2,10),
                ReportTaskDto.ReportTaskInfo(3,19)
        )
        return mBsMallServer.reportTaskProgress(list)
                .subscribeOn(Schedulers.io())
    }

    fun reportTaskDayTypeProgress() : Observable<ReportTaskDayTypeDto.Response> {
        // Sends one fixed ReportTaskDayInfo entry holding a fixed list of four day strings.
        val list: MutableList<ReportTaskDayTypeDto.ReportTaskDayInfo> = arrayListOf<ReportTaskDayTypeDto.ReportTaskDayInfo>(
                ReportTaskDayTypeDto.ReportTaskDayInfo(8,7, arrayListOf("2021-08-01",
                        "2021-08-02","2021-08-03","2021-08-04"))
        )
        return mBsMallServer.reportTaskDayType(list)
                .subscribeOn(Schedulers.io())
    }

    fun reportTaskEventType() : Observable<ReportTaskDayTypeDto.Response> {
        // Sends a single-element list holding 11 on every call.
        val list: ArrayList<Int> = arrayListOf(11)
        return mBsMallServer.reportTaskEventType(list)
                .subscribeOn(Schedulers.io())
    }

    fun getHoliday(year: Int) : Observable<HolidayDto.Response> {
        return mBsMallServer.getHoliday(year)
                .subscribeOn(Schedulers.io())
    }

    fun getAccountProfile() : Observable<UserProfileDto.Response> {
        return mBsMallServer.getAccountProfile()
                .subscribeOn(Schedulers.io())
    }


}

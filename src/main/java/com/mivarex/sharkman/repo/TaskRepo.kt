/*
 * Connects server calls for tasks, events, rankings, rewards and weather with two local tables
 * reached through BsMallDB's task-info and event DAOs. The refresh methods fetch lists from the
 * server, clear the task table or hand event ids to deleteEventByIds, insert converted entities,
 * and so rewrite the cache. The read methods map rows into view objects. Methods that return a
 * stream do nothing until the caller subscribes. The two that return Unit subscribe themselves and
 * keep no handle to the subscription.
 */
package com.mivarex.sharkman.repo

import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.entity.EventEntity
import com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.protocol.TaskListDto
import com.mivarex.sharkman.datasource.protocol.RankInfoDto
import com.mivarex.sharkman.datasource.protocol.TaskRewardDto
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.pojo.HomePicVo
import com.mivarex.sharkman.pojo.TaskVo
import com.mivarex.sharkman.weather.WeatherHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TaskRepo {

    /**
     * All three dependencies are lazy, so neither the service nor the database is touched until a
     * method first needs it.
     */
    private val mBsMallServer: BsMallService by lazy { BsMallService.getInstance() }
    private val taskInfoDb by lazy { BsMallDB.getInstance().taskInfoDao() }
    private val eventDb by lazy { BsMallDB.getInstance().eventDao() }

    /**
     * There is no observeOn here, so the conversion of each recommend item into a fresh HomePicVo
     * runs off the main thread and the caller picks the delivery thread.
     */
    fun getHomePic(): Observable<List<HomePicVo>> {
        return mBsMallServer.getRecommendList().subscribeOn(Schedulers.io()).map { data ->
            data.recommendList.map { it.covert(HomePicVo()) }
        }
    }

    fun refreshTaskList() {
        // Both subscribe and observe run on IO, so the database writes in onPosted stay off the
        // main thread.
        mBsMallServer.getTaskList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(object : SimpleObserver<TaskListDto.Response>() {
                override fun onPosted(value: TaskListDto.Response) {
                    super.onPosted(value)
                    // Clearing before inserting makes the table hold exactly the latest server
                    // list. If the request fails, onPosted is not reached and the cached tasks
                    // stay as they were.
                    taskInfoDb.removeAll()
                    val tempList = value.taskList.map {
                        it.covert(TaskInfoEntity())
                    }.toMutableList()
                    taskInfoDb.insert(tempList)
                }
            })
    }

    //同步更新接口
    fun getActListFromServer(): Observable<Unit> {
        // The two requests run in sequence: the task list is only requested after the event rows
        // are written. The stream emits Unit once the task table has been rewritten.
        return mBsMallServer.getEventList()
            .subscribeOn(Schedulers.io())
            .concatMap { data ->
                val eventIds = ArrayList<Long>()
                // While the events are mapped, eventIds is filled as a side effect; it holds every
                // received id by the time deleteEventByIds runs below.
                eventDb.insert(
                    data.eventList.map { event ->
                        eventIds.add(event.id)
                        event.covert(EventEntity())
                    }.toMutableList()
                )
                eventDb.deleteEventByIds(eventIds)
                return@concatMap mBsMallServer.getTaskList()
            }.map {
                // The task table uses the same clear-then-insert replacement as refreshTaskList.
                taskInfoDb.removeAll()
                it.taskList.map {
                    it.covert(TaskInfoEntity())
                }.apply {
                    taskInfoDb.insert(this.toMutableList())
                }
                Unit
            }

    }

    fun getRankFromServer(activityId: Int, page: Int, pageSize: Int):
            Observable<RankInfoDto.Response> {
        // The paging arguments are passed through unchanged. The caller chooses the observing
        // thread.
        return mBsMallServer.getRankList(activityId, page, pageSize).subscribeOn(Schedulers.io())
    }

    fun acquireRankReward(
        activityId: Int, rewardType: Int, rewardId: Int
    ): Observable<RankInfoDto.Reward> {
        return mBsMallServer.acquireRankReward(activityId, rewardType, rewardId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * The DAO query runs on IO, and each task row is converted into a new TaskVo.
     */
    fun getTaskListFromDb(): Single<List<TaskVo>> {
        return taskInfoDb.queryAllTask().subscribeOn(Schedulers.io()).map { taskList ->
            taskList.map { list ->
                list.covert(TaskVo())
            }
        }
    }

    /**
     * This overload restricts the query to tasks of the given eventId before the same conversion.
     */
    fun getTaskListFromDb(eventId: Long): Single<List<TaskVo>> {
        return taskInfoDb.queryTaskListById(eventId).subscribeOn(Schedulers.io()).map { taskList ->
            taskList.map { list ->
                list.covert(TaskVo())
            }
        }
    }

    fun getEventListFromDb(): Observable<List<ActVo>> {
        // Event rows are converted into ActVo on the IO scheduler. No observeOn is applied.
        return eventDb.queryEventListLd().subscribeOn(Schedulers.io()).map { eventList ->
            eventList.map { event ->
                event.covert(ActVo())
            }
        }

    }

    /**
     * A single progress value is wrapped in a one-element list. successBlock runs on an IO thread,
     * not the main thread, and only after a successful response.
     */
    fun reportTaskProgress(taskId: Long, taskType: Int, progress: Int, successBlock: (() -> Unit)? = null) {
        mBsMallServer?.reportTaskProgress(mutableListOf(
            ReportTaskDto.ReportTaskInfo(
                taskId,
                taskType,
                progress
            )
        ))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe(object : SimpleObserver<ReportTaskDayTypeDto.Response>() {
                override fun onPosted(value: ReportTaskDayTypeDto.Response) {
                    super.onPosted(value)
                    successBlock?.invoke()
                }
            })
    }


    fun reportTaskProgress(
        taskProcess: List<ReportTaskDto.ReportTaskInfo>, successBlock: (() -> Unit)? = null
    ): Observable<ReportTaskDayTypeDto.Response> {
        // successBlock runs on the main thread through doOnNext, once for each emitted response,
        // and only if the caller subscribes.
        return mBsMallServer.reportTaskProgress(taskProcess).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { successBlock?.invoke() }
    }

    fun reportTaskByDays(reportDayList: List<ReportTaskDayTypeDto.ReportTaskDayInfo>): Observable<ReportTaskDayTypeDto.Response> {
        // The day list is forwarded as is. Errors reach the caller's subscriber.
        return mBsMallServer.reportTaskDayType(reportDayList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun reportTaskByEvent(taskTypes: ArrayList<Int>): Observable<ReportTaskDayTypeDto.Response> {
        return mBsMallServer.reportTaskEventType(taskTypes).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //领取任务奖励
    fun getTaakReward(taskId: Long): Observable<TaskRewardDto.Response> {
        // Like the methods after it, this only sets threading: the request runs on IO and the
        // result arrives on the main thread.
        return mBsMallServer.getTaskReward(taskId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    //获取兑换鲜花信息
    fun getExchangeFlowerInfo(id: Int): Observable<TaskInfoDto.ExchangeFlowerInfo> {
        return mBsMallServer.getExchangeFlowerInfo(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //鲜花兑换皮肤
    fun flowerExchangeSkin(id: Int): Observable<Void> {
        return mBsMallServer.flowerExchangeSkin(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //循环活动
    fun loopCoinActivity(): Observable<TaskInfoDto.LoopCoinInfo> {
        return mBsMallServer.loopCoinActivity().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getWeather(): Observable<WeatherHelper.PetWeatherInfo> {
        // Weather and pet push data are fetched from the same service and delivered on the main
        // thread.
        return mBsMallServer.getWeather().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPetPush(): Observable<WeatherHelper.PetPushInfo> {
        return mBsMallServer.getPetPush().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}

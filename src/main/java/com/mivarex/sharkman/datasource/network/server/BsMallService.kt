/*
 * Builds one shared Retrofit client for the mall backend and turns each server endpoint into a
 * method that prepares its request. Most methods go through api, which waits on a replaceable gate
 * observable, then signs headers and body with RequestHelper.RequestSigner, calls the matching
 * IBsMall endpoint and unwraps the CommonResponseDto with BsServerResponseMapper. The login, SMS
 * and browse methods instead encrypt a JSON body themselves and return a Retrofit Call. getHoliday
 * fetches a full URL with no signing at all. All requests share the timeouts and interceptors of
 * the lazily built client, and callers reach the class only through getInstance.
 */
package com.mivarex.sharkman.datasource.network.server

import android.os.Build
import com.mivarex.sharkman.common.util.JunkUtil
import com.mivarex.sharkman.datasource.database.BsMallDB
import com.mivarex.sharkman.datasource.database.dao.TaskInfoDao
import com.mivarex.sharkman.datasource.network.entity.MomentUnreadResponse
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.network.http.EncryptRequestBody
import com.mivarex.sharkman.datasource.network.http.ResponseDecryptInterceptor
import com.mivarex.sharkman.datasource.network.http.RetryOkHttpInterceptor
import com.mivarex.sharkman.datasource.network.http.ServerUrl
import com.mivarex.sharkman.datasource.protocol.BuyGiftDto
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.protocol.CosStsDto
import com.mivarex.sharkman.datasource.protocol.CostCountDto
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.protocol.CurrencyChangeInfo
import com.mivarex.sharkman.datasource.protocol.CurrencyDetailsDto
import com.mivarex.sharkman.datasource.protocol.CurrencyListDto
import com.mivarex.sharkman.datasource.protocol.DailyShareRewardInfoDto
import com.mivarex.sharkman.datasource.protocol.EventInfoDto
import com.mivarex.sharkman.datasource.protocol.ExchangeResourceDto
import com.mivarex.sharkman.datasource.protocol.GiftListDto
import com.mivarex.sharkman.datasource.protocol.GuideDto
import com.mivarex.sharkman.datasource.protocol.HolidayDto
import com.mivarex.sharkman.datasource.protocol.HomeInfoDto
import com.mivarex.sharkman.datasource.protocol.IntimacyAnnounceDto
import com.mivarex.sharkman.datasource.protocol.IntimacyDescriptionDto
import com.mivarex.sharkman.datasource.protocol.IntimacyLevelDto
import com.mivarex.sharkman.datasource.protocol.IntimacyReportDto
import com.mivarex.sharkman.datasource.protocol.InviteRewardDto
import com.mivarex.sharkman.datasource.protocol.InviteTasksDto
import com.mivarex.sharkman.datasource.protocol.LikeResponseDto
import com.mivarex.sharkman.datasource.protocol.MomentFeedDto
import com.mivarex.sharkman.datasource.protocol.MomentsDto
import com.mivarex.sharkman.datasource.protocol.MsgBoxMessagesDto
import com.mivarex.sharkman.datasource.protocol.NickNameCostDto
import com.mivarex.sharkman.datasource.protocol.PayBenefitTabsDto
import com.mivarex.sharkman.datasource.protocol.RankInfoDto
import com.mivarex.sharkman.datasource.protocol.ReceivePrizeDto
import com.mivarex.sharkman.datasource.protocol.RecommendDto
import com.mivarex.sharkman.datasource.protocol.ReportSignInDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskEventTypeDto
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.SendGiftDto
import com.mivarex.sharkman.datasource.protocol.ShareLinkDto
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.protocol.TaskListDto
import com.mivarex.sharkman.datasource.protocol.TaskRewardDto
import com.mivarex.sharkman.datasource.protocol.TodaySignInStatus
import com.mivarex.sharkman.datasource.protocol.ToffeeExchangeDto
import com.mivarex.sharkman.datasource.protocol.UpdateProfileDto
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.protocol.VersionInfoDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeDeliveryDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeGoodDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeRecordsDto
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodsDto
import com.mivarex.sharkman.datasource.protocol.WishChipExchangeDto
import com.mivarex.sharkman.datasource.protocol.WishKeyExchangeDto
import com.mivarex.sharkman.datasource.sp.PreferencesUtils
import com.mivarex.sharkman.helper.DeviceIdentifierStore
import com.mivarex.sharkman.weather.WeatherHelper
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The private constructor means the only instance is the one getInstance hands out, so state such
 * as the gate observable is shared by every caller.
 */
class BsMallService private constructor() {
    /**
     * Built on the first getService call, and never before. The 15-second connect, read and write
     * timeouts apply to every request. OkHttp's own retry on connection failure is off, so any
     * retry comes from RetryOkHttpInterceptor. Application interceptors run in the order they are
     * added, so the retry interceptor wraps ResponseDecryptInterceptor, and each attempt it makes
     * passes through decryption.
     */
    private val sRetrofit by lazy {
        val builder = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addInterceptor(
                        RetryOkHttpInterceptor()
                )
                .addInterceptor(
                        ResponseDecryptInterceptor("YOUR_DECRYPT_KEY")
                )

        // Gson parses response bodies into the DTO types. The RxJava2 adapter lets IBsMall methods
        // return Observable, while the Call-returning endpoints are served by Retrofit's built-in
        // adapter.
        Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://mall-api.example"))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create()) // gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //rxjava
                .build()
    }

    /**
     * Asks Retrofit for an IBsMall proxy on each call. The client, converters and adapters behind
     * it are shared because sRetrofit is created only once.
     */
    private fun getService() = sRetrofit.create(IBsMall::class.java)

    /**
     * Gate that every api request waits on: through concatMap, each item it emits triggers one
     * request. The default emits a single Unit, so each subscription sends one request. A gate
     * that completes without emitting sends none, and one that errors makes the request fail.
     */
    private var mPreObservable = Observable.just(Unit)

    /**
     * Replaces the gate for api calls made afterwards, for every user of the singleton.
     * Observables already returned by api keep the gate they read when they were built.
     */
    fun setPreObserver(ob: Observable<Unit>) {
        this.mPreObservable = ob
    }

    /**
     * The same timestamp string goes into the encrypted body and into the header argument, so both
     * come from one reading of the clock.
     */
    fun reqSmsVerificationCode(phone: String): Call<CommonResponseDto<Void>> {
        val json = JSONObject().put("Mobile", phone).toString()
        val currentTimeStamp = System.currentTimeMillis().toString()
        val requestBody = EncryptRequestBody(json, currentTimeStamp, true)
        return getService().reqSmsVerificationCode(currentTimeStamp, Build.MODEL, body = requestBody)
    }

    /**
     * Adds, as header arguments, the identifier read from DeviceIdentifierStore at call time and
     * JunkUtil.LAZY_IMEI. Nothing is sent until the returned Call is executed or enqueued.
     */
    fun userLogin2(phone: String, code: String): Call<CommonResponseDto<User2Response>> {
        val json = JSONObject().put("Mobile", phone).put("Code", code).toString()
        val currentTimeStamp = System.currentTimeMillis().toString()
        val requestBody = EncryptRequestBody(json, currentTimeStamp, true)
        val identifier = DeviceIdentifierStore.readIdentifier()
        return getService().userLogin2(currentTimeStamp, Build.MODEL, identifier, JunkUtil.LAZY_IMEI, body = requestBody)
    }

    /**
     * Sends the token under the JSON key code, using the same encrypt-and-timestamp steps as the
     * other login methods. It carries none of the signer headers that api adds.
     */
    fun userLogin(token: String): Call<CommonResponseDto<UserResponse>> {
        val json = JSONObject().put("code", token).toString()
        val currentTimeStamp = System.currentTimeMillis().toString()
        val requestBody = EncryptRequestBody(json, currentTimeStamp, true)
        return getService().userLogin(currentTimeStamp, Build.MODEL, body = requestBody)
    }


    /**
     * @param body 接口参数
     */
    private fun <T> api(
        body: Any? = null,
        hasToken: Boolean = true,
        targetApi: (headers: HashMap<String, String>, body: RequestBody) -> Observable<CommonResponseDto<T>>): Observable<T> {
        // api reads the gate field when it is called, but the signer runs inside concatMap. So the
        // agreement flag, headers and body are computed at subscription time, again for each gate
        // emission. The Retrofit observables are cold, so no request leaves before someone
        // subscribes.
        return mPreObservable.concatMap {
            // Read anew for each request, so a change to the stored agreement state applies to the
            // next request that is signed.
            val spUserAgreementAndPolicy =
                PreferencesUtils.spUserAgreementAndPolicy()
            // body is null for endpoints that take no parameters. hasToken keeps its default of
            // true, because no method here passes it.
            val signer = RequestHelper.RequestSigner(body, hasToken, spUserAgreementAndPolicy)
            // Each targetApi lambda gets the signed headerMap and requestBody. Some, such as
            // checkNews, use only the headers.
            targetApi(signer.headerMap, signer.requestBody)
        }.map(BsServerResponseMapper())
    }

    /**
     * Uses the userLogout2 endpoint with the standard signed headers. Its payload is typed Void,
     * so callers get no data back.
     */
    fun userLogout() = api<Void> { header, body ->
        getService().userLogout2(header, body)
    }

    /**
     * Only the signed headers reach this endpoint, and the body the signer built is dropped.
     */
    fun checkNews() = api<MomentUnreadResponse> { header, _ ->
        getService().checkNews(header)
    }

    /**
     * Pages moments starting from mid. pageSize defaults to 5, while most other paged calls here
     * default to 20.
     */
    fun getMoments(mid: Long, pageSize: Int = 5) =
        api<MomentsDto.MomentsResponse>(MomentsDto.Request(mid, pageSize)) { header, body ->
            getService().getMoments(header, body)
        }


    fun like(mid: Long) = api<LikeResponseDto.LikeResponse>(LikeResponseDto.Request(mid)) { header, body ->
        getService().like(header, body)
    }

    /**
     * Builds its own encrypted body, like the login methods. It passes the caller's token straight
     * through as a header argument instead of going through the signer.
     */
    fun postBrowserMoment(token: String, mid: Long): Call<CommonResponseDto<String>> {
        val timestamp = System.currentTimeMillis().toString()
        val requestJson = JSONObject()
        requestJson.put("mid", mid)
        val json = requestJson.toString()
        val requestBody = EncryptRequestBody(json, timestamp, true)
        return getService().postBrowserMoment(
            token,
            timestamp,
            Build.MODEL,
            body = requestBody
        )
    }

    /**
     * The log line is written when the method is called, before any subscription. The request
     * itself goes to getResourceVersion, with the type wrapped in VersionInfoDto.Request.
     */
    fun getVersion(type: Int): Observable<VersionInfoDto.Response> {
        LogUtils.i("getVersion type=$type")
        return api<VersionInfoDto.Response>(VersionInfoDto.Request(type)) { header, body ->
            getService().getResourceVersion(header, body)
        }
    }

    /**
     * getSkinList, getClockList, getPetList, getChargeList and getSpaceList all call
     * getResourceList. They differ only in the number given to ResourceInfoDto.Request: 1, 2, 8, 3
     * and 7 in that order.
     */
    fun getSkinList(): Observable<ResourceInfoDto.Response> {
        LogUtils.i("getSkinList")
        return api<ResourceInfoDto.Response>(ResourceInfoDto.Request(1)) { header, body ->
            getService().getResourceList(header, body)
        }
    }


    /**
     * Same endpoint as getSkinList, with 2 as the request number.
     */
    fun getClockList(): Observable<ResourceInfoDto.Response> {
        LogUtils.i("getClockList")
        return api<ResourceInfoDto.Response>(ResourceInfoDto.Request(2)) { header, body ->
            getService().getResourceList(header, body)
        }
    }

    /**
     * Same endpoint again, with 8 as the request number.
     */
    fun getPetList(): Observable<ResourceInfoDto.Response> {
        LogUtils.i("getPetList")
        return api<ResourceInfoDto.Response>(ResourceInfoDto.Request(8)) { header, body ->
            getService().getResourceList(header, body)
        }
    }

    fun getChargeList(): Observable<ResourceInfoDto.Response> {
        LogUtils.i("getChargeList")
        return api<ResourceInfoDto.Response>(ResourceInfoDto.Request(3)) { header, body ->
            getService().getResourceList(header, body)
        }
    }

    fun getSpaceList(): Observable<ResourceInfoDto.Response> {
        LogUtils.i("getSpaceList")
        return api<ResourceInfoDto.Response>(ResourceInfoDto.Request(7)) { header, body ->
            getService().getResourceList(header, body)
        }
    }

    /**
     * All five arguments go into one ExchangeResourceDto.Request. The caller receives the
     * CurrencyChangeInfo unwrapped from the server response.
     */
    fun exchangeResource(
        resId: Long,
        resType: Int,
        currencyId: Int,
        currencyCount: Int,
        couponId: Int
    ) = api<CurrencyChangeInfo>(
        ExchangeResourceDto.Request(resId, resType, currencyId, currencyCount, couponId)
    ) { header, body ->
        getService().exchangeResource(header, body)
    }

    /**
     * exchangeToffee, exchangeWishChip and exchangeWishKey share one shape: a single count in the
     * request and a response type of their own.
     */
    fun exchangeToffee(count: Int) = api<ToffeeExchangeDto.Response>(ToffeeExchangeDto.Request(count)) { header, body ->
        getService().exchangeToffee(header, body)
    }

    fun exchangeWishChip(count: Int) = api<WishChipExchangeDto.Response>(WishChipExchangeDto.Request(count)) { header, body ->
        getService().exchangeWishChip(header, body)
    }

    fun exchangeWishKey(count: Int) = api<WishKeyExchangeDto.Response>(WishKeyExchangeDto.Request(count)) { header, body ->
        getService().exchangeWishKey(header, body)
    }

    /**
     * Takes no parameters, so the signer is given a null body, but the lambda still forwards the
     * body it produces.
     */
    fun getEventList() = api<EventInfoDto.Response> { header, body ->
        getService().getEventList(header, body)
    }

    /**
     * By default it asks for page 1 with 20 rows per page.
     */
    fun getRankList(activityId: Int, page: Int = 1, pageSize: Int = 20) =
        api<RankInfoDto.Response>(RankInfoDto.Request(activityId, page, pageSize)) { header, body ->
            getService().getRankList(header, body)
        }

    fun getCoupons(couponType: Int, goodsID: Long) = api<CouponDto.Response>(CouponDto.Request(couponType, goodsID)) { header, body ->
        getService().getCouponList(header, body)
    }

    /**
     * The three ids are sent together, and the unwrapped RankInfoDto.Reward is returned.
     */
    fun acquireRankReward(activityId: Int, rewardType: Int, rewardId: Int) =
        api<RankInfoDto.Reward>(RankInfoDto.AcquireRequest(activityId, rewardType, rewardId)) { header, body ->
            getService().acquireRankReward(header, body)
        }


    /**
     * The response reuses ReportTaskDayTypeDto.Response, the same type returned by
     * reportTaskDayType and reportTaskEventType.
     */
    fun reportTaskProgress(taskProgress: List<ReportTaskDto.ReportTaskInfo>) =
        api<ReportTaskDayTypeDto.Response>(ReportTaskDto.RequestProgress(taskProgress)) { header, body ->
            getService().reportTaskProgress(header, body)
        }

    /**
     * The list is logged when the method is called, not when the request is actually sent.
     */
    fun reportTaskDayType(reportDayList: List<ReportTaskDayTypeDto.ReportTaskDayInfo>): Observable<ReportTaskDayTypeDto.Response> {
        LogUtils.d("reportTaskByDays", "reportDayList:$reportDayList")
        return api<ReportTaskDayTypeDto.Response>(ReportTaskDayTypeDto.Request(reportDayList)) { header, body ->
            getService().reportTaskDayType(header, body)
        }
    }

    /**
     * This log sits inside the lambda, so it is written at subscription time, once for each gate
     * emission, and not when the method is called.
     */
    fun reportTaskEventType(eventType: ArrayList<Int>) =
        api<ReportTaskDayTypeDto.Response>(ReportTaskEventTypeDto.Request(eventType)) { header, body ->
            LogUtils.i("reportTaskEvent---taskType $eventType")
            getService().reportTaskEventType(header, body)
        }

    /**
     * The task id is sent on its own in TaskRewardDto.Request.
     */
    fun getTaskReward(taskId: Long) = api<TaskRewardDto.Response>(TaskRewardDto.Request(taskId)) { header, body ->
        getService().getTaskReward(header, body)
    }


    /**
     * The payload is typed Unit, so callers get nothing back beyond the completion of the
     * observable.
     */
    fun guideUpdate(guideId: Int) = api<Unit>(GuideDto.Request(guideId)) { header, body ->
        getService().guideUpdate(header, body)
    }

    fun guideQuery() = api<GuideDto.Response> { header, body ->
        getService().guideQuery(header, body)
    }


    /**
     * Bypasses api, so there is no gate and no signed headers, and HolidayDto.Response comes back
     * without the CommonResponseDto unwrapping. The year is joined into the query string of a full
     * URL, which is passed through ServerUrl.of.
     */
    fun getHoliday(year: Int): Observable<HolidayDto.Response> {
        return getService().getHoliday(
            ServerUrl.of("http://holiday.example:10000/holiday/getholiday?year=" + year
                    + "&updatetime=0&region=ch")
        )
    }

    /**
     * getSignInList and getTodaySignInStatus take no parameters. reportSignIn sends its weekday
     * value unchanged.
     */
    fun getSignInList() = api<SignInDto.SignDetail> { header, body ->
        getService().getSignInList(header, body)
    }

    fun getTodaySignInStatus() = api<TodaySignInStatus> { header, body ->
        getService().getTodaySignInStatus(header, body)
    }

    fun reportSignIn(weekday: Int) = api<ReportSignInDto.Response>(ReportSignInDto.Request(weekday)) { header, body ->
        getService().reportSignIn(header, body)
    }


    /**
     * getUserCurrencyDetail and getCurrencyList both take no parameters, and each returns its own
     * response type.
     */
    fun getUserCurrencyDetail() = api<CurrencyDetailsDto.Response> { header, body ->
        getService().getUserCurrencyDetail(header, body)
    }

    fun getCurrencyList() = api<CurrencyListDto.Response> { header, body ->
        getService().getCurrencyList(header, body)
    }

    fun getRecommendList() = api<RecommendDto.Response> { header, body ->
        getService().getRecommendList(header, body)
    }

    fun getTaskList() = api<TaskListDto.Response> { header, body ->
        getService().getTaskList(header, body)
    }

    fun getAccountProfile() = api<UserProfileDto.Response> { header, body ->
        getService().getAccountProfile(header, body)
    }

    /**
     * costAction is sent unchanged in CostCountDto.Request.
     */
    fun requestCostCount(costAction: Int) = api<CostCountDto.Response>(CostCountDto.Request(costAction)) { header, body ->
        getService().requestCostCount(header, body)
    }

    fun getNickNameCost() = api<NickNameCostDto.Response> { header, body ->
        getService().getNickNameCost(header, body)
    }

    /**
     * gender has no default and must always be passed, while nickName and avatar have defaults.
     * All four values travel in one UpdateProfileDto.Request.
     */
    fun updateProfile(
        updateType: Int,
        nickName: String = "",
        gender: Int,
        avatar: String = ""
    ) = api<Void>(UpdateProfileDto.Request(updateType, nickName, gender, avatar)) { header, body ->
        getService().updateProfile(header, body)
    }

    /**
     * Each subscription makes a fresh request, so the response is fetched again every time rather
     * than reused.
     */
    fun requestCosSts() = api<CosStsDto.Response> { header, body ->
        getService().requestCosSts(header, body)
    }


    /**
     * momentFeed and homeFeed share MomentFeedDto.Response, but only momentFeed sends a mid.
     */
    fun momentFeed(mid: Long) = api<MomentFeedDto.Response>(MomentFeedDto.Request(mid)) { header, body ->
        getService().momentFeed(header, body)
    }

    fun intimacyAnnounce() = api<IntimacyAnnounceDto.Response> { header, body ->
        getService().intimacyAnnounce(header, body)
    }

    fun homeFeed() = api<MomentFeedDto.Response> { header, body ->
        getService().homeFeed(header, body)
    }

    // syncTime is in milliseconds; the request carries seconds
    fun homeInfo(syncTime: Long) = api<HomeInfoDto.Response>(HomeInfoDto.Request(syncTime / 1000)) { header, body ->
        getService().homeInfo(header, body)
    }


    fun intimacyDescription() = api<IntimacyDescriptionDto.Response> { header, body ->
        getService().intimacyDescription(header, body)
    }

    fun getIntimacyLevel() = api<IntimacyLevelDto.Response> { header, body ->
        getService().getIntimacyLevel(header, body)
    }

    /**
     * Both ids go into one ReceivePrizeDto.Request, and the payload is typed Void.
     */
    fun receiveIntimacyPrize(prizeId: Int, levelId: Int) = api<Void>(ReceivePrizeDto.Request(prizeId, levelId)) { header, body ->
        getService().receiveIntimacyPrize(header, body)
    }


    /**
     * The request asks for pageSize + 1 rows, so the default of 20 sends 21. syncTime is passed as
     * given, without the division by 1000 that homeInfo applies.
     */
    fun msgBoxMessages(syncTime: Long, pageSize: Int = 20) =
        api<MsgBoxMessagesDto.Response>(MsgBoxMessagesDto.Request(pageSize + 1, syncTime)) { header, body ->
            getService().msgBoxMessages(header, body)
        }

    fun wishBoxGoods() = api<WishBoxGoodsDto.Response> { header, body ->
        getService().wishBoxGoods(header, body)
    }

    /**
     * The goods id and the coupon id are sent together in one request.
     */
    fun wishBoxExchangeGood(goodId: Int, couponId: Int) =
        api<WishBoxExchangeGoodDto.Response>(WishBoxExchangeGoodDto.Request(goodId, couponId)) { header, body ->
            getService().wishBoxExchangeGood(header, body)
        }

    /**
     * startId defaults to 0 and pageSize defaults to 20.
     */
    fun wishBoxExchangeRecords(startId: Int = 0, pageSize: Int = 20) =
        api<WishBoxExchangeRecordsDto.Response>(WishBoxExchangeRecordsDto.Request(startId, pageSize)) { header, body ->
            getService().wishBoxExchangeRecords(header, body)
        }

    fun payBenefitTabs() = api<PayBenefitTabsDto.Response> { header, body ->
        getService().payBenefitTabs(header, body)
    }


    /**
     * getDelivery reads the delivery details for an order. updateDelivery sends name, phone and
     * address together, keyed by orderId.
     */
    fun getDelivery(orderId: Int) = api<WishBoxExchangeDeliveryDto.Response>(WishBoxExchangeDeliveryDto.Request(orderId)) { header, body ->
        getService().getDelivery(header, body)
    }

    fun updateDelivery(orderId: Int, name: String, phone: String, address: String) =
        api<Void>(WishBoxExchangeDeliveryDto.UpdateRequest(orderId, name, phone, address)) { header, body ->
            getService().updateDelivery(header, body)
        }

    /**
     * page has no default, unlike startId in wishBoxExchangeRecords, so callers must always supply
     * it.
     */
    fun giftList(page: Int, pageSize: Int = 20) =
        api<GiftListDto.Response>(GiftListDto.Request(page, pageSize)) { header, body ->
            getService().giftList(header, body)
        }


    /**
     * sendGift sends only the gift id, while buyGift also sends a quantity.
     */
    fun sendGift(giftId: Int) = api<Void>(SendGiftDto.Request(giftId)) { header, body ->
        getService().sendGift(header, body)
    }

    fun buyGift(giftId: Int, quantity: Int) = api<Void>(BuyGiftDto.Request(giftId, quantity)) { header, body ->
        getService().buyGift(header, body)
    }

    /**
     * avatarId is a String and touchColliderId is an Int. Both go into IntimacyReportDto.Request.
     */
    fun intimacyReport(avatarId: String, touchColliderId: Int) =
        api<IntimacyReportDto.Response>(IntimacyReportDto.Request(avatarId, touchColliderId)) { header, body ->
            getService().intimacyReport(header, body)
        }

    fun inviteTasks() = api<InviteTasksDto.Response> { header, body ->
        getService().inviteTasks(header, body)
    }

    /**
     * rewardId is sent in InviteRewardDto.Request, the same DTO family used by the flower exchange
     * calls below.
     */
    fun receiveInviteReward(rewardId: Int) = api<InviteRewardDto.Response>(InviteRewardDto.Request(rewardId)) { header, body ->
        getService().receiveInviteReward(header, body)
    }

    fun shareLink() = api<ShareLinkDto.Response> { header, body ->
        getService().shareLink(header, body)
    }

    /**
     * dailyShareRewardInfo and getDailyShareReward share one response type but call different
     * endpoints.
     */
    fun dailyShareRewardInfo() = api<DailyShareRewardInfoDto.Response> { header, body ->
        getService().dailyShareRewardInfo(header, body)
    }

    fun getDailyShareReward() = api<DailyShareRewardInfoDto.Response> { header, body ->
        getService().getDailyShareReward(header, body)
    }

    /**
     * getExchangeFlowerInfo and flowerExchangeSkin build the same InviteRewardDto.RequestExchange
     * from exchangeId and differ only in the endpoint they call.
     */
    fun getExchangeFlowerInfo(exchangeId: Int) =
        api<TaskInfoDto.ExchangeFlowerInfo>(InviteRewardDto.RequestExchange(exchangeId)) { header, body ->
            getService().getExchangeFlowerInfo(header, body)
        }

    /**
     * 鲜花兑换皮肤
     */
    fun flowerExchangeSkin(exchangeId: Int) = api<Void>(InviteRewardDto.RequestExchange(exchangeId)) { header, body ->
        getService().flowerExchangeSkin(header, body)
    }

    fun loopCoinActivity() = api<TaskInfoDto.LoopCoinInfo> { header, body ->
        getService().loopCoinActivity(header, body)
    }

    /**
     * getWeather and getPetPush parse their payloads straight into WeatherHelper types.
     */
    fun getWeather() = api<WeatherHelper.PetWeatherInfo> { header, body ->
        getService().getWeather(header, body)
    }

    /**
     * 宠物推送
     */
    fun getPetPush() = api<WeatherHelper.PetPushInfo> { header, body ->
        getService().getPetPush(header, body)
    }


    /**
     * Holds the single instance. The lazy delegate builds it on the first getInstance call, and
     * the lock around the read makes concurrent callers take turns.
     */
    companion object {
        private val LOCK_OBJ = Object()
        private val sService: BsMallService by lazy { BsMallService() }
        fun getInstance(): BsMallService {
            synchronized(LOCK_OBJ) {
                return sService
            }
        }
    }

    /**
     * Fetched from the BsMallDB singleton on first access, not when the service is constructed.
     */
    private val mTaskDao: TaskInfoDao by lazy {
        BsMallDB.getInstance().taskInfoDao()
    }

    /**
     * Runs after the property initializers above it, so the lazy fields exist but none has been
     * evaluated yet. The message is logged once for each instance created.
     */
    init {
        LogUtils.i("BsMallService has been instantiated")
    }

}

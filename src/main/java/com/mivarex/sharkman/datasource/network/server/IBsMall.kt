/*
 * Declares the Retrofit endpoints the app calls on its main server. Each method maps one HTTP
 * request to a path and decodes the reply into a CommonResponseDto envelope around a typed
 * payload; getHoliday is the exception and returns its DTO directly. The SMS, login and feedback
 * calls take explicit Timestamp, Model, DeviceId and AppVersion headers and return a Call, which
 * the caller runs with execute or enqueue. The others take a prebuilt header map and return an
 * RxJava Observable, so the Retrofit instance needs an RxJava call adapter. Paths start with a
 * slash, so Retrofit resolves them from the host root of the base URL and drops any base path.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.sharkman.datasource.network.entity.MomentUnreadResponse
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.protocol.CommonResponseDto
import com.mivarex.sharkman.datasource.protocol.CosStsDto
import com.mivarex.sharkman.datasource.protocol.CostCountDto
import com.mivarex.sharkman.datasource.protocol.CouponDto
import com.mivarex.sharkman.datasource.protocol.CurrencyChangeInfo
import com.mivarex.sharkman.datasource.protocol.CurrencyDetailsDto
import com.mivarex.sharkman.datasource.protocol.CurrencyListDto
import com.mivarex.sharkman.datasource.protocol.DailyShareRewardInfoDto
import com.mivarex.sharkman.datasource.protocol.EventInfoDto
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
import com.mivarex.sharkman.datasource.protocol.RecommendDto
import com.mivarex.sharkman.datasource.protocol.ReportSignInDto
import com.mivarex.sharkman.datasource.protocol.ReportTaskDayTypeDto
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.ShareLinkDto
import com.mivarex.sharkman.datasource.protocol.SignInDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.protocol.TaskListDto
import com.mivarex.sharkman.datasource.protocol.TaskRewardDto
import com.mivarex.sharkman.datasource.protocol.TodaySignInStatus
import com.mivarex.sharkman.datasource.protocol.ToffeeExchangeDto
import com.mivarex.sharkman.datasource.protocol.UserProfileDto
import com.mivarex.sharkman.datasource.protocol.VersionInfoDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeDeliveryDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeGoodDto
import com.mivarex.sharkman.datasource.protocol.WishBoxExchangeRecordsDto
import com.mivarex.sharkman.datasource.protocol.WishBoxGoodsDto
import com.mivarex.sharkman.datasource.protocol.WishChipExchangeDto
import com.mivarex.sharkman.datasource.protocol.WishKeyExchangeDto
import com.mivarex.sharkman.weather.WeatherHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface IBsMall {

    //发送手机验证码
    @POST("/ssj/account/send-code")
    fun reqSmsVerificationCode(
        @Header("Timestamp") timestamp: String,
        @Header("Model") model: String,
        @Header("DeviceId") deviceId: String = DeviceUtils.getAndroidID(),
        @Header("AppVersion") appVersion: String = AppUtils.getAppVersionCode().toString(),
        @Body body: RequestBody
    ): Call<CommonResponseDto<Void>>

    //手机验证码登录
    @POST("/ssj/login/v1")
    fun userLogin(
        @Header("Timestamp") timestamp: String,
        @Header("Model") model: String,
        @Header("DeviceId") deviceId: String = DeviceUtils.getAndroidID(),
        @Header("AppVersion") appVersion: String = AppUtils.getAppVersionCode().toString(),
        @Body body: RequestBody
    ): Call<CommonResponseDto<UserResponse>>

    //手机验证码登录2
    @POST("/ssj/account/login")
    fun userLogin2(
        @Header("Timestamp") timestamp: String,
        @Header("Model") model: String,
        @Header("DeviceCode") deviceCode: String,
        @Header("IMEI") imei: String?,
        @Header("DeviceId") deviceId: String = DeviceUtils.getAndroidID(),
        @Header("AppVersion") appVersion: String = AppUtils.getAppVersionCode().toString(),
        @Body body: RequestBody
    ): Call<CommonResponseDto<User2Response>>

    //登出
    @POST("/ssj/account/logout")
    fun userLogout2(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<Void>>

    //更新资源是否可用
    @POST("/ssj/resource/list/v2")
    fun getResourceList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ResourceInfoDto.Response>>

    //token 换取存储信息
    @POST("/ssj/cos/sts")
    fun requestCosSts(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CosStsDto.Response>>

    //意见反馈
    @POST("/ssj/browser/v1")
    fun postBrowserMoment(
        @Header("Token") token: String,
        @Header("Timestamp") timestamp: String,
        @Header("Model") model: String,
        @Header("DeviceId") deviceId: String = DeviceUtils.getAndroidID(),
        @Header("AppVersion") appVersion: String = AppUtils.getAppVersionCode().toString(),
        @Body body: RequestBody
    ): Call<CommonResponseDto<String>>

    //心情签到配置信息查询
    @POST("/ssj/sign_in/detail/v2")
    fun getSignInList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<SignInDto.SignDetail>>

    //获取今日签到状态
    @POST("/ssj/sign_in/today/status/v2")
    fun getTodaySignInStatus(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TodaySignInStatus>>

    //提交签到部分
    @POST("/ssj/sign_in/report/v2")
    fun reportSignIn(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportSignInDto.Response>>

    //获取天气信息
    @POST("/ssj/shop/resource/pet/weather/v1")
    fun getWeather(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WeatherHelper.PetWeatherInfo>>

    //获取今日推荐
    @POST("/ssj/activity/recommend/display/list/v2")
    fun getRecommendList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<RecommendDto.Response>>

    //怪物儿提醒
    @POST("/ssj/shop/resource/pet/messages/v1")
    fun getPetPush(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WeatherHelper.PetPushInfo>>

    //心情签到 判断获取礼品物数量
    @POST("/ssj/cost/count/v1")
    fun requestCostCount(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CostCountDto.Response>>

    //获取节假日信息
    @GET()
    fun getHoliday(@Url url: String): Observable<HolidayDto.Response>

    //获取活动数据
    @POST("/ssj/activity/list/v2")
    fun getEventList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<EventInfoDto.Response>>

    /**
     * Returns the same MomentFeedDto.Response type as momentFeed below, so code that reads one
     * feed's reply can read the other; the two calls differ only in path.
     */
    @POST("/ssj/home/feed/v1")
    fun homeFeed(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<MomentFeedDto.Response>>

    /**
     * Same header map, body and reply type as homeFeed, posted to the moment feed path instead.
     */
    @POST("/ssj/moment/feed/v1")
    fun momentFeed(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<MomentFeedDto.Response>>

    @POST("/ssj/moments/v1")
    fun getMoments(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<MomentsDto.MomentsResponse>>

    //关注其他用户
    @POST("/ssj/like/v1")
    fun like(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<LikeResponseDto.LikeResponse>>

    //更新资源版本情况
    @POST("/ssj/resource/version/v2")
    fun getResourceVersion(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<VersionInfoDto.Response>>

    //获取一些玩法信息
    @POST("/ssj/guide/query/v1")
    fun guideQuery(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<GuideDto.Response>>

    //通知一些玩法已经被查阅
    @POST("/ssj/guide/update/v1")
    fun guideUpdate(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Unit>>

    //赠送好友礼物
    @POST("/ssj/gift/give-gift/v1")
    fun sendGift(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>


    //查询礼物详情
    @POST("/ssj/gift/list/v1")
    fun giftList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<GiftListDto.Response>>

    //获取用户个人信息
    @POST("/ssj/account/profile")
    fun getAccountProfile(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<UserProfileDto.Response>>

    //获取活动排行榜
    @POST("/ssj/rank/info")
    fun getRankList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<RankInfoDto.Response>>

    /**
     * Decodes into TaskInfoDto.LoopCoinInfo, a nested type of the task DTO rather than its own
     * protocol class. Each subscription to the Observable sends a new request, so repeating the
     * status check means subscribing again.
     */
    @POST("/ssj/activity/coin/status/v1")
    fun loopCoinActivity(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TaskInfoDto.LoopCoinInfo>>

    /**
     * Returns HomeInfoDto.Response in the common envelope; as with every Observable call here, no
     * request goes out until something subscribes.
     */
    @POST("/ssj/home/info/v2")
    fun homeInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<HomeInfoDto.Response>>

    /**
     * The task list, reward claim and three report calls below all sit under /ssj/task/ with a v2
     * suffix, so a server version change means updating each path.
     */
    @POST("/ssj/task/list/v2")
    fun getTaskList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TaskListDto.Response>>

    /**
     * Claims a task reward and decodes TaskRewardDto.Response. Each subscription sends a new POST,
     * so a retry operator on this Observable repeats the claim request.
     */
    @POST("/ssj/task/receive/reward/v2")
    fun getTaskReward(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TaskRewardDto.Response>>

    /**
     * The date, event and progress reports all decode ReportTaskDayTypeDto.Response, so one
     * handler can process the reply of any of the three.
     */
    @POST("/ssj/task/date/report/v2")
    fun reportTaskDayType(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>>

    /**
     * Same body and reply types as reportTaskDayType; only the path marks this as the event
     * report.
     */
    @POST("/ssj/task/event/report/v2")
    fun reportTaskEventType(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>>

    /**
     * Third report variant on ReportTaskDayTypeDto.Response; the body content for each report
     * comes entirely from the caller's RequestBody.
     */
    @POST("/ssj/task/progress/report/v2")
    fun reportTaskProgress(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>>

    /**
     * Decodes RankInfoDto.Reward, the nested reward type of the same DTO that getRankList reads as
     * RankInfoDto.Response.
     */
    @POST("/ssj/rank/reward")
    fun acquireRankReward(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<RankInfoDto.Reward>>

    /**
     * Per-user currency detail, decoded as CurrencyDetailsDto.Response. The user exchange calls
     * further down share its /ssj/currency/user/ prefix.
     */
    @POST("/ssj/currency/user/detail/v2")
    fun getUserCurrencyDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CurrencyDetailsDto.Response>>

    //修改用户信息
    @POST("/ssj/account/update-profile")
    fun updateProfile(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>

    /**
     * Fetches currency definitions as CurrencyListDto.Response, in contrast to the per-user
     * figures from getUserCurrencyDetail.
     */
    @POST("/ssj/currency/define/get/v2")
    fun getCurrencyList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CurrencyListDto.Response>>

    /**
     * Coupon list request. Like the account, rank, intimacy and share paths, it has no version
     * suffix.
     */
    @POST("/ssj/coupon/list")
    fun getCouponList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CouponDto.Response>>

    /**
     * The intimacy calls share /ssj/intimacy/ with no version suffix; this one decodes
     * IntimacyLevelDto.Response.
     */
    @POST("/ssj/intimacy/get-level")
    fun getIntimacyLevel(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<IntimacyLevelDto.Response>>

    /**
     * Decodes IntimacyDescriptionDto.Response for the intimacy description request.
     */
    @POST("/ssj/intimacy/description")
    fun intimacyDescription(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<IntimacyDescriptionDto.Response>>

    /**
     * Typed with Void, so the envelope's data can only be null and the caller learns the outcome
     * only from the envelope's other fields.
     */
    @POST("/ssj/intimacy/receive-prize")
    fun receiveIntimacyPrize(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>

    /**
     * Returns NickNameCostDto.Response. updateProfile above is the call that submits the profile
     * change, and it returns no payload.
     */
    @POST("/ssj/account/get-nickname-cost")
    fun getNickNameCost(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<NickNameCostDto.Response>>

    /**
     * The payload is CurrencyChangeInfo itself, not a nested Response type like most calls here.
     */
    @POST("/ssj/resource/exchange/v2")
    fun exchangeResource(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CurrencyChangeInfo>>

    /**
     * Void payload, as with sendGift, so neither gift call returns updated gift data; a caller
     * that needs it has to request it again, for example with giftList.
     */
    @POST("/ssj/gift/buy-gift/v1")
    fun buyGift(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>

    /**
     * Posts an intimacy report and decodes IntimacyReportDto.Response.
     */
    @POST("/ssj/intimacy/report")
    fun intimacyReport(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<IntimacyReportDto.Response>>

    /**
     * Decodes IntimacyAnnounceDto.Response from the announce path.
     */
    @POST("/ssj/intimacy/announce")
    fun intimacyAnnounce(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<IntimacyAnnounceDto.Response>>

    /**
     * The share calls share the /ssj/share/ prefix. This one lists invite tasks, and
     * receiveInviteReward below claims a reward for one.
     */
    @POST("/ssj/share/invite/tasks")
    fun inviteTasks(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<InviteTasksDto.Response>>

    /**
     * Reads first-share reward info. getDailyShareReward below decodes the same
     * DailyShareRewardInfoDto.Response, so the reply after claiming has the same shape as this
     * one.
     */
    @POST("/ssj/share/first/reward/info")
    fun dailyShareRewardInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<DailyShareRewardInfoDto.Response>>

    /**
     * Claims the first-share reward; its reply decodes into the same type as dailyShareRewardInfo.
     */
    @POST("/ssj/share/first/reward")
    fun getDailyShareReward(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<DailyShareRewardInfoDto.Response>>

    /**
     * Decodes InviteRewardDto.Response for the invite task reward claim.
     */
    @POST("/ssj/share/invite/task/reward")
    fun receiveInviteReward(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<InviteRewardDto.Response>>

    /**
     * The toffee, chip, wish key and flower exchanges all post under /ssj/currency/user/exchange/
     * with a v2 suffix. Each has its own response type except the flower exchange, which returns
     * Void.
     */
    @POST("/ssj/currency/user/exchange/toffee/v2")
    fun exchangeToffee(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<ToffeeExchangeDto.Response>>

    /**
     * Chip exchange, decoded as WishChipExchangeDto.Response.
     */
    @POST("/ssj/currency/user/exchange/chip/v2")
    fun exchangeWishChip(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<WishChipExchangeDto.Response>>

    /**
     * Wish key exchange, decoded as WishKeyExchangeDto.Response.
     */
    @POST("/ssj/currency/user/exchange/wish-key/v2")
    fun exchangeWishKey(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body params: RequestBody
    ): Observable<CommonResponseDto<WishKeyExchangeDto.Response>>

    /**
     * Requests share link data, decoded as ShareLinkDto.Response.
     */
    @POST("/ssj/share/link")
    fun shareLink(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ShareLinkDto.Response>>


    /**
     * The flower exchange returns Void, unlike getExchangeFlowerInfo, whose reply is
     * TaskInfoDto.ExchangeFlowerInfo.
     */
    @POST("/ssj/currency/user/exchange/flower/v2")
    fun flowerExchangeSkin(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>

    /**
     * Message box list, decoded as MsgBoxMessagesDto.Response.
     */
    @POST("/ssj/message-box/list/v1")
    fun msgBoxMessages(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<MsgBoxMessagesDto.Response>>


    /**
     * Typed as TaskInfoDto.ExchangeFlowerInfo, a nested type of the task DTO, even though the path
     * sits under the currency exchange prefix.
     */
    @POST("/ssj/currency/user/exchange/flower/info/v2")
    fun getExchangeFlowerInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TaskInfoDto.ExchangeFlowerInfo>>

    // 获取愿望盒奖品池
    @POST("/ssj/wish-shop/get-goods-list")
    fun wishBoxGoods(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WishBoxGoodsDto.Response>>

    // 愿望盒兑换商品
    @POST("/ssj/wish-shop/exchange")
    fun wishBoxExchangeGood(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeGoodDto.Response>>

    // 查询愿望盒兑换记录 (在线奖励)
    @POST("/ssj/wish-shop/get-exchange-list")
    fun wishBoxExchangeRecords(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeRecordsDto.Response>>

    // 寄给我们：获取送货信息
    @POST("/ssj/wish-shop/get-delivery")
    fun getDelivery(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeDeliveryDto.Response>>

    // 寄给我们：修改送货信息
    @POST("/ssj/wish-shop/update-delivery")
    fun updateDelivery(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<Void>>

    // 新分享首条，检查是否有新消息
    @POST("/ssj/news/v1")
    fun checkNews(
        @HeaderMap headerMap: HashMap<String, String>,
    ): Observable<CommonResponseDto<MomentUnreadResponse>>

    // 充值福利tab列表
    @POST("/ssj/pay-benefit/get-tab-list")
    fun payBenefitTabs(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<PayBenefitTabsDto.Response>>

}

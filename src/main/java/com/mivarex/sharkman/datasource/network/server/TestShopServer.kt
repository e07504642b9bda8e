/*
 * Answers every IBsMall request from values built inside this class, so no request goes out over
 * the network and headers and bodies are mostly ignored. Endpoints typed as a Retrofit Call wrap a
 * response getter in the nested TestCall, which delivers its value synchronously. Endpoints typed
 * as Observable wrap one prepared CommonResponseDto in Observable.just, which emits it once and
 * completes. The shared state is a set of lazily built lists: 32 generated moments, drawn from
 * picture and media link lists, are read by getMoments and like, and neither method changes them.
 * getMoments and like read JSON from an EncryptRequestBody, while getResourceList picks one of
 * three resource groups by a res_type value read from a body decrypted with the Timestamp header.
 */
package com.mivarex.sharkman.datasource.network.server

import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.sharkman.datasource.network.entity.MomentUnreadResponse
import com.mivarex.sharkman.datasource.network.entity.User2Response
import com.mivarex.sharkman.datasource.network.entity.UserResponse
import com.mivarex.sharkman.datasource.network.http.EncryptRequestBody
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

import io.reactivex.Observable

import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap

import okhttp3.Request
import okhttp3.RequestBody

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements IBsMall without a network. Only getResourceList reads headerMap, and only getMoments,
 * like and getResourceList read the body. Each implemented method builds new DTOs on every call,
 * except the moments list, which belongs to the instance. Two TestShopServer instances therefore
 * hold different random like counts.
 */
class TestShopServer : IBsMall {

    companion object {
        /**
         * Token string that userLogin puts into every login response; as a compile-time constant
         * it is the same for every instance.
         */
        const val TOKEN = "1234567890"
    }

    override fun reqSmsVerificationCode(
        timestamp: String,
        model: String,
        deviceId: String,
        appVersion: String,
        body: RequestBody
    ): Call<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun userLogin2(
        timestamp: String,
        model: String,
        deviceCode: String,
        imei: String?,
        deviceId: String,
        appVersion: String,
        body: RequestBody
    ): Call<CommonResponseDto<User2Response>> {
        TODO("Not yet implemented")
    }

    override fun userLogout2(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    /**
     * Ignores its timestamp, model, device and body arguments, so every login gets the same answer
     * whatever is sent. Returning a TestCall lets both execute and enqueue yield the response
     * without a network round trip.
     */
    override fun userLogin(
        timestamp: String,
        model: String,
        deviceId: String,
        appVersion: String,
        body: RequestBody
    ): Call<CommonResponseDto<UserResponse>> {
        // The getter builds a new dto on every access, so each execute() hands out its own object.
        // The values are fixed: code 0, userId 100, needUpdate 1 and the TOKEN constant.
        return object : TestCall<CommonResponseDto<UserResponse>>() {
            /**
             * TestCall.execute reads this getter, so the dto below is created at execute time, not
             * when userLogin returns.
             */
            override val response: CommonResponseDto<UserResponse>
                get() {
                    val dto = CommonResponseDto<UserResponse>()
                    val userResponse = UserResponse()
                    userResponse.token = TOKEN
                    userResponse.needUpdate = 1
                    userResponse.userId = 100
                    // No message is set here, so it keeps whatever default the no-argument
                    // CommonResponseDto constructor gives it.
                    dto.code = 0
                    dto.data = userResponse
                    return dto
                }
        }
    }

    /**
     * code is not set here, so it keeps whatever default CommonResponseDto gives it.
     */
    override fun checkNews(headerMap: HashMap<String, String>): Observable<CommonResponseDto<MomentUnreadResponse>> {
        // Only num is set on the payload. A new dto is built on each call, and headerMap is never
        // read.
        val dto = CommonResponseDto<MomentUnreadResponse>()
        val response = MomentUnreadResponse()
        response.num = 2  // 控制未读数目
        dto.data = response
        // Observable.just hands this same dto instance to every subscriber and then completes, so
        // subscribers of one returned Observable share the object.
        return Observable.just(dto)
    }

    /**
     * Pages through the shared moments list with a cursor: the request names the mid of the last
     * moment already shown and a page size, and the reply holds the moments that follow it.
     * Example with the 32 moments (mids 10000 to 10031): mid 10005 with page_size 10 finds index 5
     * and returns indices 6 to 15. Mid 10028 with page_size 10 finds index 28, and 28 + 10 is at
     * least 32, so only indices 29 to 31 come back.
     */
    override fun getMoments(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<MomentsDto.MomentsResponse>> {
        // Stays empty when params is not an EncryptRequestBody or its JSON fails to parse, so
        // those requests get an empty page instead of an error.
        val list = ArrayList<MomentsDto.Moment>()
        // Only this body type carries the testParams string read below; any other RequestBody
        // skips straight to building the reply.
        if (params is EncryptRequestBody) {
            try {
                // testParams is parsed as a JSON object. A JSONException is caught below and
                // leaves list as it is, empty.
                val jsonObject = JSONObject(params.testParams)
                // optLong and optInt yield 0 for a missing or non-numeric key, so a request
                // without page_size asks for zero items and gets an empty page.
                val mid = jsonObject.optLong("mid")
                val pageSize = jsonObject.optInt("page_size")
                // Probe Moment that carries only the requested mid. indexOf finds an entry only if
                // Moment's equals accepts this probe, so the lookup depends on how that class
                // defines equality.
                val tMoment = MomentsDto.Moment()
                tMoment.mid = mid
                val index = moments.indexOf(tMoment)
                // Not found means the cursor is unknown, so the first page is served. minOf keeps
                // the end inside the list: page_size 50 gives subList(0, 32), all 32 moments, and
                // page_size 5 gives indices 0 to 4.
                if (index < 0) {
                    list.addAll(moments.subList(0, minOf(pageSize, moments.size)))
                } else {
                    // When the cursor is the last moment (index 31), nothing follows it and list
                    // stays empty.
                    if (index < moments.size - 1) {
                        // Checks whether a full page would run past the end. With index 21 and
                        // pageSize 10, 31 < 32, so the else branch takes subList(22, 32), 10
                        // items. With index 22, 32 >= 32, so this branch takes subList(23, 32), 9
                        // items.
                        if ((index + pageSize) >= moments.size) {
                            // Takes everything after the cursor up to the end of the list.
                            // subList's end bound is exclusive, so moments.size is the right
                            // limit.
                            list.addAll(moments.subList(index + 1, moments.size))
                        } else {
                            // The exclusive end index + pageSize + 1 yields exactly pageSize items
                            // starting at index + 1. For example, index 5 and pageSize 10 give
                            // subList(6, 16).
                            list.addAll(moments.subList(index + 1, index + pageSize + 1))
                        }
                    }
                }
            } catch (e: JSONException) {
                // Malformed JSON is only printed, not reported; the reply below still goes out
                // with code 0 and whatever list holds.
                e.printStackTrace()
            }
        }
        // The first argument is always the mid of moments[0], 10000 by construction, whatever page
        // was requested. moments[0] exists because the lazy list always holds 32 entries.
        val response = MomentsDto.MomentsResponse(moments[0].mid, list);
        // Always code 0 with an empty message, so a request whose body failed to parse looks the
        // same as one that matched nothing.
        return Observable.just(CommonResponseDto(0, "", response))
    }

    /**
     * Looks up a moment by the mid in the request and echoes its stored likes and views. It adds
     * no like, toggles no flag and changes no count, so repeated calls return the same numbers.
     */
    override fun like(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<LikeResponseDto.LikeResponse>> {
        // Built with the no-argument constructor. When the body is not an EncryptRequestBody,
        // fails to parse, or names an unknown mid, the reply carries that constructor's default
        // code and data.
        val dto = CommonResponseDto<LikeResponseDto.LikeResponse>()
        if (params is EncryptRequestBody) {
            try {
                val jsonObject = JSONObject(params.testParams)
                val mid = jsonObject.optLong("mid")
                val tMoment = MomentsDto.Moment()
                tMoment.mid = mid
                // Same probe lookup as in getMoments; a missing mid key becomes 0 through optLong.
                val index = moments.indexOf(tMoment)
                if (index >= 0) {
                    val moment = moments.get(index)
                    val response = LikeResponseDto.LikeResponse()
                    response.mid = mid
                    // Values come from generateMoment. For example, pos 7 (mid 10007) with a
                    // random like of 4 has likes 10007 + 2 * 4 = 10015 and views 1001500.
                    response.likes = moment.likes
                    response.views = moment.views
                    dto.data = response
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The Observable emits the dto whether or not data was filled in, so callers must check
        // data rather than rely on an error.
        return Observable.just(dto)
    }

    /**
     * Ignores all of its arguments and returns a TestCall whose getter builds a new, empty dto on
     * each execute, so code and data keep CommonResponseDto's defaults.
     */
    override fun postBrowserMoment(
        token: String,
        timestamp: String,
        model: String,
        deviceId: String,
        appVersion: String,
        body: RequestBody
    ): Call<CommonResponseDto<String>> {
        return object : TestCall<CommonResponseDto<String>>() {
            override val response: CommonResponseDto<String>
                get() {
                    val dto = CommonResponseDto<String>()
                    return dto
                }
        }
    }

    /**
     * Builds nine ResourceInfo entries on every call and returns three of them, chosen by the
     * res_type value found in the request body. Entries 1 to 3, 4 to 6 and 7 to 9 form the three
     * groups, and the third constructor argument of each entry equals the res_type of its group.
     */
    override fun getResourceList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ResourceInfoDto.Response>> {

        val resOne = ResourceInfoDto.ResourceInfo(
            1L,
            0,
            1,
            1,
            20001,
            "https://assets.example/1b92bc75adc647628eb536749850a810.zip",
            "ad5883a4387da679eb7dbca1d2f70040",
            "https://assets.example/cae980fed245473780f9b018b894a84c.png",
            "",
            arrayListOf("https://assets.example/47c0424ea696437fa3670c7f1b73face.png"),
            "https://assets.example/db9ac5ad8e734afaa4c8621a4ba122cb.png",
            "已获取【鲨鲨酱·深海羁绊】皮肤",
            "初始",
            "鲨鲨酱·深海羁绊",
            "鲨鲨酱的战斗态下的服饰，能适应复杂多变的游戏世界，支持装配各类武器装备。不要以为鲨鲨酱从来不换衣服，她可是有七件一模一样的。",
            arrayListOf("https://assets.example/56f8816c7a094e018e97b76758ea997f.png", "https://assets.example/e3842bc6b4a845438d73afa0c7f4d097.png"),
            1,
            1641440439672,
            1643644799000,
            1,
            200,
            null,
            "",
            "",
            "",
            "",
            "",
            1
        )
        val resTwo = ResourceInfoDto.ResourceInfo(
            2L,
            0,
            1,
            1,
            0,
            "https://assets.example/3e04fd5107ab4ec0b8537d13821efec7.zip",
            "97cde0a1df173d8607ac0e3e365d9e9b",
            "https://assets.example/f5346c58d1c24f53bb3acd02e7e544b6.png",
            "https://assets.example/a2a360fdf36548f9a2e23c74fc82a38d.png",
            arrayListOf("https://assets.example/37e24c1c87d746bdaf9d7383cdc12b53.png"),
            "https://assets.example/e193c2cd76084d34af2aa484fa191a0d.png",
            "已获取【鲨鲨酱·盛夏奶糖】皮肤",
            "夏日限定",
            "鲨鲨酱·盛夏奶糖",
            "日常游玩的时候经常会穿这套服饰。穿上白色小裙子的鲨鲨酱会格外细心，注重自己的淑女礼仪，声音都会变得温柔呢！",
            arrayListOf("https://assets.example/820d7ffb61874b999934389e383b0b45.png", "https://assets.example/0730c12a34fe433cae12318f1bf34436.png"),
            1,
            1641440439672,
            1643644799000,
            3,
            300,
            null,
            "",
            "",
            "",
            "",
            "",
            0
        )
        val resTree = ResourceInfoDto.ResourceInfo(
            3L,
            0,
            1,
            1,
            0,
            "https://assets.example/c0a9aa03d200434d9cf83f8bdd8bdb40.zip",
            "66e632aacf08f241676549ca17054f4c",
            "https://assets.example/56c5cca289904ddba5116e6126d8a321.png",
            "https://assets.example/ed333ca9be1b4406baf5627953b6bd9c.png",
            arrayListOf("https://assets.example/fc6f1e1f4eef4ba38eded39635d14c27.png"),
            "https://assets.example/3815404b89f5428bb80381332f69b420.png",
            "已获取【鲨鲨酱·深红之渊】皮肤",
            "联动限定",
            "鲨鲨酱·深红之渊",
            "深红的火焰在海底绽放，越烧越旺，肆无忌惮地吞噬一切……水火交融，仿佛是幻境。火焰里，有一个银发少女，她那深邃的眼神，似乎是在等待某个人到来。",
            arrayListOf("https://assets.example/ba69883743d242279b2f5ff9eb9f947f.png", "https://assets.example/1020d8a6cfae4de493ab238d2e13774e.png"),
            1,
            1641440439672,
            1643644799000,
            1,
            400,
            null,
            "",
            "",
            "",
            "",
            "",
            1
        )
        val resFour = ResourceInfoDto.ResourceInfo(
            4L,
            0,
            2,
            1,
            20001,
            "",
            "",
            "https://assets.example/cae980fed245473780f9b018b894a84c.png",
            "",
            null,
            "https://assets.example/ce533a8306a742a38bbc590fc1bfce88.png",
            "已获取【鲨鲨酱·深海羁绊】闹钟动画",
            "普通",
            "鲨鲨酱·深海羁绊",
            "不停的穿梭于游戏世界，鲨鲨酱也会很累呢，给自己补充些能量吧！",
            arrayListOf("https://assets.example/bff5d0829a1541d88a908155f10ff51d.jpg"),
            1,
            1641440439672,
            1643644799000,
            2,
            200,
            null,
            "https://assets.example/060381dcf1e848bb9f2c24d0f6db45fe.mp4",
            "8e9e87987f158603378ab1a2a248d4b3",
            "https://assets.example/1faba0f0962a4cfca0a282c90a200c7d.png",
            "0:02",
            "啊（哈欠）起床啦，指挥官， 早起的鸟儿有虫吃",
            1
        )
        val resFive = ResourceInfoDto.ResourceInfo(
            5L,
            0,
            2,
            1,
            0,
            "https://assets.example/efcbb35f1e9141a9acaf87362bc2a2ae.zip",
            "8717b875211e5d58f224cbedb993b523",
            "https://assets.example/f5346c58d1c24f53bb3acd02e7e544b6.png",
            "https://assets.example/a2a360fdf36548f9a2e23c74fc82a38d.png",
            null,
            "https://assets.example/379fd95a38f04147ad3f50b66a6b835c.png",
            "已获取【鲨鲨酱·盛夏奶糖】闹钟动画",
            "限定",
            "鲨鲨酱·盛夏奶糖",
            "穿着漂亮小裙子的鲨鲨酱努力不让自己睡着。“不行，我可是个淑女…呼噜…”鲨鲨酱应该没有打呼吧？",
            arrayListOf("https://assets.example/63a6831a32714e42af2edc5fae7f5102.jpg"),
            1,
            1641440439672,
            1643644799000,
            2,
            300,
            null,
            "https://assets.example/a154bbd6098b49b8ac4e7da47e143e5b.png",
            "a898a9349c623a30c479bf1a3f9e16f6",
            "https://assets.example/8e3bb69cd7b44910a28760d39def7c8a.mp4",
            "3:00",
            "啊（哈欠）起床啦，指挥官， 早起的鸟儿有虫吃2",
            1
        )
        val resSix = ResourceInfoDto.ResourceInfo(
            6L,
            0,
            2,
            1,
            0,
            "https://assets.example/747fb26f0f574f6d8aa04bd995172042.zip",
            "a890a3da64b872675fe5c4e40f4aa3e9",
            "https://assets.example/56c5cca289904ddba5116e6126d8a321.png",
            "https://assets.example/ed333ca9be1b4406baf5627953b6bd9c.png",
            null,
            "https://assets.example/475858f1a87f48deb20d18d2d9661974.png",
            "已获取【鲨鲨酱·深红之渊】闹钟动画",
            "限时",
            "鲨鲨酱·深红之渊",
            "闪烁着猩红色光芒的刀刃，能否赐予鲨鲨酱勇气？刀落的瞬间，她已斩断了那困扰自己的梦魇。",
            arrayListOf("https://assets.example/ffa11762e6a7424b94a663eeeed71518.jpg"),
            1,
            1641440439672,
            1643644799000,
            2,
            400,
            null,
            "https://assets.example/efde84164e3242e68631eeed690b753f.mp4",
            "500ee7e8dd7a0e5d3d11251f55a4e124",
            "https://assets.example/c32897d48ac54d9f86a18dbce5b2dac7.jpg",
            "0:07",
            "啊（哈欠）起床啦，指挥官， 早起的鸟儿有虫吃3",
            1
        )
        val resSeven = ResourceInfoDto.ResourceInfo(
            7L,
            0,
            3,
            1,
            20001,
            "",
            "",
            "https://assets.example/cae980fed245473780f9b018b894a84c.png",
            "",
            null,
            "https://assets.example/2966d8153d6048f19c3b9e20e0634faa.png",
            "已获取【鲨鲨酱·深海羁绊】充电动画",
            "普通",
            "鲨鲨酱·深海羁绊",
            "不停的穿梭于游戏世界，鲨鲨酱也会很累呢，给自己补充些能量吧！",
            arrayListOf("https://assets.example/9d09ed7df3274f2c9d9db897e9dc8c6a.png"),
            1,
            1641440439672,
            1643644799000,
            3,
            200,
            null,
            "https://assets.example/ee07173712644443abd3c3ea7113b397.mp4",
            "76fd0109b380a0c05f7678af39a10887",
            "https://assets.example/522526cd816c493a9323f77cf4868d16.png",
            "0:04",
            "",
            1
        )

        val resEight = ResourceInfoDto.ResourceInfo(
            8L,
            0,
            3,
            1,
            0,
            "https://assets.example/301a29fbc1c34ab2a81de9dadff57622.zip",
            "20ed27949048d954a988012c6ac6bf04",
            "https://assets.example/f5346c58d1c24f53bb3acd02e7e544b6.png",
            "https://assets.example/a2a360fdf36548f9a2e23c74fc82a38d.png",
            null,
            "https://assets.example/db9ac5ad8e734afaa4c8621a4ba122cb.png",
            "已获取【鲨鲨酱·盛夏奶糖】充电动画",
            "限定",
            "鲨鲨酱·盛夏奶糖",
            "补充能量就交给我吧！指挥官你也要认真休息啊，今天的你也很辛苦",
            arrayListOf("https://assets.example/9d09ed7df3274f2c9d9db897e9dc8c6a.png"),
            1,
            1641440439672,
            1643644799000,
            3,
            300,
            null,
            "https://assets.example/355a60b0b624414ea4dd708696e00e95.mp4",
            "0dca4239ac548c405fdc6f9bdaa355a1",
            "https://assets.example/f7d4fb68d3d443b5b1938f3f8f97f7f1.png",
            "0:02",
            "",
            1
        )
        val resNine = ResourceInfoDto.ResourceInfo(
            9L,
            0,
            3,
            1,
            0,
            "https://assets.example/f51730ae572b42eca942f110c3b74937.zip",
            "a4d2fd3acbe8bce41f4c80dfff8cbd1a",
            "https://assets.example/56c5cca289904ddba5116e6126d8a321.png",
            "https://assets.example/ed333ca9be1b4406baf5627953b6bd9c.png",
            null,
            "https://assets.example/703de5e8b24440c086f2aa3bbdf5a4d7.png",
            "已获取【鲨鲨酱·深红之渊】充电动画",
            "联动限定",
            "鲨鲨酱·深红之渊",
            "即使休息的时候，也要磨练技巧，为了下一次冒险，我需要更强大。",
            arrayListOf("https://assets.example/9d09ed7df3274f2c9d9db897e9dc8c6a.png"),
            1,
            1641440439672,
            1643644799000,
            3,
            400,
            null,
            "https://assets.example/c5e97a1effb54725b18f9503770782f0.mp4",
            "3dc411ecdfab9833430335ee9e035ddb",
            "https://assets.example/33ce6353ea9c4b95a91a129c3b5160a6.png",
            "",
            "",
            1
        )

        // Receives exactly three entries in every branch of the when below, so the reply always
        // has three items.
        val list = ArrayList<ResourceInfoDto.ResourceInfo>()


        // The Timestamp header is passed as the decryption key. If the header is absent the key is
        // null, the lookup returns 0, and the else branch serves the first group.
        when (getResourceTypeByRequestBody(headerMap["Timestamp"], body)) {
            1 -> {
                list.add(resOne)
                list.add(resTwo)
                list.add(resTree)
            }
            // For example, a decrypted body of {"res_type":2} lands here and returns entries 4, 5
            // and 6 in that order.
            2 -> {
                list.add(resFour)
                list.add(resFive)
                list.add(resSix)
            }
            // res_type 3 returns entries 7, 8 and 9, whose third constructor argument is also 3.
            3 -> {
                list.add(resSeven)
                list.add(resEight)
                list.add(resNine)
            }
            else -> {
                // Any res_type other than 1, 2 or 3 falls back to the same entries as res_type 1.
                // That includes the 0 returned when the key is missing or no res_type field is
                // found.
                list.add(resOne)
                list.add(resTwo)
                list.add(resTree)
            }
        }

        // Always code 0 with an empty message, whichever group was chosen.
        return Observable.just(CommonResponseDto(0, "", ResourceInfoDto.Response(list)))
    }

    /**
     * Ignores which resource is being exchanged and always answers with CurrencyChangeInfo(1, 30,
     * 0). Nothing in this class records the exchange, so getUserCurrencyDetail reports the same
     * amounts afterwards.
     */
    override fun exchangeResource(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CurrencyChangeInfo>> {
        return Observable.just(
            CommonResponseDto(0, "", CurrencyChangeInfo(1, 30, 0))
        )
    }


    override fun exchangeToffee(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<ToffeeExchangeDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun exchangeWishChip(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<WishChipExchangeDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun exchangeWishKey(
        headerMap: HashMap<String, String>,
        params: RequestBody
    ): Observable<CommonResponseDto<WishKeyExchangeDto.Response>> {
        TODO("Not yet implemented")
    }

    /**
     * Ignores the body and returns three VersionInfo entries, built anew on each call, whose first
     * arguments run 1, 2, 3.
     */
    override fun getResourceVersion(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<VersionInfoDto.Response>> {
        val resOne = VersionInfoDto.VersionInfo(
            1,
            100
        )
        val resTwo = VersionInfoDto.VersionInfo(2, 2)
        val resTree = VersionInfoDto.VersionInfo(
            3,
            2
        )
        val list = ArrayList<VersionInfoDto.VersionInfo>()
        list.add(resOne)
        list.add(resTwo)
        list.add(resTree)
        // Code 0 and an empty message, like the other list endpoints.
        return Observable.just(
            CommonResponseDto(0, "", VersionInfoDto.Response(list))
        )

    }

    /**
     * Returns three events built on each call. The two System.currentTimeMillis() arguments of
     * each event are read at call time, so every reply carries new values. They are separate reads
     * and may differ by a millisecond.
     */
    override fun getEventList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<EventInfoDto.Response>> {
        val resOne = EventInfoDto.EventInfo(
            1,
            "夏日炎炎",
            1,
            0,
            null,
            "https://assets.example/4d32593c8e994145ba4dd1de55e95d95.png",
            "https://assets.example/2b868e01e3714323ba0a403b1753739a.png",
            "#F4C8D4",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fhbimg.huabanimg.com%2F6268e67b0aa3c0b010bbd36004feb5f82c129bbc5563c-VUxwWn_fw658&refer=http%3A%2F%2Fhbimg.huabanimg.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1644402865&t=0a33acdb50b53dba80cbb22dffed8e0a",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0
        )
        val resTwo = EventInfoDto.EventInfo(
            2,
            "深渊邂逅",
            1,
            0,
            null,
            "https://assets.example/3ef9ec5a0b0c4b59b41516ae94574c9e.png",
            "https://assets.example/11de7ebee8594d7a87bad4c595b17a5b.png",
            "#2D1C21",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.zcool.cn%2Fcommunity%2F01e5435ba9f9e6a801213deab59fb7.jpg%401280w_1l_2o_100sh.jpg&refer=http%3A%2F%2Fimg.zcool.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1644402921&t=9d83881f818e5e94a7a57d7d8776bc9b",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0
        )

        val resTree = EventInfoDto.EventInfo(
            3,
            "暖心双旦",
            1,
            0,
            null,
            "https://assets.example/5c717b64d3c34dc0a1d828ae50856192.jpg",
            "https://assets.example/43d5e794f09d4b89a68757b3da27332e.png",
            "#29794E",
            "https://ns-strategy.cdn.bcebos.com/ns-strategy/upload/fc_big_pic/part-00511-1276.jpg",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            0
        )
        val list = ArrayList<EventInfoDto.EventInfo>()
        list.add(resOne)
        list.add(resTwo)
        list.add(resTree)
        // The events keep the order they were added in, by first constructor argument 1, 2, 3.
        return Observable.just(
            CommonResponseDto(0, "", EventInfoDto.Response(list))
        )

    }

    override fun getRankList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<RankInfoDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getCouponList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CouponDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun acquireRankReward(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<RankInfoDto.Reward>> {
        TODO("Not yet implemented")
    }

    /**
     * Always returns the same nine tasks and ignores the body. The second constructor argument is
     * 1 for tasks 1 to 3, 2 for tasks 4 to 8 and 3 for task 9. Each entry's two
     * System.currentTimeMillis() arguments are read again on every call.
     */
    override fun getTaskList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<TaskListDto.Response>> {

        val resOne = TaskInfoDto.TaskInfo(
            1,
            1,
            "启动智能魔方APP",
            1,
            1,
            0,
            "以任意方式启动智能魔方APP即可完成任务",
            "bsgc://view_game_act?p=com.mivarex.bsamagent",
            "",
            1,
            arrayListOf("com.piggylab.toybox"),
            1,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            1,
            20
        )

        val resTwo = TaskInfoDto.TaskInfo(
            2,
            1,
            "运行智能魔方5分钟",
            1,
            5,
            0,
            "启动智能魔方并浏览5分钟即可完成任务",
            "toybox://act/gameDetail?addon_pkg_name=EZobyBclCo",
            "",
            1,
            arrayListOf("com.piggylab.toybox"),
            6,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            1,
            30
        )
        val resTree = TaskInfoDto.TaskInfo(
            3,
            1,
            "连续3日启动智能魔方APP",
            1,
            3,
            0,
            "连续3日启动智能魔方APP即可完成任务",
            "",
            "",
            2,
            arrayListOf("com.mivarex.sharkman"),
            8,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            1,
            40
        )
        val resFour = TaskInfoDto.TaskInfo(
            4,
            2,
            "下载《战双帕弥什》并启动",
            1,
            1,
            0,
            "以任意方式启动《战双帕弥什》即可完成任务",
            "detail_market_direct://com.mivarex.market?p=com.kurogame.haru.shark&from=bs_ssj&positionId=ssj_1&autoinstall=true&launchAdShow=false&isBox=true&appType=0",
            "http://download.example/url/download.html",
            3,
            arrayListOf("com.kurogame.haru.shark", "com.kurogame.haru.hero", "com.tencent.tmgp.kurogame.haru", "com.kurogame.haru.bilibili"),
            1,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            2,
            20
        )
        val resFive = TaskInfoDto.TaskInfo(
            5,
            2,
            "累计游玩《战双帕弥什》30分钟",
            2,
            30,
            10,
            "启动《战双帕弥什》并累计游玩30分钟即可完成任务",
            "detail_market_direct://com.mivarex.market?p=com.kurogame.haru.shark&from=bs_ssj&positionId=ssj_1&autoinstall=true&launchAdShow=false&isBox=true&appType=0",
            "http://download.example/url/download.html",
            2,
            arrayListOf("com.kurogame.haru.shark", "com.kurogame.haru.hero", "com.tencent.tmgp.kurogame.haru", "com.kurogame.haru.bilibili"),
            6,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            2,
            30
        )
        val resSix = TaskInfoDto.TaskInfo(
            6,
            2,
            "连续3日启动《战双帕弥什》",
            1,
            3,
            0,
            "连续3日启动《战双帕弥什》即可完成任务",
            "detail_market_direct://com.mivarex.market?p=com.kurogame.haru.shark&from=bs_ssj&positionId=ssj_1&autoinstall=true&launchAdShow=false&isBox=true&appType=0",
            "http://download.example/url/download.html",
            1,
            arrayListOf("com.kurogame.haru.shark", "com.kurogame.haru.hero", "com.tencent.tmgp.kurogame.haru", "com.kurogame.haru.bilibili"),
            8,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            1,
            30
        )

        val resSeven = TaskInfoDto.TaskInfo(
            7,
            2,
            "累计游玩《战双帕弥什》30分钟",
            2,
            30,
            0,
            "启动《战双帕弥什》并累计游玩30分钟即可完成任务",
            "detail_market_direct://com.mivarex.market?p=com.kurogame.haru.shark&from=bs_ssj&positionId=ssj_1&autoinstall=true&launchAdShow=false&isBox=true&appType=0",
            "http://download.example/url/download.html",
            1,
            arrayListOf("com.kurogame.haru.shark", "com.kurogame.haru.hero", "com.tencent.tmgp.kurogame.haru", "com.kurogame.haru.bilibili"),
            6,
            "",
            "https://assets.example/b2bf0229f6b44f878b681530cdb4b687.png",
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            2,
            30
        )
        val resEight = TaskInfoDto.TaskInfo(
            8,
            2,
            "连续3日启动《战双帕弥什》",
            1,
            3,
            0,
            "连续3日启动《战双帕弥什》即可完成任务",
            "detail_market_direct://com.mivarex.market?p=com.kurogame.haru.shark&from=bs_ssj&positionId=ssj_1&autoinstall=true&launchAdShow=false&isBox=true&appType=0",
            "http://download.example/url/download.html",
            2,
            arrayListOf("com.kurogame.haru.shark", "com.kurogame.haru.hero", "com.tencent.tmgp.kurogame.haru", "com.kurogame.haru.bilibili"),
            8,
            "",
            "https://assets.example/5cfcdd8b4b844cc690808363c9f811c7.png",
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            2,
            30
        )
        val resNine = TaskInfoDto.TaskInfo(
            9,
            3,
            "连续三日启动鲨鲨酱APP",
            1,
            1,
            0,
            "连续三日启动鲨鲨酱APP完成任务",
            "ssj://act/homepage",
            "",
            2,
            arrayListOf("com.mivarex.sharkman"),
            7,
            "",
            null,
            1,
            "",
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            3,
            30
        )


        // The list order follows the first constructor argument, 1 through 9.
        val list = ArrayList<TaskInfoDto.TaskInfo>()
        list.add(resOne)
        list.add(resTwo)
        list.add(resTree)
        list.add(resFour)
        list.add(resFive)
        list.add(resSix)
        list.add(resSeven)
        list.add(resEight)
        list.add(resNine)

        return Observable.just(
            CommonResponseDto(0, "", TaskListDto.Response(list))
        )

    }

    /**
     * Accepts any report and answers code 0 with null data. No progress is stored, so getTaskList
     * returns the same tasks afterwards.
     */
    override fun reportTaskProgress(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>> {
        // The null payload is passed straight to the DTO constructor, so callers receive a success
        // code with no data to read.
        return Observable.just(
            CommonResponseDto(0, "", null)
        )
    }

    override fun reportTaskDayType(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun reportTaskEventType(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ReportTaskDayTypeDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getTaskReward(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<TaskRewardDto.Response>> {
        TODO("Not yet implemented")
    }

    /**
     * Answers success with null data and stores nothing, so guideQuery never reflects an update.
     */
    override fun guideUpdate(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Unit>> {
        return Observable.just(
            CommonResponseDto(0, "", null)
        )
    }

    /**
     * Always code 0 with null data, whatever guideUpdate received earlier.
     */
    override fun guideQuery(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<GuideDto.Response>> {
        return Observable.just(
            CommonResponseDto(0, "", null)
        )
    }

    private fun getStatusByRequestBody(requestBody: RequestBody): Int {
        val charset = Charset.forName("UTF-8")
        val contentType = requestBody.contentType()
        val charset1 = contentType?.charset(charset) ?: charset
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        val result = buffer.readString(charset1).trim()
        val body = URLDecoder.decode(result, "utf-8")
        val results = body.replace("{", "").replace("}", "").replace("[", "").replace("]", "")
            .split(",")
        for (str in results) {
            val vl = str.split(":")
            if (vl.size >= 2 && "status" == vl[0].replace("\"", "")) {
                return vl[1].toInt()
            }
        }
        return 0
    }

    /**
     * Reads the whole body as text, decrypts it with key, then finds res_type by plain string
     * splitting instead of JSON parsing. Returns 0 when key is null or no res_type field is found.
     */
    private fun getResourceTypeByRequestBody(key: String?, requestBody: RequestBody): Int {
        val charset = Charset.forName("UTF-8")
        val contentType = requestBody.contentType()
        // Uses the charset named in the body's Content-Type when there is one, otherwise UTF-8.
        val charset1 = contentType?.charset(charset) ?: charset
        val buffer = Buffer()
        // writeTo copies the body into an in-memory okio Buffer so it can be read as one string;
        // readString then consumes the buffer.
        requestBody.writeTo(buffer)
        val result = buffer.readString(charset1)
        if (key != null) {
            // getBsDecryptBody receives the raw body text, a constant app id string and the
            // Timestamp value passed in as key. Its result is then treated as the text of a JSON
            // object.
            val body = EncryptUtils.getBsDecryptBody(result, "YOUR_ACCOUNT_APP_ID", key)
            // Removes all braces and brackets, then splits on commas. Nested objects and arrays
            // flatten into the same key:value pieces, and a string value that contains a comma or
            // colon is cut apart as well.
            val results = body.replace("{", "").replace("}", "").replace("[", "").replace("]", "")
                .split(",")
            for (str in results) {
                // For example, {"page":1,"res_type":2} becomes the pieces "page":1 and
                // "res_type":2. The second splits into "res_type" and 2, its name matches once the
                // quotes are stripped, and 2 is returned. The first matching piece wins.
                val vl = str.split(":")
                if (vl.size >= 2 && "res_type" == vl[0].replace("\"", "")) {
                    // toInt needs a bare integer. A quoted value such as "2", or one with a
                    // leading space as in "res_type": 2, throws NumberFormatException, which
                    // nothing here catches.
                    return vl[1].toInt()
                }
            }
        }
        // Reached with a null key or when no piece is named res_type; getResourceList treats 0 the
        // same as 1.
        return 0
    }

    override fun getHoliday(url: String): Observable<HolidayDto.Response> {
        TODO("Not yet implemented")
    }

    /**
     * Returns seven sign-in entries whose third argument runs 1 to 7 in list order. The SignDetail
     * wraps them with three more constant values, and every call builds the same data.
     */
    override fun getSignInList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<SignInDto.SignDetail>> {

        val item1 = SignInDto.SignIn(
            1,
            "https://assets.example/ec41ff330c9b4d7c91e61e5f2d5d3df3.png",
            1,
            1,
            2
        )
        val item2 = SignInDto.SignIn(
            1,
            "https://assets.example/c995b390117d454fa3101185e2dd4f96.png",
            2,
            1,
            2
        )
        val item3 = SignInDto.SignIn(
            2,
            "https://assets.example/40d7afe273d6475996e9e4568c767fa3.png",
            3,
            1,
            2
        )
        val item4 = SignInDto.SignIn(
            3,
            "https://assets.example/d85ef654c0a14561b7deb714219c136c.png",
            4,
            1,
            3
        )
        val item5 = SignInDto.SignIn(
            4,
            "https://assets.example/a5a51fa938274806bc1ff7d93f34c163.png",
            5,
            1,
            3
        )
        val item6 = SignInDto.SignIn(
            4,
            "https://assets.example/b587ea39c133486d81d49adc3e1dd843.png",
            6,
            1,
            5
        )
        val item7 = SignInDto.SignIn(
            4,
            "https://assets.example/11fe93eddcb24daab35c48102f68ae54.png",
            7,
            1,
            10
        )


        // The entries are added in the order of their third argument, so index i holds the entry
        // whose third argument is i + 1.
        val list = ArrayList<SignInDto.SignIn>()
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        list.add(item5)
        list.add(item6)
        list.add(item7)

        val dto =
            SignInDto.SignDetail(list, 1641139209000, 1641743999000, 4)

        // Code 0 and an empty message; the body is never read.
        return Observable.just(
            CommonResponseDto(0, "", dto)
        )
    }

    /**
     * Returns TodaySignInStatus(2, 2) on every call. reportSignIn does not change it, because
     * neither method keeps state.
     */
    override fun getTodaySignInStatus(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<TodaySignInStatus>> {


        val item = TodaySignInStatus(
            2,
            2
        )

        return Observable.just(
            CommonResponseDto(0, "", item)
        )
    }

    /**
     * Four entries whose first arguments 1 to 4 are the same as the first arguments of the four
     * entries in getCurrencyList. The second arguments are constants, so the amounts never change
     * between calls.
     */
    override fun getUserCurrencyDetail(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CurrencyDetailsDto.Response>> {
        val item1 = CurrencyDetailsDto.CurrencyDetail(
            1,
            400
        )
        val item2 = CurrencyDetailsDto.CurrencyDetail(
            2,
            200
        )
        val item3 = CurrencyDetailsDto.CurrencyDetail(
            3,
            300
        )
        val item4 = CurrencyDetailsDto.CurrencyDetail(
            4,
            100
        )

        val list = ArrayList<CurrencyDetailsDto.CurrencyDetail>()
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        return Observable.just(
            CommonResponseDto(0, "", CurrencyDetailsDto.Response(list))
        )
    }

    /**
     * Four currency entries with first arguments 1 to 4. The second argument is 1 for the first
     * entry and 2 for the other three.
     */
    override fun getCurrencyList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CurrencyListDto.Response>> {
        val item1 = CurrencyListDto.CurrencyInfo(
            1,
            1,
            "普通",
            "https://assets.example/eb58cbb20fb74c6aac1d880181876075.png"
        )
        val item2 = CurrencyListDto.CurrencyInfo(
            2,
            2,
            "钥匙",
            "https://assets.example/815b191eb94347bb81b402dd412a1b2b.png"
        )

        val item3 = CurrencyListDto.CurrencyInfo(
            3,
            2,
            "江湖令",
            "https://assets.example/045edac072d24e379f160abb4ed8501e.png"
        )

        val item4 = CurrencyListDto.CurrencyInfo(
            4,
            2,
            "山无棱",
            "https://assets.example/090ffc3d384149e7afc2f60345b173ae.png"
        )

        val list = ArrayList<CurrencyListDto.CurrencyInfo>()
        list.add(item1)
        list.add(item2)
        list.add(item3)
        list.add(item4)
        return Observable.just(
            CommonResponseDto(0, "", CurrencyListDto.Response(list))
        )
    }

    /**
     * Returns a one-element list that is rebuilt on every call.
     */
    override fun getRecommendList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<RecommendDto.Response>> {
        val item1 = RecommendDto.RecommendInfo(
            1,
            "https://assets.example/c30ce065474541eeb2f5c2d467a281d6.png",
            1L,
            ""
        )

        // mutableListOf creates a new list each call, so a caller that edits it does not affect
        // later replies.
        val list = mutableListOf<RecommendDto.RecommendInfo>(item1)

        return Observable.just(
            CommonResponseDto(0, "", RecommendDto.Response(list))
        )

    }

    /**
     * Returns the same ReportSignInDto.Response for every report, regardless of the body.
     */
    override fun reportSignIn(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ReportSignInDto.Response>> {
        val response = ReportSignInDto.Response(
            1,
            402,
            2,
            4,
            1
        )
        return Observable.just(
            CommonResponseDto(0, "", response)
        )

    }

    override fun getAccountProfile(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<UserProfileDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun requestCostCount(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CostCountDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getNickNameCost(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<NickNameCostDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun updateProfile(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun requestCosSts(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<CosStsDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun momentFeed(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<MomentFeedDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun intimacyAnnounce(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<IntimacyAnnounceDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun intimacyReport(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<IntimacyReportDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun homeFeed(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<MomentFeedDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun homeInfo(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<HomeInfoDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun intimacyDescription(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<IntimacyDescriptionDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getIntimacyLevel(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<IntimacyLevelDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun receiveIntimacyPrize(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun msgBoxMessages(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<MsgBoxMessagesDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun wishBoxGoods(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WishBoxGoodsDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun wishBoxExchangeGood(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeGoodDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun wishBoxExchangeRecords(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeRecordsDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun payBenefitTabs(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<PayBenefitTabsDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getDelivery(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WishBoxExchangeDeliveryDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun updateDelivery(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun giftList(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<GiftListDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun sendGift(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun buyGift(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun inviteTasks(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<InviteTasksDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun receiveInviteReward(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<InviteRewardDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun shareLink(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<ShareLinkDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun dailyShareRewardInfo(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<DailyShareRewardInfoDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getDailyShareReward(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<DailyShareRewardInfoDto.Response>> {
        TODO("Not yet implemented")
    }

    override fun getExchangeFlowerInfo(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<TaskInfoDto.ExchangeFlowerInfo>> {
        TODO("Not yet implemented")
    }

    override fun flowerExchangeSkin(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<Void>> {
        TODO("Not yet implemented")
    }

    override fun loopCoinActivity(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<TaskInfoDto.LoopCoinInfo>> {
        TODO("Not yet implemented")
    }

    override fun getWeather(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WeatherHelper.PetWeatherInfo>> {
        TODO("Not yet implemented")
    }

    override fun getPetPush(
        headerMap: HashMap<String, String>,
        body: RequestBody
    ): Observable<CommonResponseDto<WeatherHelper.PetPushInfo>> {
        TODO("Not yet implemented")
    }


    /**
     * Adapts a value to Retrofit's Call so the Call-returning endpoints can answer without
     * networking. Subclasses supply only response. execute wraps it in a successful Retrofit
     * Response, and enqueue runs execute on the calling thread.
     */
    abstract class TestCall<T> : Call<T> {

        /**
         * Response.success builds a successful Retrofit Response around the body. The getter runs
         * on each execute, so the calls returned by userLogin and postBrowserMoment build a new
         * dto every time.
         */
        @Throws(IOException::class)
        override fun execute(): Response<T> {
            return Response.success(response)
        }

        /**
         * The callback runs synchronously, before enqueue returns and on the caller's thread.
         * onFailure is never invoked by this class.
         */
        override fun enqueue(callback: Callback<T>) {
            try {
                callback.onResponse(this, execute())
            } catch (e: IOException) {
                // An IOException is only printed, and the callback then receives nothing at all.
                e.printStackTrace()
            }
        }

        /**
         * Always false, so the same call can be executed or enqueued any number of times, each
         * time producing a response through the getter.
         */
        override fun isExecuted(): Boolean {
            return false
        }

        /**
         * Read once per execute; the implementations in this class build a new object in the
         * getter instead of storing one.
         */
        abstract val response: T

        /**
         * Does nothing. Because isCanceled always returns false, a cancelled call still delivers
         * its response.
         */
        override fun cancel() {

        }

        override fun isCanceled(): Boolean {
            return false
        }

        override fun clone(): Call<T> {
            TODO("Not yet implemented")
        }

        override fun request(): Request {
            TODO("Not yet implemented")
        }
    }

    private val videos: List<String> by lazy { loadVideos() }
    /**
     * Picture links for image moments, built on first use by generateMoment, which picks entries
     * at random.
     */
    private val momentsPics: List<String> by lazy { loadMomentsPics() }
    /**
     * Media links drawn on by both type 3 and type 4 moments.
     */
    private val momentsVideo: List<String> by lazy { loadMomentsVideo() }

    /**
     * Built once per TestShopServer instance on first access by getMoments or like. by lazy is
     * synchronized by default, so concurrent first calls still build it once. The random values
     * drawn then stay fixed for the instance's lifetime.
     */
    private val moments by lazy {
        val temp = ArrayList<MomentsDto.Moment>()
        // Produces 32 moments with mids 10000 to 10031 in index order, which is what lets
        // getMoments treat index + 1 as the next moment.
        for (i in 0 until 32) {
            // A random integer from 0 to 9, since Math.random() is below 1.
            val like = (Math.random() * 10).toInt()
            // The type cycles in runs of three: i 0 to 2 give type 1, 3 to 5 type 2, 6 to 8 type
            // 3, 9 to 11 type 4, then 12 to 14 type 1 again. For example, i = 7 gives (7 / 3) % 4
            // + 1 = 2 + 1 = 3.
            temp.add(generateMoment(i, (10000 + i).toLong(), (i / 3) % 4 + 1, like))
        }
        temp
    }


    /**
     * Derives the liked flag and the counts from pos and the random like, picks media at random by
     * type, and writes a content text stating pos, id and kind.
     */
    private fun generateMoment(
        pos: Int,
        id: Long,
        type: Int,
        like: Int
    ): MomentsDto.Moment {
        val moment = MomentsDto.Moment()
        moment.mid = id
        moment.type = type
        // Among the 32 generated moments, liked is true for pos 1, 8, 15, 22 and 29.
        moment.liked = pos % 7 == 1
        // Adds (pos % 5) * like to the id, so when pos % 5 is 0 the likes equal the id (pos 10
        // gives 10010). views is always 100 times likes.
        moment.likes = id + (pos % 5) * like
        moment.views = moment.likes * 100
        // Types outside 1 to 4 would get no content or media, but the moments builder only passes
        // 1 to 4.
        when (type) {
            1 -> {
                moment.content = "这是第${pos}条，id为${id}，是纯文本类型"
            }
            2 -> {
                moment.content = "这是第${pos}条，id为${id}，是图文类型"
                // The image count comes from pos: type 2 moments sit at pos 3, 4, 5, 15, 16, 17,
                // 27, 28 and 29. Pos 3 gets 4 images, pos 15 gets 15 % 9 + 1 = 7, and pos 27 gets
                // 1.
                val count = (pos % 9) + 1
                val images = ArrayList<String>()
                var i = 0;
                while (i < count) {
                    // Each image is drawn independently, so a moment can repeat a picture.
                    // (Math.random() * size).toInt() stays within 0 to size - 1.
                    images.add(momentsPics[(Math.random() * momentsPics.size).toInt()])
                    i++
                }
                moment.images = images
                // detailImages is a separate ArrayList holding the same links, so changing one
                // list does not change the other.
                moment.detailImages = ArrayList(images)
            }
            3 -> {
                moment.content = "这是第${pos}条，id为${id}，是语音类型"
                // Voice and video moments both draw from momentsVideo, so the same link can appear
                // under either type.
                moment.mediaUrl = momentsVideo[(Math.random() * (momentsVideo.size)).toInt()]
            }
            4 -> {
                moment.content = "这是第${pos}条，id为${id}，是视频类型"
                moment.mediaUrl = momentsVideo[(Math.random() * (momentsVideo.size)).toInt()]
            }
        }
        return moment
    }

    private fun loadVideos() = listOf(
        "https://assets.example/8cceb84354a74594bd3a57eec580d6ed.mp4",
        "https://assets.example/8e3bb69cd7b44910a28760d39def7c8a.mp4",
        "https://assets.example/a31573a3609946bca6a4d99d4f1c71d5.mp4",
        "https://assets.example/e06bab0d798143789623700ff96a87a2.mp4",
        "https://assets.example/f190cb99143b45b3aec5ef6f50dd4f24.mp4",
    )


    /**
     * Eleven links, read only through the momentsVideo lazy property.
     */
    private fun loadMomentsVideo() = listOf(
        "https://assets.example/08d6e5a2e00c4db5ab055dcf7fb487d1.mp4",
        "https://assets.example/1f4619a8edc44eb7807197d518fcee35.mp4",
        "https://assets.example/314749ac643e41deb05a38e5d9d6a4a8.mp4",
        "https://assets.example/481a6378e9774cf59da4aa1dadab95b5.mp4",
        "https://assets.example/6dbc701334c64dffa40e459e6eea87e8.mp4",
        "https://assets.example/79f9833ba99b4ebbaf23557252e483e6.mp4",
        "https://assets.example/9703250e68a245e794d683ac8647ba67.mp4",
        "https://assets.example/a875c894f9ae4aaa88ab8d783676ec06.mp4",
        "https://assets.example/b90072e7ebcf4e4f9d7f0d80296455ad.mp4",
        "https://assets.example/d82a1a08ab4e489387538a68b7e0a607.mp4",
        "https://assets.example/e620d3d1bc744b209a46b5dae3ec8d4d.mp4")

    /**
     * Seventeen links, read only through the momentsPics lazy property.
     */
    private fun loadMomentsPics() = listOf(
        "https://assets.example/044d25d48f3a41da93ee9012d67639bd.jpg",
        "https://assets.example/07d8e0296e474b28ab04f1fe7de37d33.jpg",
        "https://assets.example/1923df034e1447ecbb75c79bb657c75a.jpg",
        "https://assets.example/2be0895e37b8475987780a77aa16b957.jpg",
        "https://assets.example/3eeba54287eb4935a29893069790c91f.jpg",
        "https://assets.example/5c239f8d9cf24c62b17426340c04bc1b.jpg",
        "https://assets.example/66c6b6f315114400bddfdb580e57634b.jpg",
        "https://assets.example/6a23f842d0d245fea56ac4b23649daf5.jpg",
        "https://assets.example/6fdd82d1d6b7447c948d3ed994b61c58.jpg",
        "https://assets.example/79127d018a084a6a8e66afdc18b0c42e.jpg",
        "https://assets.example/7aec78a5e5144d82866e82e02d094c21.jpg",
        "https://assets.example/b3cd97d18d9e48b0a906835b806e469e.jpg",
        "https://assets.example/b5d3a7d20d3c4320852714b1d6b25a80.jpg",
        "https://assets.example/de8471f8553942b1835cb2d748991e17.jpg",
        "https://assets.example/ddb189d73f1c447dab636b3f56ce9467.jpg",
        "https://assets.example/ee1ca3caa6394a21972c21b4219eb5f9.jpg",
        "https://assets.example/ef8fb3ce5a434a26a4bf0ee72e95f749.jpg"
    )
}

// Routes of the shop server stand-in (ShopServer): path -> handler, one function per area, and the
// helpers they share. A handler returns the answer's data (null for none) or throws ApiError; keys
// follow the app's DTOs. The other areas are in ShopMallRoutes.kt, ShopEventRoutes.kt,
// ShopCharacterRoutes.kt and ShopMedia.kt.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import com.mivarex.sharkman.server.ShopServer.Auth
import com.mivarex.sharkman.server.ShopServer.ShopRequest
import com.mivarex.sharkman.server.ShopState.Account
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal fun ShopServer.installRoutes() {
    accountRoutes()
    currencyRoutes()
    homeRoutes()
    payRoutes()
    mallRoutes()
    wishRoutes()
    eventRoutes()
    signInRoutes()
    shareRoutes()
    momentRoutes()
    intimacyRoutes()
    giftRoutes()
    messageRoutes()
    mediaRoutes()
    reportRoutes()
}

internal fun ShopServer.obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((key, value) in pairs) if (value != null) add(key, gson.toJsonTree(value))
}

private val MOBILE = Regex("^1[3-9]\\d{9}$")
internal const val DAY = 24 * 60 * 60 * 1000L
internal val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

internal fun badParams(): Nothing = throw ApiError(1102, "参数格式错误")
internal fun notFound(): Nothing = throw ApiError(1113, "记录不存在")

/** The local time of ms in the server's zone. */
internal fun ShopServer.time(ms: Long): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), state.zone)

internal fun ShopServer.media(req: ShopRequest, name: String) = "${req.base}/media/$name"

internal fun ShopServer.currencyName(id: Int) = seed.currencies.firstOrNull { it.id == id }?.name ?: ""

internal fun ShopServer.resource(id: Long): SeedResource? = seed.resources.firstOrNull { it.id == id }

/** The highest level exp reaches. */
internal fun ShopServer.level(exp: Int): SeedLevel =
    seed.intimacyLevels.lastOrNull { it.exp <= exp } ?: seed.intimacyLevels.firstOrNull() ?: SeedLevel()

internal fun ShopServer.nextLevel(exp: Int): SeedLevel = seed.intimacyLevels.firstOrNull { it.exp > exp } ?: level(exp)

/** The Intimacy entity. */
internal fun ShopServer.intimacy(exp: Int): JsonObject {
    val current = level(exp)
    return obj(
        "Level" to current.level, "LevelName" to current.name, "Exp" to exp,
        "CurLevelExp" to current.exp, "NextLevelExp" to nextLevel(exp).exp
    )
}

/** A balance change as CurrencyChangeInfo and its kin read it. */
internal fun change(me: Account, id: Int, variation: Long) =
    JsonObject().apply {
        addProperty("currency_id", id)
        addProperty("total_count", me.balance(id))
        addProperty("variation", variation)
    }

/** Gives a reward: type 1 adds currency, any other type the resource. */
internal fun grant(me: Account, reward: SeedReward) {
    if (reward.type == 1) me.add(reward.id.toInt(), reward.count.toLong()) else me.resources.add(reward.id)
}

/** A reward as RewardDto and its kin read it. */
internal fun ShopServer.rewardJson(req: ShopRequest, reward: SeedReward) = obj(
    "RewardType" to reward.type, "RewardId" to reward.id, "RewardCount" to reward.count,
    "Name" to if (reward.type == 1) currencyName(reward.id.toInt()) else resource(reward.id)?.name,
    "Icon" to media(req, if (reward.type == 1) "currency-${reward.id}.png" else "res-${reward.id}.png")
)

/** The profile as UserProfileDto.Response and HomeInfoDto.Profile read it. */
private fun ShopServer.profile(account: Account): JsonObject {
    val intimacy = intimacy(account.exp)
    return obj(
        "TogetherDay" to ((clock() - account.created) / DAY + 1), "Model" to account.model,
        "ResourceNum" to account.resources.size, "Level" to intimacy.get("Level"),
        "Nickname" to account.nickname, "UnionID" to account.unionId, "Avatar" to account.avatar,
        "Gender" to account.gender, "Intimacy" to intimacy
    )
}

private fun ShopServer.accountRoutes() {
    // The code is only logged: the log is this stand-in's SMS.
    route("/ssj/account/send-code", Auth.DEVICE) { req ->
        val mobile = req.string("Mobile")?.takeIf { MOBILE.matches(it) } ?: badParams()
        val code = "%06d".format(state.random.nextInt(1_000_000))
        state.codes[mobile] = code to clock() + seed.codeLifetimeMs
        log("send-code $mobile: $code")
        null
    }
    // A wrong or expired code answers 4305 (MyAccountManager.EER_CODE_UNAVAILABLE) with no message,
    // so the app shows its own text. A new number gets a new account.
    route("/ssj/account/login", Auth.DEVICE) { req ->
        val mobile = req.string("Mobile") ?: ""
        val issued = state.codes[mobile]
        if (issued == null || issued.first != req.string("Code") || issued.second <= clock()) {
            throw ApiError(4305)
        }
        state.codes.remove(mobile)
        val account = state.accounts.getOrPut(mobile) { state.newAccount(mobile) }
        account.model = req.header("Model") ?: ""
        val profile = profile(account)
        obj(
            "Token" to state.newToken(account), "Expiration" to seed.tokenLifetimeMs,
            "Profile" to obj(
                "Nickname" to account.nickname, "UnionID" to account.unionId, "Avatar" to account.avatar,
                "Level" to profile.get("Level"), "Intimacy" to profile.get("Intimacy"), "Gender" to account.gender
            ),
            "DeviceCode" to (req.header("DeviceCode")?.takeIf { it.isNotEmpty() } ?: state.hex(8))
        )
    }
    // The account SDK's login: its code names the account, a new code makes a new one.
    route("/ssj/login/v1", Auth.DEVICE) { req ->
        val code = req.string("code")?.takeIf { it.isNotEmpty() } ?: badParams()
        val account = state.accounts.getOrPut("sdk:$code") { state.newAccount("") }
        account.model = req.header("Model") ?: ""
        obj(
            "Token" to state.newToken(account), "Expiration" to seed.tokenLifetimeMs, "NeedUpdate" to 0,
            "UserID" to account.unionId.filter { it.isDigit() }.toIntOrNull(),
            "Profile" to obj(
                "UID" to account.unionId, "UnionID" to account.unionId, "UserName" to account.nickname,
                "Avatar" to account.avatar, "Intimacy" to intimacy(account.exp)
            )
        )
    }
    route("/ssj/account/logout", Auth.TOKEN) { req ->
        state.sessions.remove(req.header("Token"))
        null
    }
    route("/ssj/account/profile", Auth.TOKEN) { req -> profile(req.me) }
    // The first nickname change is free; later ones cost the seed's nickname price.
    route("/ssj/account/get-nickname-cost", Auth.TOKEN) { req ->
        obj("Cost" to seed.nickname.cost, "IsFree" to if (req.me.nicknameChanges == 0) 1 else 0)
    }
    // UpdateType 1 avatar, 2 nickname, 3 gender.
    route("/ssj/account/update-profile", Auth.TOKEN) { req ->
        val me = req.me
        when (req.int("UpdateType")) {
            1 -> me.avatar = req.string("Avatar")?.takeIf { it.isNotEmpty() } ?: badParams()
            2 -> {
                val name = req.string("NickName")?.trim()?.takeIf { it.isNotEmpty() } ?: badParams()
                if (me.nicknameChanges > 0) me.pay(seed.nickname.currency, seed.nickname.cost.toLong())
                me.nickname = name
                me.nicknameChanges++
            }
            3 -> me.gender = req.int("Gender")?.takeIf { it in 0..2 } ?: badParams()
            else -> badParams()
        }
        null
    }
}

private fun ShopServer.currencyRoutes() {
    route("/ssj/currency/define/get/v2", Auth.SIGNED) { req ->
        obj("list" to seed.currencies.map {
            obj("id" to it.id, "type" to it.type, "name" to it.name, "icon" to media(req, "currency-${it.id}.png"))
        })
    }
    route("/ssj/currency/user/detail/v2", Auth.TOKEN) { req ->
        obj("list" to req.me.currency.map { (id, count) -> obj("currency_id" to id, "count" to count) })
    }
    route("/ssj/currency/user/exchange/toffee/v2", Auth.TOKEN) { req ->
        obj("list" to exchange(req, "toffee"))
    }
    route("/ssj/currency/user/exchange/chip/v2", Auth.TOKEN) { req ->
        obj("List" to exchange(req, "chip").map { pascal(it) })
    }
    route("/ssj/currency/user/exchange/wish-key/v2", Auth.TOKEN) { req ->
        obj("List" to exchange(req, "wishKey").map { pascal(it) })
    }
}

/** count exchanges of the seed's kind: both balances after it, source first. */
private fun ShopServer.exchange(req: ShopRequest, kind: String): List<JsonObject> {
    val rule = seed.exchanges[kind] ?: notFound()
    val count = req.int("count")?.takeIf { it > 0 } ?: badParams()
    val me = req.me
    val (from, cost) = rule.from
    val (to, gain) = rule.to
    me.pay(from, cost.toLong() * count)
    me.add(to, gain.toLong() * count)
    return listOf(change(me, from, -cost.toLong() * count), change(me, to, gain.toLong() * count))
}

private fun pascal(change: JsonObject) = JsonObject().apply {
    add("CurrencyID", change.get("currency_id"))
    add("TotalCount", change.get("total_count"))
    add("Variation", change.get("variation"))
}

private fun ShopServer.homeRoutes() {
    // MessageCount counts the published messages newer than syncTime (seconds).
    route("/ssj/home/info/v2", Auth.TOKEN) { req ->
        val me = req.me
        val since = req.long("syncTime") ?: 0
        obj(
            "Currency" to me.currency.map { (id, count) -> obj("Count" to count, "CurrencyID" to id) },
            "Profile" to profile(me).apply { addProperty("Mobile", me.mobile) },
            "MessageBox" to obj("MessageCount" to messages().count { it.time > since })
        )
    }
}

/** The seed's messages published by now, oldest first. */
internal fun ShopServer.messages() = seed.messages.filter { it.time * 1000 <= clock() }.sortedBy { it.time }

/** The pay server: orders are made and can be paid for, but every order stays unpaid. */
private fun ShopServer.payRoutes() {
    route("/pay-api/v2/order/goods-list", Auth.TOKEN) {
        obj("List" to seed.goods, "IsDouble" to seed.doublePrize)
    }
    route("/pay-api/v2/order/payUrl", Auth.TOKEN) { req ->
        val sku = req.string("GoodsCode")
        if (seed.goods.none { it.get("GoodsCode").asString == sku }) throw ApiError(1113, "商品不存在")
        val order = state.newOrder(req.me, sku!!)
        obj(
            "PayId" to order.id, "WxAppPayUrl" to "weixin://app/pay?payId=${order.id}",
            "AliAppPayUrl" to "alipays://platformapi/startapp?payId=${order.id}",
            "Sign" to order.sign, "TimeStamp" to order.timestamp, "DefPay" to 1
        )
    }
    // The caller's order named by PayId; with signed, Sign and TimeStamp must be the order's.
    fun ShopRequest.order(signed: Boolean = false): ShopState.Order {
        val order = state.orders[int("PayId")]
        if (order == null || order.account !== me) throw ApiError(1113, "订单不存在")
        if (signed && (string("Sign") != order.sign || string("TimeStamp") != order.timestamp)) throw ApiError(1103, "签名错误")
        return order
    }
    route("/pay-api/v2/wxpay/payApp", Auth.TOKEN) { req ->
        val order = req.order(signed = true)
        obj(
            "AppId" to "wx-stand-in", "PartnerId" to "stand-in", "PrepayId" to "prepay-${order.id}",
            "PkgName" to "Sign=WXPay", "NonceStr" to state.hex(8), "TimeStamp" to order.timestamp,
            "PaySign" to state.sha1("${order.id}${order.sign}"), "SignType" to "SHA1"
        )
    }
    route("/pay-api/v2/alipay/payApp", Auth.TOKEN) { req ->
        val order = req.order(signed = true)
        obj("PayUrl" to "out_trade_no=${order.id}&subject=${order.sku}&sign=${order.sign}")
    }
    route("/pay-api/v2/trade/query", Auth.TOKEN) { req ->
        req.order()
        obj("PayState" to 0)
    }
}

/** Monday = 1 .. Sunday = 7. */
internal fun LocalDate.weekday() = dayOfWeek.value

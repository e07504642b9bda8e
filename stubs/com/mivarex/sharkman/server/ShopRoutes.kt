// Routes of the shop server stand-in (ShopServer): path -> handler, one function per area. A
// handler returns the answer's data (null for none) or throws ApiError; keys follow the app's DTOs.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import com.mivarex.sharkman.server.ShopServer.Auth

internal fun ShopServer.installRoutes() {
    accountRoutes()
    currencyRoutes()
    homeRoutes()
    payRoutes()
}

internal fun ShopServer.obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((key, value) in pairs) if (value != null) add(key, gson.toJsonTree(value))
}

private val MOBILE = Regex("^1[3-9]\\d{9}$")
private const val DAY = 24 * 60 * 60 * 1000L

private fun ShopServer.intimacy(exp: Int): JsonObject {
    val levels = seed.getAsJsonArray("intimacyLevels").map { it.asJsonObject }
    val index = levels.indexOfLast { it.get("exp").asInt <= exp }.coerceAtLeast(0)
    val current = levels[index]
    val next = levels.getOrNull(index + 1) ?: current
    return obj(
        "Level" to current.get("level").asInt, "LevelName" to current.get("name").asString, "Exp" to exp,
        "CurLevelExp" to current.get("exp").asInt, "NextLevelExp" to next.get("exp").asInt
    )
}

/** The profile as UserProfileDto.Response and HomeInfoDto.Profile read it. */
private fun ShopServer.profile(account: ShopState.Account): JsonObject {
    val intimacy = intimacy(account.exp)
    return obj(
        "TogetherDay" to ((clock() - account.created) / DAY + 1), "Model" to account.model,
        "ResourceNum" to account.resources.size, "Level" to intimacy.get("Level"),
        "Nickname" to account.nickname, "UnionID" to account.unionId, "Avatar" to account.avatar,
        "Gender" to account.gender, "Intimacy" to intimacy
    )
}

private fun badParams(): Nothing = throw ApiError(1102, "参数格式错误")

private fun ShopServer.accountRoutes() {
    // The code is only logged: the log is this stand-in's SMS.
    route("/ssj/account/send-code", Auth.DEVICE) { req ->
        val mobile = req.string("Mobile")?.takeIf { MOBILE.matches(it) } ?: badParams()
        val code = "%06d".format(state.random.nextInt(1_000_000))
        state.codes[mobile] = code to clock() + seed.get("codeLifetimeMs").asLong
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
            "Token" to state.newToken(account), "Expiration" to seed.get("tokenLifetimeMs").asLong,
            "Profile" to obj(
                "Nickname" to account.nickname, "UnionID" to account.unionId, "Avatar" to account.avatar,
                "Level" to profile.get("Level"), "Intimacy" to profile.get("Intimacy"), "Gender" to account.gender
            ),
            "DeviceCode" to (req.header("DeviceCode")?.takeIf { it.isNotEmpty() } ?: state.hex(8))
        )
    }
    route("/ssj/account/logout", Auth.TOKEN) { req ->
        state.sessions.remove(req.header("Token"))
        null
    }
    route("/ssj/account/profile", Auth.TOKEN) { req -> profile(req.me) }
    // The first nickname change is free; later ones cost the seed's nickname price.
    route("/ssj/account/get-nickname-cost", Auth.TOKEN) { req ->
        obj("Cost" to seed.getAsJsonObject("nickname").get("cost").asInt, "IsFree" to if (req.me.nicknameChanges == 0) 1 else 0)
    }
    // UpdateType 1 avatar, 2 nickname, 3 gender.
    route("/ssj/account/update-profile", Auth.TOKEN) { req ->
        val me = req.me
        when (req.int("UpdateType")) {
            1 -> me.avatar = req.string("Avatar")?.takeIf { it.isNotEmpty() } ?: badParams()
            2 -> {
                val name = req.string("NickName")?.trim()?.takeIf { it.isNotEmpty() } ?: badParams()
                if (me.nicknameChanges > 0) {
                    val price = seed.getAsJsonObject("nickname")
                    val id = price.get("currencyId").asInt
                    val left = (me.currency[id] ?: 0) - price.get("cost").asInt
                    if (left < 0) throw ApiError(4001, "余额不足")
                    me.currency[id] = left
                }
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
    route("/ssj/currency/user/detail/v2", Auth.TOKEN) { req ->
        obj("list" to req.me.currency.map { (id, count) -> obj("currency_id" to id, "count" to count) })
    }
}

private fun ShopServer.homeRoutes() {
    // MessageCount counts the seed's messages newer than syncTime (seconds).
    route("/ssj/home/info/v2", Auth.TOKEN) { req ->
        val me = req.me
        val since = req.string("syncTime")?.toLongOrNull() ?: 0
        obj(
            "Currency" to me.currency.map { (id, count) -> obj("Count" to count, "CurrencyID" to id) },
            "Profile" to profile(me).apply { addProperty("Mobile", me.mobile) },
            "MessageBox" to obj("MessageCount" to seed.getAsJsonArray("messages").count { it.asJsonObject.get("time").asLong > since })
        )
    }
}

/** The pay server: orders are made and can be paid for, but every order stays unpaid. */
private fun ShopServer.payRoutes() {
    route("/pay-api/v2/order/goods-list", Auth.TOKEN) {
        obj("List" to seed.getAsJsonArray("goods"), "IsDouble" to seed.get("doublePrize").asBoolean)
    }
    route("/pay-api/v2/order/payUrl", Auth.TOKEN) { req ->
        val sku = req.string("GoodsCode")
        if (seed.getAsJsonArray("goods").none { it.asJsonObject.get("GoodsCode").asString == sku }) {
            throw ApiError(1113, "商品不存在")
        }
        val order = state.newOrder(req.me, sku!!)
        obj(
            "PayId" to order.id, "WxAppPayUrl" to "weixin://app/pay?payId=${order.id}",
            "AliAppPayUrl" to "alipays://platformapi/startapp?payId=${order.id}",
            "Sign" to order.sign, "TimeStamp" to order.timestamp, "DefPay" to 1
        )
    }
    // The caller's order named by PayId; with signed, Sign and TimeStamp must be the order's.
    fun ShopServer.ShopRequest.order(signed: Boolean = false): ShopState.Order {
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

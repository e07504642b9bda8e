// Shop routes of the shop server stand-in (ShopServer): resource lists and versions per type,
// purchases with coupons, coupons, the flower exchange, and the wish shop with its records and
// delivery addresses.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import com.mivarex.sharkman.server.ShopServer.Auth
import com.mivarex.sharkman.server.ShopServer.ShopRequest
import com.mivarex.sharkman.server.ShopState.Account
import java.time.LocalDate

/** The resource as ResourceInfoDto.ResourceInfo reads it; status 1 owned, 0 not; on sale to the end of its end day. */
private fun ShopServer.resourceJson(req: ShopRequest, r: SeedResource, me: Account?): JsonObject {
    val first = r.prices.entries.firstOrNull()
    return obj(
        "res_id" to r.id, "res_bind_id" to 0, "kind" to r.type, "old_data" to 0, "action_id" to 0,
        "asset" to "${req.base}/assets/res-${r.id}-v${r.version}.zip", "asset_hash" to md5(pack(r)),
        "cover" to media(req, "res-${r.id}.png"), "disable_cover" to media(req, "res-${r.id}-off.png"),
        "playbill" to listOf(media(req, "res-${r.id}-playbill.png")), "thumbnail" to media(req, "res-${r.id}-thumb.png"),
        "tip" to "已获取【${r.name}】", "level" to r.level, "name" to r.name, "description" to r.description,
        "static" to listOf(media(req, "res-${r.id}-static.png")), "version" to r.version,
        "start_time" to 0, "end_time" to LocalDate.parse(r.end).plusDays(1).ms(state.zone) - 1,
        "currency_id" to (first?.key ?: -1), "currency_value" to (first?.value ?: -1),
        "currency_list" to r.prices.map { (id, count) ->
            obj("currency_id" to id, "count" to count, "discount_count" to (me?.let { bestDiscount(it, 1, r.id, id) } ?: 0))
        },
        "video_url" to "", "video_hash" to "", "video_cover" to "", "duration" to "", "video_desc" to "",
        "status" to if (me?.resources?.contains(r.id) == true) 1 else 0
    )
}

/** The caller's coupons of type for goods that have not expired. */
private fun ShopServer.coupons(me: Account, type: Int, goods: Long): List<Pair<SeedCoupon, Int>> {
    val today = state.today().toString()
    return me.coupons.mapNotNull { (id, count) -> seed.coupons.firstOrNull { it.id == id }?.let { it to count } }
        .filter { (c, count) -> count > 0 && c.type == type && (goods == 0L || c.goods == 0L || c.goods == goods) && c.expire >= today }
}

private fun ShopServer.bestDiscount(me: Account, type: Int, goods: Long, currency: Int) =
    coupons(me, type, goods).filter { it.first.currency == currency }.maxOfOrNull { it.first.discount } ?: 0

/** The discount of coupon id (0 for none), which must fit; use() takes it. */
private fun ShopServer.coupon(me: Account, id: Int, type: Int, goods: Long, currency: Int): Int {
    if (id <= 0) return 0
    val coupon = coupons(me, type, goods).firstOrNull { it.first.id == id }?.first
    if (coupon == null || coupon.currency != currency) throw ApiError(1113, "优惠券不可用")
    return coupon.discount
}

private fun use(me: Account, coupon: Int) {
    if (coupon > 0) me.coupons[coupon] = (me.coupons[coupon] ?: 1) - 1
}

internal fun ShopServer.mallRoutes() {
    route("/ssj/resource/list/v2", Auth.SIGNED) { req ->
        val type = req.int("res_type") ?: badParams()
        obj("list" to seed.resources.filter { it.type == type }.map { resourceJson(req, it, req.account) })
    }
    route("/ssj/resource/version/v2", Auth.SIGNED) { req ->
        val type = req.int("res_type") ?: badParams()
        obj("list" to seed.resources.filter { it.type == type }.map { obj("res_id" to it.id, "res_version" to it.version) })
    }
    // The price is the server's for that currency, less the coupon; owning it already answers 4002.
    route("/ssj/resource/exchange/v2", Auth.TOKEN) { req ->
        val me = req.me
        val r = resource(req.long("res_id") ?: badParams()) ?: notFound()
        val currency = req.int("currency_id") ?: badParams()
        val price = r.prices[currency]
        if (r.type != req.int("res_type") || price == null) badParams()
        if (r.id in me.resources) throw ApiError(4002, "已拥有")
        val couponId = req.int("coupon_id") ?: 0
        val cost = (price - coupon(me, couponId, 1, r.id, currency)).coerceAtLeast(0).toLong()
        me.pay(currency, cost)
        use(me, couponId)
        me.resources.add(r.id)
        change(me, currency, -cost)
    }
    route("/ssj/coupon/list", Auth.TOKEN) { req ->
        val list = coupons(req.me, req.int("CouponType") ?: badParams(), req.long("GoodsID") ?: 0).map { (c, count) ->
            obj(
                "ID" to c.id, "Name" to c.name, "Icon" to media(req, "coupon-${c.id}.png"), "Count" to count,
                "CouponType" to c.type, "GoodsID" to c.goods, "DiscountCount" to c.discount,
                "ExpireAt" to c.expire, "CurrencyID" to c.currency
            )
        }
        obj("List" to list)
    }
    // The flower exchange of an activity: its resource for its price in the activity's currency.
    fun ShopRequest.flowers() = seed.events.firstOrNull { it.id == long("ActivityID") && it.exchangeResource > 0 } ?: notFound()
    route("/ssj/currency/user/exchange/flower/info/v2", Auth.TOKEN) { req ->
        val event = req.flowers()
        obj("Balance" to req.me.balance(event.currency), "Cost" to event.exchangeCost, "Received" to (event.exchangeResource in req.me.resources))
    }
    route("/ssj/currency/user/exchange/flower/v2", Auth.TOKEN) { req ->
        val event = req.flowers()
        if (event.exchangeResource in req.me.resources) throw ApiError(4002, "已兑换")
        req.me.pay(event.currency, event.exchangeCost.toLong())
        req.me.resources.add(event.exchangeResource)
        null
    }
}

private const val ADDRESS_WANTED = "填写收货地址"

internal fun ShopServer.wishRoutes() {
    route("/ssj/wish-shop/get-goods-list", Auth.TOKEN) { req ->
        obj("List" to seed.wishGoods.map {
            obj(
                "ID" to it.id, "GoodsType" to it.type, "IsNumLimited" to it.limited, "Num" to state.stock[it.id],
                "URL" to media(req, "wish-${it.id}.png"), "Title" to it.title, "CurrencyID" to it.currency,
                "CurrencyCount" to it.cost, "H5URL" to "${req.base}/h5/wish-${it.id}", "UserLevelLimit" to it.levelLimit,
                "ShareImg" to media(req, "wish-${it.id}-share.png"), "DiscountCount" to bestDiscount(req.me, 2, it.id.toLong(), it.currency)
            )
        })
    }
    // Keys drop by the cost less the coupon; a record appears, asking for an address for goods sent by post.
    route("/ssj/wish-shop/exchange", Auth.TOKEN) { req ->
        val me = req.me
        val good = seed.wishGoods.firstOrNull { it.id == req.int("ID") } ?: notFound()
        if (good.limited != 2 && (state.stock[good.id] ?: 0) <= 0) throw ApiError(4003, "库存不足")
        if (level(me.exp).level < good.levelLimit) throw ApiError(4003, "亲密度等级不足")
        val couponId = req.int("CouponId") ?: 0
        val cost = (good.cost - coupon(me, couponId, 2, good.id.toLong(), good.currency)).coerceAtLeast(0).toLong()
        me.pay(good.currency, cost)
        use(me, couponId)
        if (good.limited != 2) state.stock[good.id] = state.stock[good.id]!! - 1
        val express = if (good.type == 2) ADDRESS_WANTED else "兑换码 ${state.hex(4).uppercase()}"
        me.records.add(ShopState.Record(state.nextRecordId++, good, clock(), express))
        obj("CurrencyID" to good.currency, "TotalCount" to me.balance(good.currency), "Variation" to -cost)
    }
    // Newest first, below StartID when it is given.
    route("/ssj/wish-shop/get-exchange-list", Auth.TOKEN) { req ->
        val start = req.int("StartID") ?: 0
        val size = req.int("PageSize")?.takeIf { it > 0 } ?: badParams()
        obj("List" to req.me.records.filter { start <= 0 || it.id < start }.sortedByDescending { it.id }.take(size).map {
            obj("ID" to it.id, "Title" to it.good.title, "ExpressCodeV2" to it.express, "CreatedAt" to time(it.created).format(DATE_TIME))
        })
    }
    fun ShopRequest.record() = me.records.firstOrNull { it.id == int("ID") } ?: notFound()
    route("/ssj/wish-shop/get-delivery", Auth.TOKEN) { req ->
        val record = req.record()
        obj("DeliveryName" to record.name, "DeliveryPhone" to record.phone, "DeliveryAddress" to record.address)
    }
    route("/ssj/wish-shop/update-delivery", Auth.TOKEN) { req ->
        val record = req.record()
        val name = req.string("DeliveryName")?.trim()
        val phone = req.string("DeliveryPhone")?.trim()
        val address = req.string("DeliveryAddress")?.trim()
        if (name.isNullOrEmpty() || address.isNullOrEmpty() || phone.isNullOrEmpty() || !phone.all { it.isDigit() }) badParams()
        record.name = name
        record.phone = phone
        record.address = address
        if (record.express == ADDRESS_WANTED) record.express = "待发货"
        null
    }
}

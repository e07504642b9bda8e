// Character routes of the shop server stand-in (ShopServer): moments, likes, views and news,
// feeding and its costs, intimacy levels, prizes, touches and level-up notices, gifts, guide
// state, the message box, and the floating pet's weather and pushes.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import com.mivarex.sharkman.server.ShopServer.Auth
import com.mivarex.sharkman.server.ShopServer.ShopRequest
import com.mivarex.sharkman.server.ShopState.Account
import java.time.LocalDateTime

/** Published moments, newest first. */
private fun ShopServer.moments() =
    seed.moments.filter { LocalDateTime.parse(it.time) <= time(clock()) }.sortedByDescending { it.mid }

private fun SeedMoment.mediaName() = when (type) {
    3 -> "moment-$mid.wav"
    4 -> "moment-$mid.mp4"
    else -> null
}

/** The moment for the caller: below its level it is private (is_priv 2) or locked. */
private fun ShopServer.momentJson(req: ShopRequest, m: SeedMoment, me: Account): JsonObject {
    val hidden = m.level > level(me.exp).level
    val needed = seed.intimacyLevels.firstOrNull { it.level == m.level }
    val images = (0 until m.images).map { media(req, "moment-${m.mid}-$it.png") }
    return obj(
        "mid" to m.mid, "liked" to (m.mid in me.liked), "type" to m.type,
        "hash" to m.mediaName()?.let { md5(mediaBytes(it)!!) }, "media" to m.mediaName()?.let { media(req, it) },
        "media_cover" to if (m.type == 4) media(req, "moment-${m.mid}-cover.png") else null, "media_duration" to m.duration,
        "content" to m.content, "images" to images, "detail_images" to images,
        "views" to state.views[m.mid], "likes" to state.likes[m.mid], "pub_time" to m.time, "deeplink" to m.deeplink,
        "priv_images" to if (m.priv) (0 until m.images).map { media(req, "moment-${m.mid}-$it-blur.png") } else null,
        "is_priv" to if (m.priv) (if (hidden) 2 else 1) else null, "is_feed" to (m.mid in me.fed),
        "is_lock" to (hidden && !m.priv), "next_level_name" to needed?.takeIf { hidden }?.name,
        "next_permission_name" to needed?.takeIf { hidden }?.permission
    )
}

private fun ShopServer.cost(action: String) = seed.costs[action] ?: badParams()

/** Feeds for cost: exp rises by its exp; ShowLock and ShowPriv tell whether levels reached open moments. */
private fun ShopServer.feed(me: Account, cost: SeedCost): JsonObject {
    me.pay(cost.currency, cost.cost.toLong())
    val before = level(me.exp).level
    me.exp += cost.exp
    me.feeds++
    val after = level(me.exp).level
    val opened = seed.moments.filter { it.level in (before + 1)..after }
    return obj(
        "TotalCount" to me.feeds, "UserLevel" to after, "UpExp" to cost.exp, "Intimacy" to intimacy(me.exp),
        "ShowLock" to opened.any { !it.priv }, "ShowPriv" to opened.any { it.priv }
    )
}

internal fun ShopServer.momentRoutes() {
    // After mid (0: from the newest), page_size at most; a page ends at a locked moment.
    route("/ssj/moments/v1", Auth.TOKEN) { req ->
        val me = req.me
        val all = moments()
        val mid = req.long("mid") ?: 0
        val size = req.int("page_size")?.takeIf { it > 0 } ?: badParams()
        if (mid == 0L) me.lastSeenMid = all.firstOrNull()?.mid ?: 0
        val page = ArrayList<JsonObject>()
        for (m in all.filter { mid == 0L || it.mid < mid }) {
            if (page.size == size) break
            val json = momentJson(req, m, me)
            page.add(json)
            if (json.get("is_lock").asBoolean) break
        }
        obj("latest_mid" to (all.firstOrNull()?.mid ?: 0), "moments" to page)
    }
    route("/ssj/news/v1", Auth.TOKEN) { req -> obj("num" to moments().count { it.mid > req.me.lastSeenMid }) }
    // A like counts once per account.
    route("/ssj/like/v1", Auth.TOKEN) { req ->
        val mid = moments().firstOrNull { it.mid == req.long("mid") }?.mid ?: notFound()
        if (req.me.liked.add(mid)) state.likes[mid] = state.likes[mid]!! + 1
        obj("mid" to mid, "views" to state.views[mid], "likes" to state.likes[mid])
    }
    // A view; the answer is the new view count.
    route("/ssj/browser/v1", Auth.DEVICE_TOKEN) { req ->
        val mid = moments().firstOrNull { it.mid == req.long("mid") }?.mid ?: notFound()
        state.views[mid] = state.views[mid]!! + 1
        state.views[mid].toString()
    }
    // CostAction 2 feeding on the home page, 3 feeding a moment.
    route("/ssj/cost/count/v1", Auth.TOKEN) { req -> obj("Cost" to cost(req.string("CostAction") ?: badParams()).cost) }
    route("/ssj/home/feed/v1", Auth.TOKEN) { req -> feed(req.me, cost("2")) }
    // Each moment can be fed once.
    route("/ssj/moment/feed/v1", Auth.TOKEN) { req ->
        val mid = moments().firstOrNull { it.mid == req.long("mid") }?.mid ?: notFound()
        if (mid in req.me.fed) throw ApiError(4002, "已经投喂过了")
        feed(req.me, cost("3")).also { req.me.fed.add(mid) }
    }
}

internal fun ShopServer.intimacyRoutes() {
    // ReceiveState 1 locked, 2 claimable, 3 received.
    route("/ssj/intimacy/get-level", Auth.TOKEN) { req ->
        val me = req.me
        val current = level(me.exp)
        val next = nextLevel(me.exp)
        obj(
            "UserIntimacy" to obj(
                "LevelName" to current.name, "Exp" to me.exp, "CurLevelExp" to current.exp,
                "NextLevelExp" to next.exp, "NextLevelName" to next.name
            ),
            "LevelList" to seed.intimacyLevels.map { level ->
                obj(
                    "ID" to level.level, "Title" to level.name, "Exp" to level.exp, "Description" to level.permission,
                    "IconURL" to media(req, "level-${level.level}.png"),
                    "PrizeList" to level.prizes.map {
                        obj(
                            "ID" to it.id, "Title" to it.title, "Description" to it.title, "PrizeType" to it.type,
                            "ResourceID" to it.target, "ResourceNum" to it.num, "IconURL" to media(req, "prize-${it.id}.png"),
                            "ReceiveState" to if (it.id in me.prizes) 3 else if (current.level >= level.level) 2 else 1
                        )
                    }
                )
            }
        )
    }
    route("/ssj/intimacy/receive-prize", Auth.TOKEN) { req ->
        val me = req.me
        val level = seed.intimacyLevels.firstOrNull { it.level == req.int("LevelID") } ?: notFound()
        val prize = level.prizes.firstOrNull { it.id == req.int("ID") } ?: notFound()
        if (level(me.exp).level < level.level) throw ApiError(4003, "亲密度等级不足")
        if (!me.prizes.add(prize.id)) throw ApiError(4002, "奖励已领取")
        grant(me, SeedReward(if (prize.type == 2) 1 else 2, prize.target, prize.num))
        null
    }
    route("/ssj/intimacy/description", Auth.SIGNED) {
        obj("List" to seed.intimacyLevels.map { obj("Level" to it.level, "LevelName" to it.name, "PermissionName" to it.permission) },
            "Desc" to seed.intimacyDesc)
    }
    // Touching the avatar: exp per touch up to a daily cap.
    route("/ssj/intimacy/report", Auth.TOKEN) { req ->
        val me = req.me
        if (req.string("AvatarID") == null || req.int("TouchColliderID") == null) badParams()
        if (me.touchDay != state.today()) {
            me.touchDay = state.today()
            me.touchExp = 0
        }
        val gain = seed.touch.exp.coerceAtMost(seed.touch.dailyCap - me.touchExp).coerceAtLeast(0)
        me.touchExp += gain
        me.exp += gain
        obj("Exp" to gain, "Intimacy" to intimacy(me.exp))
    }
    // ShowType 1 once for each level reached since the last notice.
    route("/ssj/intimacy/announce", Auth.TOKEN) { req ->
        val me = req.me
        val level = level(me.exp)
        val show = level.level > me.announcedLevel
        me.announcedLevel = maxOf(me.announcedLevel, level.level)
        obj("Level" to level.level.toString(), "LevelName" to level.name, "PermissionName" to level.permission, "ShowType" to if (show) 1 else 0)
    }
}

internal fun ShopServer.giftRoutes() {
    fun favorite() = seed.gifts[state.today().dayOfYear % seed.gifts.size]
    fun Account.free(gift: SeedGift) = gift.dailyFree && freeGiftDays[gift.id] != state.today()
    // Page from 1; today's favourite gift gives its FavoriteIntimacyExp on top of its IntimacyExp.
    route("/ssj/gift/list/v1", Auth.TOKEN) { req ->
        val me = req.me
        val size = req.int("PageSize")?.takeIf { it > 0 } ?: badParams()
        val page = (req.int("Page") ?: 1).coerceAtLeast(1)
        val favorite = favorite()
        obj(
            "List" to seed.gifts.drop((page - 1) * size).take(size).map {
                obj(
                    "ID" to it.id, "GiftType" to it.type, "GiftIcon" to media(req, "gift-${it.id}.png"), "GiftName" to it.name,
                    "IntimacyExp" to it.exp, "FavoriteIntimacyExp" to it.favoriteExp, "CurrencyId" to it.currency,
                    "CurrencyNum" to it.price, "GiftNum" to (me.gifts[it.id] ?: 0), "IsDailyFree" to if (me.free(it)) 1 else 0
                )
            },
            "ActionList" to seed.giftActions, "FavoriteGiftID" to favorite.id, "FavoriteGiftIcon" to media(req, "gift-${favorite.id}.png"),
            "FavoriteGiftName" to favorite.name, "FavoriteIntimacyExp" to favorite.favoriteExp
        )
    }
    // The daily free one first, then one held, else bought at its price; intimacy rises by its exp.
    route("/ssj/gift/give-gift/v1", Auth.TOKEN) { req ->
        val me = req.me
        val gift = seed.gifts.firstOrNull { it.id == req.int("GiftID") } ?: notFound()
        when {
            me.free(gift) -> me.freeGiftDays[gift.id] = state.today()
            (me.gifts[gift.id] ?: 0) > 0 -> me.gifts[gift.id] = me.gifts[gift.id]!! - 1
            else -> me.pay(gift.currency, gift.price.toLong())
        }
        me.exp += gift.exp + if (gift.id == favorite().id) gift.favoriteExp else 0
        null
    }
    route("/ssj/gift/buy-gift/v1", Auth.TOKEN) { req ->
        val me = req.me
        val gift = seed.gifts.firstOrNull { it.id == req.int("GiftID") } ?: notFound()
        val count = req.int("GiftNum")?.takeIf { it > 0 } ?: badParams()
        me.pay(gift.currency, gift.price.toLong() * count)
        me.gifts[gift.id] = (me.gifts[gift.id] ?: 0) + count
        null
    }
    route("/ssj/guide/query/v1", Auth.TOKEN) { req -> obj("guide" to req.me.guides) }
    // Answers the guide list too: the app reads this reply as Unit, which an absent data cannot be.
    route("/ssj/guide/update/v1", Auth.TOKEN) { req ->
        req.me.guides.add(req.int("guide_id")?.takeIf { it >= 0 } ?: badParams())
        obj("guide" to req.me.guides)
    }
}

internal fun ShopServer.messageRoutes() {
    // Published after SyncTime (seconds), oldest first, PageSize at most; audio lies on this server.
    route("/ssj/message-box/list/v1", Auth.TOKEN) { req ->
        val since = req.long("SyncTime") ?: 0
        val size = req.int("PageSize")?.takeIf { it > 0 } ?: badParams()
        obj("List" to messages().filter { it.time > since }.take(size).map {
            val audio = "msg-${it.id}.wav"
            obj(
                "ID" to it.id, "MessageType" to it.type, "ErrWarn" to "",
                "Content" to if (it.type == 2) obj("VoiceUrl" to media(req, audio), "Duration" to it.duration).toString()
                else obj("TextContent" to it.text).toString(),
                "PublishTime" to time(it.time * 1000).format(DATE_TIME),
                "FileHash" to if (it.type == 2) md5(mediaBytes(audio)!!) else ""
            )
        })
    }
    // The day's weather of the seed's list; the temperature peaks at 14:00.
    route("/ssj/shop/resource/pet/weather/v1", Auth.TOKEN) {
        val now = time(clock())
        val w = seed.weather[now.dayOfYear % seed.weather.size]
        val temperature = w.min + (w.max - w.min) * (12 - minOf(12, Math.abs(now.hour - 14))) / 12
        obj(
            "temperature_min" to w.min, "temperature_max" to w.max, "temperature" to temperature,
            "weather" to w.weather, "weather_code" to w.code, "city" to w.city
        )
    }
    // The seed's pushes in turn.
    route("/ssj/shop/resource/pet/messages/v1", Auth.TOKEN) { req ->
        val pushes = seed.petPushes
        val next = pushes.firstOrNull { it.get("id").asInt > req.me.lastPush } ?: pushes.first()
        req.me.lastPush = next.get("id").asInt
        next
    }
}

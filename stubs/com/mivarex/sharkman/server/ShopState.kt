// State of the shop server stand-in (ShopServer): the seed read from seed.json, and accounts, SMS
// codes, sessions, pay orders, likes, wish-shop stock and feedback kept in memory.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** seed.json. Currency maps are keyed by currency id; rewards have type 1 currency, 2 resource. */
class Seed(
    val appId: String = "", val responseKey: String = "", val payKey: String = "",
    val reportAppId: String = "", val reportKey: String = "",
    val codeLifetimeMs: Long = 0, val tokenLifetimeMs: Long = 0,
    val newAccount: SeedAccount = SeedAccount(), val accounts: List<SeedAccount> = emptyList(),
    val currencies: List<SeedCurrency> = emptyList(),
    /** toffee, chip, wishKey: one exchange takes from[1] of currency from[0], gives to[1] of to[0]. */
    val exchanges: Map<String, SeedExchange> = emptyMap(),
    val nickname: SeedCost = SeedCost(),
    /** By CostAction: 2 feeding on the home page, 3 feeding a moment. */
    val costs: Map<String, SeedCost> = emptyMap(),
    val resources: List<SeedResource> = emptyList(), val coupons: List<SeedCoupon> = emptyList(),
    val intimacyLevels: List<SeedLevel> = emptyList(), val intimacyDesc: String = "",
    val touch: SeedTouch = SeedTouch(),
    val moments: List<SeedMoment> = emptyList(), val messages: List<SeedMessage> = emptyList(),
    val gifts: List<SeedGift> = emptyList(), val giftActions: List<Map<String, String>> = emptyList(),
    val events: List<SeedEvent> = emptyList(), val tasks: List<SeedTask> = emptyList(),
    val signIn: List<SeedReward> = emptyList(), val wishGoods: List<SeedWishGood> = emptyList(),
    val inviteTasks: List<SeedInviteTask> = emptyList(), val shareReward: SeedReward = SeedReward(),
    val payTabs: List<List<String>> = emptyList(),
    /** By year: month, rest and work days as the holiday DTO has them. */
    val holidays: Map<String, List<JsonObject>> = emptyMap(),
    val weather: List<SeedWeather> = emptyList(), val petPushes: List<JsonObject> = emptyList(),
    val doublePrize: Boolean = false, val goods: List<JsonObject> = emptyList(),
    val upgrade: SeedUpgrade = SeedUpgrade(), val configs: Map<String, JsonObject> = emptyMap(),
    val feedbackEnabled: Boolean = false, val cos: Map<String, String> = emptyMap()
)

class SeedAccount(
    val mobile: String = "", val unionId: String = "", val created: Long = 0, val nickname: String = "",
    val avatar: String = "", val gender: Int = 0, val exp: Int = 0, val invited: Int = 0,
    val currency: Map<Int, Long> = emptyMap(), val resources: List<Long> = emptyList(),
    val coupons: Map<Int, Int> = emptyMap(), val gifts: Map<Int, Int> = emptyMap(),
    /** Task id to progress. */
    val tasks: Map<Long, Int> = emptyMap()
)

class SeedCurrency(val id: Int = 0, val type: Int = 0, val name: String = "")
class SeedExchange(val from: List<Int> = emptyList(), val to: List<Int> = emptyList())
class SeedCost(val currency: Int = 0, val cost: Int = 0, val exp: Int = 0)
/** Touching the avatar: exp each time, up to dailyCap a day. */
class SeedTouch(val exp: Int = 0, val dailyCap: Int = 0)
class SeedReward(val type: Int = 1, val id: Long = 0, val count: Int = 0)

/** A resource of type 1 skin, 2 clock pack, 3 charge animation, 7 space or 8 pet, on sale until its end day. */
class SeedResource(
    val id: Long = 0, val type: Int = 0, val name: String = "", val level: String = "",
    val description: String = "", val version: Int = 1, val prices: Map<Int, Int> = emptyMap(),
    val avatarCode: Int = 0, val end: String = ""
)

/** type 1 mall, 2 wish shop; goods 0 fits any goods. */
class SeedCoupon(
    val id: Int = 0, val name: String = "", val type: Int = 0, val goods: Long = 0,
    val discount: Int = 0, val currency: Int = 0, val expire: String = ""
)

class SeedLevel(
    val level: Int = 0, val name: String = "", val exp: Int = 0, val permission: String = "",
    val prizes: List<SeedPrize> = emptyList()
)

/** type 2 currency (target = currency id), else a resource. */
class SeedPrize(val id: Int = 0, val title: String = "", val type: Int = 0, val target: Long = 0, val num: Int = 0)

/** type 1 text, 2 text and images, 3 audio, 4 video; level > 1 locks it (priv: private) below that level. */
class SeedMoment(
    val mid: Long = 0, val type: Int = 1, val content: String = "", val time: String = "",
    val images: Int = 0, val duration: Int = 0, val views: Long = 0, val likes: Long = 0,
    val level: Int = 0, val priv: Boolean = false, val deeplink: String = ""
)

/** type 1 text, 2 audio of duration seconds; time in epoch seconds. */
class SeedMessage(val id: Int = 0, val type: Int = 1, val text: String = "", val duration: Int = 0, val time: Long = 0)

class SeedGift(
    val id: Int = 0, val name: String = "", val type: Int = 1, val exp: Int = 0, val favoriteExp: Int = 0,
    val currency: Int = 0, val price: Int = 0, val dailyFree: Boolean = false
)

/** type 1 tasks, 2 ranking (rankType > 0), 3 H5 page; ranking and exchange settings below. */
class SeedEvent(
    val id: Long = 0, val title: String = "", val type: Int = 1, val rankType: Int = 0, val h5: String = "",
    val rule: String = "", val currency: Int = 0, val start: Long = 0, val end: Long = 0,
    val recommend: Boolean = false, val loopCoin: Boolean = false,
    val rankEnd: Long = 0, val rewardEnd: Long = 0, val rankTitle: String = "",
    val rankRewards: List<SeedRankReward> = emptyList(), val rivals: List<SeedRival> = emptyList(),
    val exchangeCost: Int = 0, val exchangeResource: Long = 0
)

/** The reward for ranks from..to. */
class SeedRankReward(val from: Int = 0, val to: Int = 0, val id: Int = 0, val reward: SeedReward = SeedReward())
class SeedRival(val name: String = "", val score: Int = 0)

class SeedTask(
    val id: Long = 0, val event: Long = 0, val title: String = "", val description: String = "",
    val type: Int = 0, val total: Int = 1, val currency: Int = 0, val count: Int = 0,
    val deeplink: String = "", val packages: List<String> = emptyList()
)

/** type 1 digital, 2 sent by post; limited 2 hides and keeps the stock. */
class SeedWishGood(
    val id: Int = 0, val type: Int = 1, val title: String = "", val currency: Int = 0, val cost: Int = 0,
    val stock: Int = 0, val limited: Int = 1, val levelLimit: Int = 0
)

class SeedInviteTask(val id: Int = 0, val name: String = "", val users: Int = 0, val rewards: List<SeedReward> = emptyList())
class SeedWeather(val city: String = "", val weather: String = "", val code: String = "", val min: Int = 0, val max: Int = 0)
class SeedUpgrade(val version: String = "", val desc: String = "", val force: Boolean = false)

class ShopState(private val server: ShopServer) {
    class Account(val mobile: String, val unionId: String, val created: Long) {
        var nickname = ""
        var avatar = ""
        var gender = 0
        var exp = 0
        var model = ""
        var nicknameChanges = 0
        var invited = 0
        /** The level last announced by intimacy/announce. */
        var announcedLevel = 0
        var feeds = 0
        var lastSeenMid = 0L
        var shareDay: LocalDate? = null
        var touchDay: LocalDate? = null
        var touchExp = 0
        var lastPush = 0
        val currency = sortedMapOf<Int, Long>()
        val resources = mutableSetOf<Long>()
        val coupons = sortedMapOf<Int, Int>()
        val gifts = sortedMapOf<Int, Int>()
        val freeGiftDays = HashMap<Int, LocalDate>()
        val taskProgress = HashMap<Long, Int>()
        /** Task id to the day a once-a-day event last counted. */
        val taskDays = HashMap<Long, LocalDate>()
        val claimedTasks = mutableSetOf<Long>()
        /** Signed day to its status, 1 signed on the day, 5 signed later. */
        val signed = HashMap<LocalDate, Int>()
        val liked = mutableSetOf<Long>()
        val fed = mutableSetOf<Long>()
        val prizes = mutableSetOf<Int>()
        val guides = sortedSetOf<Int>()
        /** "activity:reward" keys of claimed rank rewards. */
        val rankRewards = mutableSetOf<String>()
        val inviteRewards = mutableSetOf<Int>()
        val records = ArrayList<Record>()

        fun balance(id: Int): Long = currency[id] ?: 0

        fun add(id: Int, count: Long) {
            currency[id] = balance(id) + count
        }

        /** Takes cost of currency id; too little answers 4001. */
        fun pay(id: Int, cost: Long) {
            if (cost > 0 && balance(id) < cost) throw ApiError(4001, "余额不足")
            add(id, -cost)
        }
    }

    /** A wish-shop exchange; express is the remark the records list shows. */
    class Record(val id: Int, val good: SeedWishGood, val created: Long, var express: String) {
        var name = ""
        var phone = ""
        var address = ""
    }

    class Session(val account: Account, val expires: Long)

    class Order(val id: Int, val account: Account, val sku: String, val timestamp: String, val sign: String)

    private val seed = server.seed
    val random = SecureRandom()
    val zone: ZoneId = ZoneId.systemDefault()
    /** By mobile number; accounts of the account SDK's login are keyed "sdk:" + its code. */
    val accounts = LinkedHashMap<String, Account>()
    /** Mobile number to the code last sent and its expiry. */
    val codes = HashMap<String, Pair<String, Long>>()
    /** By token. */
    val sessions = HashMap<String, Session>()
    val orders = HashMap<Int, Order>()
    /** Moment id to its views and likes. */
    val views = HashMap<Long, Long>()
    val likes = HashMap<Long, Long>()
    val stock = HashMap<Int, Int>()
    val feedback = ArrayList<JsonObject>()
    private var nextUnionId = 1000001
    private var nextOrderId = 1
    var nextRecordId = 1

    init {
        for (json in seed.accounts) accounts[json.mobile] = account(json.mobile, json.unionId, json.created, json)
        for (moment in seed.moments) {
            views[moment.mid] = moment.views
            likes[moment.mid] = moment.likes
        }
        for (good in seed.wishGoods) stock[good.id] = good.stock
    }

    /** A new account from the seed's newAccount template. */
    fun newAccount(mobile: String): Account = account(mobile, "u${nextUnionId++}", server.clock(), seed.newAccount)

    private fun account(mobile: String, unionId: String, created: Long, json: SeedAccount) =
        Account(mobile, unionId, created).apply {
            nickname = json.nickname
            avatar = json.avatar
            gender = json.gender
            exp = json.exp
            invited = json.invited
            announcedLevel = server.level(exp).level
            currency.putAll(json.currency)
            resources.addAll(json.resources)
            coupons.putAll(json.coupons)
            gifts.putAll(json.gifts)
            taskProgress.putAll(json.tasks)
        }

    fun newToken(account: Account): String {
        val token = hex(16)
        sessions[token] = Session(account, server.clock() + seed.tokenLifetimeMs)
        return token
    }

    /** The account of a live token; an expired token is dropped. */
    fun accountOf(token: String?): Account? {
        val session = sessions[token ?: return null] ?: return null
        if (session.expires <= server.clock()) {
            sessions.remove(token)
            return null
        }
        return session.account
    }

    fun newOrder(account: Account, sku: String): Order {
        val id = nextOrderId++
        val timestamp = server.clock().toString()
        val order = Order(id, account, sku, timestamp, sha1("$id$timestamp${seed.payKey}"))
        orders[id] = order
        return order
    }

    /** Today in the server's time zone. */
    fun today(): LocalDate = Instant.ofEpochMilli(server.clock()).atZone(zone).toLocalDate()

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

// State of the shop server stand-in (ShopServer): accounts, SMS codes, sessions and pay orders,
// kept in memory and seeded from seed.json.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom

class ShopState(private val server: ShopServer) {
    class Account(val mobile: String, val unionId: String, val created: Long) {
        var nickname = ""
        var avatar = ""
        var gender = 0
        var exp = 0
        var model = ""
        var nicknameChanges = 0
        val currency = sortedMapOf<Int, Long>()
        val resources = mutableSetOf<Long>()
    }

    class Session(val account: Account, val expires: Long)

    class Order(val id: Int, val account: Account, val sku: String, val timestamp: String, val sign: String)

    private val seed = server.seed
    val random = SecureRandom()
    /** By mobile number. */
    val accounts = HashMap<String, Account>()
    /** Mobile number to the code last sent and its expiry. */
    val codes = HashMap<String, Pair<String, Long>>()
    /** By token. */
    val sessions = HashMap<String, Session>()
    val orders = HashMap<Int, Order>()
    private var nextUnionId = 1000001
    private var nextOrderId = 1

    init {
        for (item in seed.getAsJsonArray("accounts")) {
            val json = item.asJsonObject
            val mobile = json.get("mobile").asString
            accounts[mobile] = account(mobile, json.get("unionId").asString, json.get("created").asLong, json)
        }
    }

    /** A new account from the seed's newAccount template. */
    fun newAccount(mobile: String): Account =
        account(mobile, "u${nextUnionId++}", server.clock(), seed.getAsJsonObject("newAccount"))

    private fun account(mobile: String, unionId: String, created: Long, json: JsonObject) =
        Account(mobile, unionId, created).apply {
            nickname = json.get("nickname").asString
            avatar = json.get("avatar")?.asString ?: ""
            gender = json.get("gender")?.asInt ?: 0
            exp = json.get("exp")?.asInt ?: 0
            json.getAsJsonObject("currency")?.entrySet()?.forEach { currency[it.key.toInt()] = it.value.asLong }
            json.getAsJsonArray("resources")?.forEach { resources.add(it.asLong) }
        }

    fun newToken(account: Account): String {
        val token = hex(16)
        sessions[token] = Session(account, server.clock() + seed.get("tokenLifetimeMs").asLong)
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
        val order = Order(id, account, sku, timestamp, sha1("$id$timestamp${seed.get("payKey").asString}"))
        orders[id] = order
        return order
    }

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

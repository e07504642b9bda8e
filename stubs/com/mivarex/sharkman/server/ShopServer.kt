// Stand-in for the shop server behind IBsMall (BsMallService) and the pay server behind IBsPay
// (BsPayService): an HTTP server on loopback that checks the app's signing headers, decrypts its
// request bodies, encrypts its answers, and computes each answer from the request and in-memory
// state seeded from seed.json beside this file. Routes are in ShopRoutes.kt and the Shop*Routes.kt
// files; ShopMedia.kt has the plain routes (media, packs, holidays, the report server).
package com.mivarex.sharkman.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Wire format, as the app's RequestHelper.RequestSigner, EncryptRequestBody and
 * ResponseDecryptInterceptor use it:
 * - headers Model, Timestamp (ms) and AppVersion on every call; signed calls add BsAppID (the
 *   seed's appId) and, with a token, Token; DeviceId when the user agreed to the policy;
 * - the body is Base64(IV + AES-CBC(json)) with key SHA-256(Timestamp)[0..16]; signed bodies carry
 *   app_version equal to the AppVersion header (and imei, rom_version);
 * - the answer, HTTP 200, is {"code", "message", "data"} encrypted the same way with the seed's
 *   responseKey. code 0 is success; failures use the app's ShareState codes (1101 body, 1102
 *   parameters, 1103 signature, 1105 app id, 1113 no such record, 3002 no login, 3010 local time)
 *   and, where the app has none, 4001 too little balance, 4002 already done, 4003 not yet allowed.
 *   An unknown path answers HTTP 404.
 * Plain routes (plain) answer GETs and the report server's calls without envelope or encryption.
 */
class ShopServer(seedFile: File = File(SEED)) {
    /** The server's time in ms; tokens and codes expire by it. */
    var clock: () -> Long = System::currentTimeMillis
    var log: (String) -> Unit = { println("[ShopServer] $it") }

    internal val gson = Gson()
    internal val seed: Seed = gson.fromJson(seedFile.readText(), Seed::class.java)
    internal val state = ShopState(this)
    private val routes = HashMap<String, Route>()
    private val plainRoutes = HashMap<String, (HttpExchange) -> Reply?>()
    private var server: HttpServer? = null

    /**
     * Who may call a route: DEVICE the login calls (no app id), SIGNED the signed calls (the account
     * when a live token comes along), TOKEN those with a live token, DEVICE_TOKEN a live token
     * without app id (postBrowserMoment).
     */
    enum class Auth { DEVICE, SIGNED, TOKEN, DEVICE_TOKEN }

    class Route(val auth: Auth, val handler: (ShopRequest) -> Any?)

    /** A plain answer. */
    class Reply(val type: String, val bytes: ByteArray)

    class ShopRequest(val headers: Headers, val body: JsonObject, val account: ShopState.Account?) {
        fun header(name: String): String? = headers.getFirst(name)
        fun string(key: String): String? = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        fun int(key: String): Int? = string(key)?.toIntOrNull()
        fun long(key: String): Long? = string(key)?.toLongOrNull()
        /** The caller's account; present on TOKEN and DEVICE_TOKEN routes. */
        val me: ShopState.Account get() = account!!
        /** This server as the caller reached it, for the URLs in answers. */
        val base: String get() = "http://" + (header("Host") ?: "127.0.0.1")
    }

    /** A failed answer: code and message go into the envelope. */
    class ApiError(val code: Int, message: String? = null) : Exception(message)

    init {
        installRoutes()
    }

    fun route(path: String, auth: Auth, handler: (ShopRequest) -> Any?) {
        routes[path] = Route(auth, handler)
    }

    /** A plain route for path and, when it ends with "/", everything below it. */
    fun plain(path: String, handler: (HttpExchange) -> Reply?) {
        plainRoutes[path] = handler
    }

    val port: Int get() = server!!.address.port
    val url: String get() = "http://127.0.0.1:$port"

    /** Listens on 127.0.0.1; port 0 picks a free one. Returns the port. */
    fun start(port: Int = 0): Int {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = exchange.requestURI.path
            val route = routes[path]
            if (route == null) {
                val plain = plainRoutes[path] ?: plainRoutes[path.substringBeforeLast('/') + "/"]
                val reply = try {
                    plain?.invoke(exchange)
                } catch (e: Exception) {
                    log("$path -> 500 $e")
                    exchange.sendResponseHeaders(500, -1)
                    return
                }
                log("$path -> ${if (reply == null) 404 else 200}")
                if (reply == null) {
                    exchange.sendResponseHeaders(404, -1)
                    return
                }
                exchange.responseHeaders.add("Content-Type", reply.type)
                exchange.sendResponseHeaders(200, reply.bytes.size.toLong())
                exchange.responseBody.write(reply.bytes)
                return
            }
            val answer = JsonObject()
            try {
                val request = read(exchange, route.auth)
                val data = route.handler(request)
                answer.addProperty("code", 0)
                answer.addProperty("message", "")
                if (data != null) answer.add("data", gson.toJsonTree(data))
            } catch (e: ApiError) {
                answer.addProperty("code", e.code)
                answer.addProperty("message", e.message)
            } catch (e: Exception) {
                log("$path -> 500 $e")
                exchange.sendResponseHeaders(500, -1)
                return
            }
            log("$path -> ${answer.get("code")}")
            val bytes = encrypt(answer.toString(), seed.responseKey).toByteArray()
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun read(exchange: HttpExchange, auth: Auth): ShopRequest {
        val headers = exchange.requestHeaders
        val timestamp = headers.getFirst("Timestamp")
        val appVersion = headers.getFirst("AppVersion")
        if (timestamp?.toLongOrNull() == null || headers.getFirst("Model").isNullOrEmpty() || appVersion.isNullOrEmpty()) {
            throw ApiError(1103, "签名错误")
        }
        val device = auth == Auth.DEVICE || auth == Auth.DEVICE_TOKEN
        if (!device && headers.getFirst("BsAppID") != seed.appId) {
            throw ApiError(1105, "无效的appId")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8).trim()
        // checkNews posts no body.
        val body = if (text.isEmpty()) JsonObject() else {
            val json = decrypt(text, timestamp) ?: throw ApiError(1101, "请求体无法解析")
            try {
                JsonParser.parseString(json).asJsonObject
            } catch (e: RuntimeException) {
                throw ApiError(1101, "请求体无法解析")
            }
        }
        if (!device && text.isNotEmpty() && body.get("app_version")?.takeIf { it.isJsonPrimitive }?.asString != appVersion) {
            throw ApiError(1103, "签名错误")
        }
        val account = state.accountOf(headers.getFirst("Token"))
        if (account == null && (auth == Auth.TOKEN || auth == Auth.DEVICE_TOKEN)) throw ApiError(3002, "未登录")
        return ShopRequest(headers, body, account)
    }

    companion object {
        const val SEED = "stubs/com/mivarex/sharkman/server/seed.json"

        /** Starts the server on the port given (default 8080) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ShopServer()
            server.start(args.firstOrNull()?.toInt() ?: 8080)
            server.log("listening on ${server.url}; run the app with -Dsharkman.server=${server.url}")
        }

        private val random = SecureRandom()

        /** Base64(16-byte random IV + AES/CBC/PKCS5 of the UTF-8 text), key SHA-256(key)[0..16]. */
        fun encrypt(text: String, key: String): String {
            val iv = ByteArray(16).also { random.nextBytes(it) }
            return Base64.getEncoder().encodeToString(iv + cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray()))
        }

        /** The text, or null when it is not encrypted with key. */
        fun decrypt(text: String, key: String): String? = try {
            val bytes = Base64.getDecoder().decode(text)
            String(cipher(Cipher.DECRYPT_MODE, key, bytes.copyOf(16)).doFinal(bytes, 16, bytes.size - 16))
        } catch (e: Exception) {
            null
        }

        private fun cipher(mode: Int, key: String, iv: ByteArray): Cipher {
            val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(mode, SecretKeySpec(hash, 0, 16, "AES"), IvParameterSpec(iv))
            }
        }
    }
}

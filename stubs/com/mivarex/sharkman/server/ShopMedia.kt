// Plain routes of the shop server stand-in (ShopServer): placeholder media and resource packs made
// in code from the seed, simple H5 pages, the invite page, the holiday calendar, and the report
// server (COS credentials, feedback, version and config checks), plus the shop API's COS
// credentials.
package com.mivarex.sharkman.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivarex.sharkman.server.ShopServer.Auth
import com.mivarex.sharkman.server.ShopServer.Reply
import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageTypeSpecifier
import javax.imageio.metadata.IIOMetadataNode

internal fun md5(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

/** A one-colour image in format png, jpg or gif: 1x1 black unless a size and colour are given. */
private fun image(format: String, width: Int = 1, height: Int = 1, rgb: Int = 0): ByteArray = ByteArrayOutputStream().also { out ->
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().run { color = java.awt.Color(rgb); fillRect(0, 0, width, height); dispose() }
    ImageIO.write(image, format, out)
}.toByteArray()

/** A 1x1 GIF of two frames of 100 ms: a one-frame GIF never reports the end of its animation. */
private fun gif(): ByteArray = ByteArrayOutputStream().also { out ->
    val writer = ImageIO.getImageWritersByFormatName("gif").next()
    val frame = BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)
    val meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null)
    val tree = meta.getAsTree(meta.nativeMetadataFormatName) as IIOMetadataNode
    (tree.getElementsByTagName("GraphicControlExtension").item(0) as IIOMetadataNode).setAttribute("delayTime", "10")
    meta.setFromTree(meta.nativeMetadataFormatName, tree)
    ImageIO.createImageOutputStream(out).use {
        writer.output = it
        writer.prepareWriteSequence(null)
        repeat(2) { writer.writeToSequence(IIOImage(frame, null, meta), null) }
        writer.endWriteSequence()
    }
}.toByteArray()

/** Silence: 8 kHz, 8 bit, mono. */
private fun wav(seconds: Int): ByteArray {
    val samples = 8000 * seconds.coerceAtLeast(1)
    return ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
        putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        put("data".toByteArray()).putInt(samples)
        repeat(samples) { put(0x80.toByte()) }
    }.array()
}

/** An MP4 file type box only: a placeholder no player can play. */
private val MP4 = byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isomiso2".toByteArray()

/** A zip of files under the folder root (entry "root/" first, as the app's unzip takes it for the path). */
private fun zip(root: String?, files: Map<String, ByteArray>): ByteArray {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { zip ->
        fun entry(name: String, bytes: ByteArray?) {
            zip.putNextEntry(ZipEntry(name).apply { time = 1704067200000 })
            bytes?.let(zip::write)
            zip.closeEntry()
        }
        root?.let { entry("$it/", null) }
        for ((name, bytes) in files) entry(if (root == null) name else "$root/$name", bytes)
    }
    return out.toByteArray()
}

/** The pack of a resource, as the app unzips and reads it per type. */
internal fun ShopServer.pack(r: SeedResource): ByteArray {
    val png = image("png")
    val audio = wav(1)
    val anim = r.id * 10
    val files: Map<String, ByteArray> = when (r.type) {
        // Apply images, and the alarm motions MallRepo.updateMotion reads, under the skin's avatar code.
        1 -> mapOf(
            "android/apply_image_0.png" to png, "android/apply_image_1.png" to png,
            "android/motion/motion.conf" to gson.toJson(listOf(obj(
                "animId" to anim, "name" to r.name, "cover" to "cover.png", "avatarCode" to r.avatarCode,
                "motions" to listOf(obj(
                    "id" to anim + 1, "name" to r.name, "preview" to "preview.png", "audioPath" to "audio.wav",
                    "animId" to anim, "motionId" to 1
                ))
            ))).toByteArray(),
            "android/motion/cover.png" to png, "android/motion/preview.png" to png, "android/motion/audio.wav" to audio
        )
        // alarm.conf as MallRepo.addDataToAlarmsDB reads it (a list of AlarmsUseDo), and its files.
        2 -> mapOf(
            "alarm.conf" to gson.toJson(listOf(obj(
                "animId" to anim, "name" to r.name, "cover" to "cover.png", "preview" to "preview.png",
                "video" to "video.mp4", "isLightBg" to 0, "alarmType" to 0,
                "audio" to listOf(obj("id" to anim + 1, "name" to r.name, "localPath" to "audio.wav", "animId" to anim, "typeId" to 1))
            ))).toByteArray(),
            "cover.png" to png, "preview.png" to png, "video.mp4" to MP4, "audio.wav" to audio
        )
        // The four files ReChargeDetailActivity.applyChargePath names.
        3 -> listOf("LessThan70", "MoreThan70").flatMap { listOf("cover$it.jpg" to image("jpg"), "video$it.mp4" to MP4) }.toMap()
        // config.json (PetInfo) with its actions and sounds, as PetRSUtils reads them.
        8 -> {
            val actions = listOf("idle", "show", "drag", "hide", "charge")
            val config = obj(
                "id" to "pet${r.id}", "def" to listOf("idle"), "version" to r.version.toString(),
                "showAction" to "show", "showSound" to "show", "dragAction" to "drag", "dragSound" to "drag",
                "hideAction" to "hide", "hideSound" to "hide", "chargeAction" to "charge", "chargeSound" to "charge",
                "weatherConfig" to seed.weather.map { obj("weather_code" to it.code, "action_id" to "idle", "sound_id" to "show") }
            )
            mapOf("config.json" to config.toString().toByteArray()) +
                actions.flatMap { listOf("action/$it.gif" to gif(), "sound/$it.MP3" to audio) }
        }
        // The space image SpaceDefine reads (role_bg.png, also its preview).
        7 -> mapOf("role_bg.png" to png)
        else -> mapOf("cover.png" to png, "background.png" to png)
    }
    return zip((mapOf(1 to "skin", 2 to "clock", 3 to "charge", 7 to "space", 8 to "pet")[r.type] ?: "res") + r.id, files)
}

/** Placeholder media by file name; audio of a message or moment lasts as long as the seed says. */
internal fun ShopServer.mediaBytes(name: String): ByteArray? {
    val id = Regex("\\d+").find(name)?.value?.toLong()
    // A task rule: a pale card, big enough to show in the rule dialog.
    if (name.endsWith("-rule.png")) return image("png", 400, 300, 0xFFF3D6)
    return when (name.substringAfterLast('.').lowercase()) {
        "png", "jpg", "gif" -> image(name.substringAfterLast('.').lowercase())
        "wav", "mp3" -> wav(
            if (name.startsWith("msg-")) seed.messages.firstOrNull { it.id.toLong() == id }?.duration ?: 1
            else seed.moments.firstOrNull { it.mid == id }?.duration ?: 1
        )
        "mp4" -> MP4
        "apk" -> zip(null, mapOf("META-INF/MANIFEST.MF" to "Manifest-Version: 1.0\n".toByteArray()))
        else -> null
    }
}

private val TYPES = mapOf(
    "png" to "image/png", "jpg" to "image/jpeg", "gif" to "image/gif", "wav" to "audio/wav", "mp3" to "audio/wav",
    "mp4" to "video/mp4", "apk" to "application/vnd.android.package-archive"
)

private fun HttpExchange.query(): Map<String, String> =
    requestURI.rawQuery?.split('&')?.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    } ?: emptyMap()

private fun HttpExchange.base() = "http://" + (requestHeaders.getFirst("Host") ?: "127.0.0.1")

private fun reply(json: JsonElement) = Reply("application/json; charset=utf-8", json.toString().toByteArray())

private fun html(title: String) =
    Reply("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray())

internal fun ShopServer.mediaRoutes() {
    plain("/media/") { ex ->
        val name = ex.requestURI.path.substringAfterLast('/')
        mediaBytes(name)?.let { Reply(TYPES[name.substringAfterLast('.').lowercase()]!!, it) }
    }
    plain("/assets/") { ex ->
        val id = Regex("res-(\\d+)-v\\d+\\.zip").matchEntire(ex.requestURI.path.substringAfterLast('/'))?.groupValues?.get(1)
        resource(id?.toLong() ?: -1)?.let { Reply("application/zip", pack(it)) }
    }
    // Pay-benefit tabs, activity pages and wish-shop details.
    plain("/h5/") { ex -> html(ex.requestURI.path.substringAfterLast('/')) }
    // The invite link: opening it counts one invited friend for the account u.
    plain("/share/invite") { ex ->
        val account = state.accounts.values.firstOrNull { it.unionId == ex.query()["u"] } ?: return@plain null
        account.invited++
        html("已接受${account.nickname}的邀请")
    }
    // The year's rest and work days by month, as HolidayDto reads them (plain JSON, no envelope).
    plain("/holiday/getholiday") { ex ->
        val year = ex.query()["year"]?.toIntOrNull() ?: return@plain null
        val months = seed.holidays[year.toString()] ?: emptyList()
        reply(obj("Code" to 0, "Message" to "", "Data" to obj(
            "flag" to if (months.isEmpty()) 0 else 1, "updatetime" to clock() / 1000, "year" to year,
            "data" to obj("ch" to months.mapIndexed { i, month -> month.deepCopy().apply { addProperty("id", i + 1); addProperty("year", year) } })
        )))
    }
}

/** Whether dotted version a is above b. */
private fun newer(a: String, b: String): Boolean {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d > 0
    }
    return false
}

/** New temporary keys; the token under tokenKey. */
private fun ShopServer.credentials(tokenKey: String) =
    obj("TmpSecretId" to "stand-in-" + state.hex(8), "TmpSecretKey" to state.hex(16), tokenKey to state.hex(16))

internal fun ShopServer.reportRoutes() {
    // Temporary COS keys; the COS client stand-in keeps objects in a local store and checks none.
    route("/ssj/cos/sts", Auth.TOKEN) { req ->
        val url = "${req.base}/cos/"
        obj(
            "ExpiredTime" to clock() / 1000 + 1800, "Credentials" to credentials("Token"),
            "Bucket" to seed.cos["bucket"], "Region" to seed.cos["region"], "URL" to url, "ExportURL" to url, "TencentExportURL" to url
        )
    }
    // The report server: plain JSON {Code, Data}; Sign is SHA-1 of AppID, AppKey, Body and Timestamp.
    fun report(path: String, answer: (HttpExchange, JsonObject) -> Any?) = plain(path) { ex ->
        val body = try {
            JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        } catch (e: RuntimeException) {
            return@plain reply(obj("Code" to 1101))
        }
        val headers = ex.requestHeaders
        val sign = state.sha1("AppID${seed.reportAppId}AppKey${seed.reportKey}Body${body}Timestamp${headers.getFirst("Timestamp")}")
        reply(
            if (headers.getFirst("AppID") != seed.reportAppId || headers.getFirst("Sign") != sign) obj("Code" to 1103)
            else obj("Code" to 0, "Data" to answer(ex, body))
        )
    }
    report("/report/v1/tencent-cloud") { ex, _ ->
        obj(
            "Credentials" to credentials("SessionToken"), "ExpiredTime" to clock() / 1000 + 1800, "BaseUrl" to ex.base() + "/cos/",
            "Bucket" to seed.cos["bucket"], "AppId" to seed.cos["appId"], "Region" to seed.cos["region"]
        )
    }
    report("/report/v1/feedback/status") { _, _ -> obj("IsEnable" to seed.feedbackEnabled) }
    report("/report/v1/feedback/submit") { _, body ->
        state.feedback.add(body)
        log("feedback ${body.get("ReportType")}: ${body.get("ReportDesc")} ${body.get("MediaJson")}")
        null
    }
    // Version check (Target apk2): Code 100 when SrcVersion is the seed's or newer; other targets answer the seed's config.
    plain("/config/v1/check") { ex ->
        val query = ex.query()
        val target = query["Target"] ?: ""
        val version = seed.upgrade.version
        val data = if (target != "apk2") seed.configs[target]?.let { obj("Target" to target, "Context" to it.toString()) }
        else if (newer(version, query["SrcVersion"] ?: "0")) {
            val apk = mediaBytes("x.apk")!!
            val force = obj(
                "needUpgradePlatform" to emptyList<String>(), "containVersion" to emptyList<String>(),
                "lowVersion" to "0.0.0", "isForce" to seed.upgrade.force
            )
            obj(
                "Description" to obj("desc" to seed.upgrade.desc, "force" to force).toString(), "AppName" to "SharkMan",
                "Channel" to "bs", "Target" to target, "SrcVersion" to query["SrcVersion"], "DstVersion" to version,
                "FileUrl" to "${ex.base()}/media/sharkman-$version.apk", "FileValidation" to md5(apk),
                "FileSize" to apk.size, "IsExistFile" to true
            )
        } else null
        reply(if (data == null) obj("Code" to 100, "Message" to "已是最新版本") else obj("Code" to 0, "Message" to "", "Data" to data))
    }
}

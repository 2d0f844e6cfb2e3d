// Stand-in for the app's API server (the private server behind RetrofitClient.BASE_URL):
// in-memory state of io.video.stub.api.ApiStub, loaded from stubs/server/seed.json at start.
package io.video.stub.api

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.let { p ->
    try { p.asNumber.toInt() } catch (e: Exception) { p.asString.trim().toDoubleOrNull()?.toInt() }
}
internal fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.let { p ->
    if (p.asJsonPrimitive.isBoolean) p.asBoolean else p.asString.let { it == "1" || it.equals("true", true) }
}
internal fun JsonObject.ints(key: String): MutableList<Int> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { e -> try { e.asNumber.toInt() } catch (x: Exception) { null } }?.toMutableList()
        ?: mutableListOf()
internal fun JsonObject.strs(key: String): List<String> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { if (it.isJsonNull) null else it.asString } ?: emptyList()

internal fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

/** Relative seed URLs (img/…, media/…) are made absolute against the base the client used. */
internal fun absUrl(base: String, url: String?): String? =
    if (url.isNullOrEmpty() || url.startsWith("http://") || url.startsWith("https://")) url else base + url.trimStart('/')

/**
 * The same server under the other loopback name (127.0.0.1 <-> localhost): it reaches this server
 * but not the app's base URL prefix. The app's interceptor reads every response of a URL starting
 * with its base URL as text, which breaks binary files, so the update package is linked this way;
 * and a seed URL "foreign:…" is made absolute against it, so the app takes it for another site's.
 */
internal fun altBase(base: String): String = when {
    base.startsWith("http://127.0.0.1:") || base == "http://127.0.0.1/" -> base.replaceFirst("127.0.0.1", "localhost")
    base.startsWith("http://localhost:") || base == "http://localhost/" -> base.replaceFirst("localhost", "127.0.0.1")
    else -> base
}

internal class StubVideo(val src: JsonObject) {
    val id: Int = src.int("id")!!
    val typeId: Int? = src.int("typeId")
    val typeId1: Int? = src.int("typeId1")
    val name: String = src.str("name") ?: ""
    val actor: String = src.str("actor") ?: ""
    val director: String = src.str("director") ?: ""
    val area: String? = src.str("area")
    val lang: String? = src.str("lang")
    val year: String? = src.str("year")
    val score: Double = src.str("score")?.toDoubleOrNull() ?: 0.0
    val isSlide: Boolean = src.int("isSlide") == 1
    val updateTime: String = src.str("updateTime") ?: ""
    fun count(key: String): Int = src.int(key) ?: 0
    var collectionCount: Int = src.int("collectionCount") ?: 0
    val actors: List<String> = actor.split(',', '，', '/', '、').map { it.trim() }.filter { it.isNotEmpty() }

    /** Lines × episodes; each episode URL is media/v<id>-l<line>-e<episode>.mp4 unless the seed gives playUrlObj (a "foreign:" URL is another site's). */
    fun playLines(base: String): JsonArray {
        src.get("playUrlObj")?.takeIf { it.isJsonArray }?.let { lines ->
            val copy = lines.deepCopy().asJsonArray
            copy.forEach { line -> line.asJsonObject.getAsJsonArray("list")?.forEach { ep ->
                val o = ep.asJsonObject
                val url = o.str("url")
                o.addProperty("url", if (url?.startsWith("foreign:") == true) absUrl(altBase(base), url.removePrefix("foreign:")) else absUrl(base, url))
            } }
            return copy
        }
        val lines = src.strs("lines").ifEmpty { listOf("线路一") }
        val names = src.strs("episodeNames").ifEmpty { (1..(src.int("episodes") ?: 1)).map { "第${it}集" } }
        val out = JsonArray()
        lines.forEachIndexed { li, lineName ->
            val list = JsonArray()
            names.forEachIndexed { ei, epName ->
                val ep = JsonObject()
                ep.addProperty("name", epName)
                ep.addProperty("url", base + "media/v$id-l${li + 1}-e${ei + 1}.mp4")
                list.add(ep)
            }
            val line = JsonObject()
            line.addProperty("name", lineName)
            line.add("list", list)
            out.add(line)
        }
        return out
    }

    fun matchesType(t: Int?): Boolean = t == null || t == -1 || t == 0 || typeId == t || typeId1 == t
}

internal class StubUser(
    val id: Int, val username: String, var password: String,
    var nickname: String?, var avatar: String?, var mobile: String?, var signature: String?,
    val question: String?, val answer: String?,
    val collectionVideo: MutableList<Int>, val chasing: MutableList<Int>, val collectionPlaylist: MutableList<Int>,
    val createTime: String,
)

internal class StubPlaylist(
    val id: Int, val userId: Int, var title: String, var description: String, var tags: String, var status: Int,
    var items: List<Pair<Int, String>>, var playCount: Int, var collectionCount: Int, val recommend: Int,
    val createTime: String, var updateTime: String,
)

internal class StubMessage(
    val id: Int, val title: String?, val content: String?, val videoId: Int?, val type: Int?,
    val createTime: String, val identification: String?,
)

internal class StubSearch(val id: Int, val title: String, val label: String?, val isHot: Int, val isRecommend: Int, var count: Int, val createTime: String)

internal class StubDevice(
    val id: Int, val identification: String, var version: Int?, var inviter: String?, val invitationCode: String,
    var invitedCount: Int, var status: Int, val createTime: String, var lastTime: String, var ip: String?, var ua: String?,
)

internal class StubUpload(val fileName: String, val contentType: String, val bytes: ByteArray)

internal class StubStore(seedFile: File) {
    val seed: JsonObject = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
    val config: JsonObject = seed.getAsJsonObject("config").deepCopy()
    val deviceRules: JsonObject = seed.getAsJsonObject("deviceRules") ?: JsonObject()
    val homeTypes: JsonArray = seed.getAsJsonArray("homeTypes") ?: JsonArray()
    val types: List<JsonObject> = seed.getAsJsonArray("types").map { it.asJsonObject }
    val libraryFilters: JsonObject = seed.getAsJsonObject("libraryFilters") ?: JsonObject()
    val actors: List<JsonObject> = seed.getAsJsonArray("actors")?.map { it.asJsonObject } ?: emptyList()
    val videos: List<StubVideo> = seed.getAsJsonArray("videos").map { StubVideo(it.asJsonObject) }
    val videoById: Map<Int, StubVideo> = videos.associateBy { it.id }
    val problems: List<JsonObject> = seed.getAsJsonArray("problems")?.map { it.asJsonObject } ?: emptyList()
    val webPages: JsonObject = seed.getAsJsonObject("webPages") ?: JsonObject()

    val users = ArrayList<StubUser>()
    val tokens = HashMap<String, Int>()
    val playlists = ArrayList<StubPlaylist>()
    val messages = ArrayList<StubMessage>()
    /** "<messageId>|<identification>" → read / deleted */
    val readLog = HashSet<String>()
    val deleteLog = HashSet<String>()
    val searches = ArrayList<StubSearch>()
    val devices = ArrayList<StubDevice>()
    val feedbacks = ArrayList<JsonObject>()
    val uploads = HashMap<Int, StubUpload>()
    val filtered = HashMap<Int, String>()
    private var nextId = 1000

    fun newId(): Int = ++nextId

    init {
        seed.getAsJsonArray("users")?.forEach { e ->
            val o = e.asJsonObject
            val u = StubUser(o.int("id")!!, o.str("username")!!, o.str("password") ?: "", o.str("nickname"), o.str("avatar"),
                o.str("mobile"), o.str("signature"), o.str("question"), o.str("answer"),
                o.ints("collectionVideo"), o.ints("chasing"), o.ints("collectionPlaylist"), o.str("createTime") ?: now())
            users.add(u)
            o.str("token")?.let { tokens[it] = u.id }
        }
        seed.getAsJsonArray("playlists")?.forEach { e ->
            val o = e.asJsonObject
            val items = o.getAsJsonArray("list")?.map { it.asJsonObject.let { i -> (i.int("videoId") ?: 0) to (i.str("recommendationText") ?: "") } }
                ?: emptyList()
            playlists.add(StubPlaylist(o.int("id")!!, o.int("userId")!!, o.str("title") ?: "", o.str("description") ?: "",
                o.str("tags") ?: "", o.int("status") ?: 1, items, o.int("playCount") ?: 0, o.int("collectionCount") ?: 0,
                o.int("recommend") ?: 0, o.str("createTime") ?: now(), o.str("updateTime") ?: now()))
        }
        seed.getAsJsonArray("messages")?.forEach { e ->
            val o = e.asJsonObject
            messages.add(StubMessage(o.int("id")!!, o.str("title"), o.str("content"), o.int("videoId"), o.int("type"),
                o.str("createTime") ?: now(), o.str("identification")))
        }
        seed.getAsJsonArray("searches")?.forEach { e ->
            val o = e.asJsonObject
            searches.add(StubSearch(o.int("id")!!, o.str("title") ?: "", o.str("label"), o.int("isHot") ?: 0,
                o.int("isRecommend") ?: 0, o.int("count") ?: 0, o.str("createTime") ?: "2024-01-01 00:00:00"))
        }
        seed.getAsJsonArray("devices")?.forEach { e ->
            val o = e.asJsonObject
            val created = o.str("createTime") ?: now()
            devices.add(StubDevice(o.int("id")!!, o.str("identification")!!, o.int("version"), o.str("inviter"),
                o.str("invitationCode")!!, o.int("invitedCount") ?: 0, o.int("status") ?: 1, created, created, null, null))
        }
    }

    fun userByToken(token: String?): StubUser? = token?.let { tokens[it] }?.let { id -> users.firstOrNull { it.id == id } }

    fun newToken(user: StubUser): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    fun type(id: Int?): JsonObject? = types.firstOrNull { it.int("id") == id }

    fun typeJson(o: JsonObject): JsonObject = o.deepCopy()

    fun skitsTypeId(): Int? = config.int("skitsTypeId")

    // ---- JSON views -------------------------------------------------------------------------

    fun videoJson(v: StubVideo, base: String, user: StubUser?, recommendationText: String? = null): JsonObject {
        val o = v.src.deepCopy()
        listOf("lines", "episodes", "episodeNames").forEach { o.remove(it) }
        o.addProperty("pic", absUrl(base, v.src.str("pic")))
        v.src.str("picSlide")?.let { o.addProperty("picSlide", absUrl(base, it)) }
        o.addProperty("collectionCount", v.collectionCount)
        o.add("playUrlObj", v.playLines(base))
        o.add("downUrlObj", JsonArray())
        val actorList = JsonArray()
        v.actors.forEach { n ->
            val a = actors.firstOrNull { it.str("name") == n }
            val j = JsonObject()
            j.addProperty("name", n)
            if (a != null) {
                a.int("id")?.let { j.addProperty("id", it) }
                j.addProperty("pic", absUrl(base, a.str("pic")))
                a.str("en")?.let { j.addProperty("en", it) }
            }
            actorList.add(j)
        }
        o.add("actorList", actorList)
        o.addProperty("isCollection", user?.collectionVideo?.contains(v.id) == true)
        o.addProperty("isChasing", user?.chasing?.contains(v.id) == true)
        if (recommendationText != null) o.addProperty("recommendationText", recommendationText)
        return o
    }

    fun userJson(u: StubUser, base: String, token: String): JsonObject {
        val o = JsonObject()
        o.addProperty("id", u.id)
        o.addProperty("username", u.username)
        o.addProperty("nickname", u.nickname)
        o.addProperty("avatar", absUrl(base, u.avatar))
        o.addProperty("mobile", u.mobile)
        o.addProperty("signature", u.signature)
        o.addProperty("question", u.question)
        o.addProperty("token", token)
        o.addProperty("collectionVideo", u.collectionVideo.joinToString(","))
        o.addProperty("chasing", u.chasing.joinToString(","))
        o.addProperty("collectionPlaylist", u.collectionPlaylist.joinToString(","))
        o.addProperty("createTime", u.createTime)
        return o
    }

    fun playlistJson(p: StubPlaylist, base: String, user: StubUser?): JsonObject {
        val owner = users.firstOrNull { it.id == p.userId }
        val o = JsonObject()
        o.addProperty("id", p.id)
        o.addProperty("userId", p.userId)
        o.addProperty("title", p.title)
        val list = JsonArray()
        p.items.forEach { (vid, text) -> videoById[vid]?.let { list.add(videoJson(it, base, user, text)) } }
        list.firstOrNull()?.asJsonObject?.str("pic")?.let { o.addProperty("pic", it) }
        o.addProperty("description", p.description)
        o.addProperty("tags", p.tags)
        o.addProperty("status", p.status)
        o.add("list", list)
        o.addProperty("playCount", p.playCount)
        o.addProperty("collectionCount", p.collectionCount)
        o.addProperty("createTime", p.createTime)
        o.addProperty("updateTime", p.updateTime)
        o.addProperty("avatar", absUrl(base, owner?.avatar))
        o.addProperty("nickname", owner?.nickname)
        o.addProperty("isCollection", user?.collectionPlaylist?.contains(p.id) == true)
        return o
    }

    fun messageJson(m: StubMessage, identification: String): JsonObject {
        val o = JsonObject()
        o.addProperty("id", m.id)
        o.addProperty("title", m.title)
        o.addProperty("content", m.content)
        m.videoId?.let { vid ->
            o.addProperty("videoId", vid)
            videoById[vid]?.typeId1?.let { o.addProperty("typeId1", it) }
        }
        o.addProperty("type", m.type)
        o.addProperty("createTime", m.createTime)
        o.addProperty("updateTime", m.createTime)
        o.addProperty("status", 1)
        o.addProperty("isRead", readLog.contains("${m.id}|$identification"))
        return o
    }

    fun searchJson(s: StubSearch): JsonObject {
        val o = JsonObject()
        o.addProperty("id", s.id)
        o.addProperty("title", s.title)
        o.addProperty("label", s.label)
        o.addProperty("isRecommend", s.isRecommend)
        o.addProperty("isHot", s.isHot)
        o.addProperty("count", s.count)
        o.addProperty("status", 1)
        o.addProperty("createTime", s.createTime)
        o.addProperty("updateTime", s.createTime)
        return o
    }

    fun deviceJson(d: StubDevice): JsonObject {
        val o = JsonObject()
        o.addProperty("id", d.id)
        o.addProperty("identification", d.identification)
        o.addProperty("ip", d.ip)
        o.addProperty("ua", d.ua)
        o.addProperty("version", d.version)
        o.addProperty("inviter", d.inviter)
        o.addProperty("invitationCode", d.invitationCode)
        o.addProperty("invitedCount", d.invitedCount)
        o.addProperty("createTime", d.createTime)
        o.addProperty("lastTime", d.lastTime)
        o.addProperty("status", d.status)
        return o
    }

    /** Messages a device can see: broadcast ones and those sent to it, minus the ones it deleted. */
    fun messagesFor(identification: String): List<StubMessage> =
        messages.filter { (it.identification == null || it.identification == identification) && !deleteLog.contains("${it.id}|$identification") }
            .sortedWith(compareByDescending<StubMessage> { it.createTime }.thenByDescending { it.id })

    /** A 6-character code, unique among devices. */
    fun newInvitationCode(seedValue: Int): String {
        val alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        var n = seedValue.toLong() * 7919L + 104729L
        while (true) {
            val sb = StringBuilder()
            var x = n
            repeat(6) { sb.append(alphabet[(x % alphabet.length).toInt()]); x /= alphabet.length }
            val code = sb.toString()
            if (devices.none { it.invitationCode == code }) return code
            n += 31
        }
    }

    fun toJsonArray(items: List<JsonElement>): JsonArray = JsonArray().also { a -> items.forEach { a.add(it) } }
}

// Stand-in for the app's API server (the private server behind RetrofitClient.BASE_URL, setting
// `app.server`). Every endpoint of io.video.app.data.network.ApiService with the envelope
// {code, message, data}, data AES-encrypted as the app's Util.aesDecrypt expects; state in memory,
// loaded from stubs/server/seed.json; plus /web pages, progressive media with Range, uploads.
package io.video.stub.api

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.random.Random

class ApiStub(
    /** Folder holding seed.json and media/sample.mp4 (default: stubs/server of the project). */
    val dataDir: File = defaultDataDir(),
    /** Address to bind; 127.0.0.1 unless told (e.g. 0.0.0.0 for a device on the LAN). */
    private val host: String = "127.0.0.1",
) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val lock = Any()
    private var store: StubStore = StubStore(File(dataDir, "seed.json"))
    private val sample: ByteArray by lazy { File(dataDir, "media/sample.mp4").readBytes() }
    private val pngCache = HashMap<String, ByteArray>()

    /** Milliseconds that .mp4 media bodies pause after each KB sent (0: at once), so a download stays in progress (for tests). */
    @Volatile var mediaMsPerKb: Long = 0

    /** "METHOD /path?query" of every request, in arrival order (for tests). */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    var port: Int = 0
        private set

    val baseUrl: String get() = "http://127.0.0.1:$port/".let { if (host == "127.0.0.1" || host == "0.0.0.0") it else "http://$host:$port/" }

    fun start(port: Int = 0): ApiStub {
        check(server == null) { "already started" }
        val s = HttpServer.create(InetSocketAddress(host, port), 0)
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "api-stub").apply { isDaemon = true } }
        s.executor = pool
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        executor = pool
        this.port = s.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Puts the state back to the seed. */
    fun reset() = synchronized(lock) { store = StubStore(File(dataDir, "seed.json")) }

    /** Puts the state to another seed file (e.g. a test's larger copy of seed.json); reset() goes back. */
    fun load(seed: File) = synchronized(lock) { store = StubStore(seed) }

    /** Changes a config value as later getConfig answers give it (e.g. "showAdGlobal" to true). */
    fun setConfig(key: String, value: Any?) = synchronized(lock) {
        when (value) {
            null -> store.config.remove(key)
            is Boolean -> store.config.addProperty(key, value)
            is Number -> store.config.addProperty(key, value)
            is JsonElement -> store.config.add(key, value)
            is Collection<*> -> store.config.add(key, StubOut.gson.toJsonTree(value))
            else -> store.config.addProperty(key, value.toString())
        }
    }

    /** A registered device as getDeviceByIdentification gives it, or null. */
    fun device(identification: String): JsonObject? = synchronized(lock) {
        store.devices.firstOrNull { it.identification == identification }?.let { store.deviceJson(it) }
    }

    /** Feedback kept so far (copies). */
    fun feedbacks(): List<JsonObject> = synchronized(lock) { store.feedbacks.map { it.deepCopy() } }

    // ---- dispatch ---------------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        val req = Req(ex, baseUrl)
        requests.add("${req.method} /${req.path}" + (ex.requestURI.rawQuery?.let { "?$it" } ?: ""))
        try {
            when {
                req.path.startsWith("web/") -> web(req)
                req.path.startsWith("media/") -> media(req)
                req.path.startsWith("img/") -> image(req)
                req.path.startsWith("download/") -> download(req)
                req.path.startsWith("upload/") -> uploaded(req)
                req.path.startsWith("m3u8/") -> filteredPlaylist(req)
                req.path == "api/jx" -> jx(req)
                else -> synchronized(lock) { api(req) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                StubOut.envelope(ex, 0, "服务器错误: ${e.message}", null, 500)
            } catch (ignored: Exception) {
                ex.close()
            }
        }
    }

    private val gets = setOf(
        "config/getConfig", "user/getUserInfo", "device/getDeviceByIdentification", "message/getMessageByIdentification",
        "message/getMessageCount", "type/getParentType", "type/getSkitsType", "type/getSortType", "type/getHomeType",
        "type/getLibraryType", "video/getVideoByType", "video/getHotList", "video/getRecommendList", "video/getRandomList",
        "video/getSwiper", "video/getChasing", "video/getCollection", "video/getVideoByActor", "video/getVideoByIds",
        "video/getVideoDetail", "video/getLibraryList", "video/getSortList", "video/search", "actor/getActorDetail",
        "playlist/getPlaylist", "playlist/getPlaylistByUserId", "playlist/getPlaylistDetail", "playlist/getCollection",
        "playlist/searchPlaylist", "search/getSearchList", "api/jx",
    )
    private val posts = setOf(
        "user/updateUser", "user/login", "user/register", "device/postDevice", "collection/updateCollectionVideo",
        "collection/updateCollectionPlaylist", "collection/updateChasingVideo", "feedback/addFeedback",
        "messageLog/updateIsRead", "messageLog/deleteMessage", "playlist/updatePlaylistStatus",
        "playlist/deletePlaylistByIds", "playlist/addPlaylist", "playlist/updatePlaylist", "search/addSearch",
        "api/uploadFile", "api/filterM3u8",
    )

    private fun ok(req: Req, data: JsonElement?, message: String = "操作成功") = StubOut.envelope(req.ex, 1, message, data)
    private fun fail(req: Req, message: String, data: JsonElement? = null) = StubOut.envelope(req.ex, 0, message, data)
    private fun flag(key: String, value: Boolean) = JsonObject().apply { addProperty(key, value) }

    private fun api(req: Req) {
        val path = req.path
        val expected = when (path) {
            in gets -> "GET"
            in posts -> "POST"
            else -> return StubOut.envelope(req.ex, 0, "接口不存在: /$path", null, 404)
        }
        if (req.method != expected) return StubOut.envelope(req.ex, 0, "请求方法不支持: ${req.method}", null, 405)
        val s = store
        val base = req.base
        val user = s.userByToken(req.token)
        val body by lazy { req.json() ?: JsonObject() }
        // per-user endpoints
        val needsUser = path.startsWith("collection/") || path in setOf(
            "user/updateUser", "user/getUserInfo", "video/getChasing", "video/getCollection",
            "playlist/getPlaylistByUserId", "playlist/updatePlaylistStatus", "playlist/deletePlaylistByIds",
            "playlist/addPlaylist", "playlist/updatePlaylist", "playlist/getCollection",
        )
        if (needsUser && user == null) return fail(req, "请先登录")

        when (path) {
            "config/getConfig" -> {
                val c = s.config.deepCopy()
                c.addProperty("download", absUrl(altBase(base), c.str("download")))
                ok(req, c)
            }

            // ---- users --------------------------------------------------------------------
            "user/getUserInfo" -> ok(req, s.userJson(user!!, base, req.token!!))
            "user/updateUser" -> {
                val u = user!!
                if (body.has("nickname")) u.nickname = body.str("nickname")
                if (body.has("mobile")) u.mobile = body.str("mobile")
                if (body.has("signature")) u.signature = body.str("signature")
                if (body.has("avatar")) u.avatar = body.str("avatar")
                ok(req, s.userJson(u, base, req.token!!), "保存成功")
            }
            "user/login" -> {
                val name = body.str("username")?.trim() ?: ""
                val pass = body.str("password") ?: ""
                val u = s.users.firstOrNull { it.username == name }
                if (name.isEmpty() || pass.isEmpty()) fail(req, "请输入用户名和密码")
                else if (u == null || u.password != pass) fail(req, "用户名或密码错误")
                else ok(req, s.userJson(u, base, s.newToken(u)), "登录成功")
            }
            "user/register" -> {
                val name = body.str("username")?.trim() ?: ""
                val pass = body.str("password") ?: ""
                val question = body.str("question")?.trim() ?: ""
                val answer = body.str("answer")?.trim() ?: ""
                when {
                    !Regex("[a-zA-Z0-9]{6,20}").matches(name) -> fail(req, "用户名需为6-20位字母或数字")
                    !Regex("[a-zA-Z0-9]{6,20}").matches(pass) -> fail(req, "密码需为6-20位字母或数字")
                    question.isEmpty() || answer.isEmpty() -> fail(req, "请选择密保问题并填写答案")
                    s.users.any { it.username.equals(name, true) } -> fail(req, "用户名已存在")
                    else -> {
                        val u = StubUser((s.users.maxOfOrNull { it.id } ?: 0) + 1, name, pass, null, null, null, null,
                            question, answer, mutableListOf(), mutableListOf(), mutableListOf(), now())
                        s.users.add(u)
                        ok(req, s.userJson(u, base, s.newToken(u)), "注册成功")
                    }
                }
            }

            // ---- devices ------------------------------------------------------------------
            "device/postDevice" -> {
                // a blank identification (no ANDROID_ID, e.g. under Robolectric) is still one device
                val ident = body.str("identification")?.trim() ?: ""
                val version = body.int("version")
                val inviter = body.str("inviter")?.trim()?.takeIf { it.isNotEmpty() }
                var d = s.devices.firstOrNull { it.identification == ident }
                if (d != null && d.status == 0) return fail(req, "该设备已被禁用")
                val minVersion = s.deviceRules.int("minVersion")
                if (version != null && minVersion != null && version < minVersion) return fail(req, "当前版本过低，请下载最新版本")
                if (d == null) {
                    val id = (s.devices.maxOfOrNull { it.id } ?: 0) + 1
                    val inviterDevice = inviter?.let { code -> s.devices.firstOrNull { it.invitationCode.equals(code, true) } }
                    d = StubDevice(id, ident, version, inviterDevice?.invitationCode, s.newInvitationCode(id), 0, 1, now(), now(), null, null)
                    s.devices.add(d)
                    inviterDevice?.let { it.invitedCount++ }
                }
                d.version = version ?: d.version
                d.lastTime = now()
                d.ip = req.ex.remoteAddress?.address?.hostAddress
                d.ua = req.ex.requestHeaders.getFirst("User-Agent")
                val adFree = d.invitedCount >= (s.deviceRules.int("adFreeInvites") ?: Int.MAX_VALUE)
                ok(req, JsonObject().apply {
                    addProperty("showOrdinaryAd", !adFree)
                    addProperty("showPlayAd", !adFree)
                })
            }
            "device/getDeviceByIdentification" -> {
                val d = s.devices.firstOrNull { it.identification == (req.q("identification") ?: "") }
                if (d == null) fail(req, "设备不存在") else ok(req, s.deviceJson(d))
            }

            // ---- messages -----------------------------------------------------------------
            "message/getMessageByIdentification" -> {
                val ident = req.q("identification") ?: ""
                ok(req, page(req, s.messagesFor(ident)) { s.messageJson(it, ident) })
            }
            "message/getMessageCount" -> {
                val ident = req.q("identification") ?: ""
                val unread = s.messagesFor(ident).count { !s.readLog.contains("${it.id}|$ident") }
                ok(req, JsonObject().apply { addProperty("messageCount", unread) })
            }
            "messageLog/updateIsRead", "messageLog/deleteMessage" -> {
                val mid = body.int("messageId")
                val ident = body.str("identification") ?: ""
                val m = s.messagesFor(ident).firstOrNull { it.id == mid }
                if (m == null) fail(req, "消息不存在")
                else if (path.endsWith("updateIsRead")) {
                    s.readLog.add("${m.id}|$ident")
                    ok(req, flag("isRead", true), "已读")
                } else {
                    s.deleteLog.add("${m.id}|$ident")
                    ok(req, flag("isDelete", true), "删除成功")
                }
            }

            // ---- types --------------------------------------------------------------------
            "type/getHomeType" -> ok(req, s.homeTypes.deepCopy())
            "type/getParentType" -> ok(req, typeArray(s.types.filter { it.int("pid") == 0 && it.int("showLibrary") != 0 }))
            "type/getSortType" -> ok(req, typeArray(s.types.filter { it.int("pid") == 0 && it.int("showSort") == 1 }))
            "type/getSkitsType" -> {
                val sid = s.skitsTypeId()
                // the skits parent first (the feed opens on list[0].id), then its sub-types
                val tabs = typeArray(s.types.filter { it.int("id") == sid })
                tabs.addAll(typeArray(s.types.filter { sid != null && it.int("pid") == sid }))
                ok(req, tabs)
            }
            "type/getLibraryType" -> {
                val pid = req.qi("pid")
                val pool = s.videos.filter { pid == null || it.typeId1 == pid || it.typeId == pid }
                val rows = JsonArray()
                rows.add(typeRow("typeId", typeArray(if (pid == null) emptyList() else s.types.filter { it.int("pid") == pid })))
                for (key in listOf("area", "lang", "year")) {
                    val present = pool.mapNotNull { v -> v.src.str(key) }.toSet()
                    rows.add(typeRow(key, nameArray(s.libraryFilters.strs(key).filter { it in present })))
                }
                rows.add(typeRow("sort", nameArray(s.libraryFilters.strs("sort"))))
                ok(req, rows)
            }

            // ---- videos -------------------------------------------------------------------
            "video/getVideoByType" -> {
                val t = req.qi("typeId") ?: return fail(req, "缺少 typeId")
                videoPage(req, user, s.videos.filter { it.matchesType(t) }.sortedWith(newest))
            }
            "video/getHotList" -> videoPage(req, user, s.videos.filter { it.matchesType(req.qi("typeId")) }.sortedWith(hottest))
            "video/getRecommendList" -> videoPage(req, user, s.videos.filter { it.matchesType(req.qi("typeId")) }.sortedWith(bestScored))
            "video/getRandomList" -> {
                val t = req.qi("typeId")
                val area = req.qs("area")
                val lang = req.qs("lang")
                val year = req.qs("year")
                val list = s.videos.filter { it.matchesType(t) && (area == null || it.area == area) && (lang == null || it.lang == lang) && (year == null || it.year == year) }
                // shuffled with a seed of the filters, so pages of one query don't overlap
                videoPage(req, user, list.shuffled(Random(listOf(t, area, lang, year).hashCode())))
            }
            "video/getSwiper" -> {
                val size = (req.qi("pageSize") ?: 6).coerceIn(1, 100)
                val list = s.videos.filter { it.isSlide && it.matchesType(req.qi("typeId")) }.sortedWith(newest).take(size)
                ok(req, s.toJsonArray(list.map { s.videoJson(it, base, user) }))
            }
            "video/getChasing" -> videoPage(req, user, user!!.chasing.reversed().mapNotNull { s.videoById[it] })
            "video/getCollection" -> videoPage(req, user, user!!.collectionVideo.reversed().mapNotNull { s.videoById[it] })
            "video/getVideoByActor" -> {
                val name = req.q("name")?.trim() ?: ""
                videoPage(req, user, if (name.isEmpty()) emptyList() else s.videos.filter { name in it.actors }
                    .sortedWith(compareByDescending<StubVideo> { it.year ?: "" }.thenBy { it.id }))
            }
            "video/getVideoByIds" -> {
                val ids = (req.q("ids") ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }
                ok(req, s.toJsonArray(ids.map { id ->
                    s.videoById[id]?.let { s.videoJson(it, base, user) } ?: JsonObject().apply {
                        // one entry per id keeps the caller's index pairing
                        addProperty("id", id)
                        addProperty("name", "该视频已下架")
                        add("playUrlObj", JsonArray())
                    }
                }))
            }
            "video/getVideoDetail" -> {
                val v = req.qi("id")?.let { s.videoById[it] }
                if (v == null) fail(req, "视频不存在") else ok(req, s.videoJson(v, base, user))
            }
            "video/getLibraryList" -> {
                val pid = req.qi("pid")
                val typeId = req.qi("typeId")
                val lang = req.qs("lang")
                val area = req.qs("area")
                val year = req.qs("year")
                val list = s.videos.filter {
                    (pid == null || it.typeId1 == pid || it.typeId == pid) && (typeId == null || it.typeId == typeId) &&
                        (lang == null || it.lang == lang) && (area == null || it.area == area) && (year == null || it.year == year)
                }
                val sorted = when (req.qs("sort")) {
                    "最新" -> list.sortedWith(compareByDescending<StubVideo> { it.year ?: "" }.then(newest))
                    "最热" -> list.sortedWith(hottest)
                    "评分" -> list.sortedWith(bestScored)
                    else -> list.sortedWith(newest)
                }
                videoPage(req, user, sorted)
            }
            "video/getSortList" -> {
                val key = when (req.q("timeRange")) {
                    "day" -> "playCountDay"
                    "week" -> "playCountWeek"
                    "month" -> "playCountMonth"
                    else -> return fail(req, "timeRange 只能是 day、week 或 month")
                }
                videoPage(req, user, s.videos.filter { it.matchesType(req.qi("typeId")) }
                    .sortedWith(compareByDescending<StubVideo> { it.count(key) }.thenBy { it.id }))
            }
            "video/search" -> {
                val key = req.q("searchKey")?.trim() ?: ""
                val pid = req.qi("pid")
                val typeId = req.qi("typeId")
                val list = if (key.isEmpty()) emptyList() else s.videos.filter { v ->
                    (pid == null || v.typeId1 == pid) && (typeId == null || v.typeId == typeId) &&
                        (v.name.contains(key, true) || v.actor.contains(key, true) || v.director.contains(key, true) ||
                            (v.src.str("en")?.contains(key, true) == true))
                }.sortedWith(compareByDescending<StubVideo> { it.name.contains(key, true) }.then(hottest))
                videoPage(req, user, list)
            }
            "actor/getActorDetail" -> {
                val a = s.actors.firstOrNull { it.str("name") == req.q("name")?.trim() }
                if (a == null) fail(req, "演员不存在")
                else ok(req, a.deepCopy().apply {
                    addProperty("pic", absUrl(base, a.str("pic")))
                    addProperty("works", s.videos.filter { v -> a.str("name") in v.actors }.joinToString(",") { it.name })
                })
            }

            // ---- collection / chasing -----------------------------------------------------
            "collection/updateCollectionVideo", "collection/updateChasingVideo" -> {
                val v = body.int("videoId")?.let { s.videoById[it] } ?: return fail(req, "视频不存在")
                val chasing = path.endsWith("updateChasingVideo")
                val ids = if (chasing) user!!.chasing else user!!.collectionVideo
                val added = !ids.contains(v.id)
                if (added) ids.add(v.id) else ids.remove(v.id)
                if (!chasing) v.collectionCount = maxOf(0, v.collectionCount + if (added) 1 else -1)
                if (chasing) ok(req, flag("isChasing", added), if (added) "追更成功" else "已取消追更")
                else ok(req, flag("isCollection", added), if (added) "收藏成功" else "已取消收藏")
            }
            "collection/updateCollectionPlaylist" -> {
                val p = body.int("playlistId")?.let { id -> visiblePlaylist(id, user) } ?: return fail(req, "片单不存在")
                val ids = user!!.collectionPlaylist
                val added = !ids.contains(p.id)
                if (added) ids.add(p.id) else ids.remove(p.id)
                p.collectionCount = maxOf(0, p.collectionCount + if (added) 1 else -1)
                ok(req, flag("isCollection", added), if (added) "收藏成功" else "已取消收藏")
            }

            // ---- feedback -----------------------------------------------------------------
            "feedback/addFeedback" -> {
                val type = body.int("type")
                when {
                    type == 1 && body.str("content").isNullOrBlank() -> fail(req, "请填写反馈内容")
                    type == 2 && body.str("name").isNullOrBlank() -> fail(req, "请填写片名")
                    type != 1 && type != 2 -> fail(req, "反馈类型错误")
                    else -> {
                        val f = body.deepCopy()
                        val id = s.feedbacks.size + 1
                        f.addProperty("id", id)
                        f.addProperty("userId", user?.id)
                        f.addProperty("createTime", now())
                        s.feedbacks.add(f)
                        ok(req, JsonObject().apply { addProperty("id", id) }, if (type == 1) "反馈成功，感谢您的建议" else "求片成功，我们会尽快上架")
                    }
                }
            }

            // ---- playlists ----------------------------------------------------------------
            "playlist/getPlaylist" -> {
                val public = s.playlists.filter { it.status == 1 }
                val sorted = when (req.q("type")) {
                    "recommend" -> public.sortedWith(compareByDescending<StubPlaylist> { it.recommend }.thenByDescending { it.playCount }.thenBy { it.id })
                    "new" -> public.sortedWith(compareByDescending<StubPlaylist> { it.createTime }.thenByDescending { it.id })
                    "hot" -> public.sortedWith(compareByDescending<StubPlaylist> { it.playCount }.thenBy { it.id })
                    "collection" -> public.sortedWith(compareByDescending<StubPlaylist> { it.collectionCount }.thenBy { it.id })
                    else -> return fail(req, "type 只能是 recommend、new、hot 或 collection")
                }
                ok(req, page(req, sorted) { s.playlistJson(it, base, user) })
            }
            "playlist/getPlaylistByUserId" -> {
                val mine = s.playlists.filter { it.userId == user!!.id && it.status != 0 }
                    .sortedWith(compareByDescending<StubPlaylist> { it.createTime }.thenByDescending { it.id })
                ok(req, page(req, mine) { s.playlistJson(it, base, user) })
            }
            "playlist/getPlaylistDetail" -> {
                val p = req.qi("id")?.let { visiblePlaylist(it, user) }
                if (p == null) fail(req, "片单不存在或已隐藏") else ok(req, s.playlistJson(p, base, user))
            }
            "playlist/getCollection" -> {
                val list = user!!.collectionPlaylist.reversed().mapNotNull { visiblePlaylist(it, user) }
                val size = (req.qi("pageSize") ?: 10).coerceIn(1, 100)
                val from = (((req.qi("page") ?: 1).coerceAtLeast(1) - 1).toLong() * size).coerceAtMost(list.size.toLong()).toInt()
                ok(req, s.toJsonArray(list.subList(from, minOf(list.size, from + size)).map { s.playlistJson(it, base, user) }))
            }
            "playlist/searchPlaylist" -> {
                val key = req.q("searchKey")?.trim() ?: ""
                val list = if (key.isEmpty()) emptyList() else s.playlists.filter {
                    it.status == 1 && (it.title.contains(key, true) || it.description.contains(key, true) || it.tags.contains(key, true))
                }.sortedWith(compareByDescending<StubPlaylist> { it.title.contains(key, true) }.thenByDescending { it.playCount })
                ok(req, page(req, list) { s.playlistJson(it, base, user) })
            }
            "playlist/updatePlaylistStatus" -> {
                val p = s.playlists.firstOrNull { it.id == body.int("id") && it.status != 0 }
                val status = body.int("status")
                when {
                    p == null -> fail(req, "片单不存在")
                    p.userId != user!!.id -> fail(req, "只能修改自己的片单")
                    status !in listOf(0, 1, 2) -> fail(req, "状态只能是 0、1 或 2")
                    else -> {
                        p.status = status!!
                        p.updateTime = now()
                        ok(req, flag("success", true), when (status) { 0 -> "删除成功"; 1 -> "已公开"; else -> "已隐藏" })
                    }
                }
            }
            "playlist/deletePlaylistByIds" -> {
                val ids = body.ints("ids").toSet()
                val mine = s.playlists.filter { it.id in ids && it.userId == user!!.id && it.status != 0 }
                mine.forEach { it.status = 0; it.updateTime = now() }
                if (mine.isEmpty()) fail(req, "没有可删除的片单") else ok(req, flag("success", true), "已删除 ${mine.size} 个片单")
            }
            "playlist/addPlaylist", "playlist/updatePlaylist" -> {
                val title = body.str("title")?.trim() ?: ""
                val items = (body.get("list")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()).mapNotNull { e ->
                    if (!e.isJsonObject) null else e.asJsonObject.let { o -> o.int("videoId")?.let { it to (o.str("recommendationText") ?: "") } }
                }.filter { s.videoById.containsKey(it.first) }.distinctBy { it.first }
                if (title.isEmpty()) return fail(req, "请填写片单标题")
                if (items.size > 100) return fail(req, "片单最多 100 部影片")
                val tags = (body.str("tags") ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.joinToString(",")
                if (path.endsWith("addPlaylist")) {
                    val id = (s.playlists.maxOfOrNull { it.id } ?: 0) + 1
                    s.playlists.add(StubPlaylist(id, user!!.id, title, body.str("description") ?: "", tags, 1, items, 0, 0, 0, now(), now()))
                    ok(req, flag("success", true), "创建成功")
                } else {
                    val p = s.playlists.firstOrNull { it.id == body.int("id") && it.status != 0 }
                    when {
                        p == null -> fail(req, "片单不存在")
                        p.userId != user!!.id -> fail(req, "只能修改自己的片单")
                        else -> {
                            p.title = title
                            p.description = body.str("description") ?: ""
                            p.tags = tags
                            p.items = items
                            p.updateTime = now()
                            ok(req, flag("success", true), "保存成功")
                        }
                    }
                }
            }

            // ---- search words -------------------------------------------------------------
            "search/getSearchList" -> {
                val list = s.searches.sortedWith(compareByDescending<StubSearch> { it.count }.thenBy { it.id })
                val size = (req.qi("pageSize") ?: 10).coerceIn(1, 100)
                val pages = maxOf(1, (list.size + size - 1) / size)
                // "换一换" keeps asking for the next page: wrap around instead of running dry
                val p = ((req.qi("page") ?: 1).coerceAtLeast(1) - 1) % pages + 1
                ok(req, pageOf(list, p, size) { s.searchJson(it) })
            }
            "search/addSearch" -> {
                val title = body.str("title")?.trim() ?: ""
                if (title.isEmpty()) return fail(req, "搜索词不能为空")
                val found = s.searches.firstOrNull { it.title == title }
                if (found != null) found.count++
                else s.searches.add(StubSearch((s.searches.maxOfOrNull { it.id } ?: 0) + 1, title, "", 0, 0, 1, now()))
                ok(req, flag("success", true))
            }

            // ---- files --------------------------------------------------------------------
            "api/uploadFile" -> {
                val part = req.parts().firstOrNull { it.name == "file" } ?: return fail(req, "缺少文件")
                if (part.bytes.size > 20 * 1024 * 1024) return fail(req, "文件过大")
                val id = s.newId()
                val name = (part.fileName ?: "file").substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }
                s.uploads[id] = StubUpload(name, StubMedia.contentTypeOf(name, part.bytes), part.bytes)
                ok(req, com.google.gson.JsonPrimitive(base + "upload/$id/$name"), "上传成功")
            }
            "api/filterM3u8" -> {
                val url = req.q("url")?.trim() ?: ""
                val part = req.parts().firstOrNull { it.name == "file" }
                if (url.isEmpty()) return fail(req, "缺少 url")
                if (part == null) return fail(req, "缺少文件")
                val result = StubMedia.filterM3u8(String(part.bytes, Charsets.UTF_8), url)
                if (!result.isPlaylist) ok(req, com.google.gson.JsonPrimitive(url), "不是 m3u8，原地址播放")
                else {
                    val id = s.newId()
                    s.filtered[id] = result.text
                    ok(req, com.google.gson.JsonPrimitive(base + "m3u8/$id.m3u8"), "已过滤 ${result.removed} 个广告片段")
                }
            }
        }
    }

    // ---- helpers ------------------------------------------------------------------------------

    private val newest = compareByDescending<StubVideo> { it.updateTime }.thenByDescending { it.id }
    private val hottest = compareByDescending<StubVideo> { it.count("playCount") }.thenBy { it.id }
    private val bestScored = compareByDescending<StubVideo> { it.score }.thenByDescending { it.count("playCount") }.thenBy { it.id }

    private fun visiblePlaylist(id: Int, user: StubUser?): StubPlaylist? =
        store.playlists.firstOrNull { it.id == id && (it.status == 1 || (it.status == 2 && it.userId == user?.id)) }

    private fun typeArray(list: List<JsonObject>) =
        store.toJsonArray(list.sortedWith(compareBy<JsonObject> { it.int("sort") ?: 0 }.thenBy { it.int("id") ?: 0 }).map { it.deepCopy() })

    private fun nameArray(names: List<String>) = JsonArray().also { a -> names.forEach { n -> a.add(JsonObject().apply { addProperty("name", n) }) } }

    private fun typeRow(key: String, list: JsonArray) = JsonObject().apply { addProperty("key", key); add("list", list) }

    private fun videoPage(req: Req, user: StubUser?, list: List<StubVideo>) =
        ok(req, page(req, list) { store.videoJson(it, req.base, user) })

    private fun <T> page(req: Req, all: List<T>, map: (T) -> JsonElement): JsonObject =
        pageOf(all, (req.qi("page") ?: 1).coerceAtLeast(1), (req.qi("pageSize") ?: 10).coerceIn(1, 100), map)

    /** The PageHelper-style page the app's PageListType reads (isLastPage also for pages past the end). */
    private fun <T> pageOf(all: List<T>, page: Int, size: Int, map: (T) -> JsonElement): JsonObject {
        val total = all.size
        val pages = (total + size - 1) / size
        val from = ((page - 1).toLong() * size).coerceAtMost(total.toLong()).toInt()
        val items = all.subList(from, minOf(total, from + size))
        val o = JsonObject()
        o.addProperty("total", total)
        o.add("list", store.toJsonArray(items.map(map)))
        o.addProperty("pageNum", page)
        o.addProperty("pageSize", size)
        o.addProperty("size", items.size)
        o.addProperty("startRow", if (items.isEmpty()) 0 else from + 1)
        o.addProperty("endRow", if (items.isEmpty()) 0 else from + items.size)
        o.addProperty("pages", pages)
        o.addProperty("prePage", if (page > 1) page - 1 else 0)
        o.addProperty("nextPage", if (page < pages) page + 1 else 0)
        o.addProperty("isFirstPage", page == 1)
        o.addProperty("isLastPage", page >= pages)
        o.addProperty("hasPreviousPage", page > 1)
        o.addProperty("hasNextPage", page < pages)
        o.addProperty("navigatePages", 8)
        val first = maxOf(1, minOf(page - 4, pages - 7))
        val last = minOf(pages, first + 7)
        val nums = JsonArray()
        for (n in first..last) nums.add(n)
        o.add("navigatepageNums", nums)
        o.addProperty("navigateFirstPage", if (pages == 0) 0 else first)
        o.addProperty("navigateLastPage", if (pages == 0) 0 else last)
        return o
    }

    // ---- static -------------------------------------------------------------------------------

    private fun web(req: Req) {
        val name = req.path.removePrefix("web/").removeSuffix(".html")
        if (name == "play") return playPage(req)
        val (title, body) = synchronized(lock) {
            if (name == "problems") {
                "常见问题" to store.problems.joinToString("") {
                    "<h3>${StubOut.escape(it.str("question") ?: "")}</h3><p>${StubOut.escape(it.str("answer") ?: "")}</p>"
                }
            } else store.webPages.getAsJsonObject(name)?.let { (it.str("title") ?: name) to (it.str("body") ?: "") } ?: (null to null)
        }
        if (title == null || body == null) StubOut.html(req.ex, 404, "404", "<p>页面不存在</p>")
        else StubOut.html(req.ex, 200, title, body)
    }

    /** /web/play.html?id=&line=&ep= : a play page embedding the episode's media (what api/jx resolves). */
    private fun playPage(req: Req) {
        val url = synchronized(lock) {
            val v = req.qi("id")?.let { store.videoById[it] }
            v?.playLines(req.base)?.let { lines ->
                lines.getOrNull((req.qi("line") ?: 1) - 1)?.asJsonObject?.getAsJsonArray("list")
                    ?.getOrNull((req.qi("ep") ?: 1) - 1)?.asJsonObject?.str("url")
            }
        }
        if (url == null) StubOut.html(req.ex, 404, "404", "<p>视频不存在</p>")
        else StubOut.html(req.ex, 200, "播放", "<video controls width=\"100%\" src=\"${StubOut.escape(url)}\"></video>")
    }

    private fun JsonArray.getOrNull(i: Int): JsonElement? = if (i in 0 until size()) get(i) else null

    private fun media(req: Req) {
        val name = req.path.removePrefix("media/")
        val file = File(dataDir, "media/$name")
        when {
            name.lowercase().endsWith(".mp4") -> StubOut.ranged(req.ex, "video/mp4",
                if (file.isFile && !name.contains("..")) file.readBytes() else sample, mediaMsPerKb)
            file.isFile && !name.contains("..") -> file.readBytes().let { StubOut.ranged(req.ex, StubMedia.contentTypeOf(name, it), it) }
            else -> StubOut.html(req.ex, 404, "404", "<p>文件不存在</p>")
        }
    }

    private fun image(req: Req) {
        val name = req.path.removePrefix("img/")
        val bytes = synchronized(pngCache) {
            pngCache.getOrPut(name) {
                when {
                    name.contains("-slide") -> StubMedia.png(name, 160, 90)
                    name.startsWith("v") -> StubMedia.png(name, 90, 120)
                    else -> StubMedia.png(name, 64, 64)
                }
            }
        }
        StubOut.send(req.ex, 200, "image/png", bytes)
    }

    private fun download(req: Req) {
        val text = synchronized(lock) { store.config.str("versionText") ?: "" }
        StubOut.ranged(req.ex, "application/vnd.android.package-archive", StubMedia.updatePackage(text))
    }

    private fun uploaded(req: Req) {
        val id = req.path.removePrefix("upload/").substringBefore('/').toIntOrNull()
        val up = synchronized(lock) { id?.let { store.uploads[it] } }
        if (up == null) StubOut.html(req.ex, 404, "404", "<p>文件不存在</p>") else StubOut.ranged(req.ex, up.contentType, up.bytes)
    }

    private fun filteredPlaylist(req: Req) {
        val id = req.path.removePrefix("m3u8/").removeSuffix(".m3u8").toIntOrNull()
        val text = synchronized(lock) { id?.let { store.filtered[it] } }
        if (text == null) StubOut.html(req.ex, 404, "404", "<p>文件不存在</p>")
        else StubOut.send(req.ex, 200, "application/vnd.apple.mpegurl", text.toByteArray(Charsets.UTF_8))
    }

    /**
     * api/jx: turns a play-page URL into a playable media URL. A URL that already names a media
     * file comes back as it is; otherwise the page is fetched and its first <video>/<source> src or
     * media link is returned, absolute.
     */
    private fun jx(req: Req) {
        if (req.method != "GET") return StubOut.envelope(req.ex, 0, "请求方法不支持: ${req.method}", null, 405)
        val url = req.q("url")?.trim() ?: ""
        val uri = try { URI(url) } catch (e: Exception) { null }
        if (uri == null || (uri.scheme != "http" && uri.scheme != "https") || uri.host == null) return fail(req, "url 无效")
        if (StubMedia.isMediaUrl(url)) return ok(req, com.google.gson.JsonPrimitive(url), "无需解析")
        // the app's fixed address is never to be called
        if (uri.host == "203.0.113.10") return fail(req, "地址不可访问")
        val page = try {
            val client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).followRedirects(HttpClient.Redirect.NORMAL).build()
            val resp = client.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(10)).GET().build(), HttpResponse.BodyHandlers.ofString())
            if (resp.statusCode() in 200..299) resp.body() else null
        } catch (e: Exception) {
            null
        } ?: return fail(req, "页面获取失败")
        val media = StubMedia.findMediaUrl(page, url) ?: return fail(req, "未找到播放地址")
        ok(req, com.google.gson.JsonPrimitive(media), "解析成功")
    }

    companion object {
        const val DEFAULT_PORT = 8080

        /** Encrypts as the envelope's data is encrypted (key: `app.aesKey`, default as Util.AES_KEY). */
        @JvmStatic
        fun encryptData(plain: String): String = StubCrypto.encrypt(plain)

        /** Decrypts an envelope's data string to the payload's JSON text. */
        @JvmStatic
        fun decryptData(cipherText: String): String = StubCrypto.decrypt(cipherText)

        /** `app.stubDir`, else the first stubs/server/seed.json found from the working directory or the class location upwards. */
        @JvmStatic
        fun defaultDataDir(): File {
            System.getProperty("app.stubDir")?.let { return File(it) }
            val starts = mutableListOf(File(System.getProperty("user.dir") ?: ".").absoluteFile)
            try {
                ApiStub::class.java.protectionDomain?.codeSource?.location?.toURI()?.let { starts.add(File(it).absoluteFile) }
            } catch (ignored: Exception) {
            }
            for (start in starts) {
                var dir: File? = start
                while (dir != null) {
                    val candidate = File(dir, "stubs/server")
                    if (File(candidate, "seed.json").isFile) return candidate
                    dir = dir.parentFile
                }
            }
            return File("stubs/server")
        }

        /** Starts on args[0], else `app.stubPort`, else 8080, and prints the base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("app.stubPort")?.toIntOrNull() ?: DEFAULT_PORT
            val stub = ApiStub(host = System.getProperty("app.stubHost") ?: "127.0.0.1").start(port)
            Runtime.getRuntime().addShutdownHook(Thread { stub.stop() })
            println(stub.baseUrl)
            Thread.currentThread().join()
        }
    }
}

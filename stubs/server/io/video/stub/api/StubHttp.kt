// Stand-in for the app's API server (the private server behind RetrofitClient.BASE_URL):
// HTTP plumbing of io.video.stub.api.ApiStub - request parsing, multipart, envelopes, Range, AES.
package io.video.stub.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES of the envelope's `data`, the same setting and default as the app's Util.AES_KEY. */
internal object StubCrypto {
    const val DEFAULT_KEY = "videoAppAesKey16"

    fun key(): String = System.getProperty("app.aesKey") ?: DEFAULT_KEY

    private fun cipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key().toByteArray(Charsets.UTF_8), "AES"))
        return cipher
    }

    fun encrypt(plain: String): String =
        Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.toByteArray(Charsets.UTF_8)))

    fun decrypt(base64: String): String =
        String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)), Charsets.UTF_8)
}

/** One uploaded multipart part. */
internal class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

/** A parsed request: decoded path, query, body, token header and the base URL the client used. */
internal class Req(val ex: HttpExchange, fallbackBase: String) {
    val method: String = ex.requestMethod.uppercase()
    val path: String = (ex.requestURI.path ?: "/").trimStart('/')
    val query: Map<String, String> = parseQuery(ex.requestURI.rawQuery)
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    val token: String? = ex.requestHeaders.getFirst("token")?.takeIf { it.isNotBlank() }

    /** "http://<Host header>/", so absolute URLs point back at the address the client used. */
    val base: String = ex.requestHeaders.getFirst("Host")?.takeIf { it.isNotBlank() }?.let { "http://$it/" } ?: fallbackBase

    fun q(name: String): String? = query[name]

    /** Blank means absent, as the app sends filters only when set. */
    fun qs(name: String): String? = query[name]?.takeIf { it.isNotBlank() }

    fun qi(name: String): Int? = query[name]?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }

    fun json(): JsonObject? = try {
        val text = String(body, Charsets.UTF_8)
        if (text.isBlank()) null else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else null }
    } catch (e: Exception) {
        null
    }

    /** multipart/form-data (or any multipart/ *) body split into parts. */
    fun parts(): List<Part> {
        val type = ex.requestHeaders.getFirst("Content-Type") ?: return emptyList()
        if (!type.lowercase().startsWith("multipart/")) return emptyList()
        val boundary = type.split(';').map { it.trim() }.firstOrNull { it.lowercase().startsWith("boundary=") }
            ?.substringAfter('=')?.trim('"') ?: return emptyList()
        return parseMultipart(body, boundary)
    }

    companion object {
        fun parseQuery(raw: String?): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            if (raw.isNullOrEmpty()) return map
            for (pair in raw.split('&')) {
                if (pair.isEmpty()) continue
                val i = pair.indexOf('=')
                val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
                val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
                if (!map.containsKey(k)) map[k] = v
            }
            return map
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            var i = from
            while (i <= data.size - pattern.size) {
                var j = 0
                while (j < pattern.size && data[i + j] == pattern[j]) j++
                if (j == pattern.size) return i
                i++
            }
            return -1
        }

        fun parseMultipart(body: ByteArray, boundary: String): List<Part> {
            val parts = ArrayList<Part>()
            val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
            val next = "\r\n--$boundary".toByteArray(Charsets.ISO_8859_1)
            val headerEnd = "\r\n\r\n".toByteArray(Charsets.ISO_8859_1)
            var pos = indexOf(body, delimiter, 0)
            if (pos < 0) return parts
            pos += delimiter.size
            while (pos + 2 <= body.size) {
                // "--" after a delimiter closes the body
                if (body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte()) break
                val headStart = pos + 2 // skip CRLF
                val headStop = indexOf(body, headerEnd, headStart)
                if (headStop < 0) break
                val headers = String(body, headStart, headStop - headStart, Charsets.UTF_8).split("\r\n")
                val dataStart = headStop + headerEnd.size
                val dataStop = indexOf(body, next, dataStart)
                if (dataStop < 0) break
                var name = ""
                var fileName: String? = null
                var contentType: String? = null
                for (h in headers) {
                    val lower = h.lowercase()
                    if (lower.startsWith("content-disposition:")) {
                        Regex("""(?i)\bname="([^"]*)"""").find(h)?.let { name = it.groupValues[1] }
                        Regex("""(?i)filename="([^"]*)"""").find(h)?.let { fileName = it.groupValues[1] }
                    } else if (lower.startsWith("content-type:")) {
                        contentType = h.substringAfter(':').trim()
                    }
                }
                parts.add(Part(name, fileName, contentType, body.copyOfRange(dataStart, dataStop)))
                pos = dataStop + next.size
            }
            return parts
        }
    }
}

/** Writers for envelopes, plain bytes with Range, and HTML. */
internal object StubOut {
    /** Payload Gson: nulls left out, so the app's Kotlin defaults stay. */
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val envelopeGson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** {"code","message","data"}; a non-null data is the Base64 AES ciphertext of its JSON text, as a JSON string. */
    fun envelope(ex: HttpExchange, code: Int, message: String, data: JsonElement?, status: Int = 200) {
        val obj = JsonObject()
        obj.addProperty("code", code)
        obj.addProperty("message", message)
        if (data == null || data.isJsonNull) obj.add("data", JsonNull.INSTANCE)
        else obj.addProperty("data", StubCrypto.encrypt(gson.toJson(data)))
        send(ex, status, "application/json;charset=UTF-8", envelopeGson.toJson(obj).toByteArray(Charsets.UTF_8))
    }

    fun send(ex: HttpExchange, status: Int, contentType: String, bytes: ByteArray, msPerKb: Long = 0) {
        ex.responseHeaders.set("Content-Type", contentType)
        if (ex.requestMethod.equals("HEAD", true)) {
            ex.responseHeaders.set("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(status, -1)
        } else {
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (msPerKb <= 0) {
                if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
            } else for (i in bytes.indices step 1024) {
                ex.responseBody.write(bytes, i, minOf(1024, bytes.size - i))
                ex.responseBody.flush()
                Thread.sleep(msPerKb)
            }
        }
        ex.close()
    }

    fun html(ex: HttpExchange, status: Int, title: String, body: String) {
        val page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>${escape(title)}</title>" +
            "<style>body{font-family:sans-serif;padding:12px;line-height:1.6}</style></head><body>$body</body></html>"
        send(ex, status, "text/html;charset=UTF-8", page.toByteArray(Charsets.UTF_8))
    }

    fun escape(s: String): String =
        s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** Sends bytes honouring one `Range: bytes=a-b` / `a-` / `-n` (206, or 416 when unsatisfiable). */
    fun ranged(ex: HttpExchange, contentType: String, bytes: ByteArray, msPerKb: Long = 0) {
        val total = bytes.size.toLong()
        ex.responseHeaders.set("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range")?.trim()
        val m = range?.let { Regex("""bytes=(\d*)-(\d*)""").matchEntire(it) }
        if (m == null || (m.groupValues[1].isEmpty() && m.groupValues[2].isEmpty())) {
            send(ex, 200, contentType, bytes, msPerKb)
            return
        }
        val (a, b) = m.destructured
        var start: Long
        var end: Long
        if (a.isEmpty()) {
            val suffix = b.toLong()
            start = maxOf(0L, total - suffix)
            end = total - 1
        } else {
            start = a.toLong()
            end = if (b.isEmpty()) total - 1 else minOf(b.toLong(), total - 1)
        }
        if (total == 0L || start >= total || start > end) {
            ex.responseHeaders.set("Content-Range", "bytes */$total")
            send(ex, 416, contentType, ByteArray(0))
            return
        }
        ex.responseHeaders.set("Content-Range", "bytes $start-$end/$total")
        send(ex, 206, contentType, bytes.copyOfRange(start.toInt(), (end + 1).toInt()), msPerKb)
    }
}

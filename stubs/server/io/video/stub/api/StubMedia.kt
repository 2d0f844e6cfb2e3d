// Stand-in for the app's API server (the private server behind RetrofitClient.BASE_URL):
// media helpers of io.video.stub.api.ApiStub - m3u8 ad filter, play-page URL extraction,
// generated poster PNGs and the small update package.
package io.video.stub.api

import java.io.ByteArrayOutputStream
import java.net.URI
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object StubMedia {
    val MEDIA_EXT = listOf(".mp4", ".m3u8", ".m4v", ".mov", ".mkv", ".webm", ".flv", ".ts", ".mp3", ".m4a")

    fun isMediaUrl(url: String): Boolean {
        val path = try { URI(url).path ?: url } catch (e: Exception) { url.substringBefore('?') }
        return MEDIA_EXT.any { path.lowercase().endsWith(it) }
    }

    /** Resolves `ref` against `base`; already absolute refs stay as they are. */
    fun resolve(base: String, ref: String): String = try {
        URI(base).resolve(ref.trim()).toString()
    } catch (e: Exception) {
        ref
    }

    class Filtered(val text: String, val removed: Int, val isPlaylist: Boolean)

    /**
     * Filters an HLS playlist downloaded from `url`:
     * every URI (segments, variants, URI="..." attributes) becomes absolute against `url`, and in a
     * media playlist the discontinuity groups with no segment in the main segment directory (the
     * directory most segments live in) are dropped as inserted ads. A master playlist is only
     * made absolute.
     */
    fun filterM3u8(text: String, url: String): Filtered {
        val lines = text.replace("\r\n", "\n").replace('\r', '\n').split('\n').map { it.trim() }
        if (lines.firstOrNull { it.isNotEmpty() }?.startsWith("#EXTM3U") != true) return Filtered(text, 0, false)
        val uriAttr = Regex("""URI="([^"]*)"""")
        fun abs(line: String): String = when {
            line.isEmpty() -> line
            line.startsWith("#") -> uriAttr.replace(line) { "URI=\"" + resolve(url, it.groupValues[1]) + "\"" }
            else -> resolve(url, line)
        }
        if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
            return Filtered(lines.filter { it.isNotEmpty() }.joinToString("\n", postfix = "\n") { abs(it) }, 0, true)
        }
        class Seg(val tags: List<String>, val uri: String)
        val header = ArrayList<String>()
        val groups = ArrayList<MutableList<Seg>>().apply { add(ArrayList()) }
        val footer = ArrayList<String>()
        var pending = ArrayList<String>()
        var inHeader = true
        for (line in lines) {
            if (line.isEmpty()) continue
            when {
                line == "#EXT-X-ENDLIST" -> footer.add(line)
                line == "#EXT-X-DISCONTINUITY" -> {
                    inHeader = false
                    if (groups.last().isNotEmpty()) groups.add(ArrayList())
                }
                line.startsWith("#") -> {
                    if (inHeader && !line.startsWith("#EXTINF") && !line.startsWith("#EXT-X-KEY") &&
                        !line.startsWith("#EXT-X-MAP") && !line.startsWith("#EXT-X-BYTERANGE") &&
                        !line.startsWith("#EXT-X-PROGRAM-DATE-TIME")) header.add(abs(line))
                    else {
                        inHeader = false
                        pending.add(abs(line))
                    }
                }
                else -> {
                    inHeader = false
                    groups.last().add(Seg(pending, abs(line)))
                    pending = ArrayList()
                }
            }
        }
        if (groups.last().isEmpty() && groups.size > 1) groups.removeAt(groups.size - 1)
        val all = groups.flatten()
        val dirCount = all.groupingBy { it.uri.substringBefore('?').substringBeforeLast('/') }.eachCount()
        val mainDir = dirCount.maxByOrNull { it.value }?.key
        val kept = if (groups.size <= 1 || mainDir == null) groups
        else groups.filter { g -> g.any { it.uri.substringBefore('?').substringBeforeLast('/') == mainDir } }
        val removed = all.size - kept.sumOf { it.size }
        val out = ArrayList<String>(header)
        kept.forEachIndexed { i, g ->
            if (i > 0) out.add("#EXT-X-DISCONTINUITY")
            g.forEach { s -> out.addAll(s.tags); out.add(s.uri) }
        }
        out.addAll(pending)
        out.addAll(footer)
        return Filtered(out.joinToString("\n", postfix = "\n"), removed, true)
    }

    /** First media URL in a play page: <video>/<source> src, or any http(s) URL ending in a media extension. */
    fun findMediaUrl(page: String, pageUrl: String): String? {
        Regex("""(?i)<(?:video|source)[^>]*\ssrc\s*=\s*["']([^"']+)["']""").find(page)?.let {
            return resolve(pageUrl, it.groupValues[1].replace("&amp;", "&"))
        }
        Regex("""(?i)(?:https?:)?//[^\s"'<>\\]+?\.(?:m3u8|mp4)(?:\?[^\s"'<>\\]*)?""").find(page)?.let {
            return resolve(pageUrl, it.value.replace("\\/", "/"))
        }
        return null
    }

    /** A solid-colour PNG with a lighter band, colour taken from the name, so each picture differs. */
    fun png(name: String, width: Int, height: Int): ByteArray {
        val h = name.hashCode()
        val r = 60 + (h and 0x7f)
        val g = 60 + ((h shr 8) and 0x7f)
        val b = 60 + ((h shr 16) and 0x7f)
        val raw = ByteArrayOutputStream()
        for (y in 0 until height) {
            raw.write(0)
            val band = y in (height * 2 / 5) until (height * 3 / 5)
            for (x in 0 until width) {
                raw.write(if (band) minOf(255, r + 80) else r)
                raw.write(if (band) minOf(255, g + 80) else g)
                raw.write(if (band) minOf(255, b + 80) else b)
            }
        }
        val deflater = Deflater()
        deflater.setInput(raw.toByteArray())
        deflater.finish()
        val z = ByteArrayOutputStream()
        val buf = ByteArray(8192)
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf))
        deflater.end()
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(int4(data.size))
            val t = type.toByteArray(Charsets.ISO_8859_1)
            out.write(t)
            out.write(data)
            val crc = CRC32()
            crc.update(t)
            crc.update(data)
            out.write(int4(crc.value.toInt()))
        }
        chunk("IHDR", int4(width) + int4(height) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", z.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int4(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())

    /** The "update APK": a small zip package (not installable), served as the config's download. */
    fun updatePackage(versionText: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("README.txt"))
            zip.write(("Update package served by the API stand-in server.\n$versionText\n").toByteArray(Charsets.UTF_8))
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    fun contentTypeOf(name: String, bytes: ByteArray): String {
        if (bytes.size >= 4) {
            if (bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte()) return "image/png"
            if (bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()) return "image/jpeg"
            if (bytes[0] == 'G'.code.toByte() && bytes[1] == 'I'.code.toByte() && bytes[2] == 'F'.code.toByte()) return "image/gif"
            if (bytes.size >= 12 && String(bytes, 8, 4, Charsets.ISO_8859_1) == "WEBP") return "image/webp"
            if (bytes.size >= 8 && String(bytes, 4, 4, Charsets.ISO_8859_1) == "ftyp") return "video/mp4"
        }
        val lower = name.lowercase()
        return when {
            lower.endsWith(".m3u8") -> "application/vnd.apple.mpegurl"
            lower.endsWith(".mp4") -> "video/mp4"
            lower.endsWith(".apk") -> "application/vnd.android.package-archive"
            lower.endsWith(".txt") -> "text/plain;charset=UTF-8"
            lower.endsWith(".json") -> "application/json;charset=UTF-8"
            lower.endsWith(".html") -> "text/html;charset=UTF-8"
            else -> "application/octet-stream"
        }
    }
}

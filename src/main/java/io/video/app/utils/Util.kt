/*
 * Gathers stateless helpers used across screens: request headers and response decryption for the
 * network layer, toasts and device queries, window and inset handling, list paging hooks, image
 * and QR bitmaps, play-time formatting, and a play history stored as JSON in shared preferences.
 * The only mutable shared state is userAgent, which setUserAgent may replace while request threads
 * read it, hence @Volatile. The play-record functions read and rewrite the whole stored list on
 * every call.
 */
package io.video.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.video.app.R
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object Util {

    /**
     * 接口数据 data 字段的 AES 密钥（UTF-8 字节，16 字节即 AES-128）。
     * Read from the JVM system property "app.aesKey", so the server side can use the same setting.
     */
    @JvmField
    val AES_KEY: String = System.getProperty("app.aesKey") ?: "vimlvOmsLnlLhl54"

    /**
     * 请求头 User-Agent。RetrofitClient reads it on OkHttp's thread for every request, so it starts
     * with a usable value: setUserAgent (WelcomeActivity only) has not run when the process is
     * restored straight into MainActivity.
     */
    @Volatile
    var userAgent: String = headerSafe(
        System.getProperty("http.agent")
            ?: "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36"
    )
        /**
         * Only this object can assign it; other code goes through setUserAgent.
         */
        private set

    /**
     * 使用 WebView 的默认 UA。If no WebView is available the current value stays.
     */
    fun setUserAgent(context: Context) {
        try {
            // The WebView agent also passes through headerSafe, so a non-ASCII device name cannot
            // break request headers.
            userAgent = headerSafe(WebSettings.getDefaultUserAgent(context))
        } catch (e: Exception) {
            // WebView 不可用时保留默认 UA
        }
    }

    // OkHttp rejects header values with characters outside printable ASCII (e.g. a Chinese model name).
    private fun headerSafe(value: String): String =
        value.map { if (it in ' '..'~') it else '?' }.joinToString("")

    /**
     * 解密接口返回的 data：Base64 -> AES/ECB/PKCS5Padding（key = AES_KEY 的 UTF-8 字节）-> UTF-8 JSON 文本。
     * Bad input throws, so RetrofitClient passes the original body on unchanged.
     */
    fun aesDecrypt(data: String): String {
        // Empty input is rejected with an IllegalArgumentException before any crypto work.
        require(data.isNotEmpty()) { "empty data" }
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // AES needs 16, 24 or 32 key bytes; any other length makes init throw.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(AES_KEY.toByteArray(Charsets.UTF_8), "AES"))
        // Base64.decode throws on malformed text and doFinal throws on a wrong key or bad padding;
        // both reach the caller.
        val bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return String(bytes, Charsets.UTF_8)
    }

    /**
     * 是否开启了 VPN（代理）。Needs ACCESS_NETWORK_STATE; without it this reports false.
     */
    fun isVpnConnected(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives null capabilities and thus false.
            val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        } catch (e: SecurityException) {
            false
        }
    }

    /**
     * 弹出提示。A null context (a detached fragment) shows nothing; calls off the main thread are
     * posted to it.
     */
    fun showToast(context: Context?, message: String) {
        if (context == null) return
        // The application context is used so a toast posted for later does not hold the caller's
        // activity.
        val appContext = context.applicationContext ?: context
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 设备标识（ANDROID_ID），"" when the system gives none.
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * 底部留出导航栏高度（边到边绘制时）。The view's own bottom padding is kept and the
     * navigation-bar inset is added to it; the insets go on to the children unconsumed.
     */
    fun setBottomPadding(view: View) {
        // The padding is captured once, so repeated inset passes add the inset to the original
        // value instead of stacking. Example: 16 px padding and a 48 px bar give 64 px on every
        // pass.
        val initialBottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialBottom + bottom)
            insets
        }
        // Requests a pass right away, so the padding is set even when the view is already
        // attached.
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * 下拉刷新：主题色的刷新圈，下拉时执行 onRefresh。Callers reset isRefreshing from their state.
     */
    fun setRefresh(context: Context, refresh: SwipeRefreshLayout, onRefresh: () -> Unit) {
        refresh.setColorSchemeColors(getColorFromThemeAttr(context, R.attr.myColorPrimary))
        refresh.setOnRefreshListener { onRefresh() }
    }

    /**
     * 列表滑到底部时加载更多。Fires when a scroll towards the end reaches the end; callers keep their
     * own loading/end guards.
     */
    fun onLoadMore(recyclerView: RecyclerView, onLoadMore: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The axis comes from the layout manager; only movement towards the end (dx or dy
                // above 0) counts, so scrolling back at the end does not fire.
                val atEnd = if (recyclerView.layoutManager?.canScrollHorizontally() == true) {
                    dx > 0 && !recyclerView.canScrollHorizontally(1)
                } else {
                    dy > 0 && !recyclerView.canScrollVertically(1)
                }
                // This runs on every scroll event that ends at the bottom, so one page can trigger
                // more than one call.
                if (atEnd) onLoadMore()
            }
        })
    }

    /**
     * NestedScrollView 滑到底部时加载更多。
     */
    fun onLoadMore(scrollView: NestedScrollView, onLoadMore: () -> Unit) {
        // scrollY above oldScrollY means moving down, and canScrollVertically(1) false means the
        // bottom is reached.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY && !v.canScrollVertically(1)) onLoadMore()
        })
    }

    /**
     * 取主题属性（如 R.attr.myColorPrimary）对应的颜色。
     */
    @ColorInt
    fun getColorFromThemeAttr(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        // An attribute that points to a color resource is resolved through ContextCompat; a
        // literal color already sits in data. An unresolved attribute leaves both 0 and returns 0,
        // which is transparent.
        return if (typedValue.resourceId != 0) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    /**
     * dp 转 px（四舍五入）。
     */
    fun dpToPx(dp: Int, context: Context): Int {
        // Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // giving 28 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 加载网络图片，加载中和失败时显示默认图。
     */
    fun getImage(url: String?, imageView: ImageView, context: Context) {
        Glide.with(context)
            .load(url)
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .into(imageView)
    }

    /**
     * 跳转登录页。view must sit inside the NavHost.
     */
    fun toLogin(view: View) {
        NavigateUtils.navigateTo(R.id.loginFragment, null, view)
    }

    /**
     * 状态栏颜色："black" 黑底白字（短剧、片单详情），"default" 恢复主题的状态栏颜色，
     * dark icons unless in night mode.
     */
    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity, mode: String) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Any mode other than "black" takes the theme branch.
        if (mode == "black") {
            window.statusBarColor = Color.BLACK
            controller.isAppearanceLightStatusBars = false
        } else {
            val typedValue = TypedValue()
            activity.theme.resolveAttribute(android.R.attr.statusBarColor, typedValue, true)
            window.statusBarColor = typedValue.data
            // Icons go dark on the day theme and light in night mode.
            controller.isAppearanceLightStatusBars = !isNightMode(activity)
        }
    }

    /**
     * 进入全屏：隐藏状态栏和导航栏，滑动边缘时临时显示。
     */
    fun enterFullScreen(activity: Activity) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // Swiping an edge shows the bars for a while; they hide again by themselves.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 退出全屏：重新显示系统栏。
     */
    fun exitFullScreen(activity: Activity) {
        val window = activity.window
        // The swipe behavior set by enterFullScreen is left in place.
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * 当前是否夜间模式。
     */
    fun isNightMode(context: Context): Boolean {
        // Only the night bits of uiMode are compared, so other mode flags do not matter.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 安装 apk。The file is shared through the "${packageName}.provider" FileProvider; the manifest
     * needs REQUEST_INSTALL_PACKAGES.
     */
    fun installApk(context: Context, path: String) {
        val file = File(path)
        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // file, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK lets a non-activity context start the installer, and the read grant lets
            // the installer open the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 生成二维码图片（size x size，黑码白底）。
     */
    @Suppress("UNUSED_PARAMETER")
    fun generateQRCode(context: Context, content: String, size: Int): Bitmap {
        // MARGIN 1 keeps a one-module quiet zone, and UTF-8 lets non-ASCII content encode.
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // The matrix is indexed (x, y) while pixels are row-major, so index y * size + x
                // is row y, column x.
                pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * 把已布局的 View 绘制成图片（用于分享邀请图）。
     */
    fun viewToBitmap(view: View): Bitmap {
        // Width and height are clamped to at least 1 because createBitmap throws on 0, as for a
        // view not yet laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 秒数格式化为播放时间：125 -> "02:05"，3725 -> "01:02:05"。
     */
    fun formatPlayDuration(seconds: Int): String {
        // Negative input shows as 00:00. Example: 3725 gives 1 hour, (3725 % 3600) / 60 = 2
        // minutes and 5 seconds.
        val s = seconds.coerceAtLeast(0)
        val hours = s / 3600
        val minutes = (s % 3600) / 60
        val remainingSeconds = s % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        } else {
            String.format("%02d:%02d", minutes, remainingSeconds)
        }
    }

    /**
     * 设置当前窗口亮度（0..1）。Only written when it changes, since it is called on every state.
     */
    fun setWindowBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        // Values are clamped first, so -0.2 is written as 0 and 1.5 as 1.
        val value = brightness.coerceIn(0f, 1f)
        if (layoutParams.screenBrightness != value) {
            layoutParams.screenBrightness = value
            // The attributes object must be set back on the window for the change to apply.
            window.attributes = layoutParams
        }
    }

    /**
     * 设置媒体音量（0..最大音量）。Only written when it changes.
     */
    fun setSystemVolume(context: Context, volume: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume is not clamped here; the comparison only skips the system call when the level
        // already matches.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != volume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        }
    }

    /**
     * 把选择的图片（content uri）复制到缓存目录的临时文件。On a read failure the returned file does
     * not exist, which the caller checks.
     */
    fun createTempFile(context: Context, uri: Uri): File {
        // An unknown or unmapped MIME type falls back to the jpg extension.
        val extension = context.contentResolver.getType(uri)
            ?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        // The millisecond timestamp gives each pick its own file name in the cache.
        val file = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.$extension")
        try {
            // A null stream throws through the !! and lands in the same catch as a read error.
            context.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            // Deleting the partial file is what tells the caller the copy failed, since the File
            // object is still returned.
            file.delete()
        }
        return file
    }

    /**
     * 保存播放记录到 sp "playRecord" / "recordList"：Gson JSON List<Map<String, Int>>，最新的在最前，
     * 每个视频一条。seekTime (seconds) is stored under "playPosition".
     */
    fun savePlayRecord(context: Context, id: Int, typeId: Int, typeId1: Int, lineIndex: Int, playIndex: Int, seekTime: Int) {
        val sp = context.getSharedPreferences("playRecord", Context.MODE_PRIVATE)
        // Any older record with the same id is dropped before the new one goes in at index 0, so
        // each video keeps one entry and the latest moves to the front.
        val list = readPlayRecords(context).filter { it["id"] != id }.toMutableList()
        list.add(
            0, mapOf(
                "id" to id,
                "typeId" to typeId,
                "typeId1" to typeId1,
                "lineIndex" to lineIndex,
                "playIndex" to playIndex,
                "playPosition" to seekTime
            )
        )
        // The whole list is written back each time, and nothing caps its length, so it grows by
        // one entry per new video.
        sp.edit { putString("recordList", Gson().toJson(list)) }
    }

    /**
     * 某个视频的播放记录，没有时为空 map。
     */
    fun getPlayRecord(context: Context, id: Int): Map<String, Int> {
        // Missing or unreadable history also gives an empty map.
        return readPlayRecords(context).firstOrNull { it["id"] == id } ?: emptyMap()
    }

    private fun readPlayRecords(context: Context): List<Map<String, Int>> {
        val json = context.getSharedPreferences("playRecord", Context.MODE_PRIVATE).getString("recordList", null)
            ?: return emptyList()
        // The TypeToken keeps the generic type so Gson builds maps of Int values; a value that is
        // not an integer makes fromJson throw, and the whole history then reads as empty.
        val type = object : TypeToken<List<Map<String, Int>>>() {}.type
        return try {
            Gson().fromJson<List<Map<String, Int>>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * 下载任务的 data（UTF-8 JSON 对象）转 Map。Integral numbers come back as Int (Long when too
     * large), null values are left out; anything that is not a JSON object gives an empty map.
     */
    fun byteArrayToMap(data: ByteArray): Map<String, Any> {
        val element = try {
            JsonParser.parseString(String(data, Charsets.UTF_8))
        } catch (e: Exception) {
            // Text that is not JSON at all returns an empty map from inside the catch.
            return emptyMap()
        }
        if (!element.isJsonObject) return emptyMap()
        val map = LinkedHashMap<String, Any>()
        for ((key, value) in element.asJsonObject.entrySet()) {
            // Entries that convert to null are skipped, so a JSON null leaves its key out.
            jsonToValue(value)?.let { map[key] = it }
        }
        return map
    }

    private fun jsonToValue(element: JsonElement): Any? {
        return when {
            element.isJsonNull -> null
            element.isJsonObject -> element.asJsonObject.entrySet()
                .mapNotNull { (k, v) -> jsonToValue(v)?.let { k to it } }.toMap()
            // Null elements inside arrays are dropped, which shifts the positions of later items.
            element.isJsonArray -> element.asJsonArray.mapNotNull { jsonToValue(it) }
            element.asJsonPrimitive.isBoolean -> element.asBoolean
            element.asJsonPrimitive.isNumber -> {
                val number = element.asBigDecimal
                when {
                    // A number counts as integral when no fractional digits remain after stripping
                    // trailing zeros: 3.0 gives Int 3, 1e3 gives 1000, and 3.5 stays a Double.
                    number.signum() == 0 || number.stripTrailingZeros().scale() <= 0 -> {
                        val long = number.toLong()
                        // A value above Int.MAX_VALUE, such as 3000000000, stays a Long.
                        if (long in Int.MIN_VALUE..Int.MAX_VALUE) long.toInt() else long
                    }
                    else -> number.toDouble()
                }
            }
            else -> element.asString
        }
    }
}

/*
 * Drives the real Media3 DownloadManager that MainActivity and MyDownloadService set up, fetching
 * media files from TestSupport.server. It covers the grouped list, the per-video detail screen,
 * playback from the cache, the service notification, and how settings reach the manager. Each test
 * calls launch first to seed preferences, fake a connected network and start the service. It then
 * uses add to queue episodes and open to navigate. DownloadUtil and DownloadService keep the
 * manager and cache in static fields, so tearDown releases and clears them. Setting
 * server.mediaMsPerKb slows media so a download stays running long enough to observe.
 */
package io.video.app.download

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient
import io.video.app.databinding.ItemDownloadBinding
import io.video.app.databinding.ItemDownloadItemBinding
import io.video.app.extensions.exoplayer.download.DownloadListener
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.extensions.exoplayer.download.MyDownloadService
import io.video.app.ui.screen.download.DownloadFragment
import io.video.app.ui.screen.downloadDetail.DownloadDetailFragment
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import io.video.app.utils.Util
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * A getter, so it always returns the application of the test currently running.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var service: MyDownloadService
    /**
     * Also a getter, so it follows whichever activity launch built last.
     */
    private val manager get() = activity.downloadManager

    @Before
    fun setUp() {
        // Resets the shared server before each test, so request counts such as the four HLS
        // requests belong to this test alone.
        TestSupport.server.reset()
    }

    @After
    fun tearDown() {
        // Restores full media speed, since several tests slow it to 400 ms per KB.
        TestSupport.server.mediaMsPerKb = 0
        // DownloadUtil and DownloadService keep one manager and cache per process: release them so
        // the next test's application gets its own.
        DownloadUtil.getDownloadManager(app).release()
        DownloadUtil.getDownloadCache(app).release()
        // Nulls the private static fields by reflection, so the next getDownloadManager and
        // getDownloadCache calls build fresh instances.
        listOf("downloadManager", "cache").forEach {
            DownloadUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * MainActivity with the stored config and download settings (mobile data not allowed), on a
     * validated Wi-Fi (or mobile) network, and the download service it starts, created as the system would.
     */
    private fun launch(wifi: Boolean = true, maxDownLoad: Int = 1) {
        // commit, not apply, so the values are written before the activity reads them on creation.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
            .putString("config", """{"skitsTypeId":3,"movieTypeId":1,"versions":[1],"showAdGlobal":false}""").commit()
        // With notWifiDownload false, downloads need an unmetered network;
        // settingsReachTheDownloadManager depends on this together with wifi = false.
        app.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("notWifiDownload", false).putInt("maxDownLoad", maxDownLoad).commit()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        // The network type chosen here decides whether the manager's requirement check sees Wi-Fi
        // or mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        // The internet and validated capabilities make the active network count as usable.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity starts MyDownloadService on creation. The test takes the recorded intent
        // and builds the service itself, because Robolectric only records started services.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(MyDownloadService::class.java.name, intent.component!!.className)
        // create and then startCommand follow the system's order, so the service is in its started
        // state before any episode is added.
        service = Robolectric.buildService(MyDownloadService::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * addDownload needs the full Video object, so it is fetched from the server by id.
     */
    private fun video(id: Int): Video =
        runBlocking { RetrofitClient.apiService.getVideoDetail(id, "test") }.body()!!.data!!

    /** Episodes as the play screen adds them, waiting until the manager has them all. */
    private fun add(vararg episodes: Triple<Int, Int, Int>) {
        episodes.forEach { (id, line, episode) -> activity.addDownload(video(id), line, episode) }
        // Completed downloads leave currentDownloads, so completed entries in the index are added
        // to the count. With fast media an episode can finish before it is ever seen as current.
        TestSupport.waitFor { manager.currentDownloads.size + DownloadUtil.getAllDownloads().count { it.state == Download.STATE_COMPLETED } >= episodes.size }
    }

    /**
     * Line and episode are zero-based here but one-based in the path, so (11, 1, 2) gives
     * media/v11-l2-e3.mp4.
     */
    private fun url(id: Int, line: Int, episode: Int) = TestSupport.server.baseUrl + "media/v$id-l${line + 1}-e${episode + 1}.mp4"

    /**
     * Returns null once the download has been removed from the index.
     */
    private fun state(id: Int, line: Int, episode: Int) = manager.downloadIndex.getDownload(url(id, line, episode))?.state

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment

    private fun current(): Fragment? = host().childFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> open(destination: Int, videoId: Int? = null): T {
        // The id is passed as the videoId argument only when given. The wait ensures the new
        // fragment's view exists before callers use it.
        host().navController.navigate(destination, videoId?.let { android.os.Bundle().apply { putInt("videoId", it) } })
        TestSupport.waitFor { current() is T && current()!!.view != null }
        return current() as T
    }

    /** The laid-out rows of [list]. */
    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only creates child rows after layout, so the list is measured and laid
        // out at a fixed 1080x2400 first; rows beyond that area are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun detailRow(list: RecyclerView, name: String): ItemDownloadItemBinding? =
        rows(list).mapNotNull { row -> row.findViewById<TextView>(R.id.name)?.let { ItemDownloadItemBinding.bind(row) } }
            .firstOrNull { it.name.text.toString() == name }

    private fun waitRow(list: RecyclerView, name: String, done: (ItemDownloadItemBinding) -> Boolean): ItemDownloadItemBinding {
        // Rows are rebuilt on each try, because the adapter may replace them as download state
        // updates.
        TestSupport.waitFor { detailRow(list, name)?.let(done) == true }
        return detailRow(list, name)!!
    }

    /**
     * Reads the manager's private listener set and counts the DownloadListener instances, to check
     * that the detail screen registers and removes its listener.
     */
    private fun listeners() = (DownloadManager::class.java.getDeclaredField("listeners")
        .apply { isAccessible = true }.get(manager) as Set<*>).filterIsInstance<DownloadListener>()

    private fun click(view: View) {
        view.performClick()
        // Runs pending main-thread work, so the click's effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theListGroupsDownloadsByVideoWithTheirCountAndState() {
        launch()
        // Slows media so the first episode is still downloading when the list is read.
        TestSupport.server.mediaMsPerKb = 400
        // Two episodes of video 11 and one of video 1. With the default limit of one parallel
        // download, video 1 waits, giving one running group and one queued group.
        add(Triple(11, 0, 0), Triple(1, 0, 0), Triple(11, 0, 1))
        TestSupport.waitFor { state(11, 0, 0) == Download.STATE_DOWNLOADING }
        val fragment = open<DownloadFragment>(R.id.downloadFragment)
        val groups = rows(fragment.binding.downloadList).filter { it.findViewById<View>(R.id.count_text) != null }.map { ItemDownloadBinding.bind(it) }
            .associate { it.name.text.toString() to "${it.countText.text} ${it.status.text}" }
        assertEquals(mapOf("山河旧梦" to "2个视频 正在下载", "长夜追凶" to "1个视频 等待下载"), groups)
        rows(fragment.binding.downloadList).first { it.findViewById<TextView>(R.id.name)?.text == "山河旧梦" }.let { click(it) }
        TestSupport.waitFor { current() is DownloadDetailFragment && current()!!.view != null }
        val detail = current() as DownloadDetailFragment
        assertEquals(2, detail.viewModel.uiState.value.downloadList.size)
        // While shown, the detail screen has exactly one listener on the manager.
        assertEquals(1, listeners().size)
        // Leaving the detail stops its one-second ticker and its manager listener.
        host().navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, listeners().size)
        // The ticker runnable is private; reading it by reflection lets the test check that the
        // main handler has no pending run.
        val ticker = DownloadDetailFragment::class.java.getDeclaredField("runnable").apply { isAccessible = true }.get(detail) as Runnable
        assertFalse(Handler(Looper.getMainLooper()).hasCallbacks(ticker))
    }

    @Test
    fun afterARowIsDeletedTheLastPageEndsTheList() {
        launch()
        add(*(0..1).flatMap { line -> (0..5).map { Triple(21, line, it) } }.toTypedArray())
        TestSupport.waitFor { DownloadUtil.getAllDownloads().count { it.state == Download.STATE_COMPLETED } == 12 }
        val fragment = open<DownloadDetailFragment>(R.id.downloadDetailFragment, 21)
        val root = fragment.view!!
        // The first page holds 10 of the 12 rows.
        assertEquals(10, fragment.viewModel.uiState.value.downloadList.size)
        click(root.findViewById(R.id.edit_text))
        click(rows(root.findViewById(R.id.download_list)).first { it.findViewById<View>(R.id.name) != null })
        click(root.findViewById(R.id.select_delete))
        // After one delete, 11 remain. Loading more fills the list to 11 and marks the end, and a
        // second call adds nothing.
        fragment.viewModel.loadMore()
        assertEquals(11, fragment.viewModel.uiState.value.downloadList.size)
        assertTrue(fragment.viewModel.uiState.value.isEnd)
        fragment.viewModel.loadMore()
        assertEquals(11, fragment.viewModel.uiState.value.downloadList.size)
    }

    @Test
    fun detailShowsStateSpeedAndPercentAndTapsPauseStartAndResume() {
        launch()
        TestSupport.server.mediaMsPerKb = 400
        add(Triple(11, 0, 0), Triple(11, 0, 1))
        TestSupport.waitFor { state(11, 0, 0) == Download.STATE_DOWNLOADING }
        val list = open<DownloadDetailFragment>(R.id.downloadDetailFragment, 11).let {
            it.view!!.findViewById<RecyclerView>(R.id.download_list)
        }
        // The one-second ticker fills in speed and percent of the running episode.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val first = waitRow(list, "山河旧梦-第1集") { it.progressText.text != "0%" }
        assertEquals("正在下载", first.status.text)
        assertEquals(View.VISIBLE, first.speed.visibility)
        // The leading digit 1-9 rules out a zero speed.
        assertTrue(first.speed.text.toString(), Regex("""[1-9][0-9.]* KB/s""").matches(first.speed.text))
        val second = detailRow(list, "山河旧梦-第2集")!!
        assertEquals("等待下载", second.status.text)
        assertEquals(View.GONE, second.speed.visibility)

        // Starting the queued one pauses the running one (one download at a time).
        click(second.root)
        TestSupport.waitFor { state(11, 0, 0) == Download.STATE_STOPPED && state(11, 0, 1) == Download.STATE_DOWNLOADING }
        waitRow(list, "山河旧梦-第1集") { it.status.text == "已暂停" }
        waitRow(list, "山河旧梦-第2集") { it.status.text == "正在下载" }
        // Resume the paused one, then pause the running one.
        click(detailRow(list, "山河旧梦-第1集")!!.root)
        // Resuming only queues episode 1, because episode 2 holds the single slot.
        TestSupport.waitFor { state(11, 0, 0) == Download.STATE_QUEUED }
        click(detailRow(list, "山河旧梦-第2集")!!.root)
        // Pausing episode 2 frees the slot, so the queued episode 1 starts again.
        TestSupport.waitFor { state(11, 0, 1) == Download.STATE_STOPPED && state(11, 0, 0) == Download.STATE_DOWNLOADING }
        waitRow(list, "山河旧梦-第2集") { it.status.text == "已暂停" }
    }

    @Test
    fun editModeDeletesOneThenAllAndEmptyListsShowTheEmptyView() {
        launch()
        add(Triple(11, 0, 0), Triple(11, 0, 1), Triple(11, 0, 2))
        TestSupport.waitFor { (0..2).all { state(11, 0, it) == Download.STATE_COMPLETED } }
        val downloads = open<DownloadFragment>(R.id.downloadFragment)
        click(rows(downloads.binding.downloadList).first { it.findViewById<TextView>(R.id.name)?.text == "山河旧梦" })
        TestSupport.waitFor { current() is DownloadDetailFragment && current()!!.view != null }
        val fragment = current() as DownloadDetailFragment
        val root = fragment.view!!
        val list = root.findViewById<RecyclerView>(R.id.download_list)
        waitRow(list, "山河旧梦-第2集") { it.status.text == "下载完成" && it.progressText.text == "100%" }
        click(root.findViewById(R.id.edit_text))
        click(detailRow(list, "山河旧梦-第2集")!!.root)
        assertEquals("删除(1)", root.findViewById<TextView>(R.id.select_delete).text.toString())
        click(root.findViewById(R.id.select_delete))
        // Removal is asynchronous; the index entry disappearing marks it done.
        TestSupport.waitFor { state(11, 0, 1) == null }
        assertEquals(listOf("山河旧梦-第1集", "山河旧梦-第3集"),
            fragment.viewModel.uiState.value.downloadList.map { "${it["videoName"]}-${it["itemName"]}" }.sorted())
        // Deleting ends edit mode, which hides the bottom bar.
        assertEquals(View.GONE, root.findViewById<View>(R.id.bottom_box).visibility)

        click(root.findViewById(R.id.edit_text))
        click(root.findViewById(R.id.select_all))
        assertEquals("删除(2)", root.findViewById<TextView>(R.id.select_delete).text.toString())
        assertEquals("取消全选", root.findViewById<TextView>(R.id.select_all).text.toString())
        click(root.findViewById(R.id.select_delete))
        TestSupport.waitFor { DownloadUtil.getAllDownloads().isEmpty() }
        // With nothing left, the list shows a single empty-list row.
        assertTrue(rows(list).single().findViewById<View>(R.id.empty_list) != null)

        // Back on the list, the video's group is gone too.
        host().navController.navigateUp()
        TestSupport.waitFor { current() is DownloadFragment && current()!!.view != null }
        assertTrue(rows(downloads.binding.downloadList).single().findViewById<View>(R.id.empty_list) != null)
    }

    @Test
    fun aFinishedDownloadOpensThePlayerOnItsLineAndEpisodeFromTheCache() {
        launch()
        add(Triple(11, 1, 2))
        TestSupport.waitFor { state(11, 1, 2) == Download.STATE_COMPLETED }
        val list = open<DownloadDetailFragment>(R.id.downloadDetailFragment, 11).view!!.findViewById<RecyclerView>(R.id.download_list)
        // Counts server requests for this episode's file, to show that playback does not fetch it
        // again.
        fun served() = TestSupport.server.requests.count { it.contains("/media/v11-l2-e3.mp4") }
        val before = served()
        click(waitRow(list, "山河旧梦-第3集") { it.status.text == "下载完成" }.root)
        TestSupport.waitFor { current() is PlayDetailFragment && current()!!.view != null }
        val player = (current() as PlayDetailFragment).exoPlayer
        TestSupport.waitFor {
            // The player keeps the original URL as its media URI. A known duration means the media
            // loaded, and the unchanged count below shows the bytes came from the cache.
            player.currentMediaItem?.localConfiguration?.uri.toString() == url(11, 1, 2) && player.duration != C.TIME_UNSET
        }
        assertEquals(before, served())
        // Back on the episodes, the list is shown again.
        host().navController.navigateUp()
        TestSupport.waitFor { current() is DownloadDetailFragment && current()!!.view != null }
        waitRow(current()!!.view!!.findViewById(R.id.download_list), "山河旧梦-第3集") { it.status.text == "下载完成" }
    }

    @Test
    fun anM3u8EpisodeIsCachedWithItsSegmentsPlaysFromTheCacheAndIsRemoved() {
        launch()
        add(Triple(9, 0, 0))
        val m3u8 = TestSupport.server.baseUrl + "media/hls/v9.m3u8"
        // An HLS download is tracked in the index under its playlist URL.
        TestSupport.waitFor { manager.downloadIndex.getDownload(m3u8)?.state == Download.STATE_COMPLETED }
        fun served() = TestSupport.server.requests.filter { it.contains("/media/hls/") }
        // The playlist and its three segments.
        assertEquals(4, served().size)
        val list = open<DownloadDetailFragment>(R.id.downloadDetailFragment, 9).view!!.findViewById<RecyclerView>(R.id.download_list)
        click(waitRow(list, "乌龙侦探社-正片") { it.status.text == "下载完成" }.root)
        TestSupport.waitFor { current() is PlayDetailFragment && current()!!.view != null }
        val player = (current() as PlayDetailFragment).exoPlayer
        // The player must reach a 6000 ms duration from the cached playlist, and the request count
        // stays at 4.
        TestSupport.waitFor { player.currentMediaItem?.localConfiguration?.uri.toString() == m3u8 && player.duration == 6000L }
        assertEquals(4, served().size)

        manager.removeDownload(m3u8)
        // Removing the download must delete every cached key, segments included.
        TestSupport.waitFor { DownloadUtil.getDownloadCache(app).keys.isEmpty() }
    }

    @Test
    fun theServiceNotificationShowsTheRunningEpisodeAndItsProgress() {
        launch()
        TestSupport.server.mediaMsPerKb = 400
        add(Triple(11, 1, 2))
        TestSupport.waitFor { state(11, 1, 2) == Download.STATE_DOWNLOADING }
        // The service went to the foreground with its own notification id.
        assertEquals(MyDownloadService.FOREGROUND_NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        // The notification is refreshed once a second while the episode downloads.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        TestSupport.waitFor {
            // Each try advances the main looper by one second so the refresh can run. The text
            // must show a nonzero percent with two decimals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            notifications.getNotification(MyDownloadService.FOREGROUND_NOTIFICATION_ID)?.extras?.getCharSequence("android.text")
                ?.let { Regex("""下载进度：[1-9]\d*\.\d\d%""").matches(it) } == true
        }
        assertEquals("山河旧梦-第3集", notifications.getNotification(MyDownloadService.FOREGROUND_NOTIFICATION_ID)
            .extras.getCharSequence("android.title").toString())
    }

    @Test
    fun settingsReachTheDownloadManager() {
        launch(wifi = false, maxDownLoad = 3)
        // wifi = false with mobile downloads off makes the manager require an unmetered network,
        // and maxDownLoad 3 becomes its parallel limit.
        assertTrue(manager.requirements.isUnmeteredNetworkRequired)
        assertEquals(3, manager.maxParallelDownloads)
        // Off Wi-Fi a download waits until downloading on mobile data is allowed.
        add(Triple(11, 0, 0))
        // Only the unmetered requirement is unmet, so the new episode stays queued instead of
        // starting.
        assertEquals(Requirements.NETWORK_UNMETERED, manager.notMetRequirements)
        assertEquals(Download.STATE_QUEUED, state(11, 0, 0))
    }

    @Test
    fun requestDataRoundTripsWithIntegersAndWithoutNulls() {
        // Gson leaves the null pic out of the JSON by default. byteArrayToMap must return whole
        // numbers as Int, as the casts below require.
        val data = Gson().toJson(mapOf("videoId" to 11, "pic" to null, "videoName" to "山河旧梦", "bytesDownloaded" to 0))
        val map = Util.byteArrayToMap(data.toByteArray())
        assertEquals(11, map["videoId"] as Int)
        assertEquals(0, map["bytesDownloaded"])
        assertEquals("山河旧梦", map["videoName"])
        assertFalse(map.containsKey("pic"))
    }
}

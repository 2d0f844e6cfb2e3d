package io.video.app.extensions.exoplayer.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import io.video.app.R
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.utils.Util

/**
 * 1000 ms is the notification refresh interval. app_name serves as both channel name and
 * description.
 */
class MyDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    1000,
    CHANNEL_ID,
    R.string.app_name,
    R.string.app_name
) {
    companion object {
        const val FOREGROUND_NOTIFICATION_ID = 1
        const val CHANNEL_ID = "download_channel"
    }

    @OptIn(UnstableApi::class)
    override fun getDownloadManager(): DownloadManager {
        return DownloadUtil.getDownloadManager(this)
    }

    @OptIn(UnstableApi::class)
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification {
        // Queued or paused items are ignored, leaving the waiting title when nothing is active.
        val downloads = downloads.filter{
            it.state == Download.STATE_DOWNLOADING
        }
        var progress = 0f
        var title = "等待下载"
        if(downloads.isNotEmpty()){
            // With one parallel download, at most one item is downloading.
            val videoData = downloads[0]
            progress = videoData.percentDownloaded
            val  data = Util.byteArrayToMap(videoData.request.data);
            // Request data must map "videoName" and "itemName" to Strings; a missing key or other
            // type throws here.
            title  = "${data["videoName"] as String}-${data["itemName"] as String}"
        }
        // Tapping brings back the existing launcher activity instead of stacking a new one.
        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Example: progress 42.7 shows "42.70%" and a bar at 42 of 100.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(String.format("下载进度：%.2f%%", progress))
            .setSmallIcon(R.drawable.logo) // 设置通知图标
            .setProgress(100, progress.toInt(), false) // 设置进度
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * With no scheduler, the service is not restarted when unmet requirements later become met.
     */
    override fun getScheduler(): Scheduler? = null
}

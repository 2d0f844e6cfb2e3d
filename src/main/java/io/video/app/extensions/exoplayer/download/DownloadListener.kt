package io.video.app.extensions.exoplayer.download

import android.util.Log
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager

/**
 * Every state change, including failure and removal, reaches callback. finalException is dropped,
 * so callers see only the Download's state.
 */
class DownloadListener(val callback: (Download) -> Unit) : DownloadManager.Listener {
    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        callback(download)
    }

    override fun onDownloadsPausedChanged(
        downloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
        // Only logs; the paused flag is not forwarded to callback.
        if (downloadsPaused) {
            Log.e("下载暂停", "All downloads are paused.")
        } else {
            Log.e("下载继续", "Downloads resumed.")
        }
    }

}

package io.video.app.extensions.exoplayer.download

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import java.io.IOException

/**
 * Process-wide holders for one cache and one manager. Both are created lazily on first request.
 */
object DownloadUtil {
    private var downloadManager: DownloadManager? = null
    private var cache: SimpleCache? = null


    @OptIn(UnstableApi::class)
    fun getDownloadCache(context: Context): SimpleCache {
        return cache ?: synchronized(this) {
            val databaseProvider = StandaloneDatabaseProvider(context)
            // getExternalFilesDir returns null when external storage is unavailable, and the !!
            // then throws.
            val downloadDirectory = context.getExternalFilesDir(null)?.resolve("downloads")
            // Nothing is ever evicted; downloaded data stays until removed through the manager.
            val cacheEvictor = NoOpCacheEvictor()
            cache = SimpleCache(downloadDirectory!!, cacheEvictor, databaseProvider)
            cache!!
        }
    }

    @OptIn(UnstableApi::class)
    fun getDownloadManager(context: Context): DownloadManager {
        return downloadManager ?: synchronized(this) {
            val databaseProvider = StandaloneDatabaseProvider(context)
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            // Passes the shared cache because a SimpleCache folder can be opened by only one
            // instance at a time.
            downloadManager = DownloadManager(
                context,
                databaseProvider,
                getDownloadCache(context),
                dataSourceFactory,
                java.util.concurrent.Executors.newFixedThreadPool(1) // 调整为1，确保一次只处理一个下载请求
            );
            // Together with the single-thread executor, downloads run strictly one at a time.
            downloadManager!!.setMaxParallelDownloads(1) // 设置最大并发下载任务数
            downloadManager!!
        }
    }

    /**
     * False until getDownloadManager has run, since there is no index to read. Downloads are keyed
     * by the URI string.
     */
    @OptIn(UnstableApi::class)
    fun isDownloadCompleted(url: String): Boolean {
        val uri: Uri = Uri.parse(url)
        return downloadManager?.downloadIndex?.getDownload(uri.toString())
            ?.state == Download.STATE_COMPLETED
    }

    @OptIn(UnstableApi::class)
    @Throws(IOException::class)
    fun getDownload(url: String): Download? {
        val uri: Uri = Uri.parse(url)
        // Null when the manager is not yet created or the id is unknown. Returned in any state,
        // not only completed.
        return downloadManager?.downloadIndex?.getDownload(uri.toString())
    }

    @OptIn(UnstableApi::class)
    fun isDownload(url: String): Boolean {
        val uri: Uri = Uri.parse(url)
        // Matches any state, so queued, failed or stopped entries count as downloaded.
        val download = getAllDownloads().filter{
            it.request.id == uri.toString()
        }
        return download.isNotEmpty()
    }

    @OptIn(UnstableApi::class)
    fun getAllDownloads():List<Download> {

        val resultList = mutableListOf<Download>()
        // Empty list when the manager is not yet created.
        downloadManager?.run {
            // A read error is logged and whatever was collected so far is returned.
            try {
                downloadIndex.getDownloads().use { cursor ->
                    while (cursor.moveToNext()) {
                        resultList.add(cursor.download)
                    }
                }
            } catch (e: Exception) {
                Log.e("获取所有下载任务", "getAllDownloads: 报错了")
            }

        }
        return resultList;
    }

}

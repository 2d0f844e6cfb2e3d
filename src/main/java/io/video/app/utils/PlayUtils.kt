/*
 * Decides from list position whether an ad shows, and builds ExoPlayer media sources for a URL.
 * getMediaSource sends third-party video playlists through a server-side filter before passing a
 * source to its callback. createMediaSource chooses between the offline download cache and plain
 * HTTP.
 */
package io.video.app.utils

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import io.video.app.data.model.Config
import io.video.app.data.network.RetrofitClient
import io.video.app.extensions.exoplayer.download.DownloadUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object PlayUtils {
    /**
     * Picks a threshold by category, checking the movie id first, then the skits id, and otherwise
     * using showAdVideoNumber. The index is compared with the threshold minus one. With a
     * threshold of 3, indexes 0 and 1 return false and index 2 onward returns true. A threshold of
     * 0 or less makes every index true.
     */
    fun isShowAdByType(index:Int,typeId1:Int?,config:Config):Boolean{
        if (typeId1 == config.movieTypeId) {
            if (index >= config.showAdMovieNumber - 1) {
                return true
            } else {
                return false
            }
        } else if (typeId1 == config.skitsTypeId) {
            if (index >= config.showAdSkitsNumber - 1) {
                return true
            } else {
                return false
            }
        }
        if (index >= config.showAdVideoNumber - 1) {
            return true
        } else {
            return false
        }

    }
    fun getMediaSource(
        context: Context,
        url: String,
        scope: CoroutineScope,
        type: String = "video",
        callback: (MediaSource) -> Unit,
    ) {
        // 非自有服务器的视频先下载m3u8并交给服务端过滤
        if (type == "video" && !url.contains(RetrofitClient.BASE_URL)) {
            // A millisecond timestamp keeps successive downloads from sharing one file name.
            val newName = System.currentTimeMillis().toString() + ".m3u8"
            // A download error and the third lambda passed to request both fall back to the
            // original url, so the callback still receives a source for the unfiltered stream.
            RetrofitClient.downloadFile(scope, context, url, newName, "m3u8", onSuccess = { filePath ->
                val file = File(filePath)
                val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)
                RetrofitClient.request(scope, {
                    // Sends the original URL together with the downloaded playlist, uploaded as a
                    // multipart part named "file". When the response carries data, that value is
                    // the URL that gets played.
                    RetrofitClient.apiService.filterM3u8(url, filePart)
                }, {
                    // callback runs once; a response with null data plays the unfiltered URL.
                    callback(
                        createMediaSource(context, it?.data ?: url)
                    )
                }, {
                    callback(
                        createMediaSource(context, url)
                    )
                })
            }, onError = {
                callback(
                    createMediaSource(context, url)
                )
            })
        } else {
            // Own-server URLs and types other than "video" skip the filter and reach the callback
            // at once.
            callback(
                createMediaSource(context, url)
            )
        }

    }

    fun createMediaSource(context: Context, url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(url)
        // A URL whose download has finished is read from the download cache with writing disabled,
        // so playback does not change the offline copy. Any data missing from the cache is read
        // over HTTP without being stored.
        val dataSourceFactory = if (DownloadUtil.isDownloadCompleted(url)) {
            DownloadUtil.getDownloadCache(context).let { downloadCache ->
                CacheDataSource.Factory()
                    .setCache(downloadCache)
                    .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                    .setCacheWriteDataSinkFactory(null) // 禁止写入
            }
        } else {
            // Without a finished download, playback streams directly and allows redirects between
            // http and https, which DefaultHttpDataSource refuses by default.
            DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
        }
        // DefaultMediaSourceFactory picks the source type from the item's URI, for example HLS for
        // an .m3u8 playlist.
        return DefaultMediaSourceFactory(context)
            .setDataSourceFactory(dataSourceFactory)
            .createMediaSource(mediaItem)
    }

}

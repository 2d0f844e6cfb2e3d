/*
 * Builds configured ExoPlayer instances and manages an on-disk LRU video cache under the app cache
 * directory. createExoPlayer puts a renderers factory, a load control and a track selector on one
 * builder. It can also swap in App.videoCache as the media source factory and set a preload window
 * after the build. buildCacheDataSource and clearCache both work on the same "video_cache" folder,
 * so the cache created by the first is the one the second deletes.
 */
package io.video.app.utils

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import io.video.app.App
import java.io.File

object ExoPlayerUtils {
    fun createExoPlayer(
        context: Context,
        enableCache: Boolean = false,
        enableHardwareDecoding: Boolean = true,
        enablePreload: Boolean = false,
        minBufferMs: Int = 5000,
        maxBufferMs: Int = 120000,
        playbackBufferMs: Int = 5000
    ): ExoPlayer {
        // 配置渲染器工厂
        val renderersFactory = DefaultRenderersFactory(context).apply {
            // If the preferred decoder fails to initialise, ExoPlayer tries the next decoder that
            // supports the format instead of failing playback.
            setEnableDecoderFallback(true) // 启用解码器回退
            // A true enableHardwareDecoding turns extension renderers on, and false turns them
            // off.
            setExtensionRendererMode(
                if (enableHardwareDecoding) DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                else DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            )
        }

        // 配置缓冲控制
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                playbackBufferMs,
                playbackBufferMs
            )
            .build()

        // 构建播放器
        val builder = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .setLoadControl(loadControl)
            .setTrackSelector(DefaultTrackSelector(context))

        // 启用缓存
        if (enableCache) {
            builder.setMediaSourceFactory(

                DefaultMediaSourceFactory(App.videoCache)
            )
        }

        val player = builder.build()
        // 启用预加载缓存
        if (enablePreload) {
            // The duration is in microseconds, so 5000000 asks ExoPlayer to preload 5 seconds of
            // upcoming items.
            player.preloadConfiguration = ExoPlayer.PreloadConfiguration(5000000)
        }

        return player
    }

    // 基础缓存配置
    const val CACHE_SIZE = 100L * 1024 * 1024 // 缓存大小（100MB）
    /**
     * CACHE_SIZE is 100 × 1024 × 1024 = 104,857,600 bytes; the evictor drops least recently used
     * data once the cache grows past it.
     */
    fun buildCacheDataSource(context: Context): CacheDataSource.Factory {
        val cacheDir = File(context.cacheDir, "video_cache")
        val databaseProvider = StandaloneDatabaseProvider(context)
        // Media3 allows one SimpleCache per directory at a time, so this method must run only once
        // per process; a second call on the same folder throws.
        val cache = SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(CACHE_SIZE),
            databaseProvider
        )
        // Reads are served from the cache first, and misses are fetched over plain HTTP and
        // written into the cache.
        return CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
            )
    }
    fun clearCache(context: Context) {
        val cacheDir = File(context.cacheDir, "video_cache")
        if (cacheDir.exists()) {
            // Removes the folder and every cached file in it; nothing here recreates it.
            cacheDir.deleteRecursively()
        }
    }

}

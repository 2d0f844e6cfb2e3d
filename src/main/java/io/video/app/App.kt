/*
 * Sets up shared state at app start: keeps the instance behind the companion's context getter,
 * builds the shared video cache factory and creates and registers the WeChat API, so videoCache
 * and context fail if read before onCreate runs.
 */
package io.video.app

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

import androidx.media3.datasource.cache.CacheDataSource

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.video.app.utils.ExoPlayerUtils

class App : Application() {
  override fun onCreate() {
    super.onCreate()
    instance = this
    videoCache = ExoPlayerUtils.buildCacheDataSource(this)
    if (Build.VERSION.SDK_INT >= 28) {
      val processName = getProcessName()
      if (packageName != processName) { // 判断不等于默认进程名称
        // On API 28 and up, a process other than the default one gets its own WebView data
        // directory suffix, because WebView data directories cannot be shared between processes.
        WebView.setDataDirectorySuffix(processName)
      }
    }

    wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
    wxApi.registerApp("WX_APP_ID_PLACEHOLDER")
  }

  companion object {
    private var instance: App? = null

    lateinit var videoCache: CacheDataSource.Factory

    val context: Context
        get() = instance!!.applicationContext
  }

  lateinit var wxApi: IWXAPI

}

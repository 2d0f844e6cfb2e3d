/*
 * Wraps the ad SDK's splash, interstitial, rewarded-video and native ads behind callback functions
 * keyed by placement names. splashAd depends on initAd having run and otherwise goes straight to
 * onClose; the other three call initAd themselves. Each function builds a fresh SDK object,
 * attaches a listener, and funnels every end state through a guarded close or report lambda, so
 * the caller hears exactly once.
 */
package io.video.app.utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

/**
 * 广告（AnyThink / TopOn）。Every callback fires exactly once, also when no ad comes, so the
 * screens always go on.
 */
object AdUtils {
    // AnyThink 应用 id / key（占位，接入时替换）
    private const val APP_ID = "AT_APP_ID_PLACEHOLDER"
    private const val APP_KEY = "AT_APP_KEY_PLACEHOLDER"

    // 广告位：key -> placement id（占位）
    private val placementIds = mapOf(
        "splash" to "AT_SPLASH_PLACEMENT_PLACEHOLDER",
        "interstitial" to "AT_INTERSTITIAL_PLACEMENT_PLACEHOLDER",
        "rewardVideo" to "AT_REWARD_VIDEO_PLACEMENT_PLACEHOLDER",
        "native" to "AT_NATIVE_PLACEMENT_PLACEHOLDER"
    )

    // 开屏广告最长等待时间，超时直接进入主页
    private const val SPLASH_TIMEOUT = 5000L

    /**
     * Set only after ATSDK.init returns; if init throws, the flag stays false and a later call
     * tries again.
     */
    private var isInit = false

    /**
     * 初始化广告 SDK（只执行一次）。WelcomeActivity calls it when config.showAdGlobal is true.
     */
    fun initAd(context: Context) {
        // Repeat calls return here, so init runs once per process; passing the application context
        // keeps the SDK from holding an activity.
        if (isInit) return
        ATSDK.init(context.applicationContext, APP_ID, APP_KEY)
        isInit = true
    }

    /**
     * 开屏广告，显示在 container 中。onClose runs once when the ad is dismissed, fails or times
     * out; without initAd (ads off, or the config failed) it runs at once.
     */
    fun splashAd(activity: Activity, container: ViewGroup, onClose: () -> Unit) {
        if (!isInit) {
            onClose()
            return
        }
        val handler = Handler(Looper.getMainLooper())
        // isClosed makes onClose run once even when the timeout, a load failure and a dismiss all
        // fire.
        var isClosed = false
        // lateinit lets the listener and close refer to splashAd and timeout before they are
        // assigned; both are set before loadAd starts.
        lateinit var splashAd: ATSplashAd
        lateinit var timeout: Runnable
        val close = {
            if (!isClosed) {
                isClosed = true
                handler.removeCallbacks(timeout)
                container.removeAllViews()
                onClose()
            }
        }
        timeout = Runnable { close() }
        splashAd = ATSplashAd(activity, placementIds.getValue("splash"), object : ATSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                // An ad that arrives after the timeout, after close, or for a finishing or
                // destroyed activity is not shown, and the flow closes instead.
                if (isTimeout || isClosed || activity.isFinishing || activity.isDestroyed) {
                    close()
                } else {
                    splashAd.show(activity, container)
                }
            }

            override fun onAdLoadTimeout() = close()

            override fun onNoAdError(adError: AdError) = close()

            // 广告已展示，等待用户关闭
            override fun onAdShow(adInfo: ATAdInfo) {
                // Once the ad is on screen the timeout is removed, so the user watching it is not
                // cut off after SPLASH_TIMEOUT.
                handler.removeCallbacks(timeout)
            }

            override fun onAdClick(adInfo: ATAdInfo) {}

            override fun onAdDismiss(adInfo: ATAdInfo, extraInfo: ATSplashAdExtraInfo) = close()
        })
        // The timer starts before loadAd, so the 5000 ms covers the whole load.
        handler.postDelayed(timeout, SPLASH_TIMEOUT)
        splashAd.loadAd()
    }

    /**
     * 插屏广告，key 为广告位名称（如 "interstitial"）。callback(true) once the ad is shown,
     * callback(false) when none is shown.
     */
    fun interstitialAd(activity: Activity, key: String, callback: (Boolean) -> Unit) {
        // An unknown key reports false at once without initialising the SDK.
        val placementId = placementIds[key]
        if (placementId == null) {
            callback(false)
            return
        }
        initAd(activity)
        var isReported = false
        // Show reports true first and the later close hits the guard, so the caller gets true
        // once; a close or error before show yields false.
        val report = { shown: Boolean ->
            if (!isReported) {
                isReported = true
                callback(shown)
            }
        }
        val interstitial = ATInterstitial(activity, placementId)
        interstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                if (activity.isFinishing || activity.isDestroyed) report(false) else interstitial.show(activity)
            }

            override fun onInterstitialAdLoadFail(adError: AdError) = report(false)

            override fun onInterstitialAdClicked(adInfo: ATAdInfo) {}

            override fun onInterstitialAdShow(adInfo: ATAdInfo) = report(true)

            override fun onInterstitialAdClose(adInfo: ATAdInfo) = report(false)

            override fun onInterstitialAdVideoStart(adInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo) {}

            override fun onInterstitialAdVideoError(adError: AdError) = report(false)
        })
        interstitial.load()
    }

    /**
     * 激励视频广告。callback(true) when the ad is closed after the reward was earned, otherwise
     * callback(false).
     */
    fun rewardVideoAd(activity: Activity, callback: (Boolean) -> Unit) {
        initAd(activity)
        // Set by onReward and read on close: reward then close gives true, close without reward
        // gives false.
        var isRewarded = false
        var isReported = false
        val report = { rewarded: Boolean ->
            if (!isReported) {
                isReported = true
                callback(rewarded)
            }
        }
        val rewardVideoAd = ATRewardVideoAd(activity, placementIds.getValue("rewardVideo"))
        rewardVideoAd.setAdListener(object : ATRewardVideoListener {
            override fun onRewardedVideoAdLoaded() {
                if (activity.isFinishing || activity.isDestroyed) report(false) else rewardVideoAd.show(activity)
            }

            override fun onRewardedVideoAdFailed(adError: AdError) = report(false)

            override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {}

            override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {}

            // A play failure reports false even if a reward was already earned, and the later
            // close is then ignored by the guard.
            override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) = report(false)

            override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) = report(isRewarded)

            override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {}

            // 获得奖励
            override fun onReward(adInfo: ATAdInfo) {
                isRewarded = true
            }
        })
        rewardVideoAd.load()
    }

    /**
     * 原生（信息流）广告，按 width x height（px）渲染到 adView。key 为广告位名称，null 为默认的 "native"。
     * callback(true) when an ad is rendered; on false the view is left empty and the caller hides it.
     */
    fun nativeAd(context: Context, adView: ATNativeAdView, width: Int, height: Int, key: String? = null, callback: (Boolean) -> Unit = {}) {
        // A null key means "native"; an unknown key reports false before the SDK is touched.
        val placementId = placementIds[key ?: "native"]
        if (placementId == null) {
            callback(false)
            return
        }
        initAd(context)
        // lateinit lets onNativeAdLoaded read atNative.nativeAd from the object still being built.
        lateinit var atNative: ATNative
        atNative = ATNative(context, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                val nativeAd = atNative.nativeAd
                if (nativeAd == null) {
                    // A load with no ad object is handled like a failure, so old content is not
                    // left in the view.
                    adView.removeAllViews()
                    callback(false)
                    return
                }
                nativeAd.renderAdContainer(adView, null)
                nativeAd.prepare(adView, null)
                callback(true)
            }

            override fun onNativeAdLoadFail(adError: AdError) {
                adView.removeAllViews()
                callback(false)
            }
        })
        // Width and height go in as local extras before makeAdRequest, so the request asks for
        // that pixel size.
        atNative.setLocalExtra(mapOf<String, Any>(ATAdConst.KEY.AD_WIDTH to width, ATAdConst.KEY.AD_HEIGHT to height))
        atNative.makeAdRequest()
    }
}

/*
 * Runs the launch flow. On create it applies the saved night mode, sets the user agent and goes
 * full screen. On each resume it asks the user to accept the agreement if they have not yet done
 * so, fetches the global config, reports the device, and then shows a splash ad or opens the main
 * screen. Each step starts the next one from its callback, so config is already set when the
 * device reply decides about ads. Four private preference stores hold the agreement flag, the
 * night mode, the cached config and the ad switches from the device reply.
 */
package io.video.app.ui.screen.welcomeActivity

import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import io.video.app.data.model.Config
import io.video.app.data.network.ApiService
import io.video.app.data.network.RetrofitClient
import io.video.app.databinding.ActivityWelcomeBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.utils.AdUtils
import io.video.app.utils.Util
import kotlinx.coroutines.cancelChildren
import org.json.JSONObject

class WelcomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWelcomeBinding

    /**
     * Each store is lazy, so it is opened on first use, after the activity has a context; the
     * showAd store is written only from the device reply.
     */
    private val showAdSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("showAd", MODE_PRIVATE)
    }

    private val dressedSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("dressed", MODE_PRIVATE)
    }

    private val agreementSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("agreement", MODE_PRIVATE)
    }

    private val configSharedPreferences: SharedPreferences by lazy {
        getSharedPreferences("config", MODE_PRIVATE)
    }

    /**
     * Stays null until the config request returns data; postDevice reads it to decide whether ads
     * may show at all.
     */
    private var config: Config? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 夜间模式
        val dressedNightMode = dressedSharedPreferences.getInt("dressedNightMode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setDefaultNightMode(dressedNightMode)

        Util.setUserAgent(this)

        // 启用边到边
        enableEdgeToEdge()
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 进入全面屏
        Util.enterFullScreen(this)
    }

    // onResume在onCreate之后执行
    override fun onResume() {
        super.onResume()

        // Posting to the decor view waits until the window is attached, so the dialog has a window
        // to show in. This runs on every resume, not only the first; the requests of an earlier
        // run still going are stopped first, so only this run goes on to the main screen.
        window.decorView.post {
            lifecycleScope.coroutineContext.cancelChildren()
            // The agreed flag is stored only when the user accepts; declining closes every
            // activity of the app, so the flow stops there.
            if (!agreementSharedPreferences.getBoolean("agreed", false)) {
                // 未同意用户协议，弹出协议弹窗
                Dialog.agreementDialog(
                    this,
                    {
                        // 初始化全局配置
                        initConfig()

                        // 同意
                        val agreementEditor = agreementSharedPreferences.edit()
                        agreementEditor.putBoolean("agreed", true)
                        agreementEditor.apply()

                    }, {
                        // 不同意，退出应用
                        finishAffinity()
                    })

                return@post
            }

            initConfig()
        }
    }

    // 初始化全局配置
    private fun initConfig() {
        // Both the data callback and the failure callback end in postDevice, so the device report
        // runs whether or not the config arrives.
        RetrofitClient.request(lifecycleScope, {
            RetrofitClient.apiService.getConfig()
        }, { res ->
            if (res != null) {
                // 取值
                res.data?.let {
                    config = it

                    val gson = Gson()
                    val configEditor = configSharedPreferences.edit()

                    configEditor.putString("config", gson.toJson(it))
                    configEditor.apply()

                    // 初始化广告
                    if (config?.showAdGlobal == true) AdUtils.initAd(this)
                }
            }
            // A reply without data goes on as a failed request does, with config null.
            postDevice()
        }, {
            Util.showToast(this, "获取配置失败")
            // 提交设备日活
            postDevice()
        })
    }

    // 跳转到主页
    private fun navigateToMain() {
        // Finishing right after the start removes this screen from the back stack, so pressing
        // back on the main screen does not return here.
        startActivity(Intent(this, MainActivity::class.java))
        finish()

        // 退出全面屏
        Util.exitFullScreen(this)
    }

    // 提交设备日活
    private fun postDevice() {
        // On Android 9 and up the long version code is narrowed to Int, which keeps only its low
        // 32 bits.
        @Suppress("DEPRECATION") val versionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(
                    packageName, 0
                ).longVersionCode.toInt() // Android 9 及以上
            } else {
                packageManager.getPackageInfo(packageName, 0).versionCode // Android 8 及以下
            }

        val params = ApiService.PostDeviceType(
            inviter = getInviteCode(),
            identification = Util.getAndroidId(this),
            version = versionCode,
        )

        RetrofitClient.request(lifecycleScope, {
            RetrofitClient.apiService.postDevice(params)
        }, { res ->
            if (res != null) {
                // A code of 0 is handled as a refusal: the server message is shown and the whole
                // app closes without going further.
                if (res.code == 0) {
                    Util.showToast(this, res.message)

                    finishAffinity(); return@request
                }

                // 取值，showAd 标识是否显示广告
                val showAdEditor = showAdSharedPreferences.edit()
                // Missing keys are stored as true, but the decision just below treats a missing
                // showOrdinaryAd as false: with data {"showPlayAd": false} the store gets
                // showOrdinaryAd true, yet the screen goes straight to main.
                res.data?.let {
                    showAdEditor.putBoolean(
                        "showOrdinaryAd", it["showOrdinaryAd"] ?: true
                    )
                    showAdEditor.putBoolean("showPlayAd", it["showPlayAd"] ?: true)
                }
                showAdEditor.apply()

                // 是否显示普通广告
                val showOrdinaryAd = res.data?.get("showOrdinaryAd") ?: false

                // 显示广告
                if (config?.showAdGlobal == true && showOrdinaryAd == true) {
                    showSplashAd()
                } else {
                    navigateToMain()
                }
            }
        }, { // 显示广告
            // When the device request fails, the splash ad is shown without checking the config.
            showSplashAd()
        })
    }

    // 显示开屏广告
    private fun showSplashAd() {
        // The main screen opens only from the ad's close callback.
        AdUtils.splashAd(this@WelcomeActivity, binding.splashAdView) {
            // 开屏广告关闭后跳转到主页
            navigateToMain()
        }
    }

    // 获取剪贴板中的邀请码
    private fun getInviteCode(): String? {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        val clipItem = clipData?.getItemAt(0)
        // With an empty clipboard the ?. chain gives null, and toString turns it into "null". That
        // is not a JSON object, so parsing throws and the method returns null.
        val clipText = clipItem?.text.toString()

        // 剪贴板内容按 JSON 解析，读取 inviteCode 字段
        try {
            val json = JSONObject(clipText)
            // Only a JSON object with an inviteCode field yields a code; plain text or any other
            // shape ends in null.
            if (json.has("inviteCode")) return json.getString("inviteCode")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}

/*
 * Runs the app's main screen. It applies the saved theme, builds the invite-share popup, wires the
 * update prompt, starts the media download service and seeds MainViewModel from values stored as
 * JSON in SharedPreferences. onCreate's order matters: loadSettings must run before
 * initDownloadVideo reads the settings state, and initView must inflate binding before any
 * listener or the lazily built popup touches it. The viewModel's uiState drives the invite popup,
 * the QR code and the saved user info while the activity is started. Other screens reach in
 * through addDownload, checkUpdate, the internal viewModel and userSharedPreferences.
 */
package io.video.app.ui.screen.mainActivity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.video.app.R
import io.video.app.data.model.Config
import io.video.app.data.model.User
import io.video.app.data.model.Video
import io.video.app.data.network.RetrofitClient
import io.video.app.databinding.ActivityMainBinding
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.extensions.exoplayer.download.MyDownloadService
import io.video.app.ui.component.Dialog
import io.video.app.ui.component.PopupHelper
import io.video.app.ui.screen.settings.SettingsViewModel
import io.video.app.utils.ShareUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Assigned in initView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    private val settingsViewModel: SettingsViewModel by viewModels()
    internal val viewModel: MainViewModel by viewModels()
    /**
     * These lazies use no locking, so they must be first read from a single thread; every shown
     * use is on the main thread, including the lifecycleScope collector.
     */
    private val dressedSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("dressed", MODE_PRIVATE)
    }
    private val tipsSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("tips", MODE_PRIVATE)
    }
    private val configSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("config", MODE_PRIVATE)
    }
    private val showAdSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("showAd", MODE_PRIVATE)
    }
    internal val userSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        getSharedPreferences("user", MODE_PRIVATE)
    }

    val downloadManager: DownloadManager by lazy(LazyThreadSafetyMode.NONE) {
        DownloadUtil.getDownloadManager(this)
    }
    /**
     * Lazy because binding does not exist while the activity is being constructed; it is first
     * read in observeViewModel, after initView has inflated the layout.
     */
    private val invitedPopup: PopupHelper by lazy(LazyThreadSafetyMode.NONE) {
        PopupHelper(binding.invitedPopupBox, binding.invitedPopupMask, binding.invitedPopupContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initDownloadVideo, which reads notWifiDownload and maxDownLoad from
        // settingsViewModel.uiState.
        settingsViewModel.loadSettings(this)

        // 初始化视图
        initView()
        // 初始化用户信息
        initUserInfo()
        // 初始化监听器
        initListeners()

        // 初始化下载视频功能
        initDownloadVideo()
        // 初始化vm
        initViewModel()
        // 监听vm
        observeViewModel()
    }

    private fun initView() {
        // Falls back to the default style when no theme was saved; setTheme has to run before the
        // layout is inflated so the views resolve the chosen theme's attributes.
        val dressedTheme = dressedSharedPreferences.getInt("dressedTheme", R.style.App_Theme_Default)
        setTheme(dressedTheme)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Util.setBottomPadding(binding.invitedPopupBox)
        binding.appMask.visibility = if (Util.isNightMode(this)) View.VISIBLE else View.GONE

        // region 弹窗

        val invitedBox = binding.invitedPopupContent.findViewById<RecyclerView>(R.id.invited_box)
        val invitedCancel = binding.invitedPopupContent.findViewById<TextView>(R.id.invited_cancel)

        invitedCancel.setOnClickListener {
            viewModel.setOpenInvitedPopup(false)
        }

        // The adapter reports the tapped position, and the when block below maps it by index: 0
        // and 1 share to the two chat scenes, 2 copies the link, 3 shows the QR image, 4 saves it
        // and 5 opens the system share sheet. Reordering this list means reordering those branches
        // too.
        val wayList = listOf(
            mapOf("icon" to R.drawable.icon_invited_wx, "text" to "微信"),
            mapOf("icon" to R.drawable.icon_invited_pyq, "text" to "朋友圈"),
            mapOf("icon" to R.drawable.icon_invited_copy, "text" to "复制链接"),
            mapOf("icon" to R.drawable.icon_invited_face, "text" to "面对面"),
            mapOf("icon" to R.drawable.icon_invited_album, "text" to "保存图片"),
            mapOf("icon" to R.drawable.icon_invited_more, "text" to "更多")
        )

        // Four columns, so the six entries lay out as a row of four and a row of two.
        invitedBox.layoutManager = GridLayoutManager(this, 4)
        invitedBox.adapter = ItemInvitedWayAdapter(wayList) { index ->
            val invitedImage = binding.invitedImageContent

            // The image box is made visible so the view gets laid out, but it is shifted 9999 px
            // off screen and its mask is hidden, so it can be drawn into a bitmap without showing
            // on screen.
            binding.invitedImageBox.visibility = View.VISIBLE
            binding.invitedImageMask.visibility = View.GONE
            invitedImage.translationX = 9999f

            var bitmap: Bitmap? = null

            // post delays the capture until after the next layout pass, so viewToBitmap sees the
            // view's measured size.
            invitedImage.post {
                bitmap = Util.viewToBitmap(invitedImage)

                // 生成图片后还原视图
                binding.invitedImageBox.visibility = View.GONE
                binding.invitedImageMask.visibility = View.VISIBLE
                invitedImage.translationX = 0f

                when (index) {
                    0 -> {
                        // Requires shareUrl to be set; the !! throws a NullPointerException
                        // otherwise.
                        val shareUrl = viewModel.uiState.value.shareUrl!!

                        ShareUtils.wxShare(this, SendMessageToWX.Req.WXSceneSession, shareUrl, bitmap)
                    }
                    1 -> {
                        val shareUrl = viewModel.uiState.value.shareUrl!!

                        ShareUtils.wxShare(this, SendMessageToWX.Req.WXSceneTimeline, shareUrl, bitmap)
                    }
                    2 -> {
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val fullText = "【${getString(R.string.app_name)}】请在浏览器中打开下载：${viewModel.uiState.value.shareUrl}"
                        val clip = ClipData.newPlainText(getString(R.string.app_name), fullText)
                        clipboard.setPrimaryClip(clip)

                        Util.showToast(this, "链接复制成功")
                    }
                    // Face to face reuses the same image box as a visible overlay. It grows from
                    // zero scale and alpha to full over 300 ms, and return@post leaves the block.
                    3 -> {
                        viewModel.setOpenInvitedPopup(false)

                        invitedImage.scaleX = 0f
                        invitedImage.scaleY = 0f
                        invitedImage.alpha = 0f

                        binding.invitedImageBox.visibility = View.VISIBLE

                        invitedImage.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(300)
                            .start()

                        return@post
                    }
                    4 -> {
                        val fileName = getString(R.string.app_name) + ".png"
                        val saved = ShareUtils.saveBitmapToGallery(this, bitmap, fileName)

                        var tip = "保存失败"

                        // The toast reports whatever saveBitmapToGallery returned.
                        if (saved) {
                            tip = "图片已保存"
                        }

                        Util.showToast(this, tip)
                    }
                    5 -> {
                        ShareUtils.shareImage(this, bitmap)
                    }
                }
            }
            // Runs right away on the tap, before the posted block, so the invite popup closes
            // while the bitmap is still being captured.
            viewModel.setOpenInvitedPopup(false)
        }

        // endregion
    }

    private fun initListeners() {
        // 邀请图片弹窗关闭
        binding.invitedImageMask.setOnClickListener {
            // Fades out and then hides the box, then resets alpha to 1. The off-screen capture in
            // initView never sets alpha, so without this reset the next share image would come out
            // transparent.
            binding.invitedImageContent.animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    binding.invitedImageBox.visibility = View.GONE
                    binding.invitedImageContent.alpha = 1f

                }.start()
        }

        // 清除更新弹窗
        binding.clearUpdate.setOnClickListener {
            binding.updateBox.visibility = View.GONE
        }
        // 点击不再提示
        binding.noTips.setOnClickListener {
            // Stores false, so later automatic checks (checkUpdate(true)) skip the prompt; manual
            // checks ignore this flag.
            val editor = tipsSharedPreferences.edit()
            editor.putBoolean("showUpdateTips", false)
            editor.apply()

            binding.updateBox.visibility = View.GONE
        }
        // 点击更新
        binding.updateBtn.setOnClickListener {
            // setAppPath stores the path after a successful download, so a second tap installs the
            // file directly instead of downloading it again.
            val newAppFilePath = viewModel.uiState.value.newAppFilePath

            if (newAppFilePath != null) {
                Util.installApk(this, newAppFilePath)
            } else {
	            val downloadUrl = viewModel.uiState.value.config.download

	            // A timestamp name gives each download its own file.
	            val fileName = "${System.currentTimeMillis()}.apk"

		        // The button shows the percentage while downloading and switches to the install
		        // label when progress reaches 100; onSuccess then saves the path and starts the
		        // install.
		        RetrofitClient.downloadFile(
			        lifecycleScope,
			        this,
			        downloadUrl,
			        fileName,
			        "apk",
			        onProgress = { progress, downloadedText ->
				        binding.updateBtn.text = if (progress != 100) "$progress%" else "立即安装"
			        },
			        onSuccess = { path ->
				        viewModel.setAppPath(path)
				        Util.installApk(this, path)
			        }
		        )
            }
        }
    }

    /**
     * Picks the episode by line and play index (out of range throws IndexOutOfBoundsException) and
     * queues it with the Media3 DownloadManager. The play URL is both the request id and the
     * content URI, so the URL identifies the download.
     */
    fun addDownload(video: Video, lineIndex: Int, playIndex: Int, callback: (ok: Boolean) -> Unit = {}) {
        val item = video.playUrlObj[lineIndex].list[playIndex]
        val url = item.url
        val itemName = item.name
        val uri = Uri.parse(url)

        val gson = Gson()
        // The metadata travels as JSON in the request's data bytes. The zero progress, speed,
        // state and byte fields give the stored record its starting values.
        val videoString = gson.toJson(
            mapOf(
                "videoId" to video.id,
	            "downloadId" to uri.toString(),
                "videoName" to video.name,
                "itemName" to itemName,
                "pic" to video.pic,
                "lineIndex" to lineIndex,
                "playIndex" to playIndex,
                "typeId1" to video.typeId1,
                "percentDownloaded" to 0, // 初始化百分比为 0
                "speed" to "0.0 KB/s", // 初始化速度为 0.0 KB/s
                "state" to 0, // 初始化状态为 0
                "bytesDownloaded" to 0 // 初始化已下载字节数为 0
            )
        )

        // Kotlin's toByteArray encodes as UTF-8.
        val data = videoString.toByteArray()

        val downloadRequest = DownloadRequest.Builder(url, uri).setData(data).build()

        downloadManager.addDownload(downloadRequest)

        // Always reports true right after queuing; it does not wait for the download itself.
        callback(true)
    }

    /**
     * 检查更新
     */
    fun checkUpdate(isAuto: Boolean) {
        // With an empty versions list maxOrNull gives null and nothing happens, not even the "up
        // to date" toast on a manual check. Example: installed 12, versions [10, 12, 13] → max 13
        // > 12 → prompt.
        val maxVersion = viewModel.uiState.value.config.versions.maxOrNull()

        maxVersion?.let { v ->
            if (viewModel.uiState.value.versionCode < v) {
                // A manual check always shows the box and hides "no more tips"; an automatic check
                // first honours the showUpdateTips flag and offers that button.
                if (!isAuto) {
	                binding.clearUpdate.visibility = View.VISIBLE
                    binding.updateBox.visibility = View.VISIBLE
                    binding.noTips.visibility = View.GONE
                } else {
                    val showUpdateTips = tipsSharedPreferences.getBoolean("showUpdateTips", true)
                    if (showUpdateTips) {
	                    binding.clearUpdate.visibility = View.VISIBLE
                        binding.updateBox.visibility = View.VISIBLE
                        binding.noTips.visibility = View.VISIBLE
                    }
                }
            } else {
                if (!isAuto) {
                    Util.showToast(this, "已是最新版本")
                }
            }
        }
    }

	private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection stops when the activity is stopped and restarts on start. Collecting
            // again delivers the current state, so the popup and QR code are restored after
            // returning.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.openInvitedPopup) {
                        // The dismiss callback clears the flag, so the state matches the view when
                        // the popup closes itself.
                        invitedPopup.openPopup {
                            viewModel.setOpenInvitedPopup(false)
                        }
                    } else {
                        invitedPopup.closePopup()
                    }

                    if (state.shareUrl != null) {
                        // The QR code is rebuilt at 500 px on every emission that has a shareUrl,
                        // even when only another field changed.
                        val qrCodeSize = 500

                        val qrCodeBitmap = Util.generateQRCode(this@MainActivity, state.shareUrl, qrCodeSize)
                        binding.inviteQRCode.setImageBitmap(qrCodeBitmap)
                    }

	                /*** 用户信息 ***/

	                userSharedPreferences.edit {
		                // Saves userInfo on every emission so initViewModel can restore it on the
		                // next launch; Gson writes a null user as the text "null".
		                val json = Gson().toJson(state.userInfo)
		                putString("user_info", json)
	                }
                }
            }
        }
    }

    /**
     * 初始化下载
     */
	private fun initDownloadVideo() {
		// 启动下载服务
		DownloadService.start(this, MyDownloadService::class.java)

		// When downloading off Wi-Fi is not allowed, downloads wait for an unmetered network;
		// otherwise the manager's existing requirements are left as they are.
		if (!settingsViewModel.uiState.value.notWifiDownload) {
			val requirements = Requirements(Requirements.NETWORK_UNMETERED)
			downloadManager.setRequirements(requirements)
		}

		downloadManager.maxParallelDownloads = settingsViewModel.uiState.value.maxDownLoad
	}

    /**
     * 初始化vm
     */
    private fun initViewModel() {
        /*** 网站信息 ***/

        val gson = Gson()
        // Expects a Config saved earlier under the "config" key.
        val configJson = configSharedPreferences.getString("config", null)
        val typeToken = object : TypeToken<Config>() {}.type
        val config = gson.fromJson<Config>(configJson, typeToken)

        // 网站公告
        if (config.notice?.isNotEmpty() == true) {
            // The notice appears on every launch until the user taps "no more tips", which stores
            // false.
            val showNotice = tipsSharedPreferences.getBoolean("showNotice", true)
            if (showNotice) {
                Dialog.alertDialog(
                    context = this,
                    title = "系统通知",
                    message = config.notice,
                    onConfirm = {
                        val editor = tipsSharedPreferences.edit()
                        editor.putBoolean("showNotice", false)
                        editor.apply()
                    },
                    confirmText = "不再提示",
                )
            }
        }

        // 是否显示普通广告
        val showOrdinaryAd = showAdSharedPreferences.getBoolean("showOrdinaryAd", true)
        // 是否显示播放广告
        val showPlayAd = showAdSharedPreferences.getBoolean("showPlayAd", true)

        // 当前版本
        val versionCode = PackageInfoCompat
            .getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
            .toInt()

        // 页面初始化
        binding.versionText.text = Html.fromHtml(
	        config.versionText,
	        Html.FROM_HTML_MODE_LEGACY
        )
        // Shows the highest listed version with a dot between each digit, e.g. 123 → "1.2.3".
        // max() throws if the list is empty.
        binding.versionCode.text =
            "版本编号：v ${config.versions.max().toString().toList().joinToString(".")}"

	    // 用户信息
	    val userStr = userSharedPreferences.getString("user_info", null)
	    // No saved user gives null, which is passed on to the view model.
	    val userInfo = if (userStr == null) null else Gson().fromJson(userStr, User::class.java)

        // 初始化vm数据
        viewModel.init(config, showOrdinaryAd, showPlayAd, versionCode, Util.getAndroidId(this), userInfo)

        // 检查是否需要检查更新
        if (!config.versions.contains(versionCode)) {
            // If the installed code is not in the list at all, the box is shown directly,
            // bypassing the showUpdateTips flag, and clearUpdate and noTips keep whatever
            // visibility they already had.
            binding.updateBox.visibility = View.VISIBLE
        } else {
            checkUpdate(true)
        }
    }

	override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
		// Passes picture-in-picture changes to the view model so observers of its state can follow
		// them.
		viewModel.setIsPip(isInPictureInPictureMode)
	}

	/**
	 * 初始化用户信息
	 */
	private fun initUserInfo() {

    }
}

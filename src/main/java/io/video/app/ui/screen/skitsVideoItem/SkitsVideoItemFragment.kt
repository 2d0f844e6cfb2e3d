/*
 * Plays one short-drama page with its own ExoPlayer, in a mode set by the "type" argument: "list"
 * plays the series from episode 0 and records auto-advanced episodes as the page's playIndex,
 * while "detail" starts at the "index" episode, pauses at its end and turns the parent pager to
 * the next page. onViewCreated seeds the page view model, builds views and player, wires
 * listeners, then starts collectors, so the player exists before anything touches it. The player
 * lives with the view: onResume and onPause play and pause it, and onDestroyView releases it.
 */
package io.video.app.ui.screen.skitsVideoItem

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.ItemSkitsVideoBinding
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.settings.SettingsViewModel
import io.video.app.ui.screen.skits.SkitsViewModel
import io.video.app.ui.screen.skitsDetail.SkitsDetailFragment
import io.video.app.ui.screen.skitsDetail.SkitsDetailViewModel
import io.video.app.utils.ExoPlayerUtils
import io.video.app.utils.NavigateUtils
import io.video.app.utils.PlayUtils
import io.video.app.utils.Util
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import io.video.app.ui.screen.mainFragment.MainViewModel as MainFragmentViewModel

/**
 * 短剧的一页：type "list" 是短剧 tab 的一部剧，type "detail" 是详情页的第 index 集。
 * The player holds one item per episode of the first play line.
 */
class SkitsVideoItemFragment : Fragment() {
    lateinit var binding: ItemSkitsVideoBinding
    lateinit var exoPlayer: ExoPlayer

    /**
     * Lazy, so the arguments are read only on first use, after the fragment has them; a missing
     * "video" entry throws through the !!.
     */
    val video: Video by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelable(requireArguments(), "video", Video::class.java)!!
    }
    val type: String by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "type" argument means "list", and a missing "index" reads as 0.
        requireArguments().getString("type", "list")
    }
    val index: Int by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt("index")
    }

    // 本页的 ViewModel
    val viewModel: SkitsVideoItemViewModel by viewModels()

    // Activity 的 ViewModel
    val skitsViewModel: SkitsViewModel by activityViewModels()
    val skitsDetailViewModel: SkitsDetailViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val mainFragmentViewModel: MainFragmentViewModel by activityViewModels()
    val settingsViewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemSkitsVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initData(video)
        initView()
        initListeners()
        observeViewModel()
    }

    private fun initView() {
        binding.videoName.text = video.name
        binding.videoName1.text = video.name
        binding.videoContent.text = video.blurb ?: video.content
        binding.videoType.text = video.typeName
        binding.videoRemarks.text = video.remarks
        Util.getImage(video.pic, binding.videoCover, requireContext())
        Util.getImage(video.pic, binding.videoPic, requireContext())

        // Hardware decoding is read once from the current settings value; a later settings change
        // does not affect this player.
        exoPlayer = ExoPlayerUtils.createExoPlayer(
            requireContext(),
            enableHardwareDecoding = settingsViewModel.uiState.value.hardwareDecoding
        )
        binding.playerView.player = exoPlayer
        // 每集一个 item；详情页从本页的集数开始
        val sources = video.playUrlObj[0].list.map { PlayUtils.createMediaSource(requireContext(), it.url) }
        // Only the first play line is used, and playUrlObj[0] throws when there is none. Example:
        // with 10 episodes and index 3 in detail mode, the player gets 10 items and starts at item
        // 3, position 0; in list mode it starts at item 0.
        exoPlayer.setMediaSources(sources, if (type == "detail") index else 0, 0)
        // 详情页每页只放一集，播完停在本集末尾并翻到下一集
        exoPlayer.pauseAtEndOfMediaItems = type == "detail"
        exoPlayer.prepare()
    }

    private fun initListeners() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                binding.loadingIcon.visibility =
                    if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // 列表里自动播到下一集
                if (type == "list" && reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {
                    // Only automatic transitions are recorded; seeks and playlist changes arrive
                    // with other reasons and are ignored here.
                    viewModel.setPlayIndex(exoPlayer.currentMediaItemIndex)
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                    nextEpisode()
                }
            }
        })
        // 播放 / 暂停
        binding.root.setOnClickListener {
            // This handler only flips isPlay in the page state; it does not call the player
            // itself.
            viewModel.setIsPlay(!viewModel.uiState.value.isPlay)
        }
        // 静音
        binding.volumeIcon.setOnClickListener {
            // Volume toggles between 0 and 1, and the icon dims to half alpha while muted.
            exoPlayer.volume = if (exoPlayer.volume == 0f) 1f else 0f
            binding.volumeIcon.alpha = if (exoPlayer.volume == 0f) 0.5f else 1f
        }
        // 收藏
        binding.collectionIcon.setOnClickListener {
            // The collect-by-chasing setting is passed along so the view model can also add a
            // newly collected video to the chasing list.
            viewModel.updateCollection(settingsViewModel.uiState.value.collectionByChasing)
        }
        // 追剧
        binding.chasingIcon.setOnClickListener {
            viewModel.updateChasing()
        }
        // 分享
        binding.shareIcon.setOnClickListener {
            mainViewModel.setOpenInvitedPopup(true)
        }
        // 选集：列表中进入短剧详情，详情页打开选集弹窗
        binding.selectBtn.setOnClickListener {
            if (type == "list") toDetail(it) else skitsDetailViewModel.setShowSelectPopup(true)
        }
        binding.bottomBox.setOnClickListener {
            if (type == "list") toDetail(it)
        }
        // 下一集
        binding.nextBtn.setOnClickListener {
            nextEpisode()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The seek bar works in whole seconds, so progress is turned into milliseconds:
                // progress 75 seeks to 75000 ms.
                exoPlayer.seekTo(seekBar.progress * 1000L)
            }
        })
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels these collectors when the view stops and starts them
                // again on start.
                launch { observeVideoItemState() }
                if (type == "list") {
                    launch { observeSkitsState() }
                    launch { observeMainState() }
                    launch { observeMainFragmentState() }
                } else {
                    launch { observeSkitsDetailState(this@SkitsVideoItemFragment) }
                }
                // 进度条，每秒更新
                launch {
                    while (true) {
                        // duration is negative (C.TIME_UNSET) until known, so it is clamped to 0
                        // first. Example: duration 125400 ms and position 61900 ms give max 125
                        // and progress 61.
                        binding.seekBar.max = (exoPlayer.duration.coerceAtLeast(0) / 1000).toInt()
                        binding.seekBar.progress = (exoPlayer.currentPosition / 1000).toInt()
                        delay(1000)
                    }
                }
            }
        }
    }

    /**
     * 已收藏 / 已追剧时图标为主题色，否则为白色。
     */
    fun updateImageTint(view: ImageView, flag: Boolean?) {
        view.imageTintList = ColorStateList.valueOf(
            if (flag == true) Util.getColorFromThemeAttr(requireContext(), R.attr.myColorPrimary) else Color.WHITE
        )
    }

    private fun toDetail(view: View) {
        NavigateUtils.navigateTo(R.id.skitsDetailFragment, Bundle().apply {
            // A video without an id navigates without the "id" entry; "playIndex" carries this
            // page's current episode.
            video.id?.let { putInt("id", it) }
            putInt("playIndex", viewModel.uiState.value.playIndex)
        }, view)
    }

    private fun nextEpisode() {
        // In list mode at the last episode nothing happens: with 10 items and playIndex 9, 9 + 1
        // is not below 10. In detail mode the parent SkitsDetailFragment's videoList moves to page
        // index + 1; with another parent or a null binding nothing happens.
        if (type == "list") {
            val playIndex = viewModel.uiState.value.playIndex
            if (playIndex + 1 < exoPlayer.mediaItemCount) viewModel.setPlayIndex(playIndex + 1)
        } else {
            (parentFragment as? SkitsDetailFragment)?.binding?.videoList?.currentItem = index + 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when isPlay is set, so a page the user paused stays paused after
        // returning.
        if (viewModel.uiState.value.isPlay) exoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view before release, so the view does not keep a
        // released player.
        binding.playerView.player = null
        exoPlayer.release()
    }
}

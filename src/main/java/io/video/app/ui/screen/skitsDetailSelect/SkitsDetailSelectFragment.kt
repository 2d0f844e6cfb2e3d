/*
 * Shows the episode list of a short drama inside its detail screen and lets the user jump to an
 * episode or download it. onViewCreated reads the Video argument, builds the adapter, wires
 * load-more, starts collecting the view model's state and only then calls viewModel.init, so every
 * state the view model emits reaches the adapter. A download tap may first require a rewarded ad.
 * A rewarded ad marks a run of episodes as ad-free in the "adFree" preferences, keyed by video id
 * and episode index, and then queues the download through MainActivity.
 */
package io.video.app.ui.screen.skitsDetailSelect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.FragmentSkitsDetailSelectBinding
import io.video.app.extensions.exoplayer.download.DownloadUtil
import io.video.app.ui.component.Dialog
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.skitsDetail.SkitsDetailFragment
import io.video.app.utils.AdUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 短剧详情选集页
 */
class SkitsDetailSelectFragment : Fragment() {

    private lateinit var binding: FragmentSkitsDetailSelectBinding
    private val viewModel: SkitsDetailSelectViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    lateinit var selectListAdapter: ItemSkitsSelectAdapter
    private lateinit var selectListHelper: QuickAdapterHelper
    /**
     * NONE mode skips locking, so the first access must not race across threads.
     */
    private val adFreeSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getSharedPreferences("adFree", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSkitsDetailSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments are missing or hold no "video" parcel.
        val video = arguments?.let { BundleCompat.getParcelable(it, "video", Video::class.java) }!!
        initView(video)
        initListeners()
        observeViewModel()
        viewModel.init(video)
    }

    /**
     * 初始化视图
     */
    private fun initView(video: Video) {
        binding.selectList.layoutManager = LinearLayoutManager(context)

        selectListAdapter = ItemSkitsSelectAdapter(
            pic = video.pic,
            callback = { index ->
                viewModel.setCurrentIndex(index)
                // 跳到选中的剧集并关闭选集弹窗
                (parentFragment as? SkitsDetailFragment)?.let {
                    // The pager page is set straight from the list position, so list index and
                    // episode index must match.
                    it.binding.videoList.currentItem = index
                    it.viewModel.setShowSelectPopup(false)
                }
            },
            download = { index ->
                val adFree = getAdFree(index)
                val config = mainViewModel.uiState.value.config
                val showPlayAd = mainViewModel.uiState.value.showPlayAd

                if (config.showAdGlobal && showPlayAd && (index >= config.showAdSkitsNumber - 1) && !adFree) {
                    // 需要广告
                    Util.showToast(context, "请观看广告后下载")

                    // This branch runs when ads are on globally and for playback, the episode is
                    // not ad-free, and index >= showAdSkitsNumber - 1. For example, with
                    // showAdSkitsNumber 5, taps on index 4 and above need an ad.
                    val dialog = Dialog.loadingDialog(requireContext(), "广告加载中")
                    dialog.show()
                    AdUtils.rewardVideoAd(requireActivity()) { success ->
                        dialog.dismiss()
                        if (success) {
                            // The ad-free run is recorded before downloading, so later taps within
                            // it skip the ad.
                            addAdFree(index)
                            addDownload(index)
                        }else{
                            Util.showToast(context, "未获得奖励")
                        }
                    }
                }else{
                    addDownload(index)
                }
            }
        )
        // The empty view appears only while isStateViewEnable is true, which the collector sets
        // when the list is empty.
        selectListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

        // 设置给 RecyclerView
        selectListHelper = QuickAdapterHelper.Builder(selectListAdapter).build()
        // The RecyclerView gets the helper's wrapping adapter, not selectListAdapter itself.
        binding.selectList.adapter = selectListHelper.adapter
    }

    private fun initListeners() {
        // More episodes arrive through uiState, not through this callback.
        Util.onLoadMore(binding.selectList) {
            viewModel.loadVideos()
        }
    }

    /**
     * 观察 ViewModel 状态变化
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs while the view is at least STARTED and restarts when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    selectListAdapter.setCurrentIndex(uiState.currentIndex)
                    selectListAdapter.submitList(uiState.playList)
                    selectListAdapter.isStateViewEnable = uiState.playList.isEmpty()
                }
            }
        }
    }

    private fun addDownload(index: Int) {
        // Does nothing while the view model has no video yet.
        val video = viewModel.uiState.value.video ?: return
        // Always reads the first play source. It throws if index is beyond that source's list.
        val playUrl = video.playUrlObj[0].list[index].url

        if (!DownloadUtil.isDownload(playUrl)) {
            (requireActivity() as MainActivity).addDownload(video, 0, index) { success ->
                if (!success) {
                    // Takes back the mark added below when the download could not be queued.
                    selectListAdapter.deleteDownloadIndex(index)
                }
            }
        } else {
            Util.showToast(requireContext(), "下载已存在")
        }
        // The index is marked at once, even when the download already exists. The callback above
        // may later remove it.
        selectListAdapter.addDownloadIndex(index)
    }

    private fun addAdFree(index: Int) {
        val editor = adFreeSharedPreferences.edit()
        val nextEpisodesCount = mainViewModel.uiState.value.config.showAdSkitsNumber - 1

        // Marks showAdSkitsNumber episodes starting at index. For example, index 4 with
        // showAdSkitsNumber 5 covers 4..8. If the setting is 0, the end falls below index and
        // nothing is written.
        val adFreeEndIndex = index + nextEpisodesCount
        if (index <= adFreeEndIndex) {
            for (i in index..adFreeEndIndex) {
                val videoId = viewModel.uiState.value.video?.id

                // Key form is "<videoId>_<index>". A null id gives "null_<index>".
                editor.putBoolean("${videoId}_$i", true)
            }
        }

        // apply() commits in memory now and writes to disk asynchronously.
        editor.apply()
    }

    private fun getAdFree(index: Int): Boolean {
        val videoId = viewModel.uiState.value.video?.id

        // Episodes never rewarded read as false, meaning they are not ad-free.
        return adFreeSharedPreferences.getBoolean("${videoId}_$index", false)
    }
}

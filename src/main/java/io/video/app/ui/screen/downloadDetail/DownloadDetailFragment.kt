/*
 * Shows the downloads of one video as a list, lets the user pause, resume, restore or play each
 * one, and deletes selected ones in edit mode. The view model holds the item maps plus the edit
 * and selection state. This fragment renders that state and pushes user actions into both the view
 * model and the activity's download manager. Two sources rewrite item maps: a main-thread ticker
 * every second for progress and speed, and a download-manager listener on each change. Both are
 * registered in initView and removed in onDestroyView.
 */
package io.video.app.ui.screen.downloadDetail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.databinding.FragmentDownloadDetailBinding
import io.video.app.extensions.exoplayer.download.DownloadListener
import io.video.app.extensions.exoplayer.download.MyDownloadService
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.settings.SettingsViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class DownloadDetailFragment : Fragment() {
    private val settingsViewModel by activityViewModels<SettingsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Lazy because the activity is not attached when the fragment is constructed; the host must be
     * MainActivity or the cast throws.
     */
    private val downloadManager by lazy { (requireActivity() as MainActivity).downloadManager }
    private lateinit var binding: FragmentDownloadDetailBinding
    /**
     * Bound to the main looper so the ticker runs on the same thread as view and state updates.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    private var downloadListener: DownloadListener? = null
    /**
     * Falls back to -1 only when there is no arguments bundle at all.
     */
    private val videoId by lazy { arguments?.getInt("videoId") ?: -1 }
    val viewModel by viewModels<DownloadDetailViewModel>()
    val downloadListAdapter by lazy {
        // Outside edit mode the tapped item is acted on according to its current download state;
        // in edit mode the callback only copies the checked indices into the view model.
        ItemDownloadItemAdapter { itemMap, checkIndexList ->
            if (!viewModel.uiState.value.isEdit) {
                // The map is asserted non-null, and each index key must hold an Int or the cast
                // throws.
                val downloadId = itemMap?.get("downloadId")!!.toString()
                val videoId  = itemMap["videoId"] as Int
                val playIndex  = itemMap["playIndex"] as Int
                val lineIndex  = itemMap["lineIndex"] as Int
                val typeId  = itemMap["typeId1"] as Int
                // The state comes from the persisted download index, not the item map, so a tap
                // acts on the real state even if the ticker has not refreshed the row yet.
                val download = downloadManager.downloadIndex.getDownload(downloadId)
                when (download?.state) {
                    // Any non-zero stop reason moves the download to the stopped state.
                    Download.STATE_DOWNLOADING -> {
                        // 暂停
                        downloadManager.setStopReason(downloadId, 1);
                    }

                    // If running downloads already fill the limit from settings, the first running
                    // one is stopped to free a slot. Example: limit 2 with two downloading pauses
                    // the first, so the tapped one can start.
                    Download.STATE_QUEUED -> {
                        val downloadingList =
                            downloadManager.currentDownloads.filter { it.state == Download.STATE_DOWNLOADING };
                        if (
                            downloadingList.size >= settingsViewModel.uiState.value.maxDownLoad
                        ) {
                            val downloadingId = downloadingList[0].request.id
                            downloadManager.setStopReason(downloadingId, 1)
                        }
                        // 等待中
                        downloadManager.setStopReason(downloadId, Download.STOP_REASON_NONE);
                    }

                    // Clearing the stop reason lets the manager queue or restart it.
                    Download.STATE_STOPPED -> {
                        downloadManager.setStopReason(downloadId, Download.STOP_REASON_NONE)
                    }

                    // Scans every download being removed for one whose request data decodes to the
                    // same downloadId, then re-adds the request to undo the removal.
                    Download.STATE_REMOVING -> {
                        val downloads = downloadManager.downloadIndex.getDownloads(Download.STATE_REMOVING)
                        while (downloads.moveToNext()) {
                            val oneItem = Util.byteArrayToMap(downloads.download.request.data)
                            if (oneItem["downloadId" ] == downloadId) {
                             DownloadService.sendAddDownload(
                                    requireContext(),
                                    MyDownloadService::class.java,
                                    download!!.request,  false)
                            }
                        }

                        // 取消移除
                    }

                    // Only completed downloads open a player, passing the video, episode index and
                    // line index from the item map.
                    Download.STATE_COMPLETED -> {
                        val bundle = Bundle().apply {
                            putInt("id", videoId)
                            putInt("playIndex", playIndex)
                            putInt("lineIndex", lineIndex)
                        }
                        // When no skits type is configured, every video goes to the regular play
                        // screen.
                        if (mainViewModel.uiState.value.config.skitsTypeId != null && typeId == mainViewModel.uiState.value.config.skitsTypeId) {
                            NavigateUtils.navigateTo(R.id.skitsDetailFragment, bundle, this.requireView())
                        } else {
                            NavigateUtils.navigateTo(R.id.playDetailFragment, bundle, this.requireView())
                        }
                    }
                }
            } else {
                // A null selection is stored as an empty list.
                viewModel.setDeleteIndexList(checkIndexList?.toList() ?: emptyList())
            }
        }
    }
    private lateinit var downloadListHelper: QuickAdapterHelper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadDetailBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the views and observers are wired, so the first collected state
        // may already hold data.
        viewModel.init(videoId)
        initView()
        initListeners()
        observeViewModel()
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The ticker and the listener are added again when the view is created.
        handler.removeCallbacks(runnable!!)
        // Both values are asserted because initView always set them for this view.
        downloadManager.removeListener(downloadListener!!)
    }
    private fun initView() {
        Util.setBottomPadding(binding.root)
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        // With no animator, the per-second row replacements do not run change animations.
        binding.downloadList.itemAnimator = null
        downloadListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
        binding.downloadList.layoutManager = LinearLayoutManager(context)
        // The RecyclerView gets the helper's wrapped adapter, which appends the loading footer
        // after the list items.
        downloadListHelper = QuickAdapterHelper.Builder(downloadListAdapter).setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.downloadList.adapter = downloadListHelper.adapter
        // Refreshes progress and speed of the listed downloads once per second
        runnable = object : Runnable {
            override fun run() {
                val downloads = downloadManager.currentDownloads;
                viewModel.uiState.value.downloadList.forEachIndexed { index, oneItem ->
                    downloads.forEach {
                        // A row is refreshed only when it is shown as downloading or its stored
                        // state differs from the manager's, so finished rows stay untouched.
                        if (oneItem["downloadId"] == it.request.id &&  ( oneItem["state"] == Download.STATE_DOWNLOADING || oneItem["state"] != it.state)) {
                            // The byte difference since the last refresh, taken about one second
                            // apart, serves as the speed. Example: 1,572,864 bytes gives "1.5
                            // MB/s"; 524,288 gives "512.0 KB/s".
                            val diffSize = it.bytesDownloaded - (oneItem["bytesDownloaded"] as Long);
                            val speed = if(diffSize >=  (1024 * 1024)) "%.1f MB/s".format(diffSize/(1024*1024).toFloat()) else "%.1f KB/s".format(diffSize/1024.toFloat())
                            val map = viewModel.downloadToMap(it, speed)
                            viewModel.setDownload(index, map)
                        }
                    }
                }
                // Reschedules itself until onDestroyView removes it.
                handler.postDelayed(this, 1000)
            }
        }
        // The first pass runs right away instead of after one second.
        handler.postDelayed(runnable!!, 0)
        // On any download change the matching row is rebuilt with zero speed. The listener is kept
        // so onDestroyView can remove it.
        downloadManager.addListener(DownloadListener{
            viewModel.uiState.value.downloadList.forEachIndexed { index, oneItem ->
                if (oneItem["downloadId"] == it.request.id) {
                    val map = viewModel.downloadToMap(it, "0.0 KB/s")
                    viewModel.setDownload(index, map)
                }
            }
        }.also { downloadListener = it })
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener { findNavController().navigateUp() }
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.init(videoId)
        }
        binding.editText.setOnClickListener() {
            viewModel.setIsEdit(true)
        }
        binding.cancelText.setOnClickListener() {
            viewModel.setIsEdit(false)
        }
        binding.selectDelete.setOnClickListener(){
            // Deleting from the highest index down keeps lower indices valid. Example: with [1, 3]
            // selected, removing 1 first would shift item 3 to index 2.
            viewModel.uiState.value.deleteIndexList.sortedDescending().forEach {
                // Read fresh on each pass because deleteDownload has already shortened the list.
                val deleteDownloadId = viewModel.uiState.value.downloadList[it]["downloadId"] as String;
                downloadManager.removeDownload(
                    deleteDownloadId
                )
                viewModel.deleteDownload(it)
            }
            // The adapter keeps its own selection set, which must be cleared alongside the view
            // model's.
            downloadListAdapter.deleteIndexList.clear()
            viewModel.setIsEdit(false)
            viewModel.setDeleteIndexList(emptyList())
        }
        binding.selectAll.setOnClickListener() {
            downloadListAdapter.selectAll()
        }
        Util.onLoadMore(binding.downloadList) {
            viewModel.loadMore()
        }
    }
    private fun observeViewModel() {
        // Collection runs only while the view is started and restarts on return, replaying the
        // latest state.
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect { state ->
            binding.refresh.isRefreshing = state.isRefreshing
            binding.pageLoadingBox.visibility = if (state.isPageLoading) View.VISIBLE else View.GONE
            downloadListAdapter.isStateViewEnable = state.downloadList.isEmpty()
            downloadListAdapter.submitList(state.downloadList)
            // No footer for an empty list, a spinner while more is loading, otherwise an idle
            // footer that knows whether the end was reached.
            downloadListHelper.trailingLoadState =
                if (state.downloadList.isEmpty()) LoadState.None
                else if (state.isMoreLoading) LoadState.Loading
                else LoadState.NotLoading(state.isEnd)

            if (state.deleteIndexList.isEmpty()) {
                binding.selectDelete.text = "删除"
                binding.selectDelete.setTextColor(Util.getColorFromThemeAttr(requireContext(),
                    R.attr.myTextColorSecondary))
            } else {
                binding.selectDelete.text = "删除(${state.deleteIndexList.size})"
                binding.selectDelete.setTextColor(android.graphics.Color.RED)
            }
            // The button turns into deselect-all when every row is selected.
            binding.selectAll.text = if (state.deleteIndexList.size == viewModel.uiState.value.downloadList.size) "取消全选" else "全选"
            downloadListAdapter.setOpenCheckBox(state.isEdit)
            binding.editText.visibility = if (state.isEdit) View.GONE else  View.VISIBLE
            binding.cancelText.visibility = if (state.isEdit) View.VISIBLE else View.GONE
            binding.bottomBox.visibility = if (state.isEdit) View.VISIBLE else View.GONE

            // Leaving edit mode drops any leftover selection so it is not carried into the next
            // edit session.
            if (!state.isEdit) {
                viewModel.setDeleteIndexList(emptyList())
            }
        } } } }
}

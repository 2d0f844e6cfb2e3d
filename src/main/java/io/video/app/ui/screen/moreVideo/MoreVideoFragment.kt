/*
 * Shows a paged list of videos. The fragment reads a type and an optional typeId from its
 * arguments and passes them to MoreVideoViewModel. The view model's uiState flow then drives the
 * title, the refresh spinner, the full-page loading overlay, the list rows and the footer load
 * state. Pull-to-refresh, scrolling to the end and the back icon call refresh, loadMore and
 * navigateUp.
 */
package io.video.app.ui.screen.moreVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState

import io.video.app.R
import io.video.app.databinding.FragmentMoreVideoBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoRowsAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util

import kotlinx.coroutines.launch

class MoreVideoFragment : Fragment() {
    private lateinit var binding: FragmentMoreVideoBinding
    private val viewModel by viewModels<MoreVideoViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Holds the list adapter plus a trailing footer adapter. It is assigned in initView, which
     * runs before the view reaches STARTED and the state collector first reads it.
     */
    lateinit var videoListHelper: QuickAdapterHelper

    /**
     * Built on first use. The !! throws if MainViewModel's config has no skitsTypeId at that
     * moment.
     */
    private val videoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemVideoRowsAdapter(mainViewModel.uiState.value.config.skitsTypeId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoreVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()

        // Without arguments, init is never called. A missing key reads as 0; typeId -1 (a tab
        // without id) means all types and is sent as no typeId.
        arguments?.let {
            viewModel.init(type = it.getInt("type"), typeId = it.getInt("typeId").takeIf { id -> id != -1 })
        }

        initView()
        initListeners()
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)

        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        binding.videoList.layoutManager = LinearLayoutManager(context)
        binding.videoList.animation = null
        videoListHelper =
            QuickAdapterHelper.Builder(videoListAdapter)
                .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter())
                .build()
        // The helper's combined adapter is the one attached, so the footer row follows the video
        // rows.
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }

        Util.onLoadMore(binding.videoList) {
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so each restart re-applies
            // the current state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.title.text = if (state.type == 1) "正在热播" else "精选推荐"

                    binding.refresh.isRefreshing = state.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (state.isPageLoading) View.VISIBLE else View.GONE

                    videoListAdapter.submitList(state.videoList)
                    // The state view shows only when there are no rows.
                    videoListAdapter.isStateViewEnable = state.videoList.isEmpty()
                    // An empty list has no footer. A load in progress shows Loading; otherwise
                    // isEnd is passed through. For example, 20 rows with isMoreLoading false and
                    // isEnd true give NotLoading(true).
                    videoListHelper.trailingLoadState = when {
                        state.videoList.isEmpty() -> LoadState.None
                        state.isMoreLoading -> LoadState.Loading
                        else -> LoadState.NotLoading(state.isEnd)
                    }
                }
            }
        }
    }
}

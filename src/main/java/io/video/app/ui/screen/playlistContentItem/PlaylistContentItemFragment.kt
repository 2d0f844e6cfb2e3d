/*
 * Shows a two-column grid of playlists for the category passed in the fragment arguments, with
 * pull-to-refresh and loading more at the end of the list. The category goes to the view model
 * before the view exists, and the grid adapter is wrapped by a helper that adds a loading footer.
 * After the listeners are attached, the view model is reset. While the view is at least started,
 * one ui state drives the refresh spinner, the page loading box, the list items, the empty view
 * and the footer.
 */
package io.video.app.ui.screen.playlistContentItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState

import io.video.app.R
import io.video.app.databinding.ItemPlaylistContentBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemPlaylistColumnsAdapter
import io.video.app.utils.Util

import kotlinx.coroutines.launch

class PlaylistContentItemFragment : Fragment() {
    private val viewModel: PlaylistContentItemViewModel by viewModels()
    private lateinit var binding: ItemPlaylistContentBinding

    private val playlistListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemPlaylistColumnsAdapter(R.id.playlistDetailFragment)
    }
    private lateinit var playlistListHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before reset() in onViewCreated, so the first load uses this type. With no
        // arguments, setType is never called; a missing key falls back to "recommend".
        arguments?.let { viewModel.setType(it.getString("type", "recommend")) }

        binding = ItemPlaylistContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListeners()
        observeViewModel()

        // Runs on every view creation, including when the view is rebuilt from the back stack. The
        // view model outlives the view, so its state survives and is reset here.
        viewModel.reset()
    }

    private fun initView() {
        Glide.with(requireContext())
            .load(R.drawable.page_loading)
            .into(binding.pageLoading)

        binding.playlistList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        val playlistLoadingAdapter = ItemLoadingFooterAdapter()
        // This layout shows only while isStateViewEnable is true, which the collector sets when
        // the list is empty.
        playlistListAdapter.setStateViewLayout(
            requireContext(),
            R.layout.layout_empty_list
        )
        playlistListHelper = QuickAdapterHelper.Builder(playlistListAdapter)
            .setTrailingLoadStateAdapter(playlistLoadingAdapter).build()
        // The helper's adapter, not the playlist adapter, must be attached, or the trailing footer
        // never appears.
        binding.playlistList.adapter = playlistListHelper.adapter
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.reset(true)
        }

        Util.onLoadMore(binding.playlistList) {
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    binding.refresh.isRefreshing = it.isRefreshing

                    binding.pageLoadingBox.isVisible = it.isPageLoading

                    playlistListAdapter.submitList(it.playlistList)
                    playlistListAdapter.isStateViewEnable = it.playlistList.isEmpty()
                    // An empty list gives None, so no footer sits under the empty view. A
                    // non-empty list that is loading more gives Loading. Otherwise it gives
                    // NotLoading(isEnd), where isEnd = true marks that the end was reached.
                    playlistListHelper.trailingLoadState = if (it.playlistList.isEmpty()) {
                        LoadState.None
                    } else if (it.isMoreLoading) {
                        LoadState.Loading
                    } else {
                        LoadState.NotLoading(it.isEnd)
                    }
                }
            }
        }
    }
}

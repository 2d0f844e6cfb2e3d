/*
 * Shows a two-column grid of playlists with pull-to-refresh, a full-page loading animation and a
 * paging footer, all driven by the view model's UI state. When the view is created, the view model
 * is initialised, state collection is registered, the refresh and load-more listeners are attached
 * and the list is built. State collection only starts once the view reaches STARTED, which comes
 * after onViewCreated returns, so playlistHelper is set before the collector reads it.
 */
package io.video.app.ui.screen.collectionPlaylist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import io.video.app.databinding.FragmentCollectionPlaylistBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemPlaylistColumnsAdapter
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class CollectionPlaylistFragment : Fragment() {

    private val viewModel: CollectionPlaylistViewModel by viewModels()

    /**
     * Built once per fragment instance, so it outlives any recreated view; the unsynchronised lazy
     * is only touched from the main thread.
     */
    private val playlistAdapter by lazy(LazyThreadSafetyMode.NONE) { ItemPlaylistColumnsAdapter(R.id.playlistDetailFragment) }
    lateinit var playlistHelper: QuickAdapterHelper

    lateinit var binding: FragmentCollectionPlaylistBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentCollectionPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init()
        observeViewModel()
        initListeners()
        initView()
    }

    private fun initView() {
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        binding.apply {
            playlistList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
            playlistAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
            // The helper wraps playlistAdapter together with a footer adapter; the RecyclerView
            // must be given the helper's adapter, or the footer never shows.
            playlistHelper = QuickAdapterHelper.Builder(playlistAdapter)
                .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
            playlistList.adapter = playlistHelper.adapter
        }
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }
        Util.onLoadMore(binding.playlistList) {
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the latest state is re-rendered each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.apply {
                        refresh.isRefreshing = state.isRefreshing
                        pageLoadingBox.visibility =
                            if (state.isPageLoading) View.VISIBLE else View.GONE
                        // With isMoreLoading false, NotLoading carries isEnd, so the footer can
                        // show that no more pages follow.
                        if (state.isMoreLoading) {
                            playlistHelper.trailingLoadState = LoadState.Loading
                        } else {
                            playlistHelper.trailingLoadState = LoadState.NotLoading(state.isEnd)
                        }
                        playlistAdapter.isStateViewEnable = state.playlistList.isEmpty()
                        // This has to come after the lines above: an empty list sets the footer to
                        // None, so only the empty-state view shows.
                        if (state.playlistList.isEmpty()) {
                            playlistHelper.trailingLoadState = LoadState.None
                        }
                        playlistAdapter.submitList(state.playlistList)
                    }
                }
            }
        }
    }
}

/*
 * Shows a playlist search screen driven by PlaylistSearchViewModel's uiState flow. User actions go
 * to the ViewModel as calls: typing to updateSearchKey, the IME search action to init,
 * pull-to-refresh to refresh, and scrolling to loadMore. One collector renders each state into the
 * input, the clear button, the loading overlay, the refresh spinner, the two-column grid and its
 * footer. The view is set up in a fixed order: initView builds the adapter helper that
 * observeViewModel's collector uses, and init runs only once per ViewModel.
 */
package io.video.app.ui.screen.playlistSearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.databinding.FragmentPlaylistSearchBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemPlaylistColumnsAdapter
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlaylistSearchFragment : Fragment() {
    private val viewModel: PlaylistSearchViewModel by viewModels()

    private lateinit var binding: FragmentPlaylistSearchBinding

    /**
     * No locking is used for the lazy value. The adapter is created on first use in initView and
     * reused for every recreated view, because the fragment instance keeps it.
     */
    private val playlistListAdapter by lazy(LazyThreadSafetyMode.NONE) { ItemPlaylistColumnsAdapter(R.id.playlistDetailFragment) }
    /**
     * This is assigned in initView and read by the state collector, so initView must run before
     * observeViewModel.
     */
    private lateinit var playlistListHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding replaces the old one each time the view is recreated, so every listener
        // and collector is attached again against it.
        binding = FragmentPlaylistSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListeners()
        observeViewModel()

        // A missing argument becomes an empty key, so init never gets null. The ViewModel outlives
        // the view, so a recreated view (back from a result) keeps the user's search and pages.
        if (!viewModel.uiState.value.isInit) {
            val searchKey = arguments?.getString("searchKey") ?: ""
            viewModel.init(searchKey)
        }
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)

        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }

        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

        // The grid shows two playlists per row.
        binding.playlistList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        playlistListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

        // The RecyclerView is given the helper's combined adapter, not playlistListAdapter itself,
        // so the loading footer appears after the playlist rows.
        playlistListHelper = QuickAdapterHelper.Builder(playlistListAdapter)
            .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.playlistList.adapter = playlistListHelper.adapter
    }

    private fun initListeners() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including the one made by setText in the collector, is pushed to the
                // ViewModel as the current search key.
                viewModel.updateSearchKey(s.toString())
            }
        })

        // Only the state is cleared here. The collector then sees the field differs from the empty
        // key and empties the input.
        binding.clearInput.setOnClickListener { viewModel.updateSearchKey("") }
        binding.cancelText.setOnClickListener { findNavController().navigateUp() }
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Submitting from the keyboard calls init with the typed text. Returning true
                // marks the search action as handled.
                viewModel.init(v.text.toString())
                true
            } else {
                false
            }
        }

        Util.onLoadMore(binding.playlistList) { viewModel.loadMore() }
    }

    private fun observeViewModel() {
        // The collector is tied to the view lifecycle. It stops below STARTED and restarts on
        // return, which redraws the latest state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    binding.clearInput.isVisible = state.showClearButton
                    binding.pageLoadingBox.isVisible = state.showPageLoading
                    binding.refresh.isRefreshing = state.isRefreshing

                    binding.clearInput.isVisible = state.searchKey.isNotEmpty()
                    // The field is rewritten from state when it differs, so the clear button and a
                    // recreated view show in the input while typing keeps its cursor and IME text.
                    if (binding.searchInput.text.toString() != viewModel.uiState.value.searchKey) {
                        // This setText fires the TextWatcher, which sends the same key back. The
                        // next state then matches the text, so the loop ends. Moving the selection
                        // to the text length keeps the cursor at the end.
                        binding.searchInput.setText(viewModel.uiState.value.searchKey)
                        binding.searchInput.setSelection(binding.searchInput.text.length)
                    }

                    playlistListAdapter.submitList(state.playlistList)
                    // The empty-list layout is enabled only when there are no playlists, so it
                    // never shows beside rows.
                    playlistListAdapter.isStateViewEnable = state.playlistList.isEmpty()
                    // No footer for an empty list, otherwise loading or end-of-list footer
                    playlistListHelper.trailingLoadState =
                        if (state.playlistList.isEmpty()) LoadState.None
                        else if (state.isLoading) LoadState.Loading
                        else LoadState.NotLoading(state.isEnd)
                }
            }
        }
    }
}

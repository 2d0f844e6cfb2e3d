/*
 * Shows a paged list of download collections with pull-to-refresh, a full-page loading indicator
 * and a load-more footer. onViewCreated starts the view model, builds the list and listeners, and
 * then collects the view model's UI state. That state sets the refresh spinner, the page loader,
 * the list items and the footer. Refresh and scroll gestures only call the view model, which
 * updates the views through that state.
 */
package io.video.app.ui.screen.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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
import io.video.app.databinding.FragmentDownloadBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class DownloadFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    lateinit var binding: FragmentDownloadBinding
    /**
     * Built in initView, which has to run before observeViewModel, because the collector writes
     * its trailingLoadState.
     */
    private lateinit var downloadListHelper: QuickAdapterHelper
    private val viewModel: DownloadViewModel by viewModels()

    private val downloadListAdapter: ItemDownloadAdapter by lazy { ItemDownloadAdapter() }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs each time the view is recreated, for example when coming back from
        // the back stack, so init is called on each of those too.
        viewModel.init()

        initView()
        initListeners()

        observeViewModel()
    }


    private fun initView() {
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

        downloadListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

        binding.downloadList.layoutManager = LinearLayoutManager(context)

        val trailing = ItemLoadingFooterAdapter()

        // The RecyclerView has to get the helper's combined adapter, not downloadListAdapter, or
        // the trailing footer would never be attached.
        downloadListHelper = QuickAdapterHelper.Builder(downloadListAdapter)
            .setTrailingLoadStateAdapter(trailing)
            .build()

        binding.downloadList.adapter = downloadListHelper.adapter

        Util.setBottomPadding(binding.root)
    }


    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }

        Util.onLoadMore(binding.downloadList) {
            viewModel.loadMore()
        }
    }


    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.refresh.isRefreshing = uiState.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (uiState.isPageLoading) View.VISIBLE else View.GONE

                    // The empty-list layout shows only when there are no items.
                    downloadListAdapter.isStateViewEnable = uiState.downloadCollectionList.isEmpty()
                    downloadListAdapter.submitList(uiState.downloadCollectionList)

                    // No footer for an empty list; otherwise show loading or the end-of-list state
                    downloadListHelper.trailingLoadState = when {
                        // Empty takes priority: an empty list with isMoreLoading true still gets
                        // None.
                        uiState.downloadCollectionList.isEmpty() -> LoadState.None
                        uiState.isMoreLoading -> LoadState.Loading
                        else -> LoadState.NotLoading(uiState.isEnd)
                    }
                }
            }
        }
    }
}

/*
 * Shows a three-column grid of videos recommended for one video passed in the fragment arguments,
 * with pull-to-refresh and paging on scroll. onViewCreated builds the list first, then starts
 * collecting the view model's uiState, wires refresh and load-more to the view model, and finally
 * hands it the argument video. Each emitted state sets the refresh spinner, a full-page loading
 * overlay, the list contents, the empty view and the footer's load state.
 */
package io.video.app.ui.screen.skitsDetailRecommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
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
import io.video.app.data.model.Video
import io.video.app.databinding.FragmentSkitsDetailRecommendBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SkitsDetailRecommendFragment: Fragment() {
    private lateinit var binding: FragmentSkitsDetailRecommendBinding
    private val viewModel: SkitsDetailRecommendViewModel by viewModels()
    /**
     * Created on first use in initView and only touched on the main thread, so the lazy needs no
     * locking.
     */
    private val videoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemSkitsVideoColumn3Adapter()
    }
    /**
     * Assigned in initView; the state collector reads it, so initView must run before
     * observeViewModel.
     */
    private lateinit var videoListHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached here because the fragment manager adds the returned root itself.
        binding = FragmentSkitsDetailRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
        initListeners()
        val video = BundleCompat.getParcelable(arguments ?: return, "video", Video::class.java)

        viewModel.init(video!!)
    }

    private fun initView() {
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        // video list
        val ctx = requireContext()
        binding.videoList.layoutManager = QuickGridLayoutManager(ctx, 3)
        videoListAdapter.setStateViewLayout(ctx,  R.layout.layout_empty_list)
        val videoListLoadAdapter = ItemLoadingFooterAdapter()
        videoListHelper = QuickAdapterHelper.Builder(videoListAdapter)
            .setTrailingLoadStateAdapter(videoListLoadAdapter)
            .build()
        // The helper's adapter wraps the video adapter with the trailing footer, so the
        // RecyclerView must get this one for the footer to show.
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }
        Util.onLoadMore(binding.videoList) {
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Tied to the view lifecycle so collection stops while the view is below STARTED and
            // restarts on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { uiState ->
                    binding.refresh.isRefreshing = uiState.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (!uiState.isPageLoading) View.GONE else View.VISIBLE
                    // video list
                    videoListAdapter.submitList(uiState.videoList)
                    videoListAdapter.isStateViewEnable = uiState.videoList.isEmpty()
                    // An empty list gives None, hiding the footer even while loading; a non-empty
                    // list gives Loading while loading, otherwise NotLoading(isEnd), where isEnd
                    // true marks the end of the data.
                    videoListHelper.trailingLoadState =
                        if (uiState.videoList.isEmpty()) LoadState.None
                        else if (uiState.isLoading) LoadState.Loading
                        else LoadState.NotLoading(uiState.isEnd)
                }
            }
        }
    }
}

/*
 * Shows one ranking list: it reads a tab id and time range from its arguments, hands them to its
 * own view model, and draws that model's state into a swipe-refresh list with a loading footer and
 * an empty view. Pull-to-refresh and scrolling to the end call the view model's refresh and
 * loadMore. Each state it emits then sets the page spinner, the refresh indicator, the list items
 * and the footer. The adapter takes a config value from the activity-shared MainViewModel, so that
 * config must already hold skitsTypeId when the adapter is first used.
 */
package io.video.app.ui.screen.rankingContentItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.databinding.ItemRankingContentBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RankingContentItemFragment : Fragment() {
    private lateinit var binding: ItemRankingContentBinding
    private val viewModel: RankingContentItemViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Lazy, so mainViewModel is read only on first use in initView; the !! throws if skitsTypeId
     * is null.
     */
    private val videoListAdapter: ItemRankingAdapter by lazy { ItemRankingAdapter(mainViewModel.uiState.value.config.skitsTypeId!!) }
    private lateinit var videoListHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemRankingContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must come first because the observer writes to videoListHelper, which is
        // lateinit and assigned there.
        initView()
        initListeners()
        observeViewModel()

        // With no arguments nothing is loaded; if "tab", its id or "timeRange" is missing, the !!
        // throws.
        arguments?.let {
            val tabId = BundleCompat.getParcelable(it, "tab", Type::class.java)!!.id!!
            val timeRange = it.getString("timeRange")!!
            viewModel.init(tabId, timeRange)
        }
    }

    private fun initView() {
        Glide
            .with(requireContext())
            .load(R.drawable.page_loading)
            .into(binding.pageLoading)

        binding.videoList.layoutManager = LinearLayoutManager(context)

        // The empty layout is only shown while the observer enables the state view for an empty
        // list.
        videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
        videoListHelper =
            QuickAdapterHelper.Builder(videoListAdapter)
                .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter())
                .build()
        // The helper's adapter wraps the list adapter and the footer, so it goes on the
        // RecyclerView instead of videoListAdapter.
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }

        Util.onLoadMore(binding.videoList) { viewModel.loadMore() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished render when a newer state arrives; collection
                // stops below STARTED and starts again with the latest state.
                viewModel.uiState.collectLatest {
                    binding.pageLoadingBox.isGone = !it.isPageLoading

                    binding.refresh.isRefreshing = it.isRefreshing

                    videoListAdapter.submitList(it.videoList)
                    videoListAdapter.isStateViewEnable = it.videoList.isEmpty()
                    // For an empty list there is no footer, while loading it shows Loading, and
                    // otherwise it passes isEnd. For example, 20 items with isLoading false and
                    // isEnd true give NotLoading(true).
                    videoListHelper.trailingLoadState =
                        if (it.videoList.isEmpty()) LoadState.None else if (it.isLoading) LoadState.Loading else LoadState.NotLoading(
                            it.isEnd,
                        )
                }
            }
        }
    }
}

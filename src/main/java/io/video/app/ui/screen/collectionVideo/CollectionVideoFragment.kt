/*
 * Shows a pageable list of videos and mirrors CollectionVideoViewModel's state onto the screen.
 * After the view is inflated, the view model is initialised, its state is observed, refresh and
 * load-more listeners are attached and the list is built. Each state it emits sets the refresh
 * spinner, the full-page loading overlay, the list footer and the empty view, then submits the
 * videos. The adapter takes its type id from the activity-wide MainViewModel config, so that
 * config must already hold it.
 */
package io.video.app.ui.screen.collectionVideo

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.databinding.FragmentCollectionVideoBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoRowsAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class CollectionVideoFragment : Fragment() {

    internal val viewModel: CollectionVideoViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var videoListHelper: QuickAdapterHelper
    lateinit var binding: FragmentCollectionVideoBinding
    internal val videoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access, which happens in initView; skitsTypeId must be non-null by then,
        // since a null id throws here.
        ItemVideoRowsAdapter(mainViewModel.uiState.value.config.skitsTypeId!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCollectionVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init()
        // Collection waits until the view reaches STARTED, which is after onViewCreated returns,
        // so videoListHelper set in initView is ready before the first state arrives.
        observeViewModel()
        initListeners()
        initView()
    }

    private fun initView() {
        binding.pageLoading.apply {
            Glide.with(requireContext()).load(R.drawable.page_loading).into(this);
        }

        binding.videoList.layoutManager = LinearLayoutManager(context)
        videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
        // Wraps the list adapter with a footer adapter that shows the trailing load state.
        videoListHelper =
            QuickAdapterHelper.Builder(videoListAdapter)
                .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        // The helper's combined adapter goes on the RecyclerView, not videoListAdapter alone, or
        // the footer would not appear.
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }

        Util.onLoadMore(binding.videoList) { viewModel.loadMore() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    binding.refresh.isRefreshing = it.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (it.isPageLoading) View.VISIBLE else View.GONE
                    if (it.isMoreLoading) {
                        videoListHelper.trailingLoadState = LoadState.Loading
                    } else {
                        videoListHelper.trailingLoadState = LoadState.NotLoading(it.isEnd)
                    }
                    videoListAdapter.isStateViewEnable = it.videoList.isEmpty()
                    // No footer while the empty-state view is shown
                    if (it.videoList.isEmpty()) {
                        // This runs after the footer state set above, so it overrides it: an empty
                        // list with isMoreLoading true still ends with no footer.
                        videoListHelper.trailingLoadState = LoadState.None
                    }
                    videoListAdapter.submitList(it.videoList)
                }
            }
        }
    }
}

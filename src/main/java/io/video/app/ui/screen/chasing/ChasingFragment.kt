/*
 * Shows a refreshable, paginated list of videos with a back button, driven by ChasingViewModel's
 * uiState. onViewCreated wires the refresh, load-more and back actions to the view model, starts
 * collecting uiState, and then builds the list. Each emitted state sets the refresh spinner, the
 * full-page loading overlay, the empty-state view, the list contents and the footer load state.
 * The list adapter is created from the activity-scoped MainViewModel's config.
 */
package io.video.app.ui.screen.chasing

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
import io.video.app.databinding.FragmentChasingBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoRowsAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class ChasingFragment : Fragment() {
    internal lateinit var binding: FragmentChasingBinding
    internal val viewModel: ChasingViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Built on first access in initView. The !! throws if the shared config has no skitsTypeId at
     * that point. NONE skips locking because only the main thread touches it.
     */
    private val videoListAdapter: ItemVideoRowsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemVideoRowsAdapter(mainViewModel.uiState.value.config.skitsTypeId!!)
    }
    internal lateinit var videoListHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentChasingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init()
        initListeners()
        observeViewModel()
        initView()
    }

    private fun initView() {
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

        videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

        binding.videoList.layoutManager = LinearLayoutManager(context)
        videoListHelper = QuickAdapterHelper.Builder(videoListAdapter)
            .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.videoList.adapter = videoListHelper.adapter
        Util.setBottomPadding(binding.root)
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }

        Util.onLoadMore(binding.videoList) {
            viewModel.loadMore()
        }

        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection begins only once the view reaches STARTED, which is after onViewCreated
            // has finished. By then initView has set videoListHelper. Collection stops below
            // STARTED and restarts on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    binding.refresh.isRefreshing = uiState.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (uiState.isPageLoading) View.VISIBLE else View.GONE
                    // The empty-list layout set in initView appears only when there are no videos.
                    videoListAdapter.isStateViewEnable = uiState.videoList.isEmpty()
                    videoListAdapter.submitList(uiState.videoList)
                    // An empty list gives no footer. Otherwise the footer is Loading while more
                    // pages load, else NotLoading carrying isEnd; for example, 20 items, not
                    // loading and isEnd true give NotLoading(true).
                    videoListHelper.trailingLoadState =
                        if (uiState.videoList.isEmpty()) LoadState.None else if (uiState.isMoreLoading) LoadState.Loading else LoadState.NotLoading(
                            uiState.isEnd
                        )
                }
            }
        }
    }
}

/*
 * Shows one actor's profile and a paged list of their videos, with pull-to-refresh and load-more
 * paging. The actor name comes from the fragment arguments and is handed to ActorViewModel.
 * Refresh and scroll-to-end events go to that view model. Its uiState flow drives the header, the
 * loading overlay, the list and the footer that shows the paging state.
 */
package io.video.app.ui.screen.actor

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
import io.video.app.databinding.FragmentActorBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoRowsAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class ActorFragment : Fragment() {
    private lateinit var binding: FragmentActorBinding
    private val viewModel: ActorViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Built on first access, which is in initView, so the activity-shared config must already hold
     * skitsTypeId at that point. NONE skips locking because it is only touched on the main thread.
     */
    private val videoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemVideoRowsAdapter(
            mainViewModel.uiState.value.config.skitsTypeId!!
        )
    }
    /**
     * Assigned in initView and read by the state collector when it sets the footer state.
     */
    private lateinit var videoListHelper: QuickAdapterHelper


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing actorName argument falls back to an empty string.
        viewModel.init(name = arguments?.getString("actorName") ?: "")
        // Runs before initView, yet the collector cannot touch videoListHelper too early.
        // repeatOnLifecycle waits for STARTED, which the view lifecycle reaches only after
        // onViewCreated returns.
        observeViewModel()
        initListeners()
        initView()
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
        binding.videoList.layoutManager = LinearLayoutManager(context)
        // The RecyclerView gets the helper's wrapping adapter rather than videoListAdapter, so the
        // trailing loading footer is shown below the rows.
        videoListHelper = QuickAdapterHelper.Builder(videoListAdapter)
            .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter())
            .build()
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }
        Util.onLoadMore(binding.videoList){
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, rebinding
            // the latest state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.actorName.setText(state.actorEnName)
                    binding.actorLabel.setText(state.actorLabel)
                    Glide.with(requireContext()).load(state.actorImage).into(binding.actorPic)
                    Glide.with(requireContext()).load(state.actorImage).into(binding.actorPic1)

                    binding.refresh.isRefreshing = state.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (state.isPageLoading) View.VISIBLE else View.GONE
                    videoListAdapter.isStateViewEnable = state.videoList.isEmpty()
                    videoListAdapter.submitList(state.videoList)

                    // An empty list shows no footer. A list with isMoreLoading true shows a
                    // spinner. Otherwise the footer is NotLoading(isEnd), with isEnd marking that
                    // no more pages exist.
                    videoListHelper.trailingLoadState =
                        if (state.videoList.isEmpty()) LoadState.None
                        else if (state.isMoreLoading) LoadState.Loading
                        else LoadState.NotLoading(state.isEnd)
                }
            }
        }
    }
}

/*
 * Shows a two-column grid of videos headed by a tag-filter row, with paging, pull-to-refresh, a
 * back-to-top button and loading indicators. Views are built and listeners wired first, then the
 * view model's state is collected, and only after that is viewModel.init called with ad flags read
 * from the activity-scoped MainViewModel. Tag taps, scroll-end and refresh events go to
 * LibraryViewModel, and every emitted state is pushed back into both adapters, the footer load
 * state and the loading views.
 */
package io.video.app.ui.screen.library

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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.databinding.FragmentLibraryBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoColumn2Adapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class LibraryFragment : Fragment() {
  lateinit var binding: FragmentLibraryBinding

  val viewModel: LibraryViewModel by viewModels()

  private val mainViewModel: MainViewModel by activityViewModels()
  lateinit var videoListHelper: QuickAdapterHelper
  /**
   * Built on first access from the activity's current config; the !! throws if skitsTypeId is
   * null, so the config must be set before initView first touches this adapter.
   */
  val videoListAdapter: ItemVideoColumn2Adapter by lazy {
    ItemVideoColumn2Adapter(mainViewModel.uiState.value.config.skitsTypeId!!)
  }
  val tagBoxAdapter: ItemLibraryTagListAdapter by lazy {
    // Forwards the tapped row and index to the view model, whose resulting state reaches this
    // adapter again through the collector below.
    ItemLibraryTagListAdapter { row, index ->
      viewModel.setLibraryType(row, index)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentLibraryBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    initListeners()
    observeViewModel()
    // Runs after observeViewModel so the collector is already set up before loading starts; it
    // reads MainViewModel's current state once rather than following later changes.
    viewModel.init(
      mainViewModel.uiState.value.showOrdinaryAd,
      mainViewModel.uiState.value.config.showAdGlobal
    )
  }

  private fun initView() {
    Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
    Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.listLoading)
    binding.videoList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
    binding.videoList.animation = null

    videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
    // The helper adds a trailing footer to the video adapter; its combined adapter, not
    // videoListAdapter, must be the one set on the RecyclerView.
    videoListHelper =
      QuickAdapterHelper.Builder(videoListAdapter).setTrailingLoadStateAdapter(ItemLoadingFooterAdapter())
        .build()
    binding.videoList.adapter = videoListHelper.adapter

    // Places the tag row before the videos in the same list, so it scrolls with them.
    videoListHelper.addBeforeAdapter(tagBoxAdapter)
  }

  private fun initListeners() {
    binding.toTop.setOnClickListener {
      binding.videoList.scrollToPosition(0)
      binding.toTop.visibility = View.GONE
    }
    binding.videoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The button shows only once the scroll offset reaches 1500 pixels: at 1499 it is hidden,
        // at 1500 it appears.
        if (binding.videoList.computeVerticalScrollOffset() < 1500) {
          binding.toTop.visibility = View.GONE
        } else {
          binding.toTop.visibility = View.VISIBLE
        }
      }
    })
    Util.onLoadMore(binding.videoList) { viewModel.loadMore() }

    Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }
  }

  private fun observeViewModel() {
    viewLifecycleOwner.lifecycleScope.launch {
      // Collection stops when the view drops below STARTED and restarts on return, re-applying the
      // latest state.
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { s ->
          // Clear the tag adapter's index map once when requested, then reset the flag
          if (viewModel.uiState.value.updateParentIndex) {
            tagBoxAdapter.clearIndexMap(s.parentIndex)
            viewModel.setUpdateParentIndex(false)
          }
          tagBoxAdapter.submitList(s.typeListArray)
          videoListAdapter.submitList(s.videoList)
          // The branch order matters: an empty list shows no footer even while more is loading;
          // otherwise Loading wins, and NotLoading carries isEnd to mark that no further pages
          // follow.
          videoListHelper.trailingLoadState = when {
            s.videoList.isEmpty() -> {
              LoadState.None
            }

            s.isMoreLoading -> {
              LoadState.Loading
            }

            else -> {
              LoadState.NotLoading(s.isEnd)
            }
          }
          // The empty-list layout appears only when there are no videos and neither page nor list
          // loading is in progress, so it stays hidden during a first load.
          videoListAdapter.isStateViewEnable = s.videoList.isEmpty() && !s.isPageLoading && !s.isListLoading
          binding.listLoading.visibility = when {
            !s.isListLoading -> View.GONE
            else -> View.VISIBLE
          }
          binding.refresh.isRefreshing = s.isRefreshing
          // Follows isPageLoading alone, separately from the list spinner set above.
          binding.pageLoadingBox.visibility = when {
            !s.isPageLoading -> View.GONE
            else -> View.VISIBLE
          }
        }
      }
    }
  }
}

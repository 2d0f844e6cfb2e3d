/*
 * Shows a search box above a paged list of videos, both driven by SearchListViewModel. Typing, the
 * clear button and the keyboard search action send keys or searches to the view model.
 * Pull-to-refresh and list paging call refresh and loadMore. A single collector of uiState then
 * sets the loading overlay, the spinner, the input text, the rows, the empty view and the footer.
 * initView must run before observeViewModel, because the collector uses the lateinit
 * videoListHelper.
 */
package io.video.app.ui.screen.searchList

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import io.video.app.databinding.FragmentSearchListBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoRowsAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchListFragment : Fragment() {
  lateinit var binding: FragmentSearchListBinding
  internal val viewModel: SearchListViewModel by viewModels()
  private val mainViewModel: MainViewModel by activityViewModels()
  /**
   * Created lazily on first use in initView. It reads skitsTypeId from the activity's config, and
   * the !! throws if that id is still null.
   */
  internal val videoListAdapter by lazy {
    ItemVideoRowsAdapter(
      mainViewModel.uiState.value.config.skitsTypeId!!,
    )
  }
  lateinit var videoListHelper: QuickAdapterHelper

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = FragmentSearchListBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initView()
    initListeners()
    observeViewModel()

    // The view model outlives view recreation, so init runs only on the first view. Without a
    // "searchKey" argument nothing loads until the user submits a search.
    if (!viewModel.uiState.value.isInit) {
      arguments?.getString("searchKey")?.let {
        viewModel.init(it)
      }
    }
  }

  private fun initView() {
    Util.setBottomPadding(binding.root)
    Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }
    Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

    binding.videoList.layoutManager = LinearLayoutManager(context)
    videoListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
    videoListHelper = QuickAdapterHelper.Builder(videoListAdapter).setTrailingLoadStateAdapter(
      ItemLoadingFooterAdapter(),
    ).build()
    binding.videoList.adapter = videoListHelper.adapter
  }

  private fun initListeners() {
    binding.searchInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

      // Every edit reaches updateSearchKey, including the setText done by the state collector.
      override fun afterTextChanged(s: Editable?) {
        viewModel.updateSearchKey(s.toString())
      }
    })
    binding.clearInput.setOnClickListener {
      viewModel.updateSearchKey("")
    }
    binding.cancelText.setOnClickListener {
      findNavController().navigateUp()
    }
    // Only IME_ACTION_SEARCH is consumed, starting a search for the field's current text.
    // Returning false for other actions leaves them to the default handling.
    binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        viewModel.init(v.text.toString())
        return@setOnEditorActionListener true
      }
      false
    }
    // Paging requests from the list are routed to viewModel.loadMore through Util.onLoadMore.
    Util.onLoadMore(binding.videoList) { viewModel.loadMore() }
  }

  private fun observeViewModel() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest drops an older state still being applied when a newer one arrives.
        // repeatOnLifecycle stops collecting below STARTED and restarts on return.
        viewModel.uiState.collectLatest {
          binding.pageLoadingBox.visibility =
            if (it.isPageLoading) View.VISIBLE else View.GONE
          binding.refresh.isRefreshing = it.isRefreshing


          // Only a key that differs from the field (the clear button, a recreated view) is
          // written back, so typing keeps its cursor and IME text. setText fires the TextWatcher,
          // which passes the same key back to updateSearchKey. setSelection then moves the cursor
          // to the end, since setText would otherwise leave it at the start.
          if (binding.searchInput.text.toString() != viewModel.uiState.value.searchKey) {
            binding.searchInput.setText(viewModel.uiState.value.searchKey)
            binding.searchInput.setSelection(binding.searchInput.text.length)
          }

          videoListAdapter.submitList(it.videoList)
          
          // The empty layout set in initView appears only when the list has no rows.
          videoListAdapter.isStateViewEnable = it.videoList.isEmpty()
          // Picks the footer state from the rows and flags. With no rows it is None, so no footer
          // sits under the empty view. With 20 rows and isLoading true it is Loading. With 20
          // rows, not loading and isEnd true it is NotLoading(true).
          videoListHelper.trailingLoadState = when {
            it.videoList.isEmpty() -> LoadState.None
            it.isLoading -> LoadState.Loading
            else -> LoadState.NotLoading(it.isEnd)
          }
        }
      }
    }
  }
}

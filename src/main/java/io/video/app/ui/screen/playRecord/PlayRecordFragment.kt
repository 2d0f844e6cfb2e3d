/*
 * Shows saved play records with pull-to-refresh, paged loading and an edit mode for selecting and
 * deleting entries. On first creation it reads a JSON list of string-to-int maps from the
 * "playRecord" preferences under "recordList" and passes it to PlayRecordViewModel.init. After
 * that, the screen only renders the view model's uiState. Selection changes go from the adapter
 * callback to the select-all label, the delete button and the view model's delete ids, and
 * deletion writes data back as JSON to the same key.
 */
package io.video.app.ui.screen.playRecord

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit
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
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

import io.video.app.R
import io.video.app.databinding.FragmentPlayRecordBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlayRecordFragment : Fragment() {

  private lateinit var binding: FragmentPlayRecordBinding
  private lateinit var playRecordListHelper: QuickAdapterHelper
  /**
   * Created lazily on first use, because requireActivity only works once the fragment is attached.
   */
  private val sharedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
    requireActivity().getSharedPreferences("playRecord", Context.MODE_PRIVATE)
  }

  private val viewModel: PlayRecordViewModel by viewModels()
  private val mainViewModel: MainViewModel by activityViewModels()

  /**
   * Built lazily, so the config is read at first use rather than at construction; the !! throws if
   * skitsTypeId is still null then. The callback gets the selected ids and whether every item is
   * selected.
   */
  private val playRecordAdapter by lazy(LazyThreadSafetyMode.NONE) {
    ItemPlayRecordAdapter(mainViewModel.uiState.value.config.skitsTypeId!!) { ids, isAll ->
      binding.selectAll.text = if (isAll) "取消全选" else "全选"
      setDeleteText(ids.size)
      viewModel.updateDeleteIds(ids)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {

    binding = FragmentPlayRecordBinding.inflate(inflater, container, false)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
    observeViewModel()
    initListeners()

    // The view model outlives view recreation, so this guard loads from preferences only once per
    // view model. A missing key gives an empty list.
    if (!viewModel.uiState.value.isInit) {
      val text: String? = sharedPreferences.getString("recordList", null)
      // Guava's TypeToken supplies a java.lang.reflect.Type, which Gson accepts for deserialising
      // the generic list.
      val type = object : TypeToken<List<Map<String, Int>>>() {}.type
      val playRecordList: List<Map<String, Int>> = if (null != text) {
        Gson().fromJson(text, type)
      } else {
        ArrayList()
      }
      viewModel.init(playRecordList)
    }
  }

  private fun initView() {
    Util.setBottomPadding(binding.root)

    Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

    Util.setRefresh(requireContext(), binding.refresh) {
      viewModel.refresh()
    }

    binding.playRecordList.apply {
      // With no item animator, resubmitted lists change without animation.
      itemAnimator = null
      layoutManager = LinearLayoutManager(this@PlayRecordFragment.context)
    }

    val loadingFooterAdapter = ItemLoadingFooterAdapter()

    // The empty layout appears only while isStateViewEnable is true, which the observer sets when
    // data is empty.
    playRecordAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

    playRecordListHelper = QuickAdapterHelper.Builder(playRecordAdapter)
      .setTrailingLoadStateAdapter(loadingFooterAdapter).build()

    binding.playRecordList.adapter = playRecordListHelper.adapter
  }

  private fun initListeners() {
    binding.backIcon.setOnClickListener {
      findNavController().navigateUp()
    }

    binding.editText.setOnClickListener {
      viewModel.toggleEditMode(true)
    }

    binding.cancelText.setOnClickListener {
      viewModel.toggleEditMode(false)
    }

    binding.selectDelete.setOnClickListener {
      // The data handed to the callback replaces the stored "recordList" JSON, which the next init
      // reads.
      viewModel.deleteSelected { data ->
        sharedPreferences.edit {
          putString("recordList", Gson().toJson(data))
        }
      }
    }

    binding.selectAll.setOnClickListener {
      playRecordAdapter.selectAll()
    }

    Util.onLoadMore(binding.playRecordList) {
      // Skips the request while a page is loading or after the last page, so the scroll callback
      // cannot trigger duplicate loads.
      if (!viewModel.uiState.value.isLoading && !viewModel.uiState.value.isEnd) {
        viewModel.getPlayRecordList()
      }
    }
  }

  private fun observeViewModel() {
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // repeatOnLifecycle stops collecting below STARTED and restarts later, re-rendering the
        // current state. collectLatest drops an unfinished render when a newer state arrives.
        viewModel.uiState.collectLatest { uiState ->

          binding.pageLoadingBox.visibility = if (uiState.isLoading) View.VISIBLE else View.GONE

          binding.refresh.isRefreshing = uiState.isRefreshing

          playRecordAdapter.setOpenCheckBox(uiState.showEditMode)

          binding.editText.visibility = if (uiState.showEditMode) View.GONE else View.VISIBLE

          binding.cancelText.visibility = if (!uiState.showEditMode) View.GONE else View.VISIBLE

          binding.bottomBox.visibility = if (uiState.showEditMode) View.VISIBLE else View.GONE

          playRecordAdapter.isStateViewEnable = uiState.data.isEmpty()
          playRecordAdapter.submitList(uiState.data)

          // An empty list gets no footer, so only the empty view shows. For example, non-empty
          // data with isLoading false and isEnd true gives NotLoading(true), the end-of-list
          // footer state.
          playRecordListHelper.trailingLoadState = if (uiState.data.isEmpty()) {
            LoadState.None
          } else if (uiState.isLoading) {
            LoadState.Loading
          } else {
            LoadState.NotLoading(uiState.isEnd)
          }
        }
      }
    }
  }

  private fun setDeleteText(deleteCount: Int) {
    // A count of 3 gives the label with "(3)" in red, while 0 restores the plain label in the
    // theme's secondary text color.
    if (deleteCount > 0) {
      binding.selectDelete.text = "删除($deleteCount)"
      binding.selectDelete.setTextColor(Color.RED)
    } else {
      binding.selectDelete.text = "删除"
      binding.selectDelete.setTextColor(
        Util.getColorFromThemeAttr(
          this@PlayRecordFragment.requireContext(),
          R.attr.myTextColorSecondary
        )
      )
    }
  }

}

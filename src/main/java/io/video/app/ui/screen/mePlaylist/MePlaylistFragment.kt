/*
 * Shows the user's playlists in a list with pull-to-refresh, paging on scroll and an edit mode in
 * which rows can be selected and deleted. Clicks and scroll events only forward requests to
 * MePlaylistViewModel. The screen is redrawn from its uiState flow, which is collected while the
 * view is at least STARTED. The row adapter reports its selection back to the view model, so the
 * delete count and the select-all label come back through that same state.
 */
package io.video.app.ui.screen.mePlaylist

import android.graphics.Color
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
import io.video.app.databinding.FragmentMePlaylistBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class MePlaylistFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws, so every other method here runs
     * only after the view exists.
     */
    lateinit var binding: FragmentMePlaylistBinding
    private val viewModel: MePlaylistViewModel by viewModels()
    private val playListAdapter by lazy {
        // The adapter reports the selected rows and select-all changes to the view model so the
        // delete count and the select-all label stay in step.
        ItemPlaylistRowsAdapter(R.id.playlistDetailFragment,
            { deleteIndexList, isSelectAll ->
                viewModel.setIsSelectAll(isSelectAll)
                viewModel.setDeleteIndexList(deleteIndexList)
            })
    }
    /**
     * Assigned in initView, which onViewCreated calls before observeViewModel, so the state
     * collector never reads it uninitialized.
     */
    private lateinit var playlistHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMePlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
        // Runs on every view creation, while the view model from viewModels() outlives the view
        // across back-stack returns.
        viewModel.init()
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
        playListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)
        binding.playListBox.layoutManager = LinearLayoutManager(context)
        // The recycler gets the helper's adapter, not playListAdapter, because that adapter also
        // carries the trailing loading footer.
        playlistHelper =
            QuickAdapterHelper.Builder(playListAdapter).setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.playListBox.adapter = playlistHelper.adapter
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener { findNavController().navigateUp() }
        // 下拉刷新
        Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }
        // 新增
        binding.addIcon.setOnClickListener {
            NavigateUtils.navigateTo(
                R.id.playlistAddFragment,
                null,
                it
            )
        }
        // 编辑
        binding.editText.setOnClickListener { viewModel.setIsEdit(true) }
        // 取消
        binding.cancelText.setOnClickListener { viewModel.setIsEdit(false) }
        // 删除
        binding.selectDelete.setOnClickListener {
            // The delete request reaches the view model only through the dialog's confirm
            // callback.
            Dialog.alertDialog(
                context = requireContext(),
                title = "提示",
                message = "确定删除吗？",
                onConfirm = { viewModel.deleteSelected() }
            )
        }
        // 全选
        binding.selectAll.setOnClickListener { playListAdapter.selectAll() }
        // 加载更多
        Util.onLoadMore(binding.playListBox) { viewModel.loadMore() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission rewrites every bound view, so the screen never keeps state of its
                // own beyond the adapter's rows.
                viewModel.uiState.collect { state ->
                    // 显示内容
                    playListAdapter.setOpenCheckBox(state.isEdit)
                    binding.editText.visibility = if (state.isEdit) View.GONE else View.VISIBLE
                    binding.cancelText.visibility = if (state.isEdit) View.VISIBLE else View.GONE
                    binding.bottomBox.visibility = if (state.isEdit) View.VISIBLE else View.GONE
                    playListAdapter.submitList(state.playlistList)
                    // The empty-list layout set in initView is shown only when there are no rows.
                    playListAdapter.isStateViewEnable = state.playlistList.isEmpty()
                    // For an empty list the footer is hidden (None). While a page is loading it
                    // shows Loading. Otherwise it is NotLoading(isEnd), where isEnd true marks
                    // that no further page follows.
                    playlistHelper.trailingLoadState =
                        if (state.playlistList.isEmpty()) LoadState.None else if (state.isMoreLoading) LoadState.Loading else LoadState.NotLoading(
                            state.isEnd
                        )
                    binding.selectAll.text = if (state.isSelectAll) {
                        "取消全选"
                    } else {
                        "全选"
                    }
                    // For example, three selected rows give "删除(3)" in red. With none selected,
                    // the plain label takes the theme's secondary text color.
                    if (state.deleteIndexList.isNotEmpty()) {
                        binding.selectDelete.text = "删除(${state.deleteIndexList.size})"
                        binding.selectDelete.setTextColor(Color.RED)
                    } else {
                        binding.selectDelete.text = "删除"
                        binding.selectDelete.setTextColor(
                            Util.getColorFromThemeAttr(
                                requireContext(),
                                R.attr.myTextColorSecondary
                            )
                        )
                    }
                    binding.refresh.isRefreshing = state.isRefreshing
                    binding.pageLoadingBox.visibility =
                        if (state.isPageLoading) View.VISIBLE else View.GONE

                    // Runs on every emission outside edit mode and clears any selection, so
                    // re-entering edit mode starts with no rows selected and select-all off.
                    if (!state.isEdit) {
                        viewModel.setDeleteIndexList(emptyList())
                        viewModel.setIsSelectAll(false)
                    }
                }
            }
        }
    }

}

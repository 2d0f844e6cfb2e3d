/*
 * Shows a paged list of messages held in MessageViewModel, with pull-to-refresh, load-more and
 * swipeable rows. onViewCreated builds the list, wires the back, refresh and load-more callbacks,
 * starts collecting uiState and only then calls init with the value from Util.getAndroidId. Each
 * emitted state redraws the refresh spinner, page loader, rows, empty view and footer. Tapping a
 * row opens a dialog for system notices, or opens a detail screen for video messages.
 */
package io.video.app.ui.screen.message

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
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.databinding.FragmentMessageBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class MessageFragment : Fragment() {
    lateinit var binding: FragmentMessageBinding

    val viewModel : MessageViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Lazy without locking, since it is only touched from main-thread UI code. Row taps call back
     * into clickMessage and row deletions into viewModel.deleteMessage, so both actions pass
     * through this fragment and the view model.
     */
    val messageListAdapter: ItemMessageAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemMessageAdapter(this::clickMessage, viewModel::deleteMessage)
    }
    lateinit var messageListHelper : QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
        viewModel.init(Util.getAndroidId(requireContext()))
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

        // Items can be swiped away horizontally in either direction
        QuickDragAndSwipe()
            .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
            .attachToRecyclerView(binding.messageList)
            .setDataCallback(messageListAdapter)
        // The empty layout appears only while isStateViewEnable is true, which the observer sets
        // when the list is empty.
        messageListAdapter.setStateViewLayout(requireContext(), R.layout.layout_empty_list)

        // The helper wraps the adapter with a loading footer, so the RecyclerView must receive
        // messageListHelper.adapter rather than messageListAdapter, or the footer never appears.
        messageListHelper = QuickAdapterHelper.Builder(messageListAdapter)
            .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.messageList.adapter = messageListHelper.adapter
        binding.messageList.layoutManager = LinearLayoutManager(context)
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }
        Util.onLoadMore(binding.messageList) {
            viewModel.loadMore()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return.
            // It is scoped to the view lifecycle, so binding is not touched after the view is
            // destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.refresh.isRefreshing = state.isRefreshing
                    binding.pageLoadingBox.visibility = if (state.isPageLoading) View.VISIBLE else View.GONE
                    messageListAdapter.submitList(state.messageList)
                    messageListAdapter.isStateViewEnable = state.messageList.isEmpty()
                    // An empty list gets no footer beneath the empty view. Otherwise the footer
                    // shows Loading while more is loading, or NotLoading(isEnd), where isEnd true
                    // marks the end of the list.
                    messageListHelper.trailingLoadState = if (state.messageList.isEmpty()) LoadState.None else {
                        if (state.isMoreLoading) LoadState.Loading
                        else LoadState.NotLoading(state.isEnd)
                    }
                }
            }
        }
    }

    private fun clickMessage(position: Int) {
        // The position indexes the latest uiState list, which relies on the adapter showing that
        // same list.
        val messageInfo = viewModel.uiState.value.messageList[position]
        // A message with no videoId is treated as a system notice. Both dialog callbacks mark it
        // read at this position.
        if(messageInfo.videoId==null) {
            Dialog.alertDialog(
                requireContext(),"系统通知",messageInfo.content!!,null,"确定",false, null,0,
                {viewModel.readSysMessage(position)},{viewModel.readSysMessage(position)});
            return
        }
        val id = messageInfo.videoId
        val bundle = Bundle().apply {
            putInt("id", id)
        }
        val skitsTypeId = mainViewModel.uiState.value.config.skitsTypeId;
        // A typeId1 equal to the configured skitsTypeId routes to the skits detail screen; any
        // other value routes to the play detail screen.
        val isSkits = messageInfo.typeId1 == skitsTypeId
        val detailResId = if(isSkits) R.id.skitsDetailFragment else R.id.playDetailFragment
        NavigateUtils.navigateTo(detailResId, bundle, requireView())
        // Once navigation to the detail screen has started, the opened message is deleted at the
        // same position.
        viewModel.deleteMessage(position)
    }
}

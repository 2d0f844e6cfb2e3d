/*
 * Shows one home tab, whose category comes from the "tab" argument: a banner carousel, two
 * three-column video grids, a four-icon shortcut grid and a paged two-column list. onViewCreated
 * runs a fixed sequence: initView builds the adapters and helpers, initListeners attaches
 * pull-to-refresh and the "more" buttons, observeViewModel starts collecting, and viewModel.init
 * starts loading. Every uiState emission is pushed into all lists, the carousel and the loading
 * indicators. Ad placement and the column adapters' type id are read from the activity-scoped
 * MainViewModel's current state rather than collected from it.
 */
package io.video.app.ui.screen.homeContentItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter4.loadState.LoadState
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.data.model.Video
import io.video.app.databinding.ItemHomeContentBinding
import io.video.app.ui.screen.adapter.ItemLoadingFooterAdapter
import io.video.app.ui.screen.adapter.ItemVideoColumn2Adapter
import io.video.app.ui.screen.adapter.ItemVideoColumn3Adapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class HomeContentItemFragment : Fragment() {
    private val viewModel by viewModels<HomeContentItemViewModel>()
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: ItemHomeContentBinding

    /**
     * Lazy, so the `!!` on skitsTypeId is first evaluated when initView touches this adapter; a
     * null id in the main config throws at that point.
     */
    private val hotListAdapter by lazy {
        ItemVideoColumn3Adapter(
            mainViewModel.uiState.value.config.skitsTypeId!!
        )
    }
    private val recommendListAdapter by lazy {
        ItemVideoColumn3Adapter(
            mainViewModel.uiState.value.config.skitsTypeId!!
        )
    }
    private val goodListAdapter by lazy {
        ItemVideoColumn2Adapter(
            mainViewModel.uiState.value.config.skitsTypeId!!
        )
    }

    /**
     * Assigned only in initView; observeViewModel reads goodListHelper, so initView must run
     * before collection starts.
     */
    private lateinit var hotListHelper: QuickAdapterHelper
    private lateinit var recommendListHelper: QuickAdapterHelper
    private lateinit var goodListHelper: QuickAdapterHelper


    /**
     * Each entry must carry the keys "icon", "text" and "navigateId", which are handed to
     * ItemHomeFunAdapter.
     */
    private val funList = listOf<Map<String, Any>>(
        mapOf(
            "icon" to R.drawable.icon_home_ranking,
            "text" to "排行榜",
            "navigateId" to R.id.action_mainFragment_to_rankingFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_home_dressed,
            "text" to "装扮空间",
            "navigateId" to R.id.action_mainFragment_to_dressedFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_home_film,
            "text" to "片单",
            "navigateId" to R.id.action_mainFragment_to_playlistFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_home_record,
            "text" to "播放记录",
            "navigateId" to R.id.action_mainFragment_to_playRecordFragment
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemHomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if arguments are missing or hold no Type under "tab"; the id is used only after
        // the observers exist, so the first state emitted from init is not missed.
        val type = arguments?.let { BundleCompat.getParcelable(it, "tab", Type::class.java) }!!
        initView()
        initListeners()
        observeViewModel()
        viewModel.init(type.id)
    }

    private fun initView() {
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)

        binding.hotList.layoutManager = QuickGridLayoutManager(requireContext(), 3)
        hotListHelper = QuickAdapterHelper.Builder(hotListAdapter).build()
        binding.hotList.adapter = hotListHelper.adapter

        binding.recommendList.layoutManager = QuickGridLayoutManager(requireContext(), 3)
        recommendListHelper = QuickAdapterHelper.Builder(recommendListAdapter).build()
        binding.recommendList.adapter = recommendListHelper.adapter

        binding.funAreas.adapter = ItemHomeFunAdapter(funList)
        binding.funAreas.layoutManager = GridLayoutManager(requireContext(), 4)

        binding.goodList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        goodListHelper = QuickAdapterHelper.Builder(goodListAdapter)
            .setTrailingLoadStateAdapter(ItemLoadingFooterAdapter()).build()
        binding.goodList.adapter = goodListHelper.adapter

        // Scrolling the outer scroll view to its end requests the next page of the good list.
        Util.onLoadMore(binding.scrollView) {
            viewModel.loadGoodList()
        }
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) { viewModel.refresh() }

        binding.hotMore.setOnClickListener {
            NavigateUtils.navigateTo(
                R.id.videoMoreFragment, Bundle().apply {
                    // A null tabId is sent as -1; the "type" extra, 1 here and 2 for the recommend
                    // button, tells the target screen which list to expand.
                    putInt("typeId", viewModel.uiState.value.tabId ?: -1)
                    putInt("type", 1)
                }, requireView()
            )
        }
        binding.recommendMore.setOnClickListener {
            NavigateUtils.navigateTo(
                R.id.videoMoreFragment, Bundle().apply {
                    putInt("typeId", viewModel.uiState.value.tabId ?: -1)
                    putInt("type", 2)
                }, requireView()
            )
        }
    }


    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, replaying
            // the latest state into every adapter.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    hotListAdapter.submitList(state.hotList)

                    recommendListAdapter.submitList(state.recommendList)

                    // Copied so inserting the ad entry never changes the list held in the
                    // ViewModel's state.
                    val swiperList = mutableListOf<Video>().apply {
                        addAll(state.swiperList)
                    }

                    // 添加广星推广
                    if (mainViewModel.uiState.value.config.showAdGlobal && mainViewModel.uiState.value.showOrdinaryAd) {
                        // The placeholder goes at index 1, after the first banner: [A, B] becomes
                        // [A, nativeAd, B], and [A] becomes [A, nativeAd], because index 1 equals
                        // the size. An empty list gets no ad.
                        if (swiperList.isNotEmpty()) {
                            swiperList.add(1, Video(name = "nativeAd"))
                        }
                    }

                    // 轮播图
                    binding.swiperView.setAutoPlay(true).setCanLoop(true)
                        .setIndicatorMargin(0, 0, 30, 30).setAdapter(HomeSwiperAdapter())
                        .create(swiperList)

                    // The carousel above is recreated from the copied list on every emission,
                    // including ones that change only loading flags.
                    binding.pageLoadingBox.visibility = state.isPageLoading.let {
                        if (it) View.VISIBLE else View.GONE
                    }

                    binding.refresh.isRefreshing = state.isRefreshing

                    // The good-list section exists only when tabId is null. These views are set
                    // visible here but never hidden, so they stay shown after the first such
                    // state.
                    if (state.tabId == null) {
                        goodListAdapter.submitList(state.goodList)
                        // Footer state example: an empty list shows no footer; while a page loads
                        // it shows Loading; otherwise NotLoading carries goodIsEnd, marking
                        // whether more pages remain.
                        goodListHelper.trailingLoadState = (if (state.goodList.isEmpty()) LoadState.None else if (state.goodIsMoreLoading) LoadState.Loading else LoadState.NotLoading(state.goodIsEnd)
                        )
                        binding.funAreas.visibility = View.VISIBLE
                        binding.goodTitle.visibility = View.VISIBLE
                        binding.goodList.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}

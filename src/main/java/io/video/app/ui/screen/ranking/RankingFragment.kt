/*
 * Shows a ranking screen with a row of time-range labels in the header, a category tab strip and a
 * ViewPager2 holding one RankingContentItemFragment per category. onViewCreated sets up the views,
 * starts collecting RankingViewModel.uiState, wires the listeners and only then asks the view
 * model to load tabs. Every state that carries tabs rebuilds both the pager and the tab strip. The
 * two stay in step through a page-change callback one way and a tab-click callback the other.
 * Header label clicks send their index to the view model as the time range.
 */
package io.video.app.ui.screen.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.video.app.R
import io.video.app.data.model.Type
import io.video.app.databinding.FragmentRankingBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.rankingContentItem.RankingContentItemFragment
import io.video.app.utils.Util
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RankingFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: FragmentRankingBinding
    private val viewModel: RankingViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRankingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化视图
        initView()
        // 观察ViewModel状态
        observeViewModel()
        // 初始化监听器
        initListeners()

        // 加载标签数据
        viewModel.loadTabs()
    }

    /**
     * The header background fades as the page scrolls: scrollY 150 gives alpha 1 - 150/300 = 0.5,
     * and scrollY 300 gives 0.
     */
    private fun initListeners() {
        // 滚动监听器
        binding.scrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            binding.rankingHeaderBg.alpha = 1 - scrollY / 300f
        }

        // 返回按钮
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        // 排行榜类型
        for (i in 0 until binding.headerTypeBox.childCount) {
            // Every child of headerTypeBox is cast to TextView, so any other view type there
            // throws ClassCastException.
            val child = binding.headerTypeBox.getChildAt(i) as TextView
            child.setOnClickListener {
                for (j in 0 until binding.headerTypeBox.childCount) {
                    val childItem = binding.headerTypeBox.getChildAt(j) as TextView
                    // Compares by identity. The tapped label gets the underline and 16sp text, and
                    // all other labels lose their drawable and go back to 14sp.
                    if (child === childItem) {
                        setBottomDrawable(childItem)
                        // i comes from the outer loop, so a label's position in headerTypeBox is
                        // the index the view model receives.
                        viewModel.setTimeRange(i)
                    } else {
                        childItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        childItem.textSize = 14f
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // 使用 repeatOnLifecycle 确保在生命周期状态下安全地收集流
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission with tabs, such as one after a time-range change, builds new pages
                // and a new navigator. The pager is then set back to page 0 on every emission.
                viewModel.uiState.collect { uiState ->
                    // 处理新标签的出现
                    if (uiState.tabs.isNotEmpty()) {
                        initViewPager(uiState.tabs)
                        initTabs(uiState.tabs)
                    }
                    // viewPager设置初始项
                    binding.rankingViewPager.currentItem = 0
                }
            }
        }
    }

    private fun initView() {
        // UI适配
        Util.setBottomPadding(binding.root)
        // viewPager高度动态计算
        binding.scrollView.post {
            // Runs in post so that scrollView has been measured. For example, a height of 2000px
            // at density 2 gives 2000 - 500 + 60 = 1560px.
            binding.rankingViewPager.layoutParams.height = binding.scrollView.height - Util.dpToPx(
                250,
                requireContext()
            ) + Util.dpToPx(30, requireContext())
            binding.rankingViewPager.requestLayout()
        }
        // The first header label starts out selected.
        setBottomDrawable(binding.headerTypeBox.getChildAt(0) as TextView)
    }

    fun initTabs(tabs: List<Type>) {
        val commonNavigator = CommonNavigator(requireContext()).apply {
            // Tapping a tab moves the pager to that tab's index.
            adapter = RankingTabsAdapter(tabs) { index: Int -> binding.rankingViewPager.currentItem = index }
        }
        binding.tabs.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        for (i in 0 until titleContainer.childCount) {
            val titleView = titleContainer.getChildAt(i)
            val layoutParams = titleView.layoutParams as LinearLayout.LayoutParams

            // The first title gets a 14dp start margin and the last a 14dp end margin, so a single
            // tab gets both.
            if (i == 0) {
                layoutParams.marginStart = Util.dpToPx(14, requireContext())
            }

            if (i == titleContainer.childCount - 1) {
                layoutParams.marginEnd = Util.dpToPx(14, requireContext())
            }

            titleView.layoutParams = layoutParams
        }
    }

    fun initViewPager(tabs: List<Type>) {
        // 排行内容列表
        val contentFragments = tabs.map { tab ->
            val fragment = RankingContentItemFragment()
            val bundle = Bundle()
            // Each page gets its category, plus the time range read from the state at creation
            // time. A later time-range change only reaches pages through a rebuild.
            bundle.putParcelable("tab", tab)
            bundle.putString("timeRange", viewModel.uiState.value.timeRange)
            fragment.arguments = bundle
            fragment
        }

        // viewPager2
        binding.rankingViewPager.adapter = ViewPagerFragmentAdapter(this, contentFragments)
        // Keeps every page alive off-screen instead of recreating it when swiping.
        binding.rankingViewPager.offscreenPageLimit = tabs.size
        binding.rankingViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // Forwards pager scrolling so the indicator follows the swipe.
                binding.tabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabs.onPageSelected(position)
            }
        })
    }

    /**
     * Sets the selected look: the ranking_type_bottom_line drawable below the text and 16sp text.
     */
    private fun setBottomDrawable(view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ranking_type_bottom_line,
                requireContext().theme
            )
        )
        view.textSize = 16f
    }
}

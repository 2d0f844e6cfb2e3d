/*
 * Shows a tab strip of categories above a pager of video item fragments, both driven by the
 * activity-scoped SkitsViewModel. Tab clicks and page changes are passed to the view model. Each
 * emitted ui state updates the tabs and the loading and refresh indicators, and appends pages for
 * newly arrived videos. initView must set the navigator adapter before observeViewModel casts it.
 */
package io.video.app.ui.screen.skits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import io.video.app.R
import io.video.app.databinding.FragmentSkitsBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.skitsVideoItem.SkitsVideoItemFragment
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SkitsFragment : Fragment() {
    private lateinit var binding: FragmentSkitsBinding
    /**
     * Scoped to the activity, so its state and loaded videos outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    private val viewModel: SkitsViewModel by activityViewModels()
    private var pagerAdapter: ViewPagerFragmentAdapter? = null
    /**
     * Built on first use in initView, where requireContext needs an attached fragment. NONE skips
     * locking because it is only reached on the main thread.
     */
    private val commonNavigator by lazy(LazyThreadSafetyMode.NONE) {
        CommonNavigator(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSkitsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
        // Called last, once the views, listeners and collector are ready to react to the tabs it
        // produces.
        viewModel.getTabs()
    }

    private fun initView() {
        Glide.with(requireContext())
            .load(R.drawable.page_loading)
            .into(binding.pageLoading)

        commonNavigator.adapter = SkitsTabsAdapter {
            // The tabs are not bound to the pager, so the indicator is moved by hand: first a
            // zero-offset scroll to the clicked index, then a selection.
            binding.tabs.onPageScrolled(it, 0f, 0)
            binding.tabs.onPageSelected(it)
            viewModel.setTypeId(it)
            commonNavigator.adapter.notifyDataSetChanged()
        }
        binding.tabs.navigator = commonNavigator
        pagerAdapter = ViewPagerFragmentAdapter(this, emptyList())
        binding.videoList.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 2
        }
    }

    private fun initListeners() {
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
            pagerAdapter?.clearFragments()
        }
        binding.searchIcon.setOnClickListener{
            NavigateUtils.navigateTo(R.id.searchFragment, null, it)
        }
        binding.videoList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setItemPosition(position)
                // This needs an exact match with the second-to-last index. With 10 videos,
                // selecting page 8 asks for more. Jumping past that page, or a list of fewer than
                // two videos, never triggers it.
                if (position == viewModel.uiState.value.videoList.size - 2)
                    viewModel.loadMore()
            }
        })
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and it restarts from the
            // current state after returning. collectLatest abandons a state's handling once a
            // newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    // tablist, commonNavigator.adapter中更新
                    (commonNavigator.adapter as SkitsTabsAdapter).submitList(state.typeList)
                    binding.pageLoadingBox.visibility =
                        if (state.isLoading) View.VISIBLE else View.GONE
                    binding.refresh.isRefreshing = state.isRefreshing
                    pagerAdapter?.run {
                        // Only videos beyond the existing pages are appended. With 5 pages and 8
                        // videos, indices 5 to 7 become three new fragments. A shorter list that
                        // is not empty removes nothing.
                        if (state.videoList.size > itemCount) {
                            addFragments(state.videoList.slice(itemCount until state.videoList.size)
                                .map { video ->
                                    SkitsVideoItemFragment().apply {
                                        arguments = Bundle().apply {
                                            putParcelable("video", video)
                                            putString("type", "list")
                                        }
                                    }
                                })
                        }

                        if (state.videoList.isEmpty()) {
                            clearFragments()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Builds the home screen: a tab strip above a ViewPager2 holding one HomeContentItemFragment per
 * tab from HomeViewModel.loadTabs, plus icons leading to the play record, download and search
 * screens. Tabs and pager stay in step both ways: tapping a title sets the pager's current item,
 * and pager scroll and selection events are passed to the indicator. On each resume, unless the
 * current destination is labelled PlayDetailFragment, an interstitial ad may be scheduled, gated
 * by config from the activity-scoped MainViewModel and the last-shown minute kept in
 * HomeViewModel.
 */
package io.video.app.ui.screen.home

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import io.video.app.R
import io.video.app.databinding.FragmentHomeBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.homeContentItem.HomeContentItemFragment
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private val viewModel: HomeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * initView.
     */
    private val commonNavigator by lazy { CommonNavigator(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initListeners() {
        binding.recordIcon.setOnClickListener {
            NavigateUtils.navigateTo(R.id.playRecordFragment, null, it)
        }
        binding.downloadIcon.setOnClickListener {
            NavigateUtils.navigateTo(R.id.downloadFragment, null, it)
        }
        binding.searchInput.setOnClickListener {
            NavigateUtils.navigateTo(R.id.searchFragment, null, it)
        }

    }

    private fun initView() {
        binding.tabs.navigator = commonNavigator
        // Titles and pages are both built from the same list in this callback, so tab i always
        // matches page i.
        viewModel.loadTabs {
            commonNavigator.adapter = HomeTabsAdapter(it) { index ->
                binding.homeViewPager.currentItem = index
            }
            val list = it.map { item ->
                HomeContentItemFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("tab", item)
                    }
                }
            }
            binding.homeViewPager.adapter = ViewPagerFragmentAdapter(this, list)
            // Keeping every page offscreen keeps each tab's fragment loaded instead of recreating
            // it after it is swiped away.
            binding.homeViewPager.offscreenPageLimit = list.size
        }

        binding.homeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                binding.tabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabs.onPageSelected(position)
            }
        })
    }

    private fun showInterstitialAd() {
        val currentMin = System.currentTimeMillis() / 1000 / 60
        val config = mainViewModel.uiState.value.config
        val showOrdinaryAd = mainViewModel.uiState.value.showOrdinaryAd

        // Times are whole minutes: if the ad last showed at minute 100 and interstitialAdTime is
        // 5, minute 104 gives 4 and skips, while minute 105 passes.
        if (currentMin - viewModel.uiState.value.showInterstitialAdTime >= config.interstitialAdTime && config.showAdGlobal && showOrdinaryAd) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                // The fragment may be detached once the 3-second delay ends, and requireActivity
                // would then throw, so activity is checked first.
                if (activity != null) {
                    AdUtils.interstitialAd(requireActivity(), "interstitial") {
                        // The time only advances when the callback reports true, so a failed show
                        // lets the next resume try again.
                        if (it) {
                            viewModel.setInterAdTime(currentMin)
                        }
                    }
                }
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        val currentEntry = findNavController().currentBackStackEntry
        val destination = currentEntry?.destination
        if (destination?.label != "PlayDetailFragment") {
            showInterstitialAd()
        }
    }
}

/*
 * Shows a back button and two tabs, videos and playlists, that are paged by a ViewPager2 with a
 * CommonNavigator tab strip. Clicking a tab sets the pager's current item. The pager's page
 * callback forwards scrolling and selection to the tab strip, so the two stay in step.
 * onViewCreated wires the listeners first and then builds the views, and both rely on binding
 * having been set in onCreateView.
 */
package io.video.app.ui.screen.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.video.app.databinding.FragmentCollectionBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.collectionPlaylist.CollectionPlaylistFragment
import io.video.app.ui.screen.collectionVideo.CollectionVideoFragment
import io.video.app.utils.Util
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CollectionFragment : Fragment() {
    /**
     * Assigned in onCreateView, and since it is lateinit, reading it before then throws.
     */
    private lateinit var binding: FragmentCollectionBinding
    private val viewModel: CollectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        // Tab titles come from a single read of the ViewModel's current state, not from a
        // collected flow.
        commonNavigator.adapter = CollectionTabsAdapter(viewModel.uiState.value.tabs) { index ->
            binding.collectionViewPager.currentItem = index
        }
        binding.tabs.navigator = commonNavigator
        // This order must match the tab order, so that index i opens the page for the i-th tab.
        val fragmentList = listOf<Fragment>(CollectionVideoFragment(), CollectionPlaylistFragment())
        binding.collectionViewPager.adapter = ViewPagerFragmentAdapter(this, fragmentList)
        binding.collectionViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Passing the scroll offsets through lets the indicator move along with the swipe.
                binding.tabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.collectionViewPager.currentItem = position
                binding.tabs.onPageSelected(position)
            }
        })
        Util.setBottomPadding(binding.root)
    }

    /**
     * 初始化监听
     */
    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            // Returns to the previous destination in the navigation graph.
            findNavController().navigateUp()
        }
    }
}

/*
 * Builds the help screen from a tab strip and a two-page ViewPager2, plus a back button that
 * navigates up. The tab titles come from the view model's state. Tapping a tab moves the pager to
 * that page, and the pager's scroll and select events go back to the strip so the two stay in
 * step. The binding is created in onCreateView and must exist before onViewCreated sets up the
 * listeners and views.
 */
package io.video.app.ui.screen.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.video.app.databinding.FragmentHelpBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.helpFeedback.HelpFeedbackFragment
import io.video.app.ui.screen.helpProblem.HelpProblemFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HelpFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHelpBinding
    private val viewModel: HelpViewModel by viewModels()

    // onCreateView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initView()
    }

    // 初始化视图控件
    private fun initView() {
        // tabs
        val tabsNavigator = CommonNavigator(requireContext()).apply {
            // Adjust mode spreads the titles across the navigator's width instead of letting them
            // scroll.
            setAdjustMode(true)
            adapter =
                HelpTabsAdapter(viewModel.uiState.value.tabs) { position ->
                    binding.helpViewPager.currentItem = position
                }
        }
        binding.tabs.navigator = tabsNavigator
        // viewPager2
        val fragments =
            mutableListOf<Fragment>(
                HelpProblemFragment(),
                HelpFeedbackFragment()
            )
        binding.helpViewPager.apply {
            adapter = ViewPagerFragmentAdapter(this@HelpFragment, fragments)
            // Without this callback the indicator would not follow swipes, only taps.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.tabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.tabs.onPageSelected(position)
                }
            })
        }
    }

    // 初始化接口监听器
    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}

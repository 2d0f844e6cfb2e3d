package io.video.app.ui.screen.playlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import io.video.app.R
import io.video.app.databinding.FragmentPlaylistBinding
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 片单: 推荐/最新/热门/收藏 pages and the search box that goes on to the playlist search.
 */
class PlaylistFragment : Fragment() {
    lateinit var binding: FragmentPlaylistBinding
    private val viewModel: PlaylistViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        // Tab i opens the page the view model built for typeList[i].
        commonNavigator.adapter = PlaylistTabsAdapter(viewModel.uiState.value.tabs) { index ->
            binding.viewPager.currentItem = index
        }
        binding.tabs.navigator = commonNavigator
        binding.viewPager.adapter = ViewPagerFragmentAdapter(this, viewModel.uiState.value.fragments)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabs.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.tabs.onPageSelected(position)
            }
        })
    }

    private fun initListeners() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateSearchKey(s.toString())
            }
        })
        binding.clearInput.setOnClickListener {
            viewModel.clearSearchKey()
            binding.searchInput.setText("")
        }
        // 搜索
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                NavigateUtils.navigateTo(
                    R.id.action_playlistFragment_to_playlistSearchFragment,
                    bundleOf("searchKey" to viewModel.uiState.value.searchKey),
                    v
                )
                true
            } else {
                false
            }
        }
        binding.cancelText.setOnClickListener { findNavController().navigateUp() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.clearInput.isVisible = state.showClearButton
                }
            }
        }
    }
}

/*
 * Shows one video's detail screen: a pager of episode players, a header of video facts, two tabs
 * for episode selection and recommendations, and an ad prompt. onViewCreated sets up the views,
 * starts collecting SkitsDetailViewModel state and adds the listeners, then asks that view model
 * to load the video. The load callback builds the tabs and the episode pages and opens the chosen
 * episode. On each page change the position goes to the view model, and the ad prompt is shown or
 * hidden from MainViewModel config plus per-episode flags kept in the "adFree" shared preferences.
 */
package io.video.app.ui.screen.skitsDetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.FragmentSkitsDetailBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.component.PopupHelper
import io.video.app.ui.screen.adapter.ViewPagerFragmentAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.skitsDetailRecommend.SkitsDetailRecommendFragment
import io.video.app.ui.screen.skitsDetailSelect.SkitsDetailSelectFragment
import io.video.app.ui.screen.skitsVideoItem.SkitsVideoItemFragment
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.LazyThreadSafetyMode

class SkitsDetailFragment : Fragment() {
    lateinit var binding:FragmentSkitsDetailBinding
    private var pagerAdapter: ViewPagerFragmentAdapter?= null
    /**
     * Created on first read, which happens in page and ad callbacks; requireActivity means the
     * fragment must be attached at that moment.
     */
    private val adFreeSharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getSharedPreferences("adFree",
            Context.MODE_PRIVATE)
    }
    /**
     * Built in onCreateView right after the binding, so a recreated view gets a popup on its own
     * views.
     */
    private lateinit var selectPopup: PopupHelper
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity and outlives this
     * view.
     */
    val viewModel: SkitsDetailViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSkitsDetailBinding.inflate(inflater, container, false)
        selectPopup = PopupHelper(binding.selectPopupBox, binding.selectPopupMask, binding.selectPopupContent)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeViewModel()
        initListeners()

        arguments?.let {
            val id = it.getInt("id")
            // A finished download hands over the episode to open ("playIndex").
            val playIndex = if (it.containsKey("playIndex")) it.getInt("playIndex") else null
            // The callback gets the loaded Video; it must have a non-null id and at least one
            // playUrlObj entry, and only the first entry's list becomes pages.
            viewModel.init(id, Util.getAndroidId(requireContext())) { it ->
                initTabs(it)
                // The adapter starts empty and gets its pages through addFragments.
                pagerAdapter = ViewPagerFragmentAdapter(this, emptyList())
                binding.videoList.adapter = pagerAdapter
                // Keeps two pages on each side of the current one created, so neighbouring
                // episodes are ready before a swipe.
                binding.videoList.offscreenPageLimit = 2
                // One player page per episode; each gets the whole Video, the "detail" type and
                // its own index in the list.
                val fragmentList = it.playUrlObj[0].list.mapIndexed{ index, epLink ->
                    SkitsVideoItemFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("video", it)
                            putString("type", "detail")
                            putInt("index", index)
                        }
                    }
                }
                pagerAdapter?.addFragments(fragmentList)
                // 跳转到下载的剧集，否则到上次观看视频
                val record =
                   Util.getPlayRecord(requireContext(), it.id!!)
                // A handed-over playIndex wins over the saved record: playIndex 3 with a record of
                // 7 opens page 3. With neither, the pager stays on page 0.
                val index = playIndex ?: record["playIndex"]
                if(index!=null) {
                    binding.videoList.currentItem = index
                }
            }
        }
    }
    private fun initView() {
        Util.setBottomPadding(binding.root)
        Util.setStatusBarColor(requireActivity(), "black")
        Glide.with(requireContext()).load(R.drawable.page_loading).into(binding.pageLoading)
    }
    private fun initListeners() {
        // 返回
        binding.backIcon.setOnClickListener {
           findNavController().navigateUp()
        }
        // 前往搜索
        binding.searchIcon.setOnClickListener {
            NavigateUtils.navigateTo(R.id.searchFragment, null, it)
        }
        // 取消观看广告
        binding.clearAd.setOnClickListener {
            // Cancel returns the pager to the position the view model kept from before the gated
            // page.
            binding.videoList.currentItem = viewModel.uiState.value.oldItemPosition
            viewModel.setShowAd(false)
        }
        // 观看广告
        binding.watchAd.setOnClickListener {
            val loadingDialog = Dialog.loadingDialog(requireContext(), "广告加载中")
            loadingDialog.show()
            // The reward callback hides the prompt only on success and then unlocks a run of
            // episodes from the page that triggered it.
            AdUtils.rewardVideoAd(requireActivity(), ) {
                loadingDialog.dismiss()
                if(it) {
                    viewModel.setShowAd(false)
                    addAdFree(viewModel.uiState.value.newItemPosition)
                }else {
                    Util.showToast(context,"未获得奖励")
                }
            }
        }
        // 下拉刷新
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }
        // 滑动监听
        binding.videoList.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setPosition(position)

                // For example, with showAdSkitsNumber 5, pages 0 to 3 never show the prompt. From
                // page 4 on, it shows only when the page has no ad-free flag and both config
                // switches are on.
                val showAdSkitsNumber= mainViewModel.uiState.value.config.showAdSkitsNumber
                val showAdGlobal= mainViewModel.uiState.value.config.showAdGlobal
                val showPlayAd=mainViewModel.uiState.value.showPlayAd
                val adFree = getAdFree(position)
                if(!adFree && position>=showAdSkitsNumber-1 && showPlayAd && showAdGlobal) {
                    viewModel.setShowAd(true)
                }else {
                    viewModel.setShowAd(false)
                }
            }
        })
        // 手机返回
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A back press closes the episode popup first, before leaving the screen.
            if(viewModel.uiState.value.showSelectPopup) {
                viewModel.setShowSelectPopup(false)
            }else {
                isEnabled = false
                findNavController().navigateUp()
                isEnabled = true
            }

        }
    }
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collection below STARTED and restarts it on return;
                // collectLatest drops a render still running when newer state arrives.
                viewModel.uiState.collectLatest { uiState ->
                    // 加载
                    binding.pageLoadingBox.visibility = if(uiState.isLoading) View.VISIBLE else View.GONE
                    // 视频信息
                    uiState.videoInfo?.let {
                        binding.videoName.text = it.name
                        binding.videoType.text = it.typeName
                        // A null area leaves the text null, and an empty one shows the
                        // placeholder.
                        binding.videoArea.text = it.area?.let { if(it.isEmpty()) "暂无" else it }
                        // Empty, null or "0" years all show the placeholder.
                        binding.videoYear.text = if(!it.year.isNullOrEmpty() && it.year!="0") it.year else "暂无"
                    }
                    // 选集弹窗
                    if(uiState.showSelectPopup) {
                        // callback writes the closed state back so the popup and uiState stay in
                        // step.
                        selectPopup.openPopup(callback = { viewModel.setShowSelectPopup(false) })
                    }else {
                        // Called on every emission while the popup flag is false, not only when
                        // the flag changes.
                        selectPopup.closePopup()
                    }
                    binding.adTipsBox.visibility = if(uiState.showAd) View.VISIBLE else View.GONE
                }
            }
        }
    }
    /**
     * A tab click moves skitsDetailViewPager, and that pager's callbacks send scroll and selection
     * back to the indicator, so tabs and pages stay in step. Both child fragments get the same
     * Bundle object.
     */
    private fun initTabs(it: Video) {
        val tabs =listOf("选集","更多")
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = SkitsDetailTabsAdapter(tabs) { position ->
            binding.skitsDetailViewPager.setCurrentItem(position)
        }
        binding.tabs.navigator = commonNavigator
        val bundle = Bundle()
        bundle.putParcelable("video", it)
        val skitsDetailSelectFragment = SkitsDetailSelectFragment().apply {
            arguments = bundle
        }
        val skitsDetailRecommendFragment =  SkitsDetailRecommendFragment().apply {
            arguments = bundle
        }
        val fragmentList = mutableListOf(skitsDetailSelectFragment,skitsDetailRecommendFragment)
        // 绑定 ViewPager2 与适配器
        binding.skitsDetailViewPager.adapter = ViewPagerFragmentAdapter(this, fragmentList)
        binding.skitsDetailViewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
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
    /**
     * Marks showAdSkitsNumber episodes from index as ad-free under "videoId_index" keys. For
     * example, with showAdSkitsNumber 5 and index 4, it sets keys for episodes 4 through 8.
     * apply() writes to disk in the background.
     */
    private fun addAdFree(index:Int) {
        val editor = adFreeSharedPreferences.edit()
        val endIndex = mainViewModel.uiState.value.config.showAdSkitsNumber-1+index
        for(i in index..endIndex) {
            editor.putBoolean("${viewModel.uiState.value.videoId}_$i",true)
        }
        editor.apply()
    }
    private fun getAdFree(index:Int):Boolean {
        // A missing key reads as false, so episodes start out gated.
        return adFreeSharedPreferences.getBoolean("${viewModel.uiState.value.videoId}_$index",false)
    }
}

/*
 * Shows a video's detail tab, filling the name, label, score, HTML synopsis and remarks from the
 * Parcelable passed under "videoInfo" into both the page and an expandable info popup. Three
 * activity-scoped view models are shared with the surrounding play screen, so taps here drive that
 * screen's episode choice, select popup, collection and chasing. The fragment-scoped view model
 * holds the info popup flag and the recommended list. initView attaches the adapters to their
 * RecyclerViews, and the collectors started afterwards keep those adapters and the icons in step
 * with state.
 */
package io.video.app.ui.screen.playDetailInfo

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import io.video.app.R
import io.video.app.data.model.Video
import io.video.app.databinding.FragmentPlayDetailInfoBinding
import io.video.app.ui.component.PopupHelper
import io.video.app.ui.screen.adapter.ItemVideoColumn2Adapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.ui.screen.playDetail.PlayDetailViewModel
import io.video.app.ui.screen.settings.SettingsViewModel
import io.video.app.utils.AdUtils
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class PlayDetailInfoFragment : Fragment() {
    private lateinit var binding: FragmentPlayDetailInfoBinding
    private val viewModel: PlayDetailInfoViewModel by viewModels()
    private val settingsViewModel: SettingsViewModel by activityViewModels()
    private val playDetailViewModel: PlayDetailViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Built on first use and reads binding, so it must not be touched before onCreateView assigns
     * binding.
     */
    private val infoPopup by lazy(LazyThreadSafetyMode.NONE) {
        PopupHelper(
            binding.infoPopupBox,
            binding.infoPopupMask,
            binding.infoPopupContent
        )
    }
    private val selectListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The tapped index goes straight to the shared play state, and the collector below feeds
        // the current index back into this adapter.
        ItemInfoSelectAdapter { index ->
            playDetailViewModel.setPlayIndex(index)
        }
    }
    private val videoListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // The !! requires config.skitsTypeId to be set by the time this adapter is first built, in
        // initView or the collector, or it throws.
        ItemVideoColumn2Adapter(mainViewModel.uiState.value.config.skitsTypeId!!)
    }
    private val popupVideoActorAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemActorAdapter { index ->
            val actorList = viewModel.uiState.value.video?.actorList ?: return@ItemActorAdapter
            val bundle = Bundle()
            bundle.putString("actorName", actorList[index].name)
            NavigateUtils.navigateTo(R.id.actorFragment, bundle, requireView())
        }
    }

    private lateinit var videoListHelper: QuickAdapterHelper
    private lateinit var selectListHelper: QuickAdapterHelper
    private lateinit var popupVideoActorHelper: QuickAdapterHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayDetailInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The !! means a bundle without "videoInfo" crashes. With no arguments at all, both
            // init and initView are skipped.
            val video = BundleCompat.getParcelable(
                it,
                "videoInfo",
                Video::class.java
            )!!
            viewModel.init(video)
            initView(video)
        }
        initListeners()
        observeViewModel()
    }

    private fun initView(video: Video) {
        // Blank or null parts are dropped before joining, e.g. typeName "Drama", blank area and
        // year "2020" give "Drama / 2020".
        val label = listOf(video.typeName, video.area, video.year).filter {
            !it.isNullOrBlank()
        }.joinToString(" / ")

        binding.videoName.text = video.name
        binding.videoLabel.text = label
        binding.videoScore.text = "${video.score}分"
        // Compact mode renders the tags in content instead of showing them as raw text.
        binding.videoContent.text = Html.fromHtml(video.content, Html.FROM_HTML_MODE_COMPACT)
        binding.videoRemarks.text = video.remarks

        binding.popupVideoName.text = video.name
        binding.popupVideoLabel.text = label
        binding.popupVideoScore.text = "${video.score}分"
        binding.popupVideoContent.text = Html.fromHtml(video.content, Html.FROM_HTML_MODE_COMPACT)
        binding.popupVideoRemarks.text = video.remarks

        Util.getImage(
            video.pic,
            binding.popupVideoPic,
            requireContext(),
        )

        // 广告
        val showOrdinaryAd = mainViewModel.uiState.value.showOrdinaryAd
        // An ad is requested only when the global config switch and the user-level flag are both
        // true. Otherwise the ad view keeps its layout visibility.
        if (mainViewModel.uiState.value.config.showAdGlobal && showOrdinaryAd) {
            // Posting waits until layout is done, so width and height are the measured size rather
            // than 0.
            binding.nativeAdView.post {
               AdUtils.nativeAd(
                    requireContext(),
                    binding.nativeAdView,
                    binding.nativeAdView.width,
                    binding.nativeAdView.height,
                ) { loaded ->
                    binding.nativeAdView.visibility = if (loaded) View.VISIBLE else View.GONE
                }
            }
        }

        binding.popupVideoActorBox.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        popupVideoActorHelper = QuickAdapterHelper.Builder(popupVideoActorAdapter).build()
        binding.popupVideoActorBox.adapter = popupVideoActorHelper.adapter
        // A null list leaves the title at its layout default. An empty but non-null list still
        // shows the title.
        video.actorList?.let {
            binding.popupVideoActorTitle.visibility = View.VISIBLE
            popupVideoActorAdapter.submitList(it)
        }

        binding.selectList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        selectListHelper = QuickAdapterHelper.Builder(selectListAdapter).build()
        binding.selectList.adapter = selectListHelper.adapter

        binding.videoList.layoutManager = QuickGridLayoutManager(requireContext(), 2)
        videoListHelper = QuickAdapterHelper.Builder(videoListAdapter).build()
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        binding.moreText.setOnClickListener {
            viewModel.setShowInfoPopup(true)
            // The flag is stored as well as the popup being opened, so the collector can restore
            // the popup when the view is recreated.
            infoPopup.openPopup()
        }

        binding.moreIcon.setOnClickListener {
            // The icon reuses the text's listener so both taps take one path.
            binding.moreText.performClick()
        }

        binding.infoPopupClear.setOnClickListener {
            viewModel.setShowInfoPopup(false)
            infoPopup.closePopup()
        }

        binding.videoRemarks.setOnClickListener {
            // true opens the shared select popup for playback. downloadBox below opens the same
            // popup with false.
            playDetailViewModel.setIsSelectPlay(true)
            playDetailViewModel.setShowSelectPopup(true)
        }

        binding.videoRemarksIcon.setOnClickListener {
            binding.videoRemarks.performClick()
        }

        binding.downloadBox.setOnClickListener {
            playDetailViewModel.setIsSelectPlay(false)
            playDetailViewModel.setShowSelectPopup(true)
        }

        binding.shareBox.setOnClickListener {
            mainViewModel.setOpenInvitedPopup(true)
        }

        binding.collectionBox.setOnClickListener {
            // A logged-out user is sent to login and no collection state changes.
            if (!mainViewModel.isLogin()) {
                Util.toLogin(requireView())
                return@setOnClickListener
            }
            // The user's collectionByChasing setting is passed along. How it affects the update is
            // decided in PlayDetailViewModel.
            playDetailViewModel.updateCollection(settingsViewModel.uiState.value.collectionByChasing)
        }

        binding.chasingBox.setOnClickListener {
            if (!mainViewModel.isLogin()) {
                Util.toLogin(requireView())
                return@setOnClickListener
            }
            playDetailViewModel.updateChasing()
        }

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.uiState.value.showInfoPopup) {
                // While the popup is open, back is consumed and only clears the flag. The
                // collector then closes the popup.
                viewModel.setShowInfoPopup(false)
            } else {
                // Disabling this callback before re-dispatching lets the next handler or the
                // activity take the back press. Re-enabling keeps it active in case this fragment
                // is still shown.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    private fun observeViewModel() {
        // 观察播放设置状态，更新相关UI
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled below that,
            // so no UI updates happen in the background.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                playDetailViewModel.uiState.collect { state ->
                    selectListAdapter.setCurrentIndex(state.playIndex)

                    // lineIndex picks the play line whose episode list fills the selector. A null
                    // video or playUrlObj submits a null list.
                    val playLine = state.video?.playUrlObj?.get(state.lineIndex)
                    val playList = playLine?.list
                    selectListAdapter.submitList(playList)

                    // The flags are nullable, and null is drawn the same as false.
                    updateCollectionIcon(state.isCollection)
                    updateChasingIcon(state.isChasing)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    videoListAdapter.submitList(state.loveList)

                    // The popup follows the flag on every emission, including ones where only
                    // loveList changed.
                    if (state.showInfoPopup) {
                        infoPopup.openPopup()
                    } else {
                        infoPopup.closePopup()
                    }
                }
            }
        }
    }

    /**
     * Only an explicit true shows the filled icon. Null and false show the outline.
     */
    private fun updateCollectionIcon(isCollection: Boolean?) {
        binding.collectionIcon.setImageResource(
            if (isCollection == true) {
                R.drawable.icon_collection_filled
            } else {
                R.drawable.icon_collection
            }
        )
    }

    private fun updateChasingIcon(isChasing: Boolean?) {
        binding.chasingIcon.setImageResource(
            if (isChasing == true) {
                R.drawable.icon_chasing_filled
            } else {
                R.drawable.icon_chasing
            }
        )
    }
}

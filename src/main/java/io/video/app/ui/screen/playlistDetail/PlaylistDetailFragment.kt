/*
 * Shows one playlist's detail screen. It reads the playlist id from the arguments, asks
 * PlaylistDetailViewModel to load it, and renders each emitted ui state into the header, the tag
 * list and the video list. User actions such as changing visibility, deleting, collecting,
 * sharing, refreshing and paging are sent to the two view models. Their success callbacks then
 * update the views directly, without waiting for a new state. The status bar is set to "black"
 * when the view is created and back to "default" in onDestroy.
 */
package io.video.app.ui.screen.playlistDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter4.QuickAdapterHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import io.video.app.R
import io.video.app.data.model.Playlist
import io.video.app.databinding.FragmentPlaylistDetailBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.component.PopupHelper
import io.video.app.ui.screen.adapter.ItemPlaylistTagAdapter
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 剧单详情
 */
class PlaylistDetailFragment : Fragment() {
    /**
     * Scoped to this fragment, while mainViewModel is shared with the activity and supplies login
     * state, config and the current user's info.
     */
    private val viewModel: PlaylistDetailViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; every helper below, including the lazy popup, reads views from it,
     * so touching it earlier throws.
     */
    lateinit var binding: FragmentPlaylistDetailBinding
    private lateinit var videoListHelper: QuickAdapterHelper
    val videoListAdapter: ItemPlaylistVideoListAdapter by lazy {
        // Built on first access in initView. The login flag is read once here, and the `!!` throws
        // if skitsTypeId is not set.
        ItemPlaylistVideoListAdapter(
            mainViewModel.isLogin(),
            mainViewModel.uiState.value.config.skitsTypeId!!,
            lifecycleScope
        )
    }

    private lateinit var playlistTagHelper: QuickAdapterHelper
    val playlistTagAdapter: ItemPlaylistTagAdapter by lazy {
        ItemPlaylistTagAdapter(false, {}, {})
    }

    /**
     * Stays -1 until onViewCreated reads "id". If the bundle lacks that key, getInt yields 0
     * instead.
     */
    private var playlistId: Int = -1

    /**
     * Built on the first tap of the more icon, on the main thread only, from the binding current
     * at that moment.
     */
    private val detailPopup: PopupHelper by lazy(LazyThreadSafetyMode.NONE) {
        PopupHelper(
            binding.detailPopupBox,
            binding.detailPopupMask,
            binding.detailPopupContent
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPlaylistDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments the whole setup is skipped, so the screen gets no adapters,
        // listeners or data.
        this.arguments?.let {
            playlistId = it.getInt("id")
            initView()
            observeViewModel()
            viewModel.loadDetail(playlistId)
            initListeners()
        }
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)
        // Paired with onDestroy, which sets the status bar back to "default".
        Util.setStatusBarColor(requireActivity(), "black")

        // 剧单标签
        binding.playlistTag.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        // The helper wraps the adapter, and it is the helper's adapter that the RecyclerView
        // receives; the same pattern is used for the video list below.
        playlistTagHelper = QuickAdapterHelper.Builder(playlistTagAdapter).build()
        binding.playlistTag.adapter = playlistTagHelper.adapter

        // 视频列表
        binding.videoList.layoutManager = LinearLayoutManager(context)
        videoListHelper = QuickAdapterHelper.Builder(videoListAdapter).build()
        binding.videoList.adapter = videoListHelper.adapter
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        // 编辑剧单
        binding.editIcon.setOnClickListener {
            // Sends the id under the same "id" key this fragment reads, so the edit screen can
            // load the same playlist.
            NavigateUtils.navigateTo(R.id.playlistAddFragment, bundleOf("id" to playlistId), it)
        }

        // 更多-打开弹窗
        binding.moreIcon.setOnClickListener {
            detailPopup.openPopup()
        }

        // 公开剧单
        binding.showText.setOnClickListener {
            // Sends status 1. updatePlaylistInfo hides showText exactly when the status is 1, so
            // swapping the two buttons on success matches what a reload would show.
            viewModel.updateStatus(playlistId, 1) {
                Util.showToast(context, "修改成功")
                binding.showText.visibility = View.GONE
                binding.hiddenText.visibility = View.VISIBLE
                detailPopup.closePopup()
            }
        }

        // 隐藏剧单
        binding.hiddenText.setOnClickListener {
            viewModel.updateStatus(playlistId, 2) {
                Util.showToast(context, "修改成功")
                binding.showText.visibility = View.VISIBLE
                binding.hiddenText.visibility = View.GONE
                detailPopup.closePopup()
            }
        }

        // 删除剧单
        binding.deleteText.setOnClickListener {
            Dialog.alertDialog(requireContext(), "提示", "确定删除吗？") {
                // Status 0 is used for deletion, and on success the screen leaves because the
                // playlist is gone.
                viewModel.updateStatus(playlistId, 0) {
                    Util.showToast(context, "删除成功")
                    findNavController().navigateUp()
                }
            }
        }

        // 收藏/取消收藏
        binding.collectionBox.setOnClickListener {
            // Guests are sent to login; only logged-in users reach the toggle request.
            if (!mainViewModel.isLogin()) {
                Util.toLogin(requireView())
                return@setOnClickListener
            }
            // The callback receives the new collected flag, and the icon is updated from it
            // without a reload.
            viewModel.toggleCollection(playlistId) { isCollection ->
                updateCollectionIcon(isCollection)
            }
        }

        // 分享
        binding.shareBox.setOnClickListener {
            // Only raises a flag on the shared view model; whoever observes it opens the invite
            // popup.
            mainViewModel.setOpenInvitedPopup(true)
        }


        // 下拉刷新
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.refresh()
        }

        // 上拉加载更多
        Util.onLoadMore(binding.videoList) {
            viewModel.loadVideos()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each start.
            // collectLatest drops an unfinished render when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->
                    binding.refresh.isRefreshing = state.isRefreshing
                    binding.pageLoadingBox.visibility = if (state.isPageLoading) View.VISIBLE else View.GONE

                    // The header is redrawn only once a playlist exists, but both lists are
                    // resubmitted on every emission.
                    state.playlist?.let { detail ->
                        updatePlaylistInfo(detail)
                    }

                    playlistTagAdapter.submitList(state.tags)
                    videoListAdapter.submitList(state.videoList)
                }
            }
        }
    }

    private fun updatePlaylistInfo(detail: Playlist) {
        // 头像、昵称
        detail.avatar?.let {
            Glide.with(requireContext()).load(it).into(binding.userAvatar)
        }
        detail.nickname?.let { binding.userNickname.text = it }

        // 是否显示编辑、更多按钮
        binding.editIcon.isVisible = detail.userId == mainViewModel.uiState.value.userInfo?.id
        binding.moreIcon.isVisible = detail.userId == mainViewModel.uiState.value.userInfo?.id

        // 是否公开
        binding.showText.isVisible = detail.status != 1
        binding.hiddenText.isVisible = detail.status != 2

        // 列表前3个封面
        val listImg = listOf(binding.videoPic1, binding.videoPic2, binding.videoPic3)
        // Only the first three videos fill the three cover slots, and the first also fills the
        // background. With five videos, indexes 3 and 4 are skipped; with one video, slots 2 and 3
        // keep whatever they showed before.
        detail.list?.forEachIndexed { index, video ->
            if (index < listImg.size) {
                Glide.with(requireContext()).load(video.pic).into(listImg[index])
                if (index == 0) {
                    Glide.with(requireContext()).load(video.pic).into(binding.playlistPicBg)
                }
            }
        }

        // 剧单信息
        binding.playlistTitle.text = detail.title // 剧单标题
        // For example, 12 videos gives "共12部剧", and a null list gives "共0部剧".
        binding.countText.text = "共" + (detail.list?.size ?: 0) + "部剧" // 剧集数量
        binding.playDescription.text = detail.description

        // 是否收藏
        updateCollectionIcon(detail.isCollection)
    }

    private fun updateCollectionIcon(isCollection: Boolean?) {
        // A null flag counts as not collected. Only the unfilled icon gets the white tint.
        if (isCollection == true) {
            binding.collectionIcon.setImageResource(R.drawable.icon_collection_filled)
        } else {
            binding.collectionIcon.setImageResource(R.drawable.icon_collection)
            ImageViewCompat.setImageTintList(
                binding.collectionIcon,
                ContextCompat.getColorStateList(requireContext(), R.color.white)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs when the fragment is destroyed, not when its view is, so returning from a
        // screen pushed on top keeps the black status bar.
        Util.setStatusBarColor(requireActivity(), "default")
    }
}

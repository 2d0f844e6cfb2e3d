/*
 * Shows the user's profile section, two grids of shortcut entries, and counters for collections,
 * chasing and play records, and sends taps to other destinations. onCreateView sets binding, then
 * onViewCreated wires the grids, the click listeners and the observer in that order, and all three
 * depend on binding. Each uiState emission from the activity-scoped MainViewModel updates the
 * message badge, re-reads the play-record count from preferences and redraws the user section.
 */
package io.video.app.ui.screen.me

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.video.app.R
import io.video.app.data.model.User
import io.video.app.databinding.FragmentMeBinding
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class MeFragment : Fragment() {
    private lateinit var binding: FragmentMeBinding
    /**
     * The first read in setRecordNumber creates this value, and the result is kept for the
     * fragment's lifetime. That includes null if the fragment has no activity at that moment. The
     * unsynchronised lazy mode is only read from the collector in observeViewModel, which runs in
     * lifecycleScope on the main thread.
     */
    private val sharedPreferences: SharedPreferences? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.getSharedPreferences("playRecord", Context.MODE_PRIVATE)
    }

    /**
     * This view model is scoped to the hosting activity rather than this fragment, so it outlives
     * this fragment's view.
     */
    private val mainViewModel: MainViewModel by activityViewModels()


    /**
     * Each entry holds an icon resource, a label, a navigateId and a login flag typed as Any. The
     * click callback casts navigateId to Int and login to Boolean, and finds the entry by adapter
     * position, so the order here is the order of the grid.
     */
    private val shortcutList: List<Map<String, Any>> = listOf(
        mapOf(
            "icon" to R.drawable.icon_me_list,
            "text" to "我的片单",
            "navigateId" to R.id.mePlaylistFragment,
            "login" to true
        ),
        mapOf(
            "icon" to R.drawable.icon_me_invited,
            "text" to "邀请好友",
            "navigateId" to 999,
            "login" to false
        ),
        mapOf(
            "icon" to R.drawable.icon_me_down,
            "text" to "下载管理",
            "navigateId" to R.id.downloadFragment,
            "login" to false
        ),
        mapOf(
            "icon" to R.drawable.icon_me_chasing,
            "text" to "我的追更",
            "navigateId" to R.id.chasingFragment,
            "login" to true
        )
    )

    /**
     * These entries have no login key, and the callback navigates to any of them without checking
     * login.
     */
    private val moreList: List<Map<String, Any>> = listOf(
        mapOf(
            "icon" to R.drawable.icon_me_tv,
            "text" to "电视投屏",
            "navigateId" to R.id.tvFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_me_dressed,
            "text" to "装扮空间",
            "navigateId" to R.id.dressedFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_me_help,
            "text" to "我要求片",
            "navigateId" to R.id.requestFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_me_feedback,
            "text" to "反馈帮助",
            "navigateId" to R.id.helpFragment
        ),
        mapOf(
            "icon" to R.drawable.icon_me_about,
            "text" to "关于我们",
            "navigateId" to R.id.aboutFragment
        )
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()

    }


    private fun initView() {

        // 快捷服务
        binding.shortcutBox.layoutManager = GridLayoutManager(context, 4)
        // A tap is handled in one of three ways. navigateId 999 calls setCurrentIndex(3) instead
        // of navigating. A login-only entry tapped while logged out opens login. Any other entry
        // navigates with no arguments. For example, position 0 while logged out goes to login, and
        // position 2 always navigates.
        binding.shortcutBox.adapter = ItemMeFunAdapter(false, shortcutList, callback = { position ->
            val item = shortcutList[position]

            if (item["navigateId"] == 999) {
                mainViewModel.setCurrentIndex(3)
            } else {
                if ((item["login"] as Boolean) && !mainViewModel.isLogin()) {
                    // 如果登录状态无法访问
                    Util.toLogin(requireView())
                } else {
                    // 可以访问
                    val navigateId = item["navigateId"] as Int
                    NavigateUtils.navigateTo(navigateId, null, requireView())
                }
            }
        })

        // 更多服务
        binding.moreBox.layoutManager = GridLayoutManager(context, 4)
        binding.moreBox.adapter = ItemMeFunAdapter(true, moreList, callback = { position ->
            val navigateId = moreList[position]["navigateId"] as Int
            NavigateUtils.navigateTo(navigateId, null, requireView())
        })
    }


    private fun initListeners() {

        binding.apply {

            // 我的收藏
            toCollection.setOnClickListener {
                // Collection needs login, so a logged-out tap goes to login and returns early.
                if (!mainViewModel.isLogin()) {
                    Util.toLogin(requireView())
                    return@setOnClickListener
                }

                NavigateUtils.navigateTo(R.id.collectionFragment, null, requireView())
            }
            // 收藏数字
            numberCollection.setOnClickListener {
                // Tapping the count runs the collection entry's listener, including its login
                // check.
                toCollection.performClick()
            }

            // 我的播放记录
            toPlayRecord.setOnClickListener {
                // Play records open without a login check, and their count comes from local
                // preferences, not from the user object.
                NavigateUtils.navigateTo(R.id.playRecordFragment, null, requireView())
            }
            // 记录数字
            numberRecord.setOnClickListener {
                toPlayRecord.performClick()
            }

            // 设置icon
            setIcon.setOnClickListener {
                NavigateUtils.navigateTo(R.id.settingsFragment, null, requireView())
            }

            // 消息icon
            messageIcon.setOnClickListener {
                NavigateUtils.navigateTo(R.id.messageFragment, null, requireView())
            }

            // 追更数字
            numberChasing.setOnClickListener {
                // This count has its own login check instead of delegating through performClick.
                if (!mainViewModel.isLogin()) {
                    Util.toLogin(requireView())
                    return@setOnClickListener
                }

                NavigateUtils.navigateTo(R.id.chasingFragment, null, requireView())

            }

            // 用户信息
            userBox.setOnClickListener {
                if (!mainViewModel.isLogin()) {
                    // 如果登录状态无法访问
                    Util.toLogin(requireView())
                    return@setOnClickListener
                }

                NavigateUtils.navigateTo(R.id.profileFragment, null, requireView())
            }

            // The title bar fades in over the first 120 pixels of scroll. For example, scrollY 60
            // gives 60/120*255 = 127.5, which truncates to 127. Any scrollY of 120 or more is
            // capped at 255.
            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                val maxScroll = 120
                val alpha = (scrollY.coerceAtMost(maxScroll).toFloat() / maxScroll * 255).toInt()

                // 获取当前背景颜色并设置透明度
                val baseColor = Util.getColorFromThemeAttr(requireContext(), R.attr.myWindowBackground)
                // Only the alpha is replaced. The theme colour is resolved again on each scroll
                // event, so the hue follows the current theme.
                val newColor = ColorUtils.setAlphaComponent(baseColor, alpha)
                binding.titleBox.setBackgroundColor(newColor)
            }
        }
    }


    private fun observeViewModel() {
        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // restarted on return, and binding to viewLifecycleOwner ends it when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState.collect { uiState ->
                    binding.apply {
                        messagePoint.text = uiState.messageCount.toString()
                        // The badge is hidden only when the count is exactly zero.
                        messagePoint.visibility = if (uiState.messageCount == 0) View.GONE else View.VISIBLE
                    }

                    // The record count is not part of uiState, so preferences are re-read only
                    // when uiState emits.
                    setRecordNumber()
                    setView(uiState.userInfo)

                }
            }
        }
    }


    // 设置界面
    private fun setView(userInfo: User?) {
        if (userInfo != null) {

            // Loads the avatar URL if it is non-empty, otherwise the bundled default drawable.
            Glide.with(requireContext())
                .load(
                    if (!userInfo.avatar.isNullOrEmpty()) userInfo.avatar
                    else R.drawable.default_avatar
                )
                .into(binding.userAvatar)

            binding.apply {

                userNickname.text = if (!userInfo.nickname.isNullOrEmpty()) userInfo.nickname else "匿名用户"
                userLabel.text = "账号：${userInfo.username}"

                val collectionVideo = userInfo.collectionVideo
                // The count comes from splitting a comma-separated string, so "12,34,56" gives 3,
                // and a null or empty string gives 0.
                val collectionCount = if (!collectionVideo.isNullOrEmpty()) collectionVideo.split(",").size else 0
                collectionNumber.text = collectionCount.toString()

                val chasing = userInfo.chasing
                val chasingCount = if (!chasing.isNullOrEmpty()) chasing.split(",").size else 0
                chasingNumber.text = chasingCount.toString()
            }
        } else {
            // A null user is the logged-out state. The texts switch to the sign-in prompt and both
            // counts reset to "0", so values from an earlier login do not remain.
            binding.apply {
                userAvatar.setAltImageResource(R.drawable.default_avatar)
                userNickname.text = "登录/注册"
                userLabel.text = "登录账号，可查看更多精彩内容哦~"

                collectionNumber.text = "0"
                chasingNumber.text = "0"
            }
        }
    }

    // 记录
    private fun setRecordNumber() {
        // A missing key gives null, which Gson turns into a null list, so the count falls back to
        // 0. Only the list's size is used, never its maps.
        val recordListJson = sharedPreferences?.getString("recordList", null)

        val recordListType = object : TypeToken<List<Map<String, Int>>>() {}.type
        val recordList: List<Map<String, Int>>? = Gson().fromJson(recordListJson, recordListType)

        binding.recordNumber.text = "${recordList?.size ?: 0}"
    }


}

/*
 * Hosts a five-page main screen whose ViewPager2 page is driven by the activity-scoped view
 * model's currentIndex. The bottom navigation writes that index, and page changes write back into
 * the selected navigation item. On view creation the fragment reads the first saved play record
 * and hands it to its own view model. When that model raises showPlayRecord, a resume-playback
 * banner slides in with a five-second countdown. Two back presses within two seconds finish the
 * activity, and pause/resume events are reported to the view models.
 */
package io.video.app.ui.screen.mainFragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.video.app.R
import io.video.app.databinding.FragmentMainBinding
import io.video.app.ui.screen.mainActivity.MainViewModel as MainActivityViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class MainFragment : Fragment() {

    internal lateinit var binding: FragmentMainBinding
    internal val viewModel: MainViewModel by activityViewModels()
    internal val mainViewModel: MainActivityViewModel by activityViewModels()
    private var backPressedTime: Long = 0L

    /**
     * Parses the JSON list stored under "recordList" and keeps only its first map, falling back to
     * an empty map when nothing is stored or the list is empty. The unsynchronized lazy assumes
     * main-thread reads, and the first read needs an attached activity.
     */
    internal val record: Map<String, Int> by lazy(LazyThreadSafetyMode.NONE) {
        val recordListType = object : TypeToken<List<Map<String, Int>>>() {}.type
        val sp = requireActivity().getSharedPreferences("playRecord", Context.MODE_PRIVATE)
        val recordListJson = sp.getString("recordList", null)
        if (recordListJson != null) {
            val list = Gson().fromJson<List<Map<String, Int>>>(recordListJson, recordListType)
            list.firstOrNull() ?: emptyMap()
        } else {
            emptyMap()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        observeViewModel()
        // Runs after the collectors are launched, so state produced from this record reaches the
        // banner observer.
        viewModel.init(record)
    }

    private fun initView() {
        binding.fragmentMainContent.adapter = FragmentMainAdapter(requireActivity())
        // With swiping off, pages change only through currentIndex. A limit of 4 keeps the other
        // four pages alive beside the current one.
        binding.fragmentMainContent.isUserInputEnabled = false
        binding.fragmentMainContent.offscreenPageLimit = 4
    }

    private fun initListeners() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // backPressedTime starts at 0, so the first press only shows the toast. For example, a
            // press at 10000 ms then another at 11500 ms finishes (12000 > 11500), but the second
            // press at 12500 ms toasts again and restarts the window.
            if (backPressedTime + 2000 > System.currentTimeMillis()) {
                requireActivity().finish()
            } else {
                Util.showToast(requireContext(), "再按一次退出应用")
            }
            backPressedTime = System.currentTimeMillis()
        }

        // Returning true lets the item show as selected; the new index then reaches the pager
        // through the uiState collector.
        binding.navigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> mainViewModel.setCurrentIndex(0)
                R.id.nav_film -> mainViewModel.setCurrentIndex(1)
                R.id.nav_skits -> mainViewModel.setCurrentIndex(2)
                R.id.nav_invited -> mainViewModel.setCurrentIndex(3)
                R.id.nav_me -> mainViewModel.setCurrentIndex(4)
            }
            true
        }

        binding.fragmentMainContent.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the navigation in step with the page; setting selectedItemId fires the
            // listener above, which sets the same index again.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> binding.navigation.selectedItemId = R.id.nav_home
                    1 -> binding.navigation.selectedItemId = R.id.nav_film
                    2 -> binding.navigation.selectedItemId = R.id.nav_skits
                    3 -> binding.navigation.selectedItemId = R.id.nav_invited
                    4 -> binding.navigation.selectedItemId = R.id.nav_me
                }
            }
        })

        // The listener is attached only when a record exists. The !! calls require the id, typeId
        // and typeId1 keys and a configured skitsTypeId, or the click throws.
        if (record.isNotEmpty()) {
            binding.continuePlay.setOnClickListener {
                binding.playRecordTips.visibility = View.GONE
                val map = bundleOf("id" to record["id"]!!)
                val skitsTypeId = mainViewModel.uiState.value.config.skitsTypeId!!
                // Goes to the play detail screen unless either type id equals the skits type id.
                if (record["typeId"]!! != skitsTypeId
                    && record["typeId1"]!! != skitsTypeId
                ) {
                    NavigateUtils.navigateTo(R.id.playDetailFragment, map, it)
                } else {
                    NavigateUtils.navigateTo(R.id.skitsDetailFragment, map, it)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState.collect {
                    binding.fragmentMainContent.currentItem = it.currentIndex
                    Util.setStatusBarColor(
                        requireActivity(),
                        if (it.currentIndex == 2) "black" else "default"
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    if (it.showPlayRecord) {
                        it.recordVideo?.let { video ->
                            binding.playRecordText.text =
                                "${video.name} 第 ${record["playIndex"]?.plus(1)} 集"
                            setAnimate()
                            // Clearing the flag stops the banner from replaying when collection
                            // restarts after the view returns to STARTED.
                            viewModel.setShowPlayRecord(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * post waits for layout so the width is known, and the banner then slides in from its own
     * width off the left edge over 500 ms. Over five seconds, each tick shows the whole seconds
     * left, so 4999 ms displays "4 s" by integer division. On finish it slides back out, and its
     * visibility stays VISIBLE.
     */
    internal fun setAnimate() {
        // 显示并运动动画
        val target = binding.playRecordTips
        target.visibility = View.VISIBLE
        target.alpha = 0f
        target.post {
            target.translationX = -target.width.toFloat()
            target.alpha = 1f
            target.animate()
                .translationX(0f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }

        // 开启定时器
        val countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.playRecordReciprocal.text = "${millisUntilFinished / 1000} s"
            }

            override fun onFinish() {
                // 执行反向运动动画
                target.animate()
                    .translationX(-target.width.toFloat())
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
        countDownTimer.start()
    }

    override fun onPause() {
        super.onPause()
        // Reports that the fragment is no longer in the foreground.
        viewModel.setIsOnPause(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setIsOnPause(false)
        // Refreshes the message count, keyed by the device's Android ID, and re-requests user info
        // using the currently cached user info.
        mainViewModel.getMessageCount(Util.getAndroidId(requireContext()))
        mainViewModel.getUserInfo(mainViewModel.uiState.value.userInfo)
    }
}

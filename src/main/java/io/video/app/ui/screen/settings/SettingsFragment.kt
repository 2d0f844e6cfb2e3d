/*
 * Runs the settings screen, where switches, a download-count stepper and action rows send user
 * input to an activity-scoped SettingsViewModel and a shared MainViewModel. The values come back
 * through the view model's uiState, which is drawn into the views. onCreateView must set the
 * binding before onViewCreated runs setup, listeners and observers in that order. Every state
 * emission is also saved, so the view model's state is the single source for both display and
 * storage.
 */
package io.video.app.ui.screen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.video.app.R
import io.video.app.databinding.FragmentSettingsBinding
import io.video.app.ui.component.Dialog
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsBinding
    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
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
        // The new size is not returned here; it reaches the screen through uiState and the
        // collector in observeViewModel.
        viewModel.updateCacheSize(requireContext())
    }

    private fun initListeners() {
        // The property reference tells setSwitch which field to change. The collector below sets
        // isChecked in code, which fires this listener again only when the value actually changes,
        // and then it writes back the same value.
        binding.notWifiDownloadSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::notWifiDownload, isChecked)
        }

        binding.downloadTipsSoundSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::downloadTipsSound, isChecked)
        }

        binding.continuousPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::continuousPlay, isChecked)
        }

        binding.hardwareDecodingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::hardwareDecoding, isChecked)
        }

        binding.notWifiAutoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::notWifiAutoPlay, isChecked)
        }

        binding.collectionByChasingSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSwitch(SettingsUiState::collectionByChasing, isChecked)
        }

        binding.addIcon.setOnClickListener {
            // The 1..3 range is enforced only here in the UI. At 3 a tap on add does nothing, and
            // from 2 it goes to 3.
            val maxDownLoad = viewModel.uiState.value.maxDownLoad
            if (maxDownLoad < 3) {
                viewModel.setMaxDownload(maxDownLoad + 1)
            }
        }

        binding.minusIcon.setOnClickListener {
            val maxDownLoad = viewModel.uiState.value.maxDownLoad
            // This is the lower bound of the same range: at 1 a tap on minus is ignored.
            if (maxDownLoad > 1) {
                viewModel.setMaxDownload(maxDownLoad - 1)
            }
        }

        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.exitLoginBtn.setOnClickListener {
            // Clears the user before redirecting from settings to the login screen.
            mainViewModel.setUserInfo(null)
            Util.showToast(requireContext(), "退出成功")
            NavigateUtils.redirectTo(R.id.settingsFragment, R.id.loginFragment, null, requireView())
        }

        binding.clearCache.setOnClickListener {
            // The cache is cleared only if the user confirms the dialog.
            Dialog.alertDialog(
                requireContext(),
                "提示",
                "清理缓存将删除短剧、图像等缓存",
                onConfirm = {
                    viewModel.clearCache(requireContext())
                }
            )
        }

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        binding.checkUpdate.setOnClickListener {
            (requireActivity() as MainActivity).checkUpdate(false)
        }

        binding.downloadPath.setOnClickListener {
            // Shows information only, with no confirm action; the path is built from the running
            // package name.
            Dialog.alertDialog(
                requireContext(),
                "提示",
                "为兼容Android最新系统，存储路径不再支持自定义调整。\n您可以通过以下地址访问手机本地存储目录:\nAndroid/data/${requireActivity().packageName}/files"
            )

        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at STARTED, is cancelled on stop and restarts later. Because it is
            // bound to the view lifecycle, the binding is never touched after the view is
            // destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState.collect {
                    // The emitted value is ignored, and login status is read again through
                    // isLogin() on each emission.
                    binding.exitLoginBtn.visibility = if (mainViewModel.isLogin()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel an unfinished block when a newer state arrives, so
                // only the latest state is drawn.
                viewModel.uiState.collectLatest { state ->
                    binding.maxDownload.text = state.maxDownLoad.toString()
                    binding.cacheSize.text = state.cacheSize
                    binding.notWifiDownloadSwitch.isChecked = state.notWifiDownload
                    binding.downloadTipsSoundSwitch.isChecked = state.downloadTipsSound
                    binding.continuousPlaySwitch.isChecked = state.continuousPlay
                    binding.hardwareDecodingSwitch.isChecked = state.hardwareDecoding
                    binding.notWifiAutoPlaySwitch.isChecked = state.notWifiAutoPlay
                    binding.collectionByChasingSwitch.isChecked = state.collectionByChasing

                    // Saves on every emission, including the one received whenever collection
                    // restarts, so each switch or stepper change is stored right away.
                    viewModel.saveSettings(requireContext())
                }
            }
        }
    }

}

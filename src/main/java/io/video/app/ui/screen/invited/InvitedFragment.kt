package io.video.app.ui.screen.invited

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.video.app.databinding.FragmentInvitedBinding
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch

class InvitedFragment : Fragment() {
    private lateinit var binding: FragmentInvitedBinding
    private val viewModel: InvitedViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The share URL the QR code was last drawn for, so other state changes don't redraw it.
     */
    private var qrCodeUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInvitedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrCodeUrl = null
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        // 下拉刷新：重新获取邀请码和邀请人数
        Util.setRefresh(requireContext(), binding.refresh) {
            viewModel.setIsRefreshing(true)
            mainViewModel.getInvited(Util.getAndroidId(requireContext())) {
                viewModel.setIsRefreshing(false)
            }
        }

        // 立即邀请：打开 MainActivity 的分享弹窗
        binding.openInvited.setOnClickListener {
            mainViewModel.setOpenInvitedPopup(true)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    binding.refresh.isRefreshing = it.isRefreshing
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.uiState.collect { state ->
                    binding.invitationCode.text = state.invitationCode ?: ""
                    binding.invitedCount.text = "已邀请 ${state.invitedCount} 人"

                    // 分享链接的二维码，与 MainActivity 的邀请图一致
                    if (state.shareUrl != null && state.shareUrl != qrCodeUrl) {
                        qrCodeUrl = state.shareUrl
                        binding.inviteQRCode.setImageBitmap(
                            Util.generateQRCode(requireContext(), state.shareUrl, 500)
                        )
                    }
                }
            }
        }
    }
}

package io.video.app.ui.screen.helpFeedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import io.video.app.databinding.FragmentHelpFeedbackBinding
import io.video.app.utils.Util
import kotlinx.coroutines.launch

/**
 * 意见反馈 (page 2 of HelpFragment): text, contact and one optional image, uploaded when picked.
 */
class HelpFeedbackFragment : Fragment() {
    private lateinit var binding: FragmentHelpFeedbackBinding
    val viewModel: HelpFeedbackViewModel by viewModels()
    private var uploadDialog: Dialog? = null

    // 选择图片，同 ProfileFragment：复制到临时文件，不超过 5MB 后上传
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val file = Util.createTempFile(requireContext(), uri)
            if (!file.exists()) {
                Util.showToast(context, "文件读取失败")
                return@registerForActivityResult
            }
            if (file.length() > 5 * 1024 * 1024) {
                Util.showToast(context, "文件大小不能超过5MB")
                return@registerForActivityResult
            }
            viewModel.uploadFile(file)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHelpFeedbackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uploadDialog = io.video.app.ui.component.Dialog.loadingDialog(requireContext(), "正在上传")
        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.mobileInput.doAfterTextChanged { viewModel.setMobile(it.toString()) }
        binding.recommendationsInput.doAfterTextChanged { viewModel.setRecommendations(it.toString()) }

        binding.select.setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        binding.submit.setOnClickListener {
            viewModel.submitFeedback(Util.getAndroidId(requireContext()))
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.isUploading) uploadDialog?.show() else uploadDialog?.dismiss()
                    if (state.imageUrl.isNotEmpty()) {
                        Glide.with(requireContext()).load(state.imageUrl).into(binding.image)
                    }
                    // 提交结果只处理一次：提示服务器消息，成功后返回
                    state.submitResult?.let { (success, message) ->
                        viewModel.clearSubmitResult()
                        Util.showToast(requireContext(), message)
                        if (success) findNavController().navigateUp()
                    }
                }
            }
        }
    }
}

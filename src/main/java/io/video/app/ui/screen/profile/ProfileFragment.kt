/*
 * Profile editing screen. It seeds a screen-scoped ProfileViewModel from the user held by the
 * activity-scoped MainViewModel, then fills the input fields from its state. Tapping the avatar
 * opens an image picker, and the chosen image is uploaded as a multipart part. Saving copies the
 * edited fields onto the state's user and sends it to updateUser. On success, the result is
 * published back to MainViewModel and the screen navigates up.
 */
package io.video.app.ui.screen.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide

import io.video.app.databinding.FragmentProfileBinding
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileFragment : Fragment() {
    private val viewModel: ProfileViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The picker returns a null uri when the user cancels, and then nothing happens. Otherwise the
     * image is copied into a temp file so it can be sent as a file-backed request body.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            val file = Util.createTempFile(requireContext(), uri)
            if (!file.exists()) {
                Util.showToast(context, "文件读取失败")
                return@registerForActivityResult
            }
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A file of 5,242,881 bytes shows a
            // toast and is not uploaded.
            if (file.length() > 5 * 1024 * 1024) {
                Util.showToast(context, "文件大小不能超过5MB")
                return@registerForActivityResult
            }
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // The part goes under the form field name "file" and carries the temp file's own name.
            val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
            viewModel.updateAvatar(part)
        }
    }

    lateinit var binding: FragmentProfileBinding
    var uploadDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs only when MainViewModel already holds userInfo. If it is null, init is
        // skipped.
        mainViewModel.uiState.value.userInfo?.let { viewModel.init(it) }

        initView()
        initListeners()
        observeViewModel()
    }

    private fun initView() {
        // The dialog is created once per view; observeViewModel shows or dismisses it from
        // isUploadLoading.
        uploadDialog = io.video.app.ui.component.Dialog.loadingDialog(requireContext(), "正在上传")
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.userAvatar.setOnClickListener {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        binding.saveText.setOnClickListener {
            val state = viewModel.uiState.value
            // avatar comes from the view model state rather than the UI, so an avatar uploaded
            // earlier is included in the save.
            val user = state.user?.copy(
                nickname = binding.nickNameInput.text.toString(),
                mobile = binding.mobileInput.text.toString(),
                signature = binding.signatureInput.text.toString(),
                avatar = state.avatar
            )
            // user is null when no user was loaded, and then the tap does nothing.
            if (user == null) return@setOnClickListener
            if (user.nickname.isNullOrEmpty()) {
                Util.showToast(requireContext(), "昵称不能为空")
                return@setOnClickListener
            }
            // The callback gets the saved user, so MainViewModel is updated before leaving the
            // screen.
            viewModel.updateUser(user) {
                mainViewModel.setUserInfo(it)
                findNavController().navigateUp()
            }

        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the binding and dialog are
            // only touched while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest { state ->

                    if(state.isUploadLoading) {
                        uploadDialog?.show()
                    } else {
                        uploadDialog?.dismiss()
                    }

                    state.user?.let { user ->
                        if ((binding.nickNameInput.text.isEmpty())) {
                            binding.nickNameInput.setText(user.nickname)
                            binding.mobileInput.setText(user.mobile)
                            binding.signatureInput.setText(user.signature)
                            binding.userName.text = user.username
                        }
                    }
                    // The avatar image is reloaded on every emission whose avatar is non-empty.
                    if(state.avatar.isNotEmpty()) Glide.with(requireContext()).load(state.avatar).into(binding.userAvatar)
                }
            }
        }
    }
}

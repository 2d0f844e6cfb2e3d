/*
 * Runs the login and register screen. Every input field pushes its text into LoginViewModel on
 * each change, and the buttons read uiState back to validate the form and send a request. A
 * collector redraws the visible tab, password masking, the save-password icon and the security
 * question list from each new state. Saved credentials are read from the private
 * saveUserNameAndPassword preferences and written back after every login response. A successful
 * login or register hands the returned data to the activity-wide MainViewModel and then navigates
 * up.
 */
package io.video.app.ui.screen.login

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.data.network.ApiService
import io.video.app.databinding.FragmentLoginBinding
import io.video.app.ui.component.PopupHelper
import io.video.app.ui.screen.mainActivity.MainViewModel
import io.video.app.utils.Util
import kotlinx.coroutines.launch

/**
 * Keeps no form values itself. What the screen shows comes from viewModel.uiState, and stored
 * credentials come from sharedPreferences.
 */
class LoginFragment : Fragment() {
    /**
     * Scoped to this fragment, so field values and the current mode live only as long as this
     * fragment's ViewModelStore.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Scoped to the host activity, so user info set here is held by the same MainViewModel
     * instance the activity and its other fragments get.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Unsynchronized lazy, because it is only touched from lifecycle and click callbacks on the
     * main thread. It needs the fragment to be attached to an activity.
     */
    private val sharedPreferences by lazy(LazyThreadSafetyMode.NONE) { requireActivity().getSharedPreferences("saveUserNameAndPassword", Context.MODE_PRIVATE) }
    /**
     * Built on first use from views in binding, so it must not be touched before onCreateView
     * assigns binding. Its first use always comes from a click or from the question list.
     */
    private val questionPopup by lazy(LazyThreadSafetyMode.NONE) { PopupHelper(binding.questionPopupBox, binding.questionPopupMask, binding.questionPopupContent) }

    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key reads as false. The value is handed to the view model before initView
        // fills in the stored name and password.
        val savePassword = sharedPreferences.getBoolean("savePassword", false)
        viewModel.init(savePassword)

        // initView has to run after init: its setText calls fire the text watchers, which push the
        // stored credentials into the view model.
        initView()
        initListeners()
        observeViewModel()
    }

    /**
     * 初始化 视图模块
     * 包括 获取本地存储的用户名和密码
     */
    private fun initView() {
        Util.setBottomPadding(binding.root)

        // Rejects a whole insertion if any character in it is not an ASCII letter or digit. Typing
        // "a" keeps "a", but pasting "ab-c" inserts nothing, because the empty string replaces the
        // entire source.
        val filter = InputFilter { source, _, _, _, _, _ ->
            val alphanumeric = Regex("^[a-zA-Z0-9]*$")
            if (source.matches(alphanumeric)) source else ""
        }

        // One filter instance serves all five fields because it keeps no state. The question and
        // answer fields get no filter and accept any text.
        binding.loginUserName.filters = arrayOf(filter)
        binding.loginPassword.filters = arrayOf(filter)
        binding.registerUserName.filters = arrayOf(filter)
        binding.registerPassword.filters = arrayOf(filter)
        binding.registerConfirmedPassword.filters = arrayOf(filter)

        // Each watcher copies the full field text after every edit, so uiState always holds what
        // the buttons later read and validate.
        binding.loginUserName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateLoginUserName(p0.toString())
            }
        })

        binding.loginPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateLoginPassword(p0.toString())
            }
        })

        binding.registerUserName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateRegisterUserName(p0.toString())
            }
        })

        binding.registerPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateRegisterPassword(p0.toString())
            }
        })

        binding.registerConfirmedPassword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateRegisterConfirmedPassword(p0.toString())
            }
        })

        // Also fires when a popup item writes the chosen question into this field, which is how
        // the choice reaches the view model.
        binding.registerQuestion.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateRegisterQuestion(p0.toString())
            }
        })

        binding.registerAnswer.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                viewModel.updateAnswer(p0.toString())
            }
        })

        // Runs after the watchers are attached, so the stored values reach the view model too.
        // Missing keys give empty strings.
        binding.loginUserName.setText(sharedPreferences.getString("userName", ""))
        binding.loginPassword.setText(sharedPreferences.getString("password", ""))

        binding.questionPopupContent.findViewById<TextView>(R.id.question_cancel).setOnClickListener {
            closeQuestionPopup()
        }
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        // The tabs and the text links both switch mode; the collector then shows one box and hides
        // the other.
        binding.tabLogin.setOnClickListener {
            viewModel.switchMode(true)
        }

        binding.tabRegister.setOnClickListener {
            viewModel.switchMode(false)
        }

        binding.loginText.setOnClickListener {
            viewModel.switchMode(true)
        }

        binding.registerText.setOnClickListener {
            viewModel.switchMode(false)
        }

        binding.loginBtn.setOnClickListener {
            val userName = viewModel.uiState.value.loginUserName
            val password = viewModel.uiState.value.loginPassword
            // The check counts characters, so "abc12" (5 chars) is rejected and "abc123" passes.
            // Only the first failing check shows its toast.
            if(userName.length < 6) {
                Util.showToast(requireContext(), "用户名至少6位")
                return@setOnClickListener
            }
            if(password.length < 6) {
                Util.showToast(requireContext(), "密码至少6位")
                return@setOnClickListener
            }
            val deviceId = Util.getAndroidId(requireContext())
            val loginType = ApiService.LoginType(userName, password, deviceId)
            // The preference write runs for every response, including failures and null.
            // Unchecked, the name and password are overwritten with empty strings rather than
            // removed.
            viewModel.login(loginType) { response ->
                val editor = sharedPreferences.edit()
                if(viewModel.uiState.value.savePassword) {
                    editor.putString("userName", userName)
                    editor.putString("password", password)
                    editor.putBoolean("savePassword", true)
                } else {
                    editor.putString("userName", "")
                    editor.putString("password", "")
                    editor.putBoolean("savePassword", false)
                }
                editor.apply()
                // Only code 1 counts as success. A null response or any other code shows the
                // server message, or the fixed fallback text when the response is null.
                if (response != null && response.code == 1) {
                    Util.showToast(requireContext(), response.message)
                    mainViewModel.setUserInfo(response.data)
                    findNavController().navigateUp()
                } else {
                    Util.showToast(requireContext(), response?.message ?: "登录失败")
                }
            }
        }

        binding.registerBtn.setOnClickListener {
            val userName = viewModel.uiState.value.registerUserName
            val password = viewModel.uiState.value.registerPassword
            val confirmedPassword = viewModel.uiState.value.registerConfirmedPassword
            val question = viewModel.uiState.value.registerQuestion
            val answer = viewModel.uiState.value.registerAnswer

            // Checks run in a fixed order: length, then match, then question, then answer. Because
            // length comes first, two matching 5-character passwords still get the length message.
            if(userName.length < 6) {
                Util.showToast(requireContext(), "用户名至少6位")
                return@setOnClickListener
            }
            if(password.length < 6) {
                Util.showToast(requireContext(), "密码至少6位")
                return@setOnClickListener
            }
            if(password != confirmedPassword) {
                Util.showToast(requireContext(), "两次密码不一致")
                return@setOnClickListener
            }
            // The question is normally picked from the popup list, so an empty value means nothing
            // has been chosen yet.
            if(question.isEmpty()) {
                Util.showToast(requireContext(), "请选择密保")
                return@setOnClickListener
            }
            if(answer.isEmpty()) {
                Util.showToast(requireContext(), "请选择输入密保答案")
                return@setOnClickListener
            }
            val deviceId = Util.getAndroidId(requireContext())
            val registerType = ApiService.RegisterType(userName, password, deviceId, question, answer)
            viewModel.register(registerType) { response ->
                if (response != null && response.code == 1) {
                    Util.showToast(requireContext(), response.message)
                    mainViewModel.setUserInfo(response.data)
                    findNavController().navigateUp()
                } else {
                    Util.showToast(requireContext(), response?.message ?: "注册失败")
                }
            }
        }

        binding.notCheckIcon.setOnClickListener {
            // Only the view model changes here; the collector swaps the check icon when the new
            // state arrives.
            viewModel.toggleSavePassword()
        }

        binding.loginEye.setOnClickListener {
            // These string keys tell the view model which of the three password fields to flip.
            viewModel.togglePasswordVisibility("login")
        }

        binding.registerEye.setOnClickListener {
            viewModel.togglePasswordVisibility("register")
        }

        binding.registerConfirmedEye.setOnClickListener {
            viewModel.togglePasswordVisibility("registerConfirm")
        }

        // Tapping the question field opens the list popup instead of relying on free typing.
        binding.registerQuestion.setOnClickListener {
            openQuestionPopup()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return. Each
            // restart begins from the current uiState value, so the views never miss the latest
            // state.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.loginBox.visibility = if (state.isLoginMode) View.VISIBLE else View.GONE
                    binding.registerBox.visibility = if (state.isLoginMode) View.GONE else View.VISIBLE

                    // 密保问题列表
                    val questionRecycler = binding.questionPopupContent.findViewById<RecyclerView>(R.id.question_box)
                    // The layout manager and adapter are rebuilt on every emission. The item
                    // callback indexes the same questionList snapshot the adapter was built with.
                    questionRecycler.layoutManager = LinearLayoutManager(requireContext())
                    questionRecycler.adapter = ItemQuestionAdapter(
                        state.questionList
                    ) { position ->
                        binding.registerQuestion.setText(state.questionList[position])
                        closeQuestionPopup()
                    }

                    // Applied on every emission, so the masking always matches the three show
                    // flags in state.
                    setPasswordVisibility(binding.loginPassword, state.showLoginPassword)
                    setPasswordVisibility(binding.registerPassword, state.showRegisterPassword)
                    setPasswordVisibility(binding.registerConfirmedPassword, state.showRegisterConfirmedPassword)

                    binding.notCheckIcon.setImageResource(
                        if (state.savePassword) R.drawable.icon_check else R.drawable.icon_not_check
                    )
                }
            }
        }
    }

    /**
     * 打开密保弹窗
     */
    private fun openQuestionPopup() {
        // Moves focus to the popup box before it opens.
        binding.questionPopupBox.requestFocus()

        // 旋转箭头 0 -> 180
        var animation: ObjectAnimator = ObjectAnimator.ofFloat(binding.arrowDownIcon, "rotation", 0f, 180f)
        animation.duration = 300
        animation.start()

        // The callback handed to openPopup turns the arrow back from 180 to 0. When it runs is
        // decided by PopupHelper.
        questionPopup.openPopup {
            animation = ObjectAnimator.ofFloat(binding.arrowDownIcon, "rotation", 180f, 0f)
            animation.duration = 300
            animation.start()
        }
    }

    /**
     * 关闭密保弹窗
     */
    private fun closeQuestionPopup() {
        // 旋转箭头 180 -> 0
        val animation = ObjectAnimator.ofFloat(binding.arrowDownIcon, "rotation", 180f, 0f)
        animation.duration = 300
        animation.start()

        questionPopup.closePopup()
    }

    /**
     * 切换密码显示隐藏
     */
    private fun setPasswordVisibility(editText: EditText, visible: Boolean) {
        // Both variants keep TYPE_CLASS_TEXT. Only the variation changes, switching the field
        // between masked and plain display.
        editText.inputType = if (visible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
}

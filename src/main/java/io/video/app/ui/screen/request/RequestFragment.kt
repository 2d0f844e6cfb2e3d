/*
 * Builds the title-request form: a tab strip picks the video type, four text inputs and a confirm
 * button feed RequestViewModel, and a collector mirrors its state back onto the tabs and the
 * button. onViewCreated runs initView, initListeners and observeViewModel in that order, so the
 * tab navigator exists before the first state tries to select a tab. Each text change is pushed to
 * the view model at once, so the view model, not the views, holds the form when submit runs.
 */
package io.video.app.ui.screen.request

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import io.video.app.databinding.FragmentRequestBinding
import io.video.app.ui.screen.help.HelpTabsAdapter
import io.video.app.utils.Util
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我要求片: pick a type, fill in the title and optional details, submit.
 */
class RequestFragment : Fragment() {
    private lateinit var binding: FragmentRequestBinding
    private val viewModel: RequestViewModel by viewModels()

    // 影片类型，第一个是 RequestUiState 的默认值
    private val typeList = listOf("电影", "电视剧", "短剧")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRequestBinding.inflate(inflater, container, false)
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
        binding.tabs.navigator = CommonNavigator(requireContext()).apply {
            isAdjustMode = true
            // The tab callback maps the clicked index back to its name in typeList, so the view
            // model stores a type name, not an index.
            adapter = HelpTabsAdapter(typeList) { index ->
                viewModel.setTypeName(typeList[index])
            }
        }
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.nameInput.doAfterTextChanged { viewModel.setName(it.toString()) }
        binding.directorInput.doAfterTextChanged { viewModel.setDirector(it.toString()) }
        binding.actorInput.doAfterTextChanged { viewModel.setActor(it.toString()) }
        binding.profileInput.doAfterTextChanged { viewModel.setProfile(it.toString()) }

        binding.confirmBtn.setOnClickListener {
            // submit gets the context and a lambda that pops this screen; when that lambda runs is
            // decided by the view model.
            viewModel.submit(requireContext()) {
                findNavController().navigateUp()
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.tabs.onPageSelected(typeList.indexOf(state.typeName).coerceAtLeast(0))
                    // The button stays disabled while isSubmitting is true, so it cannot be tapped
                    // again until that request ends.
                    binding.confirmBtn.isEnabled = !state.isSubmitting
                }
            }
        }
    }
}

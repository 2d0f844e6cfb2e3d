/*
 * Runs a search screen made of a text field, a wrapped row of past searches, a list of suggestions
 * for the typed text, and a two-column grid of recommendations. User actions go to
 * SearchViewModel: typing asks for suggestions, and the clear controls toggle or wipe the history.
 * One collector redraws every list from the view model's uiState on each change. Every way of
 * picking a keyword ends in toSearch, which opens the results screen with the keyword under
 * "searchKey" and then adds it to the history.
 */
package io.video.app.ui.screen.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import io.video.app.R
import io.video.app.databinding.FragmentSearchBinding
import io.video.app.ui.screen.adapter.ItemSearchCandidateAdapter
import io.video.app.utils.NavigateUtils
import io.video.app.utils.Util
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchFragment : Fragment() {
    private val viewModel: SearchViewModel by viewModels()

    /**
     * Tapping a history chip either deletes that entry or searches it, depending on openClear in
     * the current state; pos indexes the current uiState recordList, so the shown list must match
     * that state.
     */
    private val searchRecordListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemSearchRecordAdapter { pos ->
            if (viewModel.uiState.value.openClear) {
                viewModel.clearRecord(requireContext(), pos)
            } else {
                toSearch(viewModel.uiState.value.recordList[pos])
            }
        }
    }

    private val candidateListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ItemSearchCandidateAdapter {
            // Setting the text fires onTextChanged first, so a candidate request for the chosen
            // word is made before navigating.
            binding.searchInput.setText(it)
            toSearch(it)
        }
    }

    private lateinit var searchRecordListHelper: QuickAdapterHelper
    private lateinit var candidateListHelper: QuickAdapterHelper
    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListeners()
        // initView must run before observeViewModel, because the collector uses the adapters and
        // the binding that initView wires up.
        observeViewModel()

        // Initial data loads
        viewModel.loadRecord(requireContext())
        viewModel.getRecommendList()
    }

    private fun initView() {
        Util.setBottomPadding(binding.root)

        // RecordList
        binding.searchRecordList.layoutManager =
            FlexboxLayoutManager(requireContext()).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
        // The RecyclerView gets the helper's adapter rather than the raw one, so any extra
        // sections the helper adds are shown with the list.
        searchRecordListHelper = QuickAdapterHelper.Builder(searchRecordListAdapter).build()
        binding.searchRecordList.adapter = searchRecordListHelper.adapter

        // CandidateList
        binding.searchCandidateList.layoutManager = LinearLayoutManager(requireContext())
        candidateListHelper = QuickAdapterHelper.Builder(candidateListAdapter).build()
        binding.searchCandidateList.adapter = candidateListHelper.adapter

        // RecommendList
        binding.searchRecommendList.layoutManager = GridLayoutManager(requireContext(),2)
    }

    private fun initListeners() {
        binding.cancelText.setOnClickListener { findNavController().navigateUp() }
        binding.clearInput.setOnClickListener { binding.searchInput.setText("") }
        binding.exitClear.setOnClickListener { viewModel.setOpenClear(false) }
        binding.clearAll.setOnClickListener {
            viewModel.clearAllRecord(requireContext())
            // The exit button's own listener is reused to leave clear mode once the history has
            // been wiped.
            binding.exitClear.performClick()
        }
        binding.clearIcon.setOnClickListener { viewModel.setOpenClear(true) }
        binding.refreshIcon.setOnClickListener { viewModel.getRecommendList() }

        // EditText
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while there is text to clear.
                binding.clearInput.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Each change asks for candidates, including changes made by setText from the
                // clear button or from a candidate tap.
                viewModel.getCandidateList(s.toString())
            }
        })

        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Searches whatever is typed, even an empty string; returning true tells the
                    // IME the action was handled.
                    toSearch(v.text.toString())
                    true
                }
                else -> false
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is at least STARTED and restarts when it
                // returns; collectLatest cancels an unfinished redraw when a newer state arrives.
                viewModel.uiState.collectLatest { state ->
                    // RecordList
                    searchRecordListAdapter.submitList(state.recordList.toList())

                    // CandidateList
                    candidateListAdapter.submitList(state.candidateList)
                    binding.searchCandidateList.visibility = if (state.candidateList.isEmpty()) View.GONE else View.VISIBLE
                    // RecommendList
                    binding.searchRecommendList.adapter = ItemSearchRecommendAdapter(state.recommendList) {
                        toSearch(it)
                    }

                    // UI states
                    searchRecordListAdapter.setOpenClear(state.openClear)
                    // The clear icon and the clear box are always shown in opposite states:
                    // entering clear mode hides the icon and shows the box.
                    binding.clearIcon.visibility = if (state.openClear) View.GONE else View.VISIBLE
                    binding.clearBox.visibility = if (state.openClear) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun toSearch(keyword: String) {
        val bundle = Bundle().apply { putString("searchKey", keyword) }
        // Navigation comes before the record is saved; requireView throws if the view is already
        // gone.
        NavigateUtils.navigateTo(R.id.searchListFragment, bundle, requireView())
        viewModel.addRecord(requireContext(), keyword)
    }
}

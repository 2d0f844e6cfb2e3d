/*
 * Shows the entries of dressedList in a three-column grid and lets a tap switch the app's look.
 * The chosen index, night mode and theme resource are written to the "dressed" preferences, the
 * default night mode is applied at once and the activity is recreated. On the rebuilt view, the
 * saved dressedIndex (0 when absent) marks the current entry in the adapter. The back icon only
 * navigates up.
 */
package io.video.app.ui.screen.dressed

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import io.video.app.R
import io.video.app.databinding.FragmentDressedBinding

class DressedFragment : Fragment() {
    /**
     * Set in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: FragmentDressedBinding
    /**
     * The list position is what is saved as "dressedIndex", so reordering entries changes which
     * theme a saved index restores. nightMode is passed to AppCompatDelegate.setDefaultNightMode.
     */
    private val dressedList = listOf(
        mapOf(
            "color" to R.color.white,
            "name" to "简洁白",
            "theme" to R.style.App_Theme_Default,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.black,
            "name" to "主题黑",
            "theme" to R.style.App_Theme_Default,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_YES,
        ),
        mapOf(
            "color" to R.color.purple_primary_color,
            "name" to "蒲葡紫",
            "theme" to R.style.App_Theme_Purple,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.green_primary_color,
            "name" to "麦苗绿",
            "theme" to R.style.App_Theme_Green,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.pink_primary_color,
            "name" to "少女粉",
            "theme" to R.style.App_Theme_Pink,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.cyan_primary_color,
            "name" to "巴黎绿",
            "theme" to R.style.App_Theme_Cyan,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.red_primary_color,
            "name" to "海棠红",
            "theme" to R.style.App_Theme_Red,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.yellow_primary_color,
            "name" to "初杏黄",
            "theme" to R.style.App_Theme_Yellow,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_NO,
        ),
        mapOf(
            "color" to R.color.primary_color,
            "name" to "跟随系统",
            "theme" to R.style.App_Theme_Default,
            "nightMode" to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        ),
    )
    /**
     * Lazy without locking, so first use must come from one thread and after the fragment is
     * attached, since requireActivity throws otherwise.
     */
    private val sharedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getSharedPreferences("dressed", MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDressedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initView()
    }

    /**
     * The highlight is set after the adapter is attached; until then the adapter marks entry 0 by
     * default.
     */
    private fun initView() {
        binding.dressedList.layoutManager =
            GridLayoutManager(requireContext(), 3)
        // The adapter passes the tapped position; for example, index 1 stores dressedIndex 1,
        // MODE_NIGHT_YES and App_Theme_Default.
        binding.dressedList.adapter = ItemDressedAdapter(dressedList) { index ->
            val editor = sharedPreferences.edit()
            editor.putInt("dressedIndex", index)
            editor.putInt("dressedNightMode", dressedList[index]["nightMode"] as Int)
            editor.putInt("dressedTheme", dressedList[index]["theme"] as Int)
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the rebuilt fragment reads the new index.
            editor.apply()
            AppCompatDelegate.setDefaultNightMode(dressedList[index]["nightMode"] as Int)
            // Recreating rebuilds the activity and this fragment's view, which runs initView again
            // with the stored choice.
            requireActivity().recreate()
        }
        (binding.dressedList.adapter as ItemDressedAdapter).setCurrentIndex(
            sharedPreferences.getInt(
                "dressedIndex",
                0
            )
        )
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}

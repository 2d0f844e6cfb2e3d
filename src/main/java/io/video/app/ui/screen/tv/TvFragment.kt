/*
 * Shows the TV screen from a view binding, gives its root a bottom padding through Util, and wires
 * the back icon to pop the navigation stack. The binding is set in onCreateView, so it exists
 * before onViewCreated reads it.
 */
package io.video.app.ui.screen.tv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.video.app.databinding.FragmentTvBinding
import io.video.app.utils.Util

class TvFragment : Fragment() {
    private lateinit var binding: FragmentTvBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTvBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置底部内边距
        Util.setBottomPadding(binding.root)

        initListeners()
    }

    private fun initListeners() {
        // 返回按钮
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}

/*
 * Shows the app's name and installed version, plus links to three web pages. The binding is
 * inflated in onCreateView and filled in onViewCreated. The back icon goes up one step in
 * navigation. Each link row opens WebViewActivity with a title and a URL built from
 * RetrofitClient.BASE_URL.
 */
package io.video.app.ui.screen.about

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.video.app.R
import io.video.app.data.network.RetrofitClient
import io.video.app.databinding.FragmentAboutBinding
import io.video.app.ui.screen.webViewActivity.WebViewActivity
import io.video.app.utils.Util

class AboutFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it any earlier throws.
     */
    private lateinit var binding: FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        // versionName can be null, so a fixed fallback string is shown instead.
        val versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName ?: "1.0.0"
        val appName = requireContext().getString(R.string.app_name)
        binding.versionName.text = versionName
        binding.appName.text = appName

        Util.setBottomPadding(binding.root)
    }

    private fun initListeners() {
        binding.backIcon.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.privacy.setOnClickListener {
            openWebView("隐私政策", "${RetrofitClient.BASE_URL}web/影评隐私政策.html")
        }
        binding.agreement.setOnClickListener {
            openWebView("用户协议", "${RetrofitClient.BASE_URL}web/影评用户协议.html")
        }
        binding.copyright.setOnClickListener {
            openWebView("版权声明", "${RetrofitClient.BASE_URL}web/影评版权声明.html")
        }
    }

    /**
     * Sends the title and URL as string extras under the keys "title" and "url".
     */
    private fun openWebView(title: String, url: String) {
        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }

}

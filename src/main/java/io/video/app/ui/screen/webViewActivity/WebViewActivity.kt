/*
 * Opens a page in an in-app WebView. onCreate reads the "title" and "url" extras, shows the title
 * in the header and loads the URL, and the back icon closes the activity.
 */
package io.video.app.ui.screen.webViewActivity

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import io.video.app.databinding.ActivityWebviewBinding

class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private var title: String = ""
    private var url: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both extras must be present, because the !! throws if either is missing.
        title = intent.getStringExtra("title")!!
        url = intent.getStringExtra("url")!!

        // 返回
        binding.backIcon.setOnClickListener {
            finish()
        }

        binding.title.text = title

        val webView = binding.webView
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }
}

/*
 * Shows a web page inside the app. The title and URL come from intent extras, each falling back to
 * a built-in value when missing or empty. Links within the page load in the WebView only for http
 * and https; tel: and mailto: are handed to other apps, and anything else is blocked. Back and Up
 * step through the page history before leaving the screen.
 */
package org.garvovia.android.ui.terms

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.garvovia.android.R
import org.garvovia.android.databinding.ActivityTermsConditionsBinding
import org.garvovia.android.ui.base.MvvmBaseActivity

/**
 * In-app web page: loads the "webViewUrl" extra under the "webviewTitle" extra, or the privacy
 * policy when no URL is given.
 */
class PrivacyPolicyActivity : MvvmBaseActivity<ActivityTermsConditionsBinding>() {

    companion object {
        const val PRIVACY_POLICY_URL = "https://www.project.example/privacy-policy"
    }

    override val bindingInflater: (LayoutInflater) -> ActivityTermsConditionsBinding
        get() = ActivityTermsConditionsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title counts as missing.
        dataBinding?.toolbarTitle?.text = intent.getStringExtra("webviewTitle")
            .takeUnless { it.isNullOrEmpty() } ?: getString(R.string.privacyPolicy)
        // The clients must be set before loadUrl so that the first page also drives the progress
        // bar.
        setupWebView()
        dataBinding?.webTermsConditions?.loadUrl(
            intent.getStringExtra("webViewUrl").takeUnless { it.isNullOrEmpty() } ?: PRIVACY_POLICY_URL
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        dataBinding?.webTermsConditions?.apply {
            settings.javaScriptEnabled = true
            // Wide viewport with overview mode fits the page's width to the screen.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    dataBinding?.progressbar?.progress = newProgress
                }
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    // The bar is shown for every link tap; handleUrlLoading hides it again when
                    // the link is not loaded here.
                    dataBinding?.progressbar?.visibility = View.VISIBLE
                    return handleUrlLoading(url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    dataBinding?.progressbar?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * http and https load in the WebView; tel: and mailto: go to the dialer or mail app.
     */
    private fun handleUrlLoading(webUrl: String?): Boolean {
        // Returning false lets the WebView load the link itself.
        if (webUrl != null && (webUrl.startsWith("http:") || webUrl.startsWith("https:"))) return false
        val intent = when {
            webUrl == null -> null
            webUrl.startsWith("tel:") -> Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            webUrl.startsWith("mailto:") -> Intent(Intent.ACTION_SENDTO, Uri.parse(webUrl))
            else -> null
        }
        // If no app can handle the intent, nothing opens. The link is still kept out of the
        // WebView because true is returned.
        intent?.resolveActivity(packageManager)?.let { startActivity(Intent.createChooser(intent, "")) }
        dataBinding?.progressbar?.visibility = View.GONE
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        val webView = dataBinding?.webTermsConditions
        // Back closes the screen only when the WebView is on the first page in its history.
        if (webView?.canGoBack() == true) webView.goBack() else super.onBackPressed()
    }
}

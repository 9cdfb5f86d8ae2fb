/*
 * Shows the web-hosted terms page in a WebView, with a toolbar and a progress bar above it.
 * onCreate sets up the toolbar, then applies the WebView settings and clients before loading the
 * page. The chrome client feeds load progress into the bar, and the view client shows the bar on
 * link navigation and hides and resets it when a page finishes. Links that are not http or https
 * are handed to dial or email helpers instead of loading. Back steps through the WebView's history
 * before leaving the activity.
 */
package org.garvovia.android.ui.terms

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import org.garvovia.android.databinding.ActivityTermsConditionsBinding
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.utils.extension.openDialIntent
import org.garvovia.android.utils.extension.openEmailComposeForLitterWeb

/**
 * Terms conditions.
 *
 * Screen to display a web based terms and conditions page.
 */

class TermsConditions : MvvmBaseActivity<ActivityTermsConditionsBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityTermsConditionsBinding
        get() = ActivityTermsConditionsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupWebView()
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
        // Hides the action bar title, so the toolbar shows no text.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupWebView() {
        setupWebViewSetting()
        dataBinding?.webTermsConditions?.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Copies the WebView's current progress onto the bar on every progress update.
                    dataBinding?.progressbar?.progress = view.progress
                }
            }
            // Called after all settings and clients are in place, so they apply to the first load
            // too.
            loadUrl("https://terms.example/terms-of-service")
        }
    }

    /**
     * Setup WebViewSetting by enabling all the required features
     * */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebViewSetting() {
        dataBinding?.webTermsConditions?.settings?.run {
            javaScriptEnabled = true
            // Together with overview mode, this zooms the page out so its full width fits the
            // view.
            useWideViewPort = true
            loadWithOverviewMode = true
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }

        dataBinding?.webTermsConditions?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        dataBinding?.webTermsConditions?.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        dataBinding?.webTermsConditions?.webViewClient = object : WebViewClient() {
            // The bar is shown for every intercepted URL; for any URL the WebView does not
            // load, it is hidden again.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                showProgressBar()
                return handleUrlLoading(url).also { if (it) hideProgressBar() }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Hiding also resets the bar to 0 of 100, so the next load starts empty.
                hideProgressBar()
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
            }
        }
    }

    /**
     * MARK: - Progress bar
     * */
    private fun resetProgressBar() {
        dataBinding?.progressbar?.progress = 0
        dataBinding?.progressbar?.max = 100
    }

    private fun showProgressBar() {
        dataBinding?.progressbar?.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        dataBinding?.progressbar?.visibility = View.GONE
        resetProgressBar()
    }


    /**
     * MARK: - Utilities
     * */
    private fun handleUrlLoading(webUrl: String?): Boolean {
        // Returning true for a null URL means the WebView loads nothing.
        if (webUrl == null)
            return true

        // Web schemes return false, so the WebView itself loads them.
        if (webUrl.startsWith("http:") || webUrl.startsWith("https:"))
        /*Return false means the webview loads the url
        * while Return true means the host application handles the url*/
            return false
        else if (webUrl.startsWith("tel:")) {
            // For example, "tel:123" goes to the dial helper; the bar is hidden because no page
            // load follows.
            openDialIntent(this , webUrl)
            hideProgressBar()
        } else if (webUrl.startsWith("mailto:")) {
            openEmailComposeForLitterWeb(this , webUrl)
            hideProgressBar()
        }

        // Any other scheme is neither loaded nor handed off.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar's up arrow behave the same as the back button.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        dataBinding?.webTermsConditions?.let {
            when {
                // Goes back in the page history first; only when there is none does the activity's
                // own back handling run.
                it.canGoBack() -> it.goBack()
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }
}

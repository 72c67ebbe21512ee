/*
 * Shows a given URL in a WebView, sending a user-id header, and hands mailto and tel links to
 * external apps instead of loading them. newInstance sets url. onViewCreated can replace it from
 * saved state, then shows a progress bar in the configured colour, calls setupWebView and logs the
 * screen view. A tel link without CALL_PHONE permission waits in pendingCallUri until the
 * permission result arrives. The chrome client shows full-screen video by adding the custom view
 * to the window's decor view, and restores the earlier UI flags and orientation when it is hidden.
 * goBackInWebView steps back through the page history.
 */
package app.webview

import app.binding.WebViewFragmentBinding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.analytics.AnalyticsLogger.INSTANCE as AnalyticsLogger
import app.config.AppConfig.INSTANCE as AppConfig
import session.Favourites.INSTANCE as Favourites
import ch.wynentalerblatt.R

class WebViewFragment : Fragment() {

    /**
     * Must be set by newInstance or restored from saved state before onViewCreated reads it;
     * reading it unset throws.
     */
    lateinit var url: String

    companion object Factory {

        /**
         * The URL is not put into fragment arguments. It survives recreation only through
         * retainInstance and the "url" entry in onSaveInstanceState.
         */
        fun newInstance(url: String): WebViewFragment {
            val result = WebViewFragment()
            result.url = url
            return result
        }
    }

    /**
     * Holds a tel: URI while the CALL_PHONE request is outstanding, so onRequestPermissionsResult
     * can dial it.
     */
    var pendingCallUri: Uri? = null

    private var _binding: WebViewFragmentBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: WebViewFragmentBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this object, and with it url and pendingCallUri, across configuration changes. The
        // view is still rebuilt each time.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WebViewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. Late callbacks such as onPageFinished go through
        // _binding? and do nothing.
        _binding = null
    }
    
    /**
     * ACTION_SENDTO with bare "mailto:" data restricts handlers to mail apps. Each extra is set
     * only if the link carried it, and EXTRA_EMAIL expects an array, so the single address is
     * wrapped.
     */
    private fun buildMailIntent(to: String?, subject: String?, body: String?): Intent {

        val result = Intent(Intent.ACTION_SENDTO).apply {

            if (body != null) putExtra(Intent.EXTRA_TEXT, body)
            if (subject != null) putExtra(Intent.EXTRA_SUBJECT, subject)
            if (to != null) putExtra(Intent.EXTRA_EMAIL, arrayOf(to))

            data = Uri.parse("mailto:")
        }

        return result
    }

    private fun setupWebView() {
        // Two shouldOverrideUrlLoading overloads repeat the same mailto/tel routing, the
        // request-based one and the older string-based one, so any change must be made in both.
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Uses a safe call because the page can finish loading after the view was
                // destroyed.
                _binding?.progressBar?.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                return when {
                    request != null -> {
                        val url = request.url.toString()
                        if (url.startsWith("mailto:")) {
                            val mailTo = MailTo.parse(url)
                            val intent = buildMailIntent(
                                mailTo.to,
                                mailTo.subject,
                                mailTo.body
                            )

                            // When the fragment is detached, activity is null and the link is only
                            // swallowed. Returning true keeps the WebView from loading the mailto
                            // URL itself.
                            activity?.startActivity(Intent.createChooser(intent, null))
                            view?.reload()

                            true

                        } else if (url.startsWith("tel:")) {

                            // Without CALL_PHONE, the URI is kept and permission is requested with
                            // code 123, and dialling waits for the result. ACTION_DIAL only opens
                            // the dialer with the number filled in.
                            if (ContextCompat.checkSelfPermission(
                                    requireContext(),
                                    Manifest.permission.CALL_PHONE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                pendingCallUri = Uri.parse(url)
                                requestPermissions(
                                    arrayOf(Manifest.permission.CALL_PHONE),
                                    123
                                )
                            } else {
                                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                                activity?.startActivity(intent)

                                view?.reload()
                            }

                            true

                        } else {

                            // Any other URL returns false, so the WebView loads it itself.
                            false
                        }
                    }
                    else -> false
                }
            }

            // Same routing as the request-based overload, for the deprecated string-based
            // callback.
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                return when {
                    url != null -> {

                        when {
                            url.startsWith("mailto:") -> {
                                val mailTo = MailTo.parse(url)
                                val intent = buildMailIntent(
                                    mailTo.to,
                                    mailTo.subject,
                                    mailTo.body
                                )

                                activity?.startActivity(Intent.createChooser(intent, null))
                                view?.reload()

                                true

                            }
                            url.startsWith("tel:") -> {

                                if (ContextCompat.checkSelfPermission(
                                        requireContext(),
                                        Manifest.permission.CALL_PHONE
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    pendingCallUri = Uri.parse(url)
                                    requestPermissions(
                                        arrayOf(Manifest.permission.CALL_PHONE),
                                        123
                                    )
                                } else {
                                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                                    activity?.startActivity(intent)

                                    view?.reload()
                                }

                                true

                            }
                            else -> {

                                false

                            }
                        }
                    }
                    else -> false
                }
            }
        }

        // Tracks at most one full-screen custom view, plus the flags and orientation needed to
        // undo it.
        binding.webView.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null
            private var customViewCallback: WebChromeClient.CustomViewCallback? = null
            private var originalOrientation = 0
            private var originalSystemUiVisibility = 0

            override fun getDefaultVideoPoster(): Bitmap? {
                // The poster stands in before the video plays, while no custom view is showing.
                return if (customView != null) null else BitmapFactory.decodeResource(
                    requireActivity().applicationContext.resources,
                    R.drawable.ic_play_circle_filled
                )
            }

            override fun onHideCustomView() {
                (requireActivity().window.decorView as FrameLayout).removeView(customView)
                customView = null
                requireActivity().window.decorView.systemUiVisibility = originalSystemUiVisibility
                requireActivity().requestedOrientation = originalOrientation
                customViewCallback!!.onCustomViewHidden()
                customViewCallback = null
            }

            override fun onShowCustomView(
                paramView: View,
                paramCustomViewCallback: WebChromeClient.CustomViewCallback
            ) {
                // A second show while one is up hides the current view and drops the new one
                // instead of stacking them.
                if (customView != null) {
                    onHideCustomView()
                    return
                }

                customView = paramView
                // Saved before they are changed, so onHideCustomView can put them back.
                originalSystemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                originalOrientation = requireActivity().requestedOrientation
                customViewCallback = paramCustomViewCallback
                (requireActivity().window.decorView as FrameLayout).addView(
                    customView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // Immersive full screen hides the status and navigation bars while the video
                // covers the decor view.
                requireActivity().window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }

        // These headers go only with this initial request, not with later navigations inside the
        // page.
        val headers = mapOf("lp-user" to Favourites.userId)

        // Page scripts need JavaScript and DOM storage; built-in zoom controls allow pinch zoom.
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.javaScriptEnabled = true

        binding.webView.loadUrl(url, headers)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Checks the live permission state rather than requestCode or grantResults. Any permission
        // result therefore dials the pending URI once CALL_PHONE is held.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pendingCallUri?.let {
                val intent = Intent(Intent.ACTION_DIAL, it)
                activity?.startActivity(intent)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back under the same key in onViewCreated.
        outState.putString("url", url)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved URL overrides the one set by newInstance. On first creation savedInstanceState
        // is null, so the factory value stays.
        savedInstanceState?.getString("url")?.let {
            url = it
        }

        binding.progressBar.visibility = View.VISIBLE
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on an unparsable configured colour.
        binding.progressBar.indeterminateTintList =
            ColorStateList.valueOf(Color.parseColor(AppConfig.ui.color))

        // setupWebView reads binding and url, so it must run after the view exists and url is
        // settled.
        setupWebView()

        AnalyticsLogger.logScreenViewed(
            WebViewFragment::class.java.simpleName,
            mapOf("url" to url)
        )
    }

    /**
     * Returns true when a history step was taken. It returns false on the first page so the caller
     * can handle back itself.
     */
    fun goBackInWebView(): Boolean {
        return when {
            binding.webView.canGoBack() -> {
                binding.webView.goBack()
                true
            }
            else -> false
        }
    }
}

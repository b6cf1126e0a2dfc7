/*
 * Shows one web page in a full-screen activity. onCreate sets the layout, wraps its root and web
 * view in the binding, turns on JavaScript and DOM storage, and loads the injected university base
 * URL. Page navigation stays inside the web view through a plain WebViewClient, while chrome
 * events go to CustomClient, which is given this activity.
 */
package br.com.brabeza.university

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.university.databinding.ActivityUniversityWebViewBinding
import br.com.brabeza.university.utils.CustomClient
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The training (university) site in a web view, opened by the menu's university entry through the
 * webmotorspj://university/home link; full-screen videos go through CustomClient.
 */
class UniversityWebView : DaggerAppCompatActivity() {

    /**
     * Filled in by the Dagger injection that DaggerAppCompatActivity runs inside super.onCreate,
     * so it is set before loadUrl reads it.
     */
    @Inject
    lateinit var buildConstants: BuildConstants

    var binding: ActivityUniversityWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_university_web_view)
        val root = findViewById<ConstraintLayout>(R.id.rootUniversity)
        binding = ActivityUniversityWebViewBinding(root, root.findViewById(R.id.wbUniversity))
        binding?.wbUniversity?.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webChromeClient = CustomClient(this@UniversityWebView)
            loadUrl(buildConstants.BASE_URL_UNIVERSITY)
        }
    }

}

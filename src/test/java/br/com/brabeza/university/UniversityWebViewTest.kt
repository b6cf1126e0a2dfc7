package br.com.brabeza.university

import android.webkit.WebView
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Training: the university screen opens the training site that its setting names, scripts on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CrmScreenTestApp::class)
class UniversityWebViewTest {
    private val server = CrmScreenTestApp.startServer()

    @After
    fun stop() = CrmScreenTestApp.stop(server)

    @Test
    fun theTrainingSiteOpensInTheWebView() {
        val university = Robolectric.buildActivity(UniversityWebView::class.java).setup().get()
        val page = university.findViewById<WebView>(R.id.wbUniversity)
        assertEquals(server.baseUrl, shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
    }
}

/*
 * Follows the university deep link through MainActivity into UniversityWebView. After logging in
 * against the server from StartedProgramTest, it launches MainActivity with a VIEW intent limited
 * to the app's package and drains the main looper. It then takes started activities until one
 * targets UniversityWebView and launches that intent itself, so it can inspect the page the web
 * view loaded.
 */
package br.com.brabeza.university

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Training: the menu's university link opens the training site in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class UniversityWebViewTest : StartedProgramTest() {
    @Test
    fun theUniversityLinkOpensTheTrainingSite() {
        loginToStandIn(server, ApplicationProvider.getApplicationContext())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("webmotorspj://university/home"))
            .setPackage(ApplicationProvider.getApplicationContext<android.app.Application>().packageName)
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The sequence ends at the first null, so first throws NoSuchElementException if no
        // started activity targets UniversityWebView.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == UniversityWebView::class.java.name }

        val university = Robolectric.buildActivity(UniversityWebView::class.java, opened).setup().get()
        val page = university.findViewById<WebView>(R.id.wbUniversity)
        // the training site is the environment's own (not the platform's, so the server setting leaves it)
        assertEquals(university.buildConstants.BASE_URL_UNIVERSITY, shadowOf(page).lastLoadedUrl)
        // The web view must have JavaScript turned on for the training site.
        assertEquals(true, page.settings.javaScriptEnabled)
    }
}

/*
 * Logs in to a local PlatformServer, builds the LGPD view model over its interactor and
 * repository, then sends a question and an acceptance for the term. Results are posted to the main
 * looper, so waitUntil runs it until the view model's LiveData hold an answer. observeForever
 * keeps those LiveData active. After the acceptance, a fresh login must produce a JWT whose
 * statusPolicy is "1".
 */
package br.com.brabeza.cockpit.lgpd

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.lgpd.domain.StatusTerm
import br.com.brabeza.cockpit.lgpd.domain.TermId
import br.com.brabeza.cockpit.lgpd.infra.repositories.LgpdRepository
import br.com.brabeza.cockpit.lgpd.interactors.LgpdInteractor
import br.com.brabeza.cockpit.lgpd.viewmodel.LgpdViewModel
import br.com.brabeza.network.login.BrabezaLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/** LGPD consent: the term of the user's tenant, a question about it, then its acceptance, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LgpdViewModelTest {
    private val server = PlatformServer(0).start()

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 60 seconds, idling the main looper and sleeping 10 ms between checks. The
     * final assertTrue fails the test if the deadline passes first.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun aQuestionAndThenTheAcceptanceAreSentForTheTermShown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = loginToStandIn(server, context, "gerente@loja.test", "segredo2")
        val viewModel = LgpdViewModel().apply { interactor = LgpdInteractor(LgpdRepository(retrofit, 1)) }
        // Observers are registered before any request, so no result is missed while the LiveData
        // are inactive.
        viewModel.terms.observeForever {}
        viewModel.postTermsResponse.observeForever {}
        viewModel.error.observeForever {}

        viewModel.getTerms()
        waitUntil { viewModel.terms.value != null }
        assertEquals("Termo de privacidade", viewModel.terms.value!!.title)

        // The question screen sends the app's default term id with the user's message.
        viewModel.postTerms(termId = TermId.DEFAULT.id, status = StatusTerm.QUESTION.status, comments = "Quem vê os dados?")
        // Waits for either a response or an error, so a failure ends the wait early and is then
        // reported by assertNull.
        waitUntil { viewModel.postTermsResponse.value != null || viewModel.error.value != null }
        assertNull(viewModel.error.value)
        assertTrue(viewModel.postTermsResponse.value!!.success)

        // Cleared so the next wait cannot be satisfied by the question's earlier response.
        viewModel.postTermsResponse.value = null
        // This time the id comes from the term that was shown, not the default id.
        viewModel.postTerms(viewModel.terms.value!!.termId, StatusTerm.ACCEPT.status, "")
        waitUntil { viewModel.postTermsResponse.value != null || viewModel.error.value != null }
        assertNull(viewModel.error.value)

        // Accepted: the next login's token carries the accepted policy that the login gate reads.
        loginToStandIn(server, context, "gerente@loja.test", "segredo2")
        assertEquals("1", BrabezaLogin(context).getJWT()!!.statusPolicy)
    }
}

/*
 * Starts a local PlatformServer and logs in over plain HTTP before each test. The JWT and base URL
 * are stored in the network preferences so the app's HTTP client sends them, and the payment
 * interactor chain is built on that client. Each test calls view-model methods, then uses await to
 * run the main looper until viewState holds an action of the expected type that meets a condition.
 * The tests cover the invoice list and its filter counts, invoice detail, the payment method taken
 * from the first invoice, and a saved due day that a new view model reads back.
 */
package br.com.brabeza.cockpit.payment

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.BaseViewModel
import br.com.brabeza.cockpit.payment.interactor.PaymentInteractor
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentComponentType
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentDetailAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentInvoiceAction
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import br.com.brabeza.networkshared.provider.BrabezaNetworkProvider
import br.com.dornetec.core.service.PaymentServiceImpl
import br.com.dornetec.core.service.repositories.PaymentRepository
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/** The payments centre's view models over the app's payment client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {

    private val server = PlatformServer(0).start()
    /**
     * Assigned in signIn, which runs before each test.
     */
    private lateinit var interactor: PaymentInteractor

    @Before
    fun signIn() {
        // Logs in directly with HttpURLConnection, outside the app's client, to obtain a token.
        val login = URL(server.baseUrl + "api/login/access/sso/login").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use { it.write("""{"email":"vendedor@loja.test","senha":"segredo1"}""".toByteArray()) }
        // Pulls the jwt field's value from the response text. If it is absent, find returns null
        // and the !! fails.
        val jwt = Regex("\"jwt\"\\s*:\\s*\"([^\"]+)\"").find(login.inputStream.bufferedReader().readText())!!.groupValues[1]
        val app: Application = ApplicationProvider.getApplicationContext()
        // commit writes synchronously, so the keys are stored before the client below is built.
        app.getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE).edit()
            .putString("base_login_url", server.baseUrl).putString("user-jwt", jwt).commit()
        interactor = PaymentInteractor(PaymentRepository(PaymentServiceImpl(BrabezaNetworkProvider(app).getHttpClient(server.baseUrl))))
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper (where the view models post) until the view state matches. */
    private inline fun <reified T : BaseAction> BaseViewModel.await(crossinline done: (T) -> Boolean = { true }): T {
        // Deadline of 60 seconds. The loop returns the first state of type T that satisfies done.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            (viewState.value as? T)?.takeIf(done)?.let { return it }
            Thread.sleep(10)
        }
        // On timeout, the message names the expected action and the last state seen.
        throw AssertionError("no ${T::class.simpleName}: ${viewState.value}")
    }

    @Test
    fun invoicesListAndInvoiceDetail() {
        val model = PaymentViewModel(interactor)
        model.getInvoices()
        val list = model.await<PaymentInvoiceAction.PaymentInvoiceSuccess>()
        // The server holds two invoices.
        assertEquals(2, list.resultPayment.size)
        // ALL, PAID (status 81) and UNPAID, counted over the loaded invoices
        assertEquals(listOf(2, 1, 1), list.listFilterInboxModel!!.inboxes!!.map { it.total })
        // Payment method 1 and due day 10 come with the loaded list.
        assertEquals(1, model.paymentMethod)
        assertEquals(10, model.dueDay)

        // billingStatus is set before the detail request, and the detail action reports it back as
        // 81.
        model.billingStatus = 81
        model.getInvoiceDetail(9001)
        val detail = model.await<PaymentDetailAction.PaymentDetailSuccess>()
        assertNotNull(detail.resultPayment)
        assertEquals(81, detail.billingStatus)
    }

    @Test
    fun invoicesListReportsTheFirstInvoicesMethod() {
        // Sets paymentMethod 2 on every invoice row in the server's store before loading, so the
        // list must report 2.
        server.store.table("invoices").forEach { it.addProperty("paymentMethod", 2) }
        val model = PaymentViewModel(interactor)
        model.getInvoices()
        assertEquals(2, model.await<PaymentInvoiceAction.PaymentInvoiceSuccess>().paymentMethod)
    }

    @Test
    fun paymentMethodIsLoadedAndSaved() {
        val model = PaymentConfigurationViewModel(interactor)
        // The configuration loads without any call. The wait holds until the payment days have
        // arrived.
        val loaded = model.await<PaymentConfigurationAction.PaymentConfiguration> { it.listPaymentDays.isNotEmpty() }
        assertEquals(PaymentComponentType.RATIO_PAYMENT_METHOD, loaded.currentStep.componentType)
        // Payment configuration has two steps, starting with the payment-method choice.
        assertEquals(2, loaded.totalSteps)
        assertEquals(10, loaded.currentSelectedChipDueDate)
        assertTrue(loaded.isTicketTypeComponent)

        // The request is built after the chip is set to 20 and then sent.
        model.currentSelectedChipDueDate.intValue = 20
        model.setPaymentConfigRequest()
        model.updatePaymentConfig()
        model.await<PaymentConfigurationAction.PaymentConfiguration> { it.isSuccessChangePaymentMethod == true }

        // A new view model loads from the server, which shows the due day of 20 was saved there.
        val reloaded = PaymentConfigurationViewModel(interactor)
        assertEquals(20, reloaded.await<PaymentConfigurationAction.PaymentConfiguration>().currentSelectedChipDueDate)
    }
}

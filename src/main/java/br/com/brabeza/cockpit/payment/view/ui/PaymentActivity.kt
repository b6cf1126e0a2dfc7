package br.com.brabeza.cockpit.payment.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import javax.inject.Inject

/**
 * The dealer payments centre: hosts the payment navigation graph (invoices, payment method,
 * invoice and billing detail), sends its tracking events and opens exported documents.
 */
class PaymentActivity : Hilt_PaymentActivity() {

    @Inject
    override lateinit var buildConstants: BuildConstants

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = paymentActivityThemedContent)
    }

    fun sendGrafanaEvent(cardOrPage: String? = null, idAcao: Int, numeroLog: Int?) {
        SendCustomTracking(this, buildConstants.run { br.com.brabeza.cockpit.core.base.BuildConstants(BASE_URL = BASE_URL, VERSION_NAME = VERSION_NAME) })
            .sendCustomtracking(idAcao, null, numeroLog, cardOrPage)
    }

    /** Opens a ticket or fiscal-note link (the platform hands documents out as URLs). */
    fun exportDocument(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

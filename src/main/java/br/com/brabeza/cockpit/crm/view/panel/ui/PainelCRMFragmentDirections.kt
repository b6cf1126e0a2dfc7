/*
 * Holds one navigation direction for the panel screen: a NavDirections whose action id and Bundle
 * are fixed when it is built, the Bundle carrying the waiting-response status under "status". The
 * private constructor leaves the companion as the only way in.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import br.com.brabeza.cockpit.core.utils.DeeplinkUtils
import br.com.brabeza.webmotorsrevendedor.production.R

class PainelCRMFragmentDirections private constructor() {
  companion object {
    /** The panel's waiting-clients block opens the leads list on the waiting-response status. */
    fun pCtaClientsWaitingTime(): NavDirections = object : NavDirections {
      override val actionId: Int = R.id.pCtaClientsWaitingTime
      override val arguments: Bundle =
          Bundle().apply { putInt("status", DeeplinkUtils.CRMResponseStatus.WAITING_RESPONSE.status) }
    }
  }
}

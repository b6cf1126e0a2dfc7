/*
 * Reacts to an unread-notification count by swapping the notification menu icon and saving a flag:
 * true when the count is zero, false otherwise.
 */
package br.com.brabeza.cockpit.crm.view.panel.ui

import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.webmotorsrevendedor.production.R

internal class PainelCRMFragmentNotificationObserver(private val fragment: PainelCRMFragment): (Long?) -> Unit {
    override fun invoke(count: Long?) {
        // A null count does nothing; toInt keeps only the low 32 bits, so 4294967296 becomes 0.
        count?.toInt()?.let {
            // Without a menu the icon change is skipped, but the flag is still saved.
            val menuItem = fragment.panelMenu?.findItem(R.id.action_notification)
            if (it == 0) {
                menuItem?.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_no_notification)
                SharedPreferencesUtil(fragment.requireContext()).save("br.com.brabeza.revendedor.update_unread_count", true)
            } else {
                menuItem?.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_has_notification)
                SharedPreferencesUtil(fragment.requireContext()).save("br.com.brabeza.revendedor.update_unread_count", false)
            }
        }
    }
}

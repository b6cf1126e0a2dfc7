/*
 * Forwards each call-state change from the legacy telephony callback to the owning
 * PhoneStateCallListener, dropping the phone number.
 */
package br.com.brabeza.cockpit.crm.tools.utils.listener

import android.telephony.PhoneStateListener

@Suppress("Deprecation")
class LegacyPhoneStateListener(private val owner: PhoneStateCallListener) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)
        owner.onCallStateChanged(state)
    }
}

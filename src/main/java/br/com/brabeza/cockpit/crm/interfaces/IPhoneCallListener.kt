/*
 * Hooks to stop the phone call listener and to open the post-call screen.
 */
package br.com.brabeza.cockpit.crm.interfaces

interface IPhoneCallListener {
    fun stopPhoneCallListener()
    fun startPostCallActivity(leadId: Int?)
}

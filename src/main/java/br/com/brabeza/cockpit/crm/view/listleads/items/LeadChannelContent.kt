/*
 * A composable content lambda that renders LeadChannel for the channel it holds from a lead
 * record.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.crm.domain.LeadRecord

class LeadChannelContent(private val channel: LeadRecord.Channel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LeadChannel(channel = channel)
    }
}

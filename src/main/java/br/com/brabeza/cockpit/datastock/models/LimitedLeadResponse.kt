/*
 * Models a limited-lead offer: an optional item with an active flag, a price and the lead
 * quantities on offer. selectionListModelQtyLead turns those quantities into selection-list
 * entries. ChannelItemLeadLimited fits the offer into ChannelsVehicleInterface, carrying only a
 * description and an icon.
 */
package br.com.brabeza.cockpit.datastock.models

import br.com.brabeza.design.components.models.SelectionListModel

data class LimitedLeadResponse(
        val limitedLead: LimitedLeadItem? = null,
) {
        data class LimitedLeadItem(
                val active: Boolean? = null,
                val price: Float? = null,
                val qtyLead: List<Int>? = null,
        ) {
                /**
                 * Keeps each quantity at or above leads, in list order, with the number as id. For
                 * example, qtyLead [10, 20, 50] with leads 20 gives "20" and "50", texted "Receber
                 * até 20 leads" and "Receber até 50 leads". A null qtyLead gives an empty list.
                 */
                fun selectionListModelQtyLead(leads: Int): MutableList<ItemLeadLimited> {
                        val listQtyLeads: MutableList<ItemLeadLimited> = mutableListOf()
                        qtyLead?.forEach {
                                if (leads <= it) {
                                        listQtyLeads
                                                .add(
                                                        ItemLeadLimited(it.toString(),
                                                                "Receber até %d leads"
                                                                        .format(it)),
                                                )
                                }
                        }
                        return listQtyLeads
                }
        }

        data class ItemLeadLimited(
                val id: String,
                val text: String,
        ) : SelectionListModel(id,
                text)

        data class ChannelItemLeadLimited(
                override val description: String?,
                override val iconRes: Int,
        ) : ChannelsVehicleInterface {
                /**
                 * Members typed Nothing? can only ever hold null.
                 */
                override val status: Nothing? = null
                override val publishId: String? = null
                override val modality: Nothing? = null
                override val id: Nothing? = null
                override val infractions: Nothing? = null
                override val url: Nothing? = null
                override var logoUrl: String? = null
                override var iconUrl: String? = null
        }
}

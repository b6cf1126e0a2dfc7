package br.com.brabeza.cockpit.crm.domain

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Each constant carries a fixed option built once with the enum, so every use shares that same
 * instance; the first string is an identifier, distinct per channel ("0", "55", "151", "3").
 */
enum class MessageOption(val options: ItemModelOption) {

    EMAIL(
        ItemModelOption(
            "0",
            "Email",
            R.drawable.ic_icon_email_message,
            true
        )
    ),

    WHATS_APP_COCKPIT(
        ItemModelOption(
            "55",
            "WhatsApp Cockpit",
            R.drawable.shape_button_whatsapp_on,
            true
        )
    ),

    WHATS_APP_PRIVATE(
        ItemModelOption(
            "151",
            "WhatsApp Particular",
            R.drawable.icon_whatsapp_interaction,
            true
        )
    ),

    MERCADO_LIVRE(
        ItemModelOption(
            "3",
            "Mercado Livre",
            R.drawable.ic_icon_mercado_livre_on,
            true
        )
    ),

    /** A note kept on the negotiation, chosen with the note button rather than from the list. */
    LOCAL_NOTE(
        ItemModelOption(
            "-1",
            "Nota",
            R.drawable.ic_icon_notas_on,
            false
        )
    ),

    /**
     * Accepting, retrieving or forwarding a lead from its details opens the send-message screen
     * on email, that screen's default channel.
     */
    ACCEPT_LEAD(EMAIL.options),
    RETRIEVE_LEAD(EMAIL.options),
    FORWARD_LEAD(EMAIL.options)

}

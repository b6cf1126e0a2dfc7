/*
 * Selection-list option that forwards its id, text, icon and arrow flag to SelectionListModel. It
 * also builds the list of message-channel options.
 */
package br.com.brabeza.cockpit.crm.domain

import br.com.brabeza.design.components.models.SelectionListModel

data class ItemModelOption(
    val id: String = "",
    val text: String = "",
    val iconResource: Int? = null,
    val showRightArrow: Boolean = false
) : SelectionListModel(
    id,
    text,
    wmImageResource = iconResource,
    wmShowRightArrow = showRightArrow
) {
    /**
     * Order is fixed: EMAIL always comes first, then the others only if their flag is set. For
     * example, arguments (false, true, true) give EMAIL, WHATS_APP_COCKPIT, MERCADO_LIVRE.
     */
    fun getListOptionsList(
        enableWhatsAppPrivate: Boolean,
        enableMercadoLivre: Boolean,
        enableWhatsApp: Boolean
    ): MutableList<ItemModelOption> {
        val list = mutableListOf<ItemModelOption>()
        list.add(MessageOption.EMAIL.options)
        if (enableWhatsApp) list.add(MessageOption.WHATS_APP_COCKPIT.options)
        if (enableWhatsAppPrivate) list.add(MessageOption.WHATS_APP_PRIVATE.options)
        if (enableMercadoLivre) list.add(MessageOption.MERCADO_LIVRE.options)
        return list
    }

    /** The option that the send-message screen opens with for a message of this kind. */
    fun getOptionsList(message: MessageOption): ItemModelOption = message.options
}

package br.com.brabeza.design.components.models

/**
 * Criado uma classe chamada ChipListModel utilizada na lista de chips.
 * @param id identifica o item
 * @param text item de texto a ser renderizado
 */

open class ChipListModel(
    internal val id: Int,
    internal val text: String
)

/*
 * Contract for a selectable option: an id, a name, a selection flag, two ways to change it, and a
 * comparison.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

interface OptionCRMModel {
    val id: Int

    val name: String

    val isSelected: Boolean

    fun select()

    fun toggleSelected()

    fun isEqual(optionCRMModel: OptionCRMModel): Boolean
}

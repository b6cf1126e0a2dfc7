/*
 * Pairs a filter key with the mutable list of indexes selected under it.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

class SelectedLeadFilter(var key: String, var selectedIndexes: ArrayList<Int>) {
}

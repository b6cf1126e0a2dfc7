/*
 * Lets every key and position be selected or cleared, but allows only one selected lead at a time.
 */
package br.com.brabeza.cockpit.crm.view.myfinancings

import androidx.recyclerview.selection.SelectionTracker

class IdentifyLeadPredicate : SelectionTracker.SelectionPredicate<Long>() {
    override fun canSetStateForKey(key: Long, nextState: Boolean) = true

    override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true

    override fun canSelectMultiple() = false
}

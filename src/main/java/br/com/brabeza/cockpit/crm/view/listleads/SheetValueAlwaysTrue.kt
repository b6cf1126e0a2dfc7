/*
 * A predicate over SheetValue that returns true for every value and rejects none.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.material3.SheetValue

class SheetValueAlwaysTrue : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue) = true
}

/*
 * Function object that only switches the shared search flag on, leaving focus and text untouched.
 */
package br.com.brabeza.cockpit.stock.view.ui

import androidx.compose.runtime.MutableState

/**
 * Ativa o modo de pesquisa.
 */
internal class OpenSearchAction(
    private val isSearchActive: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSearchActive.value = true
    }
}

/*
 * Carries the store cell's label, visibility and its select and loading callbacks.
 */
package br.com.brabeza.cockpit.crm.params

data class ParamsCellConfigStore(
    val storeName: String,
    val onClickSelectStore: () -> Unit,
    val onLoading: (Boolean) -> Unit,
    val isVisible: Boolean,
)

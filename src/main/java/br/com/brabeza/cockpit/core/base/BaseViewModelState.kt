/*
 * Screen-side state that must know how to build its UI state.
 */
package br.com.brabeza.cockpit.core.base

abstract class BaseViewModelState<T : BaseUiState> {
    abstract fun toUiState(): T
}

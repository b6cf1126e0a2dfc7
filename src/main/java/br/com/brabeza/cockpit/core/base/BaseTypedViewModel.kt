/*
 * Keeps a typed state in a MutableStateFlow and exposes its toUiState projection as uiState, and
 * updateState is the only way to change it.
 */
package br.com.brabeza.cockpit.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

abstract class BaseTypedViewModel<T : BaseViewModelState<U>, U : BaseUiState>(initialState: T) : ViewModel() {

    protected val _viewModelState: MutableStateFlow<T> = MutableStateFlow(initialState)
    val uiState: StateFlow<U> = _viewModelState
        .map { it.toUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialState.toUiState())

    fun updateState(function: T.() -> T) = _viewModelState.update { it.function() }
}

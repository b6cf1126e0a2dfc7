/*
 * Holds a nullable view action and a nullable loading flag in state flows, and sets both from
 * coroutines launched in viewModelScope on the main dispatcher, or directly when cleared.
 */
package br.com.brabeza.cockpit.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val _viewState: MutableStateFlow<BaseAction?> = MutableStateFlow(null)
    private val _loadingState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val viewState: StateFlow<BaseAction?> get() = _viewState
    val viewLoading: StateFlow<Boolean?> get() = _loadingState

    override fun onCleared() {
        super.onCleared()
        _viewState.value = null
        _loadingState.value = null
    }

    fun postLoadingState(show: Boolean?) { viewModelScope.launch(Dispatchers.Main) { _loadingState.value = show } }

    fun postViewState(action: BaseAction?) { viewModelScope.launch(Dispatchers.Main) { _viewState.value = action } }

    /**
     * The current action is read inside the launched coroutine, so the function sees the value at
     * the moment it runs on Main, not at call time.
     */
    fun postViewState(function: BaseAction?.() -> BaseAction?) { viewModelScope.launch(Dispatchers.Main) { _viewState.value = function.invoke(_viewState.value) } }
}

/*
 * Holds two nullable state flows, a screen action and a loading flag. Subclasses update them
 * through the post methods, and UI collectors observe them. Both flows start null and are reset to
 * null when the view model is cleared.
 */
package br.com.brabeza.cockpit.vision360.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.base.BaseAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val _viewState = MutableStateFlow<BaseAction?>(null)
    private val _loadingState = MutableStateFlow<Boolean?>(null)
    val viewState: StateFlow<BaseAction?> = _viewState
    val loadingState: StateFlow<Boolean?> = _loadingState

   final public override fun onCleared() {
        super.onCleared()

        _viewState.value = null
        _loadingState.value = null
    }

    /**
     * Writes on the main dispatcher inside viewModelScope, so the update happens asynchronously
     * and is skipped once the scope is cancelled on clearing. StateFlow ignores a value equal to
     * the current one, so posting the same action twice in a row notifies collectors once.
     */
    fun postViewState(action: BaseAction?) {
        viewModelScope.launch(Dispatchers.Main) {
            _viewState.value = action
        }
    }

    fun postLoadingState(show: Boolean?) {
        viewModelScope.launch(Dispatchers.Main) {
            _loadingState.value = show
        }
    }
}

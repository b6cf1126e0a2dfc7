/*
 * Runs a token refresh through the login repository inside the view model's coroutine scope. It
 * then publishes the returned JWT to observers of a single LiveData.
 */
package br.com.brabeza.cockpit.viewModel.lgpd

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.network.model.JwtModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ViewModel para a tela de LGPD
 * Utilizada para renovar o token de acesso
 */
class LgpdViewModel @Inject constructor(val loginRepository: LoginRepository) : ViewModel() {

    val refreshTokenModel = MediatorLiveData<JwtModel>()

    fun fullRefreshToken() {
        viewModelScope.launch {
            val response = loginRepository.refreshToken()
            // postValue hands the value to the main thread. A refresh that returns no data
            // publishes null.
            refreshTokenModel.postValue(response.data)
        }
    }
}

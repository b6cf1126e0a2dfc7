/*
 * Extension that refreshes the token and posts the resulting JWT, or null, to refreshTokenModel.
 */
package br.com.brabeza.cockpit.viewModel.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ResetPasswordViewModel.refreshToken() {
    viewModelScope.launch {
        val response = loginRepository.refreshToken()
        refreshTokenModel.postValue(response.data)
    }
}

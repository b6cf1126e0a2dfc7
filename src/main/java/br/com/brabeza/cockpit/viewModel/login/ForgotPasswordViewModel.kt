/*
 * Requests a password reset for an email. It reports the outcome through one LiveData typed Any:
 * true on success, otherwise the string form of the error's data.
 */
package br.com.brabeza.cockpit.viewModel.login

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class ForgotPasswordViewModel @Inject constructor(
    context: Context,
    private val loginRepository: LoginRepository
) : ViewModel() {

    val resetPasswordModel = MediatorLiveData<Any>()

    fun sendNewPassword(email: String){
        viewModelScope.launch {
            val loginResponse = loginRepository.postResetPassword(email)
            if (loginResponse.data != null) {
                // Plain value assignment works here because viewModelScope runs on the main
                // dispatcher.
                resetPasswordModel.value = true
            } else {
                // If the error or its data is null, toString on the null gives the text "null".
                resetPasswordModel.value = loginResponse.error?.data.toString()
            }
        }
    }
}

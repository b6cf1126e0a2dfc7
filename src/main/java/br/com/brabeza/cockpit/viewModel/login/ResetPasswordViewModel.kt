/*
 * Sends the old, new and confirmation passwords from resetPasswordModel's fields to the
 * repository. It publishes true on success, otherwise the error's data, falling back to the
 * default error string resource id. refreshTokenModel is written only by the refreshToken
 * extension.
 */
package br.com.brabeza.cockpit.viewModel.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.domain.login.ResetPasswordModel
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class ResetPasswordViewModel @Inject constructor(
        val loginRepository: LoginRepository) : ViewModel() {

    /**
     * The fields are read when changePassword runs, so they must be set before calling it.
     */
    val resetPasswordModel =  ResetPasswordModel()
    val resetPasswordResponse = MediatorLiveData<Any>()

    fun changePassword() {
        viewModelScope.launch {
            // This local val shadows the LiveData property, hence the qualified
            // this@ResetPasswordViewModel on the assignments below.
            val resetPasswordResponse = loginRepository.changePassword(
                    resetPasswordModel.fields.oldPassword,
                    resetPasswordModel.fields.newPassword,
                    resetPasswordModel.fields.confirmNewPassword)
            if (resetPasswordResponse.data != null) {
                this@ResetPasswordViewModel.resetPasswordResponse.value = true
            } else {
                this@ResetPasswordViewModel.resetPasswordResponse.value = resetPasswordResponse.error?.data
                        ?: R.string.error_default
            }
        }
    }

    val refreshTokenModel = MediatorLiveData<JwtModel>()
}

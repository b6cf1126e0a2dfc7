/*
 * Drives the login flow. A successful login stores the user data, saves a chat flag based on the
 * products, and then sends the result either to expiredPassword or to loginModel. Failures are
 * split by the throwable type. saveMaskCache is independent: it mirrors locale masks into
 * maskCache and persists a locale string.
 */
package br.com.brabeza.cockpit.viewModel.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.domain.login.JWTStatus
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.network.exception.ExpiredPasswordException
import br.com.brabeza.webmotorsrevendedor.production.R
import java.net.ConnectException
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginViewModel @Inject constructor (
        private val sharedPreferencesUtil: SharedPreferencesUtil,
        val loginRepository: LoginRepository,
        private val internationalRepository: InternationalRepository) : ViewModel() {

    /**
     * Carries mixed types: the JWT data, an Int string resource id, or an error message string.
     * Observers must check the type.
     */
    val loginModel = MediatorLiveData<Any>()
    val expiredPassword: MutableLiveData<Boolean> = MutableLiveData()
    val maskCache = MediatorLiveData<InternationalModel>()

    fun saveMaskCache(localeMask: String) {
        val masks = internationalRepository.saveMasks(localeMask)
        // Each emission from the masks LiveData replaces maskCache's value. Updates arrive only
        // while maskCache itself has an active observer.
        maskCache.addSource(masks) { internationalModel ->
            maskCache.value = internationalModel
            // A null at any level skips the save. An empty money list makes first() throw.
            val locale = maskCache.value?.fields?.money?.first()?.toLocaleString
            locale?.let { sharedPreferencesUtil.save("br.com.brabeza.revendedor.locale", it) }
        }
    }

    fun sendLoginRequest(login: String, password: String) {
        viewModelScope.launch {
            val loginResponse = loginRepository.postLogin(login, password)
            if (loginResponse.data != null) {
                // User data is persisted even when the status later routes to expiredPassword.
                Utils.saveUserDataLocally(loginResponse.data!!, sharedPreferencesUtil)
                var isChatReady = false
                // Only products with idProduct 1 are scanned. A null address or product list
                // leaves the flag false.
                loginRepository.brabezaLogin.getUserAddress()?.products?.forEach { product ->
                    if (product.idProduct == 1) {
                        product.plans.forEach plansForEach@{ plan ->
                            plan.functionalities.forEach { functionality ->
                                if (functionality.idFunctionality == 32) {
                                    isChatReady = true
                                    // This exits only the current plan's lambda, like continue, so
                                    // later plans are still scanned. Once the flag is true it
                                    // stays true.
                                    return@plansForEach
                                }
                            }
                        }
                    }
                }
                // The flag is written on every successful login, so a false overwrites an earlier
                // true.
                sharedPreferencesUtil.save("br.com.brabeza.revendedor.is_ready_message", isChatReady)
                if (loginResponse.data?.status.equals(JWTStatus.PENDING.text, true)) {
                    expiredPassword.value = true
                } else {
                    loginModel.value = loginResponse.data
                }
            } else {
                // Without data, an ExpiredPasswordException or ConnectException picks a dedicated
                // branch. Any other failure posts the first message as a string, or "null" when
                // there is none.
                when {
                    loginResponse.error?.throwable is ExpiredPasswordException -> {
                        expiredPassword.value = true
                    }
                    loginResponse.error?.throwable is ConnectException -> {
                        loginModel.value = R.string.error_missing_internet
                    }
                    else -> loginModel.value = loginResponse.error?.messages?.firstOrNull().toString()
                }
            }
        }
    }
}

/*
 * Runs a short countdown before switching the app's environment. Each remaining-seconds value is
 * published through restartApp. Once the countdown flow finishes, stored data and the saved login
 * token are cleared and the chosen environment is written under KEY_ENV.
 */
package br.com.brabeza.cockpit.core.config.devmode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.brabeza.cockpit.core.config.devmode.model.CockpitEnvironment
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.login.BrabezaLogin
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class DevModeViewModel @Inject constructor(
    private val sharedPreferencesUtil: SharedPreferencesUtil,
    private val brabezaLogin: BrabezaLogin,
) : ViewModel() {

    /**
     * Stays null until a countdown starts, then holds the latest remaining-seconds value.
     */
    val restartApp: MutableStateFlow<Int?> = MutableStateFlow(null)

    // Counts down from 3 seconds, then switches the environment and signals a restart
    fun selectEnv(dev: CockpitEnvironment) {
        // Emits 3, 2 and 1 with a one-second pause after each, so 0 arrives about three seconds
        // in.
        flow { repeat(3) {
            emit(3 - it)
            delay(1000)
        }
            emit(0)
        }.buffer(Channel.CONFLATED)
            .onCompletion { cause ->
                if (cause != null) return@onCompletion
                // This cleanup runs only after the countdown has emitted its final value.
                sharedPreferencesUtil.cleanAllData(false)
                brabezaLogin.brabezaSharedPreferences.sharedPreferencesEditor.edit().remove("user-jwt").apply()
                sharedPreferencesUtil.save("KEY_ENV", dev.env)
            }.onEach {
                restartApp.value = it
            }.launchIn(viewModelScope)
    }
}

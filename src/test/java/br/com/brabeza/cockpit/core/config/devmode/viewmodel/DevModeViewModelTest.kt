package br.com.brabeza.cockpit.core.config.devmode.viewmodel

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.config.devmode.model.CockpitEnvironment
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.network.login.BrabezaLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DevModeViewModelTest {
    @Test
    fun switchingEnvironmentCountsDownLogsOutAndStoresTheChoice() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = SharedPreferencesUtil(context)
        val login = BrabezaLogin(context)
        login.brabezaSharedPreferences.save("user-jwt", "header.payload.signature")
        assertTrue(login.isLogged())

        val viewModel = DevModeViewModel(preferences, login)
        viewModel.selectEnv(CockpitEnvironment.AZL)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, viewModel.restartApp.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(0, viewModel.restartApp.value)
        assertEquals("Azl", preferences.get("KEY_ENV", ""))
        assertFalse(login.isLogged())
    }
}

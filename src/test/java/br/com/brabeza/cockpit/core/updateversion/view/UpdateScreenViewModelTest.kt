/*
 * Checks which update screen the view model chooses from the remote config's "appUpdate" JSON, the
 * installed version and whether a user is logged in. setUp makes Firebase Remote Config usable
 * under Robolectric and clears both preference stores. remote() puts the JSON in as a
 * remote-config default, so no fetch is needed. decide() then builds a new interactor and view
 * model, runs checkUpdate, drains the main looper and returns the state that was posted. The cases
 * cover a mandatory update, a numeric version comparison, a forced update without login, and a
 * recommended update that stops once postponed.
 */
package br.com.brabeza.cockpit.core.updateversion.view

import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateModel
import br.com.brabeza.cockpit.core.updateversion.interactor.UpdateVersionInteractor
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateScreenViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The installed version that decide uses unless a case passes its own.
     */
    private val installed = BuildConstantsHml("2.0")

    @Before
    fun setUp() {
        // No manifest merger here: Firebase finds its components through this service's metadata.
        val discovery = ServiceInfo().apply {
            packageName = context.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                // Each registrar is listed under a "com.google.firebase.components:" key, the form
                // Firebase's component discovery reads to load Remote Config, Installations, A/B
                // testing and the common components.
                listOf(
                    "com.google.firebase.remoteconfig.RemoteConfigRegistrar",
                    "com.google.firebase.installations.FirebaseInstallationsRegistrar",
                    "com.google.firebase.abt.component.AbtRegistrar",
                    "com.google.firebase.FirebaseCommonKtxRegistrar",
                ).forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        // Robolectric's package manager then returns this service to Firebase's discovery.
        shadowOf(context.packageManager).addOrUpdateService(discovery)
        // Initialising only when no app exists avoids building a second default FirebaseApp in the
        // same process.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("cockpit-test").setApiKey("test-key").build()
            )
        }
        // Clears any login token and postponed version left by an earlier test.
        SharedPreferencesUtil(context).getSharedPreferences()!!.edit().clear().commit()
        BrabezaSharedPreferences(context).getSharedPreferencesEditor().edit().clear().commit()
    }

    private fun remote(forceUpdate: Boolean, available: String, latest: String) {
        val task = Firebase.remoteConfig.setDefaultsAsync(
            mapOf("appUpdate" to """{"force_update":$forceUpdate,"version":{"available":"$available","latest":"$latest"}}""")
        )
        // setDefaultsAsync completes through main-looper work, so the looper is drained until the
        // task is done.
        while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Any stored "user-jwt" value counts as logged in here.
     */
    private fun loggedIn() = BrabezaSharedPreferences(context).save("user-jwt", "header.payload.signature")

    private fun decide(installed: BuildConstantsHml = this.installed): UpdateScreenAction? {
        val preferences = SharedPreferencesUtil(context)
        val viewModel = UpdateScreenViewModel(
            UpdateVersionInteractor(FirebaseConfigsUtils(context), preferences, installed, BrabezaLogin(context)),
            preferences,
            installed
        )
        viewModel.checkUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.viewState.value
    }

    @Test
    fun newerAvailableVersionAsksALoggedInUserToUpdate() {
        remote(forceUpdate = false, available = "2.1", latest = "2.1")
        loggedIn()
        // Available 2.1 is above installed 2.0, so without force the logged-in user gets a
        // MANDATORY full screen.
        assertEquals(UpdateScreenAction.Full(UpdateModel("2.0", "2.1", UpdateModel.UpdateTypes.MANDATORY)), decide())
    }

    @Test
    fun aTwoDigitMinorVersionIsNewerThanAOneDigitOne() {
        remote(forceUpdate = false, available = "2.10", latest = "2.10")
        loggedIn()
        // Versions are compared part by part as numbers: 10 beats 9, where text comparison would
        // put "2.10" before "2.9".
        assertEquals(UpdateScreenAction.Full(UpdateModel("2.9", "2.10", UpdateModel.UpdateTypes.MANDATORY)), decide(BuildConstantsHml("2.9")))
    }

    @Test
    fun forcedUpdateAppliesEvenWhenLoggedOut() {
        remote(forceUpdate = true, available = "2.1", latest = "2.1")
        // No login here: a forced update still returns the FORCE full screen.
        assertEquals(UpdateScreenAction.Full(UpdateModel("2.0", "2.1", UpdateModel.UpdateTypes.FORCE)), decide())
    }

    @Test
    fun newerLatestVersionIsRecommendedUntilPostponedOnThisVersion() {
        remote(forceUpdate = false, available = "2.0", latest = "2.2")
        loggedIn()
        // The available version matches the installed one and only latest is newer, so a
        // RECOMMENDED dialog is shown.
        assertEquals(UpdateScreenAction.Dialog(UpdateModel("2.0", "2.2", UpdateModel.UpdateTypes.RECOMMENDED)), decide())

        // Saving the installed version under the remember-later key postpones the recommendation
        // for 2.0.
        SharedPreferencesUtil(context).save("br.com.brabeza.revendedor.version_remember_later", "2.0")
        assertEquals(UpdateScreenAction.None, decide())
    }
}

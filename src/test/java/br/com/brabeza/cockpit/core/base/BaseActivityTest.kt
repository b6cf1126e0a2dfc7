package br.com.brabeza.cockpit.core.base

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.pm.PackageInfoCompat
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.startMain
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.gms.common.util.DefaultClock
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.google.firebase.remoteconfig.remoteConfig
import java.util.Date
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The mandatory update prompt of the base screen, which the CRM screens ask for, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest : StartedProgramTest() {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Remote Config as just after a successful fetch of [values] (Google's backend is out of reach here): Firebase's
     * fetched-config cache holds them and its settings hold the fetch's time, so the app's fetchAndActivate, within its
     * minimum fetch interval, takes them from that cache and activates them, all in Firebase's own code.
     */
    private fun remoteConfigFetched(values: Map<String, String>) {
        val appId = FirebaseApp.getInstance().options.applicationId
        Firebase.remoteConfig // its cache clients exist from here on: getInstance hands back the same ones
        val now = DefaultClock.getInstance().currentTimeMillis() // the clock of Firebase's fetch handler
        val put = ConfigCacheClient.getInstance(Executor(Runnable::run), ConfigStorageClient.getInstance(app, "frc_${appId}_firebase_fetch.json"))
            .put(ConfigContainer.newBuilder().replaceConfigsWith(values).withFetchTime(Date(now)).build())
        waitUntil { put.isComplete }
        app.getSharedPreferences("frc_${appId}_firebase_settings", Context.MODE_PRIVATE).edit().putLong("last_fetch_time_in_millis", now).commit()
    }

    @Test
    fun aRemoteMinimumAboveTheInstalledVersionMakesTheManagerDownloadTheUpdate() {
        val installed = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
        remoteConfigFetched(mapOf("forceUpdateVersionAndroid" to "${installed + 1}"))

        val main = startMain("gerente@loja.test", "segredo2") // the manager starts on the leads list, which checks the version
        val title = main.getString(R.string.title_loading_version_app_mandatory)
        fun asked() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { shadowOf(it).title == title }
        waitUntil { asked()?.isShowing == true }
        val dialog = asked()!!
        assertEquals(main.getString(R.string.message_version_app_mandatory), shadowOf(dialog).message)
        @Suppress("DEPRECATION") dialog.onBackPressed()
        assertTrue(dialog.isShowing)

        val download = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(main.getString(R.string.txt_download), download.text)
        download.performClick()
        waitUntil { main.isFinishing } // the dialog hands the click on through the main looper; the screen closes
        val store = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", store.dataString)
    }
}

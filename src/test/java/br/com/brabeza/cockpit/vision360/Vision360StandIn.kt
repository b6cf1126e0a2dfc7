package br.com.brabeza.cockpit.vision360

import android.app.Application
import android.os.Looper
import androidx.room.Room
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.vision360.infra.Vision360DataBase
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.cockpit.vision360.viewmodel.BaseViewModel
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.resetTorriTecSdk
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.PlatformServer

/**
 * The 360 flow as the app's graph wires it (SingletonCImpl.vision360Interactor) and the start starts the camera
 * SDK, against the stand-in server: the seller logged in, the SDK pointed at the server.
 */
class Vision360StandIn(val server: PlatformServer, val app: Application) {
    val database: Vision360DataBase = Room.inMemoryDatabaseBuilder(app, Vision360DataBase::class.java).build()
    val interactor: Vision360Interactor

    init {
        val retrofit = loginToStandIn(server, app)
        AndroidKeyStoreStandIn.install()
        resetTorriTecSdk()
        TorriTecCameraSdk.getInstance().init(app, server.baseUrl, app.filesDir.resolve("torritec").apply { mkdirs() }.path, false,
            app.filesDir.resolve("spins").path)
        interactor = Vision360Interactor(Vision360Repository(Dispatchers.IO, retrofit.create(Vision360Service::class.java),
            retrofit.create(IntegrationService::class.java), database.vinDao(), BuildConstants(),
            app.getSharedPreferences(TorriTecSdk.getInstance().cameraSettings.sharedPrefsFileName, 0)))
    }

    /**
     * Runs the main looper a task at a time (the view models post each state there) until the view state matches, so a
     * state that a later one replaces is seen too, as the screens latch it.
     */
    fun <T> await(model: BaseViewModel, match: (Any?) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 60_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!match(model.viewState.value) && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
        assertTrue("view state: ${model.viewState.value}", match(model.viewState.value))
        @Suppress("UNCHECKED_CAST")
        return model.viewState.value as T
    }
}

package br.com.brabeza.cockpit.vision360.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.extensions.md5
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vision360.Vision360StandIn
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel.Vision360Action
import br.com.brabeza.tracking.analytics.BrabezaTracking
import com.torritec.sdk.resetTorriTecSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer

/** The rules under the activate and deactivate screens (a VIN made for a vehicle without one, a spin recovered, a deactivation refused), through the view model that NavGraphVision hands them. */
@RunWith(RobolectricTestRunner::class)
class Vision360ViewModelTest {
    private lateinit var server: PlatformServer
    private lateinit var v360: Vision360StandIn
    private lateinit var model: Vision360ViewModel

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        v360 = Vision360StandIn(server, app)
        model = Vision360ViewModel(v360.interactor, SharedPreferencesUtil(app), BrabezaTracking(app))
    }

    @After
    fun tearDown() {
        resetTorriTecSdk()
        server.stop()
        v360.database.close()
    }

    /** ActivateOrGenerateVin, SetVehicleTypeAndBrand, then CreateSpinIfLoggedIn: the SDK logs in with the dealer's 360 account. */
    @Test
    fun activateLogsTheSdkInAndCreatesTheVehiclesSpin() {
        model.generateVin(501, "101")
        model.vehicleType = VehicleType.CAR
        val vin = "501:101".md5()
        v360.await<Any>(model) { model.vin == vin }

        model.createSpinIfLoggedIn()
        val created = v360.await<Vision360Action.CreateSpinSuccess>(model) { it is Vision360Action.CreateSpinSuccess }
        assertEquals(vin, created.spin.vinStock)
        assertEquals("exterior", created.spin.shotListId)
        assertEquals(created.spin, model.spin)

        // coming back to the screen recovers the same spin instead of creating another
        model.createSpinIfLoggedIn()
        val recovered = v360.await<Vision360Action.RecoverSpinSuccess>(model) { it is Vision360Action.RecoverSpinSuccess }
        assertEquals(vin, recovered.spin.vinStock)
    }

    /** The activate screen asks for the spin right after ActivateOrGenerateVin: the spin still gets the generated VIN. */
    @Test
    fun aSpinAskedForRightAfterTheVinIsMadeGetsThatVin() {
        model.vehicleType = VehicleType.CAR
        model.generateVin(501, "101")
        model.createSpinIfLoggedIn()
        val created = v360.await<Vision360Action.CreateSpinSuccess>(model) { it is Vision360Action.CreateSpinSuccess }
        assertEquals("501:101".md5(), created.spin.vinStock)
    }

    /** DeactivateAction on a vehicle without a 360: the error, not the success. */
    @Test
    fun deactivatingAVehicleWithoutA360IsAnError() {
        model.deactivateV360("501", DeactivateV360Model("pub501"))
        v360.await<Any>(model) { it == Vision360Action.ShowDeactivationError }

        // a second try clears the first refusal, so that its own refusal opens the sheet again
        model.deactivateV360("501", DeactivateV360Model("pub501"))
        v360.await<Any>(model) { it == null }
        v360.await<Any>(model) { it == Vision360Action.ShowDeactivationError }
    }
}

package br.com.brabeza.cockpit.vehiclemanager.view.ui

import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.startMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Creating an ad from the drawer's "include vehicle": the plate search, against the stand-in server (store 101). */
@RunWith(RobolectricTestRunner::class)
class SearchPlateFragmentTest : StartedProgramTest() {

    @Test
    fun anUnknownPlateIsToldAndAKnownOneBringsItsVersions() {
        // logged in from the launcher: the login caches the masks that the main screen and its screens each wait for
        val main = startMain("gerente@loja.test", "segredo2")
        main.onMenuIncludeVehicleClick()

        // the harmless mistake: a plate the catalog doesn't know gets the screen's own message
        SearchPlateSteps.search("ZZZ9Z99", ::waitUntil)
        waitUntil { SearchPlateSteps.shows("Placa não encontrada") }

        // a known plate brings the versions of its model year to pick from
        SearchPlateSteps.search("QWE1R23", ::waitUntil)
        waitUntil { SearchPlateSteps.shows("1.0 DRIVE") }
    }
}

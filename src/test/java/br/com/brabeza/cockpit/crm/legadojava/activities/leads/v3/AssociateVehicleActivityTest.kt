/*
 * Covers the two ways a lead's vehicle is replaced from the negotiation tab's reassociate icon,
 * and both start from associateScreen. One path picks a vehicle from the store's stock list and
 * confirms, after which the associate screen starts a fresh lead details screen instead of
 * returning a result. The other opens the add-interest form and walks the brand, model, version
 * and year pickers. Each picker is a separate activity whose result is handed back to the form
 * with resultOf before the next field is tapped. Both tests end by reading the negotiation's
 * VeiculoInteresse fields from the server store.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.crm.clickRow
import br.com.brabeza.cockpit.crm.negotiation
import br.com.brabeza.cockpit.crm.negotiationTab
import br.com.brabeza.cockpit.crm.openFromLeadsList
import br.com.brabeza.cockpit.crm.resultOf
import br.com.brabeza.cockpit.crm.started
import br.com.brabeza.cockpit.crm.legadojava.fragment.estoque.ManufactureYearSelectorFragment
import br.com.brabeza.cockpit.crm.view.interestedvehicle.AddInterestedVehicleActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear.ManufactureYearActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.text

/** A lead's vehicle, set from its details' reassociate icon: one of the store's stock, or a vehicle of interest from the catalogue. */
@RunWith(RobolectricTestRunner::class)
class AssociateVehicleActivityTest : StartedProgramTest() {
    /**
     * Opens lead id from the leads list, checks that the reassociate icon has a drawable, taps it,
     * and returns the associate screen that the tap started.
     */
    private fun associateScreen(id: Int): AssociateVehicleActivity {
        val details = openFromLeadsList(id)
        assertNotNull(details.negotiationTab.binding!!.ivReassociateVehicle.drawable) // an icon to see and tap
        details.negotiationTab.binding!!.ivReassociateVehicle.performClick()
        return details.started(AssociateVehicleActivity::class.java)
    }

    @Test
    fun aStockVehiclePickedFromTheListBecomesTheLeadsVehicle() {
        val associate = associateScreen(3003)
        // The stock list loads from the server. Waiting until it contains id 502 guarantees that
        // the row index computed next exists.
        waitUntil { associate.filteredVehiclesList.any { it.id == 502 } } // the store's stock
        // The row index is looked up by id, so the test does not depend on the order of the
        // filtered list.
        associate.binding!!.listAssociateVehicle.clickRow(associate.filteredVehiclesList.indexOfFirst { it.id == 502 }, R.id.cardAssociateVehicle)
        associate.binding!!.buttonAssociateVehicle.performClick()

        // The associate screen starts a new details activity rather than finishing with a result,
        // so the test waits for any started activity before taking it.
        waitUntil { shadowOf(associate).peekNextStartedActivity() != null }
        val reopened = associate.started(LeadDetailsCRMActivity::class.java)
        // The reopened details load the lead again. GOL is stock vehicle 502's model, so seeing it
        // shows the new association was read back.
        waitUntil { reopened.lead.veiculoInteresse.modelo == "GOL" }
        // The stock vehicle's id and its plate are both copied onto the negotiation's
        // VeiculoInteresse.
        assertEquals(listOf("502", "DEF4G56"), listOf("IdVeiculo", "Placa").map { negotiation(3003).text("VeiculoInteresse.$it") })
    }

    @Test
    fun aVehicleOfInterestPickedByBrandModelVersionAndYearBecomesTheLeadsVehicle() {
        val associate = associateScreen(3001)
        associate.binding!!.addVehicleInterest.performClick()
        val add = associate.started(AddInterestedVehicleActivity::class.java)
        // The brand field gets no click listener until the form has loaded, so an earlier tap
        // would do nothing.
        waitUntil { add.findViewById<View>(R.id.constraintClickListenerMarca).hasOnClickListeners() } // set up once the country's masks load

        add.findViewById<View>(R.id.constraintClickListenerMarca).performClick()
        val brands = add.started(ListBrandsActivity::class.java)
        // visualBrands stays null until the brands load, so the comparison with true covers both
        // the null and the loading cases.
        waitUntil { brands.visualBrands?.any { it.name == "VOLKSWAGEN" } == true }
        // indexOfLast takes the last row named VOLKSWAGEN if the list holds more than one.
        brands.findViewById<RecyclerView>(R.id.listBrandsRecycler).clickRow(brands.visualBrands!!.indexOfLast { it.name == "VOLKSWAGEN" })
        // The brand must reach the form before the model field is tapped, because the model list
        // that follows shows only that brand's one model.
        add.resultOf(brands)

        add.findViewById<View>(R.id.constraintClickListenerModelo).performClick()
        val models = add.started(ListModelsActivity::class.java)
        val modelList = models.findViewById<RecyclerView>(R.id.listModelsRecycler)
        waitUntil { modelList.adapter?.itemCount == 1 } // GOL, the brand's one model
        modelList.clickRow(0)
        add.resultOf(models)

        add.findViewById<View>(R.id.constraintClickListenerVersao).performClick()
        val versions = add.started(ListVersionsActivity::class.java)
        val versionList = versions.findViewById<RecyclerView>(R.id.listVersionsRecycler)
        waitUntil { versionList.adapter?.itemCount == 1 }
        versionList.clickRow(0)
        add.resultOf(versions)

        add.findViewById<View>(R.id.constraintClickListenerAnoModelo).performClick()
        val years = add.started(ManufactureYearActivity::class.java)
        // Picking a model year brings up a second fragment where the manufacture year is chosen.
        years.findViewById<RecyclerView>(R.id.listYearRecycler).clickRow(1) // model year 2022
        var made: ManufactureYearSelectorFragment? = null
        // The manufacture-year fragment is looked up by its tag on every poll, and made is
        // assigned as a side effect. The wait ends only once the fragment's view exists.
        waitUntil { made = years.supportFragmentManager.findFragmentByTag("manufactureYear") as? ManufactureYearSelectorFragment; made?.view != null }
        made!!.requireView().findViewById<RecyclerView>(R.id.fragment_manufacture_year_recycler_view).clickRow(1) // made in 2021
        // The result handed back to the form carries both the model year and the manufacture year.
        add.resultOf(years)

        // Saving finishes the form. The store then holds all five picks as text on the
        // negotiation's VeiculoInteresse.
        add.findViewById<View>(R.id.addInterestedVehicle).performClick()
        waitUntil { add.isFinishing }
        assertEquals(listOf("VOLKSWAGEN", "GOL", "1.6 MSI", "2022", "2021"),
            listOf("Marca", "Modelo", "Versao", "AnoModelo", "AnoFabricacao").map { negotiation(3001).text("VeiculoInteresse.$it") })
    }
}

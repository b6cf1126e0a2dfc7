package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.ModelRequestModel
import br.com.brabeza.cockpit.crm.legadojava.provider.estoque.CarProvider
import br.com.brabeza.cockpit.crm.legadojava.CrmScreenTestApp.Companion.waitUntil
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel.ListModelsRequestCallback
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listModelsviewmodel.ListModelsViewModel
import br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.listbrandsviewmodel.ListBrandsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer

/** Vehicle of interest: the brands of the picked vehicle type, then the models of the picked brand. */
@RunWith(RobolectricTestRunner::class)
class ListBrandsViewModelTest {

    private val server = PlatformServer(0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = server.stop()

    private fun <T> await(read: () -> T?): T? {
        waitUntil { read() != null }
        return read()
    }

    @Test
    fun pickingABrandListsItsModels() {
        val retrofit = loginToStandIn(server, app)
        val brands = ListBrandsViewModel()
        brands.requestBrands(app, "2", server.baseUrl)
        assertEquals(listOf("HONDA"), await { brands.brandsList.value }!!.map { it.name })

        brands.requestBrands(app, "1", server.baseUrl)
        val cars = await { brands.brandsList.value }!!
        assertEquals(listOf("FIAT", "VOLKSWAGEN"), cars.map { it.name })

        val models = ListModelsViewModel().apply { modelsList = MutableLiveData() }
        val request = ModelRequestModel(cars.first()).apply { tipoVeiculo = "1" }
        retrofit.create(CarProvider::class.java).getModels(request.paramRetro).enqueue(ListModelsRequestCallback(models))
        assertEquals(listOf("ARGO"), await { models.modelsList.value }!!.map { it.name })
    }
}

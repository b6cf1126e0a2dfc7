/*
 * Starts a PlatformServer, logs in with loginToStandIn, and builds LeadsCRMProvider and
 * CRMRepository on the Retrofit it returns, plus local DAOs. Each test calls the repository or the
 * provider directly, without any screen. The repository's flows are read to their last emission as
 * the final result. The server is stopped after every test.
 */
package br.com.brabeza.cockpit.crm.repositories

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.config.BuildConstantsHml
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadDetailCRMGETRequestModel
import br.com.brabeza.cockpit.crm.loginToStandIn
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.networkshared.login.BrabezaLogin
import com.google.gson.Gson
import java.time.LocalDate
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PlatformServer

/**
 * The CRM jobs through the app's providers and CRMRepository against the stand-in server, logged
 * in as the seed's seller (store 101): leads list, lead details, schedule and my activities.
 */
@RunWith(RobolectricTestRunner::class)
class CRMRepositoryTest {

    /**
     * JUnit creates a new instance of the class per test, so each test gets its own server and
     * login.
     */
    private val server = PlatformServer(0).start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private val retrofit = loginToStandIn(server, app)
    /**
     * This one provider object fills both of the repository's first two parameters.
     */
    private val provider = retrofit.create(LeadsCRMProvider::class.java)
    private val repository = CRMRepository(
        provider, provider, retrofit.create(br.com.brabeza.cockpit.crm.legadojava.provider.login.ApiStoreProvider::class.java),
        retrofit.create(br.com.brabeza.cockpit.crm.legadojava.provider.myactivities.MyActivitiesProvider::class.java),
        IconsModalityDAO(app), app, BuildConstantsHml("test"), BrabezaLogin(app), ConfigurationAlertsDAO(app),
        retrofit.create(br.com.brabeza.cockpit.crm.repositories.retrofit.configuration.ConfigurationCRMService::class.java),
        LeadsInboxDAO(app)
    )

    @After
    fun stop() = server.stop()

    @Test
    fun leadsListBringsOneColumnAndStoresTheTotalsOfEveryColumn() = runBlocking {
        // last() waits for the flow to finish and keeps only its final emission.
        val result = repository.requestLeadsList(hashMapOf("idStatus" to 1, "pagina" to 0, "totalPorPagina" to 20)).last()

        assertEquals(Status.SUCCESS, result.status)
        val records = result.data?.data?.records.orEmpty()
        assertTrue(records.isNotEmpty())
        assertTrue(records.all { it.statusId == 1 })
        // The repository stores the totals of every inbox column in LeadsInboxDAO. Column 1's
        // total must match the records returned, e.g. 3 records give a total of 3.
        val totals = repository.inboxesDao.loadData().inboxes
        assertEquals(records.size, totals.first { it.code == 1 }.total)
    }

    @Test
    fun leadDetailsAreReadAsTheDetailsScreenReadsThem() {
        // The request model's JSON parameters are turned into a map for the provider call.
        val response = provider.getLeadDetails(Utils.toMap(LeadDetailCRMGETRequestModel(3001).param as JSONObject)).execute()

        // The response is unwrapped to its "Retorno" object before Gson maps it to Registros.
        val lead = Gson().fromJson(ArraysUtilJVM.jsonFullObjectDeserializer(response).getJSONObject("Retorno").toString(), Registros::class.java)
        assertEquals(3001, lead.idNegociacao)
        assertEquals("João Cliente", lead.clienteLoja.nome)
    }

    @Test
    fun aScheduleShowsUpInMyActivitiesOfItsMonth() = runBlocking {
        // Tomorrow keeps the event in the future. At the end of a month the event falls in the
        // next month, and the month query below follows it, since it uses the same day.
        val day = LocalDate.now().plusDays(1)
        val posted = provider.postSchedule(
            "v3/crm/negociacao/3001/agendamento", emptyMap(),
            mapOf("dataEvento" to "${day}T10:00:00", "dataFim" to "${day}T11:00:00", "descricao" to "Visita")
        ).execute()
        assertTrue(posted.isSuccessful)

        val month = repository.getListMyActivities(hashMapOf("ano" to day.year, "mes" to day.monthValue)).last()
        assertEquals(Status.SUCCESS, month.status)
        // The registers are turned back into JSON and searched for the description, so the check
        // doesn't rely on how the registers are typed.
        assertTrue(Gson().toJson(month.data?.registers).contains("\"Descricao\":\"Visita\""))
    }
}

package br.com.brabeza.cockpit.vision360.interactor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.crm.grantPaidDealer
import br.com.brabeza.cockpit.vision360.domain.DeactivateV360Model
import br.com.brabeza.cockpit.vision360.domain.HoldV360QuotaPOSTModel
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel.Vision360Action
import br.com.brabeza.network.utils.CallAdapterFactory
import com.torritec.sdk.AccountManager
import com.torritec.sdk.api.ApiResponseHelperImpl
import com.torritec.sdk.camera.TorriTecCameraSdk
import com.torritec.sdk.repository.DbAccountRepository
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.helper.Encryptor
import com.torritec.sdk.resetTorriTecSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.PlatformServer
import com.google.gson.JsonParser
import java.nio.file.Files

/**
 * Activating the 360 of a vehicle, as the activate screen starts it: the SDK login with the
 * dealer's credentials, its shot lists and vehicles, then the vehicle's spin is created with the
 * account's customer and first shot list. Robolectric has no AndroidKeyStore, so the stored
 * account passes through a test encryptor that keeps the fields as they are.
 */
@RunWith(RobolectricTestRunner::class)
class Vision360InteractorTest {
    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        server = PlatformServer(0).start()
        grantPaidDealer(server, 101) // a plan of two 360s
        resetTorriTecSdk()
    }

    @After
    fun tearDown() {
        server.stop()
        resetTorriTecSdk()
    }

    /** The dealer's 360 plan as the processing and deactivate screens use it: hold, no quota left, give back. */
    @Test
    fun holdingAndDeactivatingA360MovesTheDealersQuota() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "api/login/access/sso/login")
            .post("""{"email":"vendedor@loja.test","senha":"segredo1"}""".toRequestBody("application/json".toMediaType())).build()).execute()
        val jwt = JsonParser.parseString(login.body!!.string()).asJsonObject["Result"].asJsonObject["jwt"].asString
        val client = OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $jwt").build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(client).addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val interactor = Vision360Interactor(Vision360Repository(Dispatchers.IO, retrofit.create(Vision360Service::class.java),
            retrofit.create(IntegrationService::class.java), null, BuildConstants(), app.getSharedPreferences("v360", 0)))
        suspend fun plan() = interactor.getVision360Modality(DataUser.Type360.VIDEO.value, null, true).toList().last()

        assertEquals(2, plan().data!!.first().modalities!!.remaining)
        assertEquals(Status.SUCCESS, interactor.holdV360VideoQuota("501", HoldV360QuotaPOSTModel("pub501", "VIN501")).toList().last().status)
        assertEquals(Status.SUCCESS, interactor.holdV360VideoQuota("502", HoldV360QuotaPOSTModel("pub502", "VIN502")).toList().last().status)
        // the plan is used up: the modality answers as an error, the processing screen's "no quota"
        assertEquals(Status.ERROR, plan().status)

        assertEquals(Status.SUCCESS, interactor.deactivateV360("501", DeactivateV360Model("pub501")).toList().last().status)
        assertEquals(1, plan().data!!.first().modalities!!.remaining)
    }
}

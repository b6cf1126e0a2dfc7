/*
 * Runs ClearExpired360MediaWorker as WorkManager would: it is created through the worker factory
 * of the app's WorkManager configuration, against a logged-in TorriTec SDK and the VIN table from
 * the app's Hilt singleton component. Two VINs are seeded, each with a spin: one dated 8 days back
 * and one 1 day back. After doWork succeeds, only the recent VIN's spin remains and no expired VIN
 * is left. TorriTecSdk.instance is shared, so resetTorriTecSdk runs after each test.
 */
package br.com.brabeza.cockpit.utils.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import br.com.brabeza.cockpit.CockpitApplication
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.StartedProgramTest
import br.com.brabeza.cockpit.vision360.domain.Vin
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.repository.helper.AndroidKeyStoreStandIn
import com.torritec.sdk.resetTorriTecSdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

/** The expired-media cleanup as WorkManager runs it: the worker made by the app's worker factory (the graph's entry for its name). */
@RunWith(RobolectricTestRunner::class)
class ClearExpired360MediaWorkerTest : StartedProgramTest() {
    @After
    fun resetSdk() = resetTorriTecSdk()

    @Test
    fun theCleanupRemovesTheSpinsOfVinsOlderThanAWeek() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<CockpitApplication>()
        AndroidKeyStoreStandIn.install()
        val spins = TorriTecSdk.instance.apply { accountManager.login("sdk@loja.test", "sdk-senha") }.spinManager
        // The VIN DAO comes from the database provider of the app's graph, the same one the
        // factory-built worker gets, so the worker sees these rows.
        val vins = (app.generatedComponent() as SingletonCImpl).provideDatabaseProvider.get().vinDao()
        for ((vehicle, days) in listOf(501L to 8, 502L to 1)) {
            spins.createSpin("VIN$vehicle")
            // days * 86_400_000 ms puts VIN501 8 days back and VIN502 1 day back.
            vins.insertVin(Vin("VIN$vehicle", vehicle, Date(System.currentTimeMillis() - days * 86_400_000L)))
        }

        val executor = Executors.newSingleThreadExecutor()
        val factory = app.workManagerConfiguration.workerFactory
        // The progress and foreground updaters throw, so the test fails if the worker reports
        // progress or asks to run in the foreground.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // createWorkerWithDefaultFallback asks the app's factory first. The cast fails unless the
        // result is a CoroutineWorker, whose suspend doWork can then be called inside runBlocking.
        val worker = factory.createWorkerWithDefaultFallback(app, ClearExpired360MediaWorker::class.java.name, parameters) as CoroutineWorker
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // Only VIN502 keeps its spin, since VIN501, at 8 days, is older than a week.
        assertEquals(listOf("VIN502"), spins.loadSpins().map { it.vinStock })
        assertEquals(emptyList<Vin>(), vins.getExpiredVins())
    }
}

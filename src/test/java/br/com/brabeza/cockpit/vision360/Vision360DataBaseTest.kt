package br.com.brabeza.cockpit.vision360

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.vision360.domain.Vin
import br.com.brabeza.cockpit.vision360.infra.Vision360DataBase
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule the expired-media cleanup rests on: a stored VIN expires seven days after its date,
 * one row per vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class Vision360DataBaseTest {
    private lateinit var db: Vision360DataBase

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), Vision360DataBase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun daysAgo(days: Long) = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))

    @Test
    fun vinsOlderThanSevenDaysExpireAndAreDeletedByVehicle() = runBlocking {
        val dao = db.vinDao()
        dao.insertVin(Vin("OLD1", 1L, daysAgo(8)))
        dao.insertVin(Vin("NEW2", 2L, daysAgo(1)))
        dao.insertVin(Vin("OLD3", 3L, daysAgo(30)))
        // A second VIN for vehicle 3 replaces the first, so vehicle 3 is no longer expired.
        dao.insertVin(Vin("NEW3", 3L, daysAgo(2)))

        val expired = dao.getExpiredVins()
        assertEquals(listOf("OLD1"), expired.map { it.hash })

        dao.deleteVin(*expired.toTypedArray())
        assertEquals(emptyList<Vin>(), dao.getExpiredVins())
        dao.insertVin(Vin("NEW2", 2L, daysAgo(9)))
        assertEquals(listOf(2L), dao.getExpiredVins().map { it.vehicleId })
    }
}

/*
 * Loads the international masks through the repository on an in-memory Room database and checks
 * both what it emits and what it caches. Every AppExecutors executor runs its task at once on the
 * calling thread. Room's LiveData still runs on Room's own executor, so the test polls and
 * advances the main looper until a SUCCESS state arrives or 60 s pass.
 */
package br.com.brabeza.cockpit.core.infra.repositories

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class InternationalRepositoryTest {
    @Test
    fun masksLoadFromTheBundledTenantIntoTheDatabaseAndBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Main-thread queries must be allowed because the inline executors run the repository's
        // database work on the test thread.
        val database = Room.inMemoryDatabaseBuilder(context, CockpitDataBase::class.java)
            .allowMainThreadQueries()
            .build()
        val direct = Executor { it.run() }
        val repository = InternationalRepository(
            database.vehicleDao(), AppExecutors(direct, direct, direct), context, FirebaseConfigsUtils(context)
        )

        // Keeps every emitted state, not just the latest, so that only the last one is checked
        // after the wait.
        val states = mutableListOf<Resource<InternationalModel, *>>()
        repository.getMasks().asLiveData().observeForever { states += it }
        // Room computes the LiveData on its own background executor and posts the rows back.
        val end = System.currentTimeMillis() + 60_000
        // Stops on the first SUCCESS or after 60 s; if nothing was emitted, states.last() throws
        // instead of asserting.
        while (states.lastOrNull()?.status != Status.SUCCESS && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // The main looper is paused under Robolectric: idleFor moves its clock 20 ms and runs
            // the posts Room made meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }

        val masks = states.last().data!!
        assertEquals(Status.SUCCESS, states.last().status)
        assertEquals(76L, masks.id)
        assertEquals("999.999.999-99", masks.fields?.cpf?.mask)
        assertEquals("BRL", masks.fields?.money?.first()?.currency)
        assertTrue(masks.internationalFlags?.showFIPETable == true)
        // The synchronous DAO read shows that the load wrote the same mask into the database.
        assertEquals(masks.fields?.cpf?.mask, database.vehicleDao().maskSync!!.fields?.cpf?.mask)
        database.close()
    }
}

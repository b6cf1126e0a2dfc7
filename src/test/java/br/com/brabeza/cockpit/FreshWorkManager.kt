package br.com.brabeza.cockpit

import androidx.work.impl.WorkManagerImpl
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric runs the tests of a class in one process, where WorkManager (a process-wide singleton, which
 * CockpitApplication starts) would outlive each test's application: the next start would enqueue its work into the last
 * test's WorkManager, with that application's context and database. Before each test's application is set up, forget
 * it, as a new process has none (a Robolectric plugin, registered in META-INF/services).
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }
}

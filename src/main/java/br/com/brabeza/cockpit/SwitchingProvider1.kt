/*
 * Lets WorkManager's Hilt integration construct ClearExpired360MediaWorker, adding the database
 * from the singleton component to the context and parameters the framework supplies.
 */
package br.com.brabeza.cockpit

import android.content.Context

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters

import br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker

/**
 * Creates instances of `br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker`
 */
public class `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1`(
  val switchingProvider: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`.SwitchingProvider<*>
) : WorkerAssistedFactory<ClearExpired360MediaWorker> {
  /**
   * Each call builds a new worker, and the database is read from the component's provider at that
   * moment, reached through the outer switching provider.
   */
  public override fun create(
    context: Context,
    workerParams: WorkerParameters
  ): ClearExpired360MediaWorker = ClearExpired360MediaWorker(context, workerParams,
      switchingProvider.singletonCImpl.provideDatabaseProvider.get())
}

/*
 * Keeps one retained lifecycle per component instance. It produces activity component builders
 * bound to the singleton parent and to this component.
 */
package br.com.brabeza.cockpit

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import javax.inject.Provider

class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`): `CockpitApplication_HiltComponents$ActivityRetainedC`() {

  /**
   * DoubleCheck caches the first get() result, so getActivityRetainedLifecycle returns the same
   * RetainedLifecycleImpl for as long as this component lives.
   */
  @JvmField val provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
      DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle {
    return provideActivityRetainedLifecycleProvider.get()
  }

  override fun activityComponentBuilder(): `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCBuilder` {
    return `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl, activityRetainedCImpl)}

  @JvmField val activityRetainedCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` = this

  /**
   * Ignores T and builds a new RetainedLifecycleImpl on each get(). The unchecked cast holds only
   * because its one use is as a Provider<ActivityRetainedLifecycle>.
   */
  class SwitchingProvider<T>: Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      return RetainedLifecycleImpl() as T}
  }
}

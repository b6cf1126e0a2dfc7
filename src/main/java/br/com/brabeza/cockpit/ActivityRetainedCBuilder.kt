/*
 * Builds the activity-retained component, which depends only on the singleton component. The
 * holder Hilt offers is dropped.
 */
package br.com.brabeza.cockpit

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : ActivityRetainedComponentBuilder {
  // The retained component keeps no saved state of its own.
  override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

  /**
   * Every call creates a new retained component with its own lifecycle provider.
   */
  override fun build(): ActivityRetainedComponent =
    `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`(singletonCImpl)
}

/*
 * Builds the activity-level component from the singleton and activity-retained components it was
 * given. build() can be called again, and each call returns a new component that shares those same
 * two parents.
 */
package br.com.brabeza.cockpit

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder

class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCBuilder`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityRetainedCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
) : ActivityComponentBuilder {
  // The activity component takes nothing from the activity itself.
  override fun activity(activity: Activity): ActivityComponentBuilder = this

  /**
   * Each call makes a separate component object, and nothing is cached here.
   */
  override fun build(): ActivityComponent =
    `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCImpl`(singletonCImpl, activityRetainedCImpl)
}

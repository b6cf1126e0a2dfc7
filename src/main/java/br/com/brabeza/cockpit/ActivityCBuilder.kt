package br.com.brabeza.cockpit

/**
 * Carries the singleton and activity-retained components so each activity component built from it
 * shares their bindings.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCBuilder`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  @JvmField val activityRetainedCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`
)

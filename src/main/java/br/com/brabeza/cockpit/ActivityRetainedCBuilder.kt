package br.com.brabeza.cockpit

/**
 * Holds only the singleton component, from which retained components are created.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
)

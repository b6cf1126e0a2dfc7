/*
 * Builds injectors for IncludeImagePhotoFragment on request, each wrapping the singleton component
 * held in singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImagePhotoFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImagePhotoFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeImagePhotoFragment> {
    override
    /**
     * Ignores the fragment passed in; the injector it returns gets the fragment later through its
     * own inject call.
     */
    fun create(instance: IncludeImagePhotoFragment):
            AndroidInjector<IncludeImagePhotoFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImagePhotoFragmentSubcomponentImpl`(singletonCImpl)
}

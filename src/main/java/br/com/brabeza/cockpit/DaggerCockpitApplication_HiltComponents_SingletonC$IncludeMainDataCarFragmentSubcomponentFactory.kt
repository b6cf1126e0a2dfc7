/*
 * Turns a request for an IncludeMainDataCarFragment injector into a new injector bound to the
 * singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataCarFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataCarFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeMainDataCarFragment> {
    override
    /**
     * No state is kept between calls and the instance argument is unused, so each call yields a
     * separate injector object.
     */
    fun create(instance: IncludeMainDataCarFragment):
            AndroidInjector<IncludeMainDataCarFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataCarFragmentSubcomponentImpl`(singletonCImpl)
}

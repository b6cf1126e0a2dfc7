/*
 * Assigns an IncludeImagePhotoFragment its android injector, international repository, tracking,
 * build constants and view-model factory, all taken from the singleton component given to the
 * constructor.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImagePhotoFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImagePhotoFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeImagePhotoFragment> {
    override fun inject(instance: IncludeImagePhotoFragment) {
        injectIncludeImagePhotoFragment(instance)
    }

    /**
     * Works on the fragment in place and returns it; a value from the component replaces whatever
     * the property held before.
     */
    private fun injectIncludeImagePhotoFragment(instance: IncludeImagePhotoFragment):
            IncludeImagePhotoFragment {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}

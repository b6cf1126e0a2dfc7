/*
 * Fills the dependency properties of an IncludeGalleryFragment from the shared singleton
 * component: inject hands the fragment to a private helper, which reads each value from
 * singletonCImpl and assigns it in turn.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeGalleryFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeGalleryFragment> {
    override fun inject(instance: IncludeGalleryFragment) {
        injectIncludeGalleryFragment(instance)
    }

    private fun injectIncludeGalleryFragment(instance: IncludeGalleryFragment): IncludeGalleryFragment {
        // The fragment's properties only hold these values once inject has run, so code reading
        // them must run after this call.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.appExecutors = singletonCImpl.provideAppExecutorsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}

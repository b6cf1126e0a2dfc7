/*
 * Injects an IncludeImageEditorFragment by copying five values out of the shared singleton
 * component onto its properties, through inject and a private helper that returns the same
 * fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImageEditorFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeImageEditorFragment> {
    /**
     * Delegates to the helper and drops its return value, since the fragment is changed in place.
     */
    override fun inject(instance: IncludeImageEditorFragment) {
        injectIncludeImageEditorFragment(instance)
    }

    private fun injectIncludeImageEditorFragment(instance: IncludeImageEditorFragment):
            IncludeImageEditorFragment {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        // Values behind provider fields are fetched with get() on each injection.
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}

/*
 * Injects a ListCityActivity by copying six dependencies out of the shared singletonCImpl onto the
 * activity's fields. inject is only a pass-through to the private method, which does the actual
 * assignments and returns the same activity.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListCityActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListCityActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ListCityActivity> {
    override fun inject(instance: ListCityActivity) {
        injectListCityActivity(instance)
    }

    /**
     * Same six fields and order as the other list screens. Adding a dependency to the activity
     * means adding an assignment here too, or the field stays unset.
     */
    private fun injectListCityActivity(instance: ListCityActivity): ListCityActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // internationalRepository and firebaseConfigsUtils are method calls on the component
        // rather than provider reads.
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}

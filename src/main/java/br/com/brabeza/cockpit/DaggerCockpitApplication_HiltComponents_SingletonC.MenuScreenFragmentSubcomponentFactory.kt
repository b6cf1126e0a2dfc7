/*
 * Builds the injector for MenuScreenFragment. It works like the activity factories, but its target
 * is a fragment, and each injector it returns shares the singletonCImpl given here.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.fragment.MenuScreenFragment
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$MenuScreenFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<MenuScreenFragment> {
    override fun create(instance: MenuScreenFragment): AndroidInjector<MenuScreenFragment> {
        // A null fragment throws here. The fragment is not passed on, because inject receives it
        // later.
        Preconditions.checkNotNull(instance)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$MenuScreenFragmentSubcomponentImpl`(singletonCImpl)
    }
}

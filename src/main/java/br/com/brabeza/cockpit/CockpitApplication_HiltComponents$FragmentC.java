/*
 * Declares the fragment-scoped Hilt component as the union of the three imported fragment injector
 * interfaces and the default view-model factory entry point for fragments. It adds no members of
 * its own.
 */
package br.com.brabeza.cockpit;

import dagger.hilt.android.components.FragmentComponent;
import br.com.brabeza.cockpit.fragment.AboutScreenFragment_GeneratedInjector;
import br.com.brabeza.cockpit.fragment.MenuScreenFragment_GeneratedInjector;
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SearchPlateFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class CockpitApplication_HiltComponents$FragmentC implements FragmentComponent, MenuScreenFragment_GeneratedInjector, AboutScreenFragment_GeneratedInjector, SearchPlateFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}

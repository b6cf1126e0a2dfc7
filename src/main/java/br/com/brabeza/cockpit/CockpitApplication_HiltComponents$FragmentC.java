package br.com.brabeza.cockpit;

import br.com.brabeza.cockpit.fragment.MenuScreenFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories$FragmentEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-scoped component, child of the activity component.
 */
public abstract class CockpitApplication_HiltComponents$FragmentC implements MenuScreenFragment_GeneratedInjector, DefaultViewModelFactories$FragmentEntryPoint, GeneratedComponent {
}

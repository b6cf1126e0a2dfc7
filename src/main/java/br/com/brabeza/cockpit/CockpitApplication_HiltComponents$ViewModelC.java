/*
 * Declares the view-model-scoped Hilt component, exposing the entry point HiltViewModelFactory
 * uses to reach view-model factories.
 */
package br.com.brabeza.cockpit;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class CockpitApplication_HiltComponents$ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}

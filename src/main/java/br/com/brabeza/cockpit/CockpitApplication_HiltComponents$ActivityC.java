/*
 * Declares the activity-scoped Hilt component as the union of four activity injector interfaces
 * and the entry points for default view-model factories, Hilt view-model creation and fragment
 * component building. It declares no members of its own; every method it carries comes from the
 * listed interfaces.
 */
package br.com.brabeza.cockpit;

import dagger.hilt.android.components.ActivityComponent;
import br.com.brabeza.cockpit.core.config.devmode.DevModeActivity_GeneratedInjector;
import br.com.brabeza.cockpit.payment.view.ui.PaymentActivity_GeneratedInjector;
import br.com.brabeza.cockpit.view.MainActivity_GeneratedInjector;
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implementing FragmentComponentBuilderEntryPoint is how fragments attached to these activities
 * get a fragment component built from this activity component.
 */
public abstract class CockpitApplication_HiltComponents$ActivityC implements ActivityComponent, DevModeActivity_GeneratedInjector, MainActivity_GeneratedInjector, PaymentActivity_GeneratedInjector, Vision360Activity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}

/*
 * Declares the application-wide Hilt component. Hilt_CockpitApplication builds it and casts it to
 * CockpitApplication_GeneratedInjector to inject the application, and it also carries the app's
 * ApplicationInjector and CoreComponent methods.
 */
package br.com.brabeza.cockpit;

import br.com.brabeza.cockpit.core.di.CoreComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Singleton
public abstract class CockpitApplication_HiltComponents$SingletonC implements CockpitApplication.ApplicationInjector, CockpitApplication_GeneratedInjector, CoreComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}

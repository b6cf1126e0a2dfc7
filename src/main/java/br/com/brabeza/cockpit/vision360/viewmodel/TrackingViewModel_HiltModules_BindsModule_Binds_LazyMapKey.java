/*
 * Holds only one public constant, initTrigger, fixed at zero.
 */
package br.com.brabeza.cockpit.vision360.viewmodel;

public final class TrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int initTrigger = 0;
}

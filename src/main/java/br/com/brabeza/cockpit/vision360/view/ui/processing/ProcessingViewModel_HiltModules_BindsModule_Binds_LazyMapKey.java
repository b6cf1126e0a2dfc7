/*
 * Holds only one public constant, initTrigger, fixed at zero.
 */
package br.com.brabeza.cockpit.vision360.view.ui.processing;

public final class ProcessingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int initTrigger = 0;
}

/*
 * Holds only one public constant, initTrigger, fixed at zero.
 */
package br.com.brabeza.cockpit.vision360.view.ui.closeuplist;

public final class CloseUpItemsListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int initTrigger = 0;
}

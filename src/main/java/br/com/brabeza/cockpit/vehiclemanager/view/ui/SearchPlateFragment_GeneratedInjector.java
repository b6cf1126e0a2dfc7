/*
 * Declares the one method that injects members into SearchPlateFragment.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui;

public interface SearchPlateFragment_GeneratedInjector {
    void injectSearchPlateFragment(SearchPlateFragment searchPlateFragment);
}

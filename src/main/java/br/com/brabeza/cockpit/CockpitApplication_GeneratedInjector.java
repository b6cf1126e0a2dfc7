/*
 * Declares the hook the singleton component uses to inject CockpitApplication.
 */
package br.com.brabeza.cockpit;

public interface CockpitApplication_GeneratedInjector {
    void injectCockpitApplication(CockpitApplication cockpitApplication);
}

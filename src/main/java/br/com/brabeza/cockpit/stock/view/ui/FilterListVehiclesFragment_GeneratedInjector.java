/*
 * Declares the injection entry point for FilterListVehiclesFragment's dependencies.
 */
package br.com.brabeza.cockpit.stock.view.ui;

public interface FilterListVehiclesFragment_GeneratedInjector {
  void injectFilterListVehiclesFragment(FilterListVehiclesFragment filterListVehiclesFragment);
}

/*
 * Declares the injection entry point for ListVehiclesFragment's dependencies.
 */
package br.com.brabeza.cockpit.stock.view.ui;

public interface ListVehiclesFragment_GeneratedInjector {
  void injectListVehiclesFragment(ListVehiclesFragment listVehiclesFragment);
}

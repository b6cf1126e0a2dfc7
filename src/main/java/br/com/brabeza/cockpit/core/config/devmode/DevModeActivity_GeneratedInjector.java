/*
 * Declares the injection entry point for DevModeActivity's dependencies (DevModeActivity is
 * internal to the module, so the entry point takes its public Hilt base).
 */
package br.com.brabeza.cockpit.core.config.devmode;

public interface DevModeActivity_GeneratedInjector {
  void injectDevModeActivity(Hilt_DevModeActivity devModeActivity);
}

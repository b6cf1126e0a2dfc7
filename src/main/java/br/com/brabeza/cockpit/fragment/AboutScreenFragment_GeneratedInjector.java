/*
 * Declares the call the component uses to inject AboutScreenFragment's fields.
 */
package br.com.brabeza.cockpit.fragment;

public interface AboutScreenFragment_GeneratedInjector {
  void injectAboutScreenFragment(AboutScreenFragment aboutScreenFragment);
}

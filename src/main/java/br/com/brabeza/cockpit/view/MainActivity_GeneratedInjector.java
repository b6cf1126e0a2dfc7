package br.com.brabeza.cockpit.view;

/**
 * Implemented by the object generatedComponent returns; the context listener casts that object to
 * this type and calls injectMainActivity once per activity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

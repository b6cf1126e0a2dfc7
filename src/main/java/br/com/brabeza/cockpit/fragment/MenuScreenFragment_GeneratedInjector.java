/*
 * Injects the fragment component's dependencies into a MenuScreenFragment instance.
 */
package br.com.brabeza.cockpit.fragment;

public interface MenuScreenFragment_GeneratedInjector {
   void injectMenuScreenFragment(
           br.com.brabeza.cockpit.fragment.MenuScreenFragment menuScreenFragment);}

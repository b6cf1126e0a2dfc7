/*
 * Holds only the int constant initMarker, set to zero.
 */
package br.com.brabeza.cockpit.crm.viewmodel;

public final class DetailCRMViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int initMarker = 0;
}

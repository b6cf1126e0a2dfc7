/*
 * Holds only the int constant initMarker, set to zero.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads;

public final class CRMLeadsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int initMarker = 0;
}

/*
 * Declares the call the component uses to inject CRMLeadsFragment's fields.
 */
package br.com.brabeza.cockpit.crm.view.listleads;

public interface CRMLeadsFragment_GeneratedInjector {
  void injectCRMLeadsFragment(CRMLeadsFragment crmLeadsFragment);
}

/*
 * Declares the call the component uses to inject LeadDetailsCRMActivity's fields.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3;

public interface LeadDetailsCRMActivity_GeneratedInjector {
  void injectLeadDetailsCRMActivity(LeadDetailsCRMActivity leadDetailsCrmActivity);
}

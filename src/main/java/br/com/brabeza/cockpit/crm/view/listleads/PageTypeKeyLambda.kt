/*
 * Maps every lead to the same content-type string, regardless of its contents.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import br.com.brabeza.cockpit.crm.domain.LeadRecord

internal class PageTypeKeyLambda : Function1<LeadRecord, String> {
  public override operator fun invoke(record: LeadRecord): String = "MyRecordsPageType"
}

/*
 * A composable content lambda that renders LeadSellerRow for the seller it holds from a lead
 * record.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable
import br.com.brabeza.cockpit.crm.domain.LeadRecord

class LeadSellerRowContent(private val seller: LeadRecord.Seller) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LeadSellerRow(seller = seller)
    }
}

/*
 * Serializable holder pairing lead records with per-column totals, both nullable.
 */
package br.com.brabeza.cockpit.crm.domain

import java.io.Serializable

data class Data(
	val records: List<LeadRecord>?,
	val totais: List<Total>?
) : Serializable

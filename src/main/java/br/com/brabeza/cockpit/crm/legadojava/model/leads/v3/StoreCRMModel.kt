/*
 * Holds an isTitle flag, codigoRevenda and nomeRevenda; toString returns nomeRevenda alone.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

class StoreCRMModel(var isTitle: Boolean, var codigoRevenda: Int, var nomeRevenda: String)
{
	override fun toString(): String
	{
		return nomeRevenda
	}
}

/*
 * Holds codigoUsuario, nome and letter for one entry; toString returns only nome, so anything that
 * prints the object shows just the name.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

class RevendedorModel(var codigoUsuario: Int, var nome: String, var letter: String)
{
	override fun toString(): String
	{
		return nome
	}
}

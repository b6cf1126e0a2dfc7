/*
 * Holds a status code and nullable title, plus idMotivo and removeVehicle, which default to 0 and
 * false. The secondary constructors chain so that each one sets one more field.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

class StatusSelectorModel(var code: Int, var title: String?)
{
	var idMotivo: Int = 0
	var removeVehicle: Boolean = false

	constructor(code: Int, title: String?, idMotivo: Int) : this(code, title)
	{
		this.idMotivo = idMotivo
	}

	/**
	 * Delegates to the three-argument constructor, which sets idMotivo, and then sets
	 * removeVehicle.
	 */
	constructor(code: Int, title: String?, idMotivo: Int, removeVehicle: Boolean) : this(code,
		title, idMotivo
	)
	{
		this.removeVehicle = removeVehicle
	}
}

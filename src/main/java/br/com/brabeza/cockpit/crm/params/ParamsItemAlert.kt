/*
 * Binds one alert toggle's checked state to its change callback.
 */
package br.com.brabeza.cockpit.crm.params

data class ParamsItemAlert(
    val onChange: (Boolean) -> Unit,
    val isChecked: Boolean,
)

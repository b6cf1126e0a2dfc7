/*
 * Lowercases a String using the device's default locale.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import java.util.Locale

internal fun String.toLowerLocale(): String = this.lowercase(Locale.getDefault())

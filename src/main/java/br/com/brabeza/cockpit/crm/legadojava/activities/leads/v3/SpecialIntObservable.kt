/*
 * Nullable Int delegate built on ObservableProperty that also keeps the activity, and it overrides
 * no change hooks.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import kotlin.properties.ObservableProperty

class SpecialIntObservable(defaultValue: Int?, val crm: SendMessageActivityCRM) :
    ObservableProperty<Int?>(defaultValue)

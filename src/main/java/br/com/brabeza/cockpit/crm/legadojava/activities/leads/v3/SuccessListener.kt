/*
 * Adapts a Kotlin receiver lambda to a Play Services success listener, invoking it with the
 * result.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(
    private val function: Any?.() -> Unit
): OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        function(value)
    }
}

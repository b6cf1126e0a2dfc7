/*
 * Stores attachment error flags reported by the adapter and disables sending while any stored file
 * is marked as an error.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.extensions.visibility

class SetupAdapterHandler(private val crm: SendMessageActivityCRM) : Function1<Map<String,Boolean>,Unit>{

    override fun invoke(files: Map<String,Boolean>) {
        if (files.isNotEmpty()) {
            // Only the map's first entry is stored. A repeated key overwrites its earlier flag, so
            // {"a.pdf": true} followed by {"a.pdf": false} clears that error.
            crm.errors[files.keys.first()] = files.values.first()
            val errorFile = crm.errors.isNotEmpty() && crm.errors.any { it.value == true }
            crm.binding?.tvErrorAttachingFile?.visibility(errorFile)
            crm.binding?.sendMessage?.isEnabled = !errorFile
        }
    }
}

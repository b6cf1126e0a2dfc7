/*
 * Keeps one nullable flag in a ViewModel, null until a caller sets it.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel

import androidx.lifecycle.ViewModel

class InternationalViewModel : ViewModel() {

    var isPhoneCallFormat: Boolean? = null

}

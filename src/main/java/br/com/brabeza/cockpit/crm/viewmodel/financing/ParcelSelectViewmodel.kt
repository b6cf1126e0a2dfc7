/*
 * Declares a view model with no state or behavior.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import androidx.lifecycle.ViewModel

class ParcelSelectViewmodel : ViewModel()

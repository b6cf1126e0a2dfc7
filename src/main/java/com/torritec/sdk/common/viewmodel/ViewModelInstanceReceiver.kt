/*
 * Accepts a typed view model instance, or null, from an owner.
 */
package com.torritec.sdk.common.viewmodel

import androidx.lifecycle.ViewModel

interface ViewModelInstanceReceiver<VM : ViewModel> {
    fun setViewModel(viewModel: VM?)
}

/*
 * Exposes a typed view model instance to whoever holds this provider.
 */
package com.torritec.sdk.common.viewmodel

import androidx.lifecycle.ViewModel

interface ViewModelInstanceProvider<VM : ViewModel> {

    val viewModel : VM
}

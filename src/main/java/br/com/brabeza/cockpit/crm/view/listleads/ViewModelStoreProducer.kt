/*
 * Returns the owner's ViewModelStore, reading the lazy delegate only when invoked, so the owner is
 * resolved on first use.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}

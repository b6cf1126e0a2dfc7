/*
 * Calls the wrapped producer and casts the result to ViewModelStoreOwner, so a null or non-owner
 * result throws.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.lifecycle.ViewModelStoreOwner

@PublishedApi
internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}

/*
 * Turns a Firestore document listener into a typed callback: onSuccess runs only when the snapshot
 * maps to a non-null InternationalModel, so a missing document is ignored.
 */
package br.com.brabeza.cockpit.core.utils

import br.com.brabeza.cockpit.core.domain.InternationalModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.toObject

class FirebaseMasksByTenantSnapshotCallback(private val onSuccess: (mask: InternationalModel) -> Unit) :
    (DocumentSnapshot) -> Unit {
    override fun invoke(documentSnapshot: DocumentSnapshot) {
        documentSnapshot.toObject<InternationalModel>()?.let {
            onSuccess(it)
        }
    }
}

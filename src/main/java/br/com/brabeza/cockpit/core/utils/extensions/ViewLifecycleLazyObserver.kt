/*
 * A lifecycle observer whose only override, onDestroy, does nothing.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleLazyObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
    }
}

/*
 * A parameterless composable content lambda that only renders IconDraggableAnchors.
 */
package br.com.brabeza.cockpit.crm.view.listleads.items

import androidx.compose.runtime.Composable

class IconDraggableAnchorsContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconDraggableAnchors()
    }
}

/*
 * When invoked, adds a compose view to the activity that shows the close-confirmation modal. The
 * modal's callback hides the editor by setting showImageEditor to false, and nothing happens when
 * the activity is null.
 */
package br.com.brabeza.design.imageeditor.view.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import br.com.brabeza.design.core.ui.theme.addComposeViewToActivity

internal class CloseEditorConfirmAction(private val activity: AppCompatActivity?, private val showImageEditor: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        activity?.addComposeViewToActivity { showModalCloseConfirm { showImageEditor.value = false } }
    }
}

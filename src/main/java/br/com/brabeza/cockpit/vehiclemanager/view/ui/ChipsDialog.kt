package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The message that an ad step shows when its list can't be loaded: a title, a text and one close
 * button, which runs onClose.
 */
class ChipsDialog : DialogFragment() {

    private var onClose: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString(TITLE))
            .setMessage(requireArguments().getString(CONTENT))
            .setPositiveButton(requireArguments().getString(BTN_CLOSE)) { _, _ -> onClose() }
            .create()

    companion object {
        private const val BTN_CLOSE = "btnClose"
        private const val TITLE = "title"
        private const val CONTENT = "content"

        fun newInstance(btnClose: String, title: String, content: String, onClose: () -> Unit) =
            ChipsDialog().apply {
                arguments = bundleOf(BTN_CLOSE to btnClose, TITLE to title, CONTENT to content)
                this.onClose = onClose
            }
    }
}

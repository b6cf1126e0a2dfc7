/*
 * Shows one tappable text row built in code; a tap starts the gallery picker and closes the sheet.
 */
package br.com.brabeza.cockpit.crm.tools.components

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The profile photo's picker sheet: "gallery" opens the image picker for the hosting activity,
 * with request code 0, which ProfileActivity.onActivityResult reads and uploads.
 */
class CustomBottomSheetDialogFragmentProfile : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24dp in pixels, e.g. 48 at density 2.0.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            id = R.id.gallery
            text = getString(R.string.p3_profile_photo_gallery)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Started from the activity, not the fragment, so the result with request code 0
                // reaches the activity's onActivityResult rather than this sheet, which is
                // dismissed right after.
                requireActivity().startActivityForResult(pick, 0)
                dismiss()
            }
        }
    }
}

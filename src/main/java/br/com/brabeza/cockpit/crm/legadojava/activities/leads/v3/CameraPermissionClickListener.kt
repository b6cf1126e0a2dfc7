/*
 * Handles the camera button of the message screen: it leaves note mode, then opens the image
 * bottom sheet only if the camera permission is already held, and otherwise asks for the
 * permission and opens nothing.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Opens the image bottom sheet, asking for the camera permission first when it is missing.
 */
class CameraPermissionClickListener(private val _context: SendMessageActivityCRM) : View.OnClickListener {

    override fun onClick(v: View) {
        var permissionGranted = false
        _context.isNote = false
        if (ContextCompat.checkSelfPermission(
                _context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                _context,
                arrayOf(Manifest.permission.CAMERA),
                60
            )
            // Here the flag means a request was made; the answer arrives asynchronously in the
            // activity, not in this listener.
            permissionGranted = true
        }

        if (!permissionGranted) {
            _context.loadImageOnChatBottomSheet.present()
        }
    }
}

/*
 * Asks the user for call, contact-writing and phone-state permissions when at least one of them is
 * still missing.
 */
package br.com.brabeza.cockpit.core.utils.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionVerifier {

    public static void checkAndAskForCallAndSaveContactPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {

            // All three are requested together even if only one is missing. The call returns at
            // once, and the user's answer reaches the activity's onRequestPermissionsResult with
            // request code 64.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[] {
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE
                    },
                    64);
        }
    }
}

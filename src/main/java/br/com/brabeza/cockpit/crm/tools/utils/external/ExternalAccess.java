/*
 * Builds a contacts-provider insert intent that carries the three values as extras, so the
 * contacts app opens its new-contact screen already filled in.
 */
package br.com.brabeza.cockpit.crm.tools.utils.external;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/** Hands a lead's name, phone and e-mail to the phone's contacts app as a new contact. */
public final class ExternalAccess {

    private ExternalAccess() {
    }

    public static void addContact(Context context, String email, String phone, String name) {
        // A null context returns quietly, since no activity can be started without one.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a contacts app the exception is only printed, so callers never see it
            // thrown.
            e.printStackTrace();
        }
    }
}

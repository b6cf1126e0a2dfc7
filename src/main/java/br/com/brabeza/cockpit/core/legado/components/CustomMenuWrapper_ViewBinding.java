/*
 * Fills the eight view fields of a CustomMenuWrapper from its layout: the menu, the user-data
 * wrapper, the name and email texts, the store button and label, and the profile picture and name.
 * Each view is found by resource id and cast to the type of its field. The description passed with
 * each lookup names the field in the error raised when the view is missing or has another type.
 * unbind is empty because no listeners are registered.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomMenuWrapper_ViewBinding
implements Unbinder {
    public CustomMenuWrapper_ViewBinding(final CustomMenuWrapper target, View source) {
        // The view at activity_home_custom_menu must be a CustomMenu, or the cast fails.
        target.customMenu = Utils.castView(Utils.findRequiredView(source, R.id.activity_home_custom_menu, "field 'customMenu'"), R.id.activity_home_custom_menu, "field 'customMenu'", CustomMenu.class);
        target.userDataWrapper = Utils.castView(Utils.findRequiredView(source, R.id.activity_home_user_data_wrapper, "field 'userDataWrapper'"), R.id.activity_home_user_data_wrapper, "field 'userDataWrapper'", LinearLayout.class);
        target.userNameTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_home_user_name, "field 'userNameTextView'"), R.id.activity_home_user_name, "field 'userNameTextView'", TextView.class);
        target.userEmailTextView = Utils.castView(Utils.findRequiredView(source, R.id.activity_home_user_email, "field 'userEmailTextView'"), R.id.activity_home_user_email, "field 'userEmailTextView'", TextView.class);
        // The store name id is bound as a Button, not as a TextView.
        target.storeButtonText = Utils.castView(Utils.findRequiredView(source, R.id.activity_store_name, "field 'storeButtonText'"), R.id.activity_store_name, "field 'storeButtonText'", Button.class);
        target.storeText = Utils.castView(Utils.findRequiredView(source, R.id.activity_select_store, "field 'storeText'"), R.id.activity_select_store, "field 'storeText'", TextView.class);
        target.profile_picture = Utils.castView(Utils.findRequiredView(source, R.id.profile_picture, "field 'profile_picture'"), R.id.profile_picture, "field 'profile_picture'", ImageView.class);
        target.profile_name = Utils.castView(Utils.findRequiredView(source, R.id.profile_name, "field 'profile_name'"), R.id.profile_name, "field 'profile_name'", TextView.class);
    }

    public void unbind() {
    }
}

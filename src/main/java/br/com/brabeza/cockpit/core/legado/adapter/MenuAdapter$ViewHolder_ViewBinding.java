/*
 * Binds the four views of one menu row into a MenuAdapter.ViewHolder. Each view is looked up by
 * resource id in the row view and cast to the type of its field. The description string passed
 * with each lookup names the field in the error raised when the id is missing or the view has
 * another type. unbind does nothing because no listeners are attached.
 */
package br.com.brabeza.cockpit.core.legado.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MenuAdapter$ViewHolder_ViewBinding
implements Unbinder {
    public MenuAdapter$ViewHolder_ViewBinding(final MenuAdapter.ViewHolder target, View source) {
        target.first_space = Utils.castView(Utils.findRequiredView(source, R.id.first_separator, "field 'first_space'"), R.id.first_separator, "field 'first_space'", RelativeLayout.class);
        target.mIcon = Utils.castView(Utils.findRequiredView(source, R.id.menu_item_image, "field 'mIcon'"), R.id.menu_item_image, "field 'mIcon'", ImageView.class);
        target.mText = Utils.castView(Utils.findRequiredView(source, R.id.menu_item_text, "field 'mText'"), R.id.menu_item_text, "field 'mText'", CustomTextView.class);
        // separator is declared as a plain View, so it is assigned without a cast.
        target.separator = Utils.findRequiredView(source, R.id.menu_item_separator, "field 'separator'");
    }

    public void unbind() {
    }
}

/*
 * Binds the six views that ProfileActivity uses as fields by looking up each id under the given
 * source view, checking its widget type and storing it on the target. ButterKnife's Utils throws
 * an IllegalStateException naming the field if an id is missing or has another type. The binding
 * must therefore run after the layout holding these ids is attached to source.
 */
package br.com.brabeza.cockpit.crm.view.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {

        target.preview = Utils.castView(Utils.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", ImageView.class);
        target.profile_name = Utils.castView(Utils.findRequiredView(source, R.id.profile_name, "field 'profile_name'"), R.id.profile_name, "field 'profile_name'", TextView.class);
        target.pick_img = Utils.castView(Utils.findRequiredView(source, R.id.pick_img, "field 'pick_img'"), R.id.pick_img, "field 'pick_img'", ImageView.class);
        target.nome = Utils.castView(Utils.findRequiredView(source, R.id.nome, "field 'nome'"), R.id.nome, "field 'nome'", TextView.class);
        target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextView.class);
        target.select_image = Utils.castView(Utils.findRequiredView(source, R.id.select_image, "field 'select_image'"), R.id.select_image, "field 'select_image'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, so after unbinding the target's fields still point at the same
     * views.
     */
    @Override
    public void unbind() {
    }
}

/*
 * Binds a CustomPlaceholder's image, title, description and button fields, and sends clicks on the
 * button to buttonClicked. The button view is kept so unbind can remove that listener later.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.ImageView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomPlaceholder_ViewBinding
implements Unbinder {
    /**
     * Kept so unbind can reach the same view that received the listener.
     */
    public final View buttonView;

    public CustomPlaceholder_ViewBinding(final CustomPlaceholder target, View source) {
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_image, "field 'image'"), R.id.placeholder_image, "field 'image'", ImageView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_title, "field 'title'"), R.id.placeholder_title, "field 'title'", CustomTextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.placeholder_description, "field 'description'"), R.id.placeholder_description, "field 'description'", CustomTextView.class);
        // A single lookup serves both the field and the click method, so the description names
        // both.
        View view = Utils.findRequiredView(source, R.id.placeholder_button, "field 'button' and method 'buttonClicked'");
        target.button = Utils.castView(view, R.id.placeholder_button, "field 'button'", CustomButton.class);
        this.buttonView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls buttonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public void doClick(View p0) {
                target.buttonClicked();
            }
        });
    }

    public void unbind() {
        // Clears the listener so later clicks no longer call into the placeholder.
        this.buttonView.setOnClickListener(null);
    }
}

/*
 * Empty-state view with an image, title, description and button; each setter passes one value to
 * one of these child views.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Custom placeholder to help displaying empty state of Views
 *
 */
public class CustomPlaceholder extends LinearLayout {

    public interface PlaceholderListener {
    }

    /**
     * These protected fields are assigned by CustomPlaceholder_ViewBinding, which is in the same
     * package.
     */
    @BindView(R.id.placeholder_image)
    protected ImageView image;
    @BindView(R.id.placeholder_title)
    protected CustomTextView title;
    @BindView(R.id.placeholder_description)
    protected CustomTextView description;
    @BindView(R.id.placeholder_button)
    protected CustomButton button;

    protected CustomPlaceholder() {
        super(null);
    }

    /**
     * Every setter uses a bound field, so CustomPlaceholder_ViewBinding must run before any setter
     * is called.
     */
    public void setPlaceholderDescription(String description) {
        this.description.setText(description);
    }

    public void setPlaceholderButtonText(String buttonText) {
        this.button.setText(buttonText);
    }

    public void setPlaceholderTitle(String title) {
        this.title.setText(title);
    }

    public void setPlaceholderImage(Drawable image) {
        this.image.setImageDrawable(image);
    }

    public void setListener(PlaceholderListener listener) {
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setButtonVisibility(int visibility) {
        this.button.setVisibility(visibility);
    }

    /**
     * Called by the click listener that CustomPlaceholder_ViewBinding attaches to
     * placeholder_button.
     */
    @OnClick(R.id.placeholder_button)
    public void buttonClicked() {
    }

}

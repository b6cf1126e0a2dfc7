package br.com.brabeza.cockpit.core.legado.components;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

/**
 * Header image with a close button; only the button's click handler is exposed.
 */
public class NewOfferHeaderImage extends RelativeLayout {

    @BindView
    protected ImageView offerImage;
    @BindView
    protected ImageButton closeButton;

    protected NewOfferHeaderImage() {
        super(null);
    }

    public void setCloseButtonClickListener(OnClickListener value) {
        closeButton.setOnClickListener(value);
    }
}

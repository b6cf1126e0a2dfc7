/*
 * An offer header with a picture and a close button; callers supply the close action through
 * setCloseButtonClickListener.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

public class NewOfferHeaderImage extends RelativeLayout {

    @BindView(R.id.offer_detail_header_image_picture)
    protected ImageView offerImage;
    @BindView(R.id.offer_detail_header_close_button)
    protected ImageButton closeButton;

    protected NewOfferHeaderImage() {
        super(null);
    }

    /**
     * Replaces any earlier listener on the close button.
     */
    public void setCloseButtonClickListener(OnClickListener value) {
        closeButton.setOnClickListener(value);
    }
}

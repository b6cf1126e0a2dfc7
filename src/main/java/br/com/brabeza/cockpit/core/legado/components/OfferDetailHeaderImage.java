/*
 * An offer picture header with close and delete buttons and a shared shadow layer. Each button has
 * its own listener setter and visibility setter. The shadow's visibility follows whichever
 * visibility setter ran last.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

public class OfferDetailHeaderImage extends RelativeLayout {

    @BindView(R.id.offer_detail_header_image_picture)
    protected ImageView offerImage;
    @BindView(R.id.offer_detail_header_close_button)
    protected ImageButton closeButton;

    @BindView(R.id.offer_detail_header_delete_button)
    protected ImageButton deleteButton;

    @BindView(R.id.shadow)
    protected RelativeLayout shadow;

    protected OfferDetailHeaderImage() {
        super(null);
    }

    public void setCloseButtonClickListener(OnClickListener value) {
        closeButton.setOnClickListener(value);
    }

    /**
     * VISIBLE shows the button and the shadow, and GONE removes both from layout. Hiding the close
     * button also hides the shadow even if the delete button is still showing.
     */
    public void setCloseButtonVisibility(boolean isVisible) {
        if (isVisible) {
            closeButton.setVisibility(VISIBLE);
            shadow.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
            shadow.setVisibility(GONE);
        }
    }

    public void setDeleteButtonClickListener(OnClickListener value) {
        deleteButton.setOnClickListener(value);
    }

    /**
     * Uses the same shadow as the close button. For example, showing delete and then hiding close
     * leaves delete visible with no shadow.
     */
    public void setDeleteButtonVisibility(boolean isVisible) {
        if (isVisible) {
            deleteButton.setVisibility(VISIBLE);
            shadow.setVisibility(VISIBLE);
        } else {
            deleteButton.setVisibility(GONE);
            shadow.setVisibility(GONE);
        }
    }
}

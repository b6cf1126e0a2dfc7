/*
 * Pairs each offer status with a text resource and a background resource for display.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import br.com.brabeza.webmotorsrevendedor.production.R;

public enum OfferStatus {

    NOT_PUBLISHED(R.string.activity_home_offer_cell_status_not_published, R.color.color_cell_not_published),
    /**
     * UPDATING stores a drawable id rather than a color in backgroundColorResId, so code reading
     * that field must handle both resource kinds.
     */
    UPDATING(R.string.activity_home_offer_cell_status_updating, R.drawable.background_offer_updating),
    PUBLISHED(R.string.activity_home_offer_cell_status_published, R.color.color_cell_published),
    /**
     * Reuses the published text with the error color, so this status shows as published on an
     * error background.
     */
    PUBLISHED_ERROR(R.string.activity_home_offer_cell_status_published, R.color.color_cell_error),
    ERROR(R.string.activity_home_offer_cell_status_error, R.color.color_cell_error);

    public int textResId;
    public int backgroundColorResId;

    OfferStatus(int textResId, int backgroundColorResId) {
        this.textResId = textResId;
        this.backgroundColorResId = backgroundColorResId;
    }

}

package br.com.brabeza.cockpit.crm.legadojava.holder.estoque;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder;

import butterknife.BindView;

public class OfferViewHolder extends BaseViewHolder {
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.constraintLayout) public ConstraintLayout constraintLayout;
    @BindView(com.torritec.sdk.R.id.layout) public ConstraintLayout layoutIcons;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.card_stock_list) public CardView card_stock_list;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_image) public ImageView vehicleImage;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_images_counter) public TextView imagesCounter;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_name) public CustomTextView name;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_price) public CustomTextView price;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_years) public CustomTextView years;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_description) public CustomTextView description;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label) public CustomTextView statusLabel;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_license_plate) public CustomTextView licensePlate;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_status_label_and_offer_image) public ImageView dialog_error_message;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_error) public TextView cell_offer_error;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityOne) public ImageView iconModalityOne;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.iconModalityTwo) public ImageView iconModalityTwo;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_offer_km) public TextView cell_offer_km;

    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.divisor) public View divisor;
    @BindView(br.com.brabeza.webmotorsrevendedor.production.R.id.cell_storeName) public TextView cell_storeName;

    /**
     * These two fields are not annotated, so no binding sets them. The constructor also leaves
     * them null until a caller assigns them.
     */
    public View statusBarBackground;
    public View navigationBarBackground;

    public OfferViewHolder(View view) {
        super(view);
    }


}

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
    @BindView public ConstraintLayout constraintLayout;
    @BindView public ConstraintLayout layoutIcons;
    @BindView public CardView card_stock_list;
    @BindView public ImageView vehicleImage;
    @BindView public TextView imagesCounter;
    @BindView public CustomTextView name;
    @BindView public CustomTextView price;
    @BindView public CustomTextView years;
    @BindView public CustomTextView description;
    @BindView public CustomTextView statusLabel;
    @BindView public CustomTextView licensePlate;

    @BindView public ImageView dialog_error_message;
    @BindView public TextView cell_offer_error;
    @BindView public ImageView iconModalityOne;
    @BindView public ImageView iconModalityTwo;

    @BindView public TextView cell_offer_km;

    @BindView public View divisor;
    @BindView public TextView cell_storeName;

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

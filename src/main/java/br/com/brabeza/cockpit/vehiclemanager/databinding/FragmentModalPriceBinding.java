package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;

/**
 * This binding has no toolbar; imgOnBack sits alongside the two WMButton fields, which must not be
 * swapped.
 */
public final class FragmentModalPriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnAddPrice;
    public final WMButton btnCancel;
    public final ImageView imgOnBack;
    public final InputText itPrice;
    public final TextView tvFeedBack;
    public final TextView tvIncludePriceDescription;
    public final TextView tvIncludePriceTitle;

    public FragmentModalPriceBinding(ConstraintLayout rootView, WMButton btnAddPrice, WMButton btnCancel,
            ImageView imgOnBack, InputText itPrice, TextView tvFeedBack, TextView tvIncludePriceDescription,
            TextView tvIncludePriceTitle) {
        this.rootView = rootView;
        this.btnAddPrice = btnAddPrice;
        this.btnCancel = btnCancel;
        this.imgOnBack = imgOnBack;
        this.itPrice = itPrice;
        this.tvFeedBack = tvFeedBack;
        this.tvIncludePriceDescription = tvIncludePriceDescription;
        this.tvIncludePriceTitle = tvIncludePriceTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

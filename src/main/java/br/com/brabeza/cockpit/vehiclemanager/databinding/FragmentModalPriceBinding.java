/*
 * Binds the fragment_modal_price layout into a holder of seven children under a ConstraintLayout
 * root: two buttons, an ImageView, an InputText and three TextViews, with no toolbar or step view.
 * inflate builds the tree and bind resolves the children by id in constructor order. It throws
 * NullPointerException with the resource name of the first missing child. The holder adds no
 * behaviour of its own; callers attach listeners to the fields.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.components.fields.InputText;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentModalPriceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WMButton btnAddPrice;
    public final WMButton btnCancel;
    public final ImageView imgOnBack;
    /**
     * itPrice is the design-system InputText, so the entered value is read through that component
     * rather than a plain EditText.
     */
    public final InputText itPrice;
    /**
     * The three TextView fields share a type, so their constructor positions decide which view
     * each name refers to.
     */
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

  @NonNull
  public static FragmentModalPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_modal_price, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalPriceBinding bind(@NonNull View rootView) {
    int id;
    // The label gives all seven checks a single exit; when break runs, id still holds the id that
    // was being searched.
    missingId: {
      WMButton btnAddPrice = ViewBindings.findChildViewById(rootView, id = R.id.btnAddPrice);
      if (btnAddPrice == null) {
        break missingId;
      }
      WMButton btnCancel = ViewBindings.findChildViewById(rootView, id = R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }
      ImageView imgOnBack = ViewBindings.findChildViewById(rootView, id = R.id.imgOnBack);
      if (imgOnBack == null) {
        break missingId;
      }
      InputText itPrice = ViewBindings.findChildViewById(rootView, id = R.id.itPrice);
      if (itPrice == null) {
        break missingId;
      }
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id = R.id.tvFeedBack);
      if (tvFeedBack == null) {
        break missingId;
      }
      TextView tvIncludePriceDescription = ViewBindings.findChildViewById(rootView, id = R.id.tvIncludePriceDescription);
      if (tvIncludePriceDescription == null) {
        break missingId;
      }
      TextView tvIncludePriceTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvIncludePriceTitle);
      if (tvIncludePriceTitle == null) {
        break missingId;
      }
      // All seven lookups succeeded; the root must be a ConstraintLayout for the cast.
      return new FragmentModalPriceBinding((ConstraintLayout) rootView, btnAddPrice, btnCancel, imgOnBack, itPrice, tvFeedBack, tvIncludePriceDescription, tvIncludePriceTitle);
    }
    // Example: a layout lacking tvIncludePriceTitle passes six checks and breaks at the last, so
    // the message names R.id.tvIncludePriceTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_detail_ad_penalized layout, exposing a RecyclerView, a Toolbar, four
 * TextViews and a WMButton. Both inflate paths end in bind. bind looks up the seven children in
 * field order and passes them to the constructor in that same order. The first id that comes back
 * null is reported through a NullPointerException carrying its resource name.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentDetailAdPenalizedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvErrorChannels;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCellPlateErrorChannel;

  @NonNull
  public final TextView tvOfferNameErrorChannel;

  @NonNull
  public final TextView tvOfferVersionErrorChannel;

  @NonNull
  public final TextView tvYearManufacture;

  @NonNull
  public final WMButton wbtErrorChannel;

  /**
   * Assignment is by position: the n-th view argument goes into the n-th declared field. bind
   * supplies the views in exactly that order, so a new field must be added at the same position in
   * the parameter list, in the assignments and in the bind call.
   */
  public FragmentDetailAdPenalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ablGalleryChoose, @NonNull Toolbar rvErrorChannels,
      @NonNull TextView toolbar, @NonNull TextView tvCellPlateErrorChannel,
      @NonNull TextView tvFreeMarketMessage, @NonNull TextView tvOfferNameErrorChannel,
      @NonNull WMButton tvOfferVersionErrorChannel) {
    this.rootView = rootView;
    this.rvErrorChannels = ablGalleryChoose;
    this.toolbar = rvErrorChannels;
    this.tvCellPlateErrorChannel = toolbar;
    this.tvOfferNameErrorChannel = tvCellPlateErrorChannel;
    this.tvOfferVersionErrorChannel = tvFreeMarketMessage;
    this.tvYearManufacture = tvOfferNameErrorChannel;
    this.wbtErrorChannel = tvOfferVersionErrorChannel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailAdPenalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailAdPenalizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root. If attachToParent
    // is true, the parent is added to by hand below and must be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_ad_penalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailAdPenalizedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id before the null check, so the error path can name whichever
      // view failed first.
      RecyclerView rvErrorChannels = ViewBindings.findChildViewById(rootView, id = R.id.rvErrorChannels);
      if (rvErrorChannels == null) {
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      TextView tvCellPlateErrorChannel = ViewBindings.findChildViewById(rootView, id = R.id.tvCellPlateErrorChannel);
      if (tvCellPlateErrorChannel == null) {
        break missingId;
      }
      TextView tvOfferNameErrorChannel = ViewBindings.findChildViewById(rootView, id = R.id.tvOfferNameErrorChannel);
      if (tvOfferNameErrorChannel == null) {
        break missingId;
      }
      TextView tvOfferVersionErrorChannel = ViewBindings.findChildViewById(rootView, id = R.id.tvOfferVersionErrorChannel);
      if (tvOfferVersionErrorChannel == null) {
        break missingId;
      }
      // tvYearManufacture is a TextView. A view of another class under this id throws
      // ClassCastException at this assignment, not the missing-id error.
      TextView tvYearManufacture = ViewBindings.findChildViewById(rootView, id = R.id.tvYearManufacture);
      if (tvYearManufacture == null) {
        break missingId;
      }
      WMButton wbtErrorChannel = ViewBindings.findChildViewById(rootView, id = R.id.wbtErrorChannel);
      if (wbtErrorChannel == null) {
        break missingId;
      }
      // The argument order must match the constructor's positional assignments. The cast requires
      // the layout's root to be a ConstraintLayout.
      return new FragmentDetailAdPenalizedBinding((ConstraintLayout) rootView, rvErrorChannels, toolbar, tvCellPlateErrorChannel, tvOfferNameErrorChannel, tvOfferVersionErrorChannel, tvYearManufacture, wbtErrorChannel);
    }
    // Reached only through a break. id then holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

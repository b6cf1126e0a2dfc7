/*
 * Binds the cell_channel_list_vehicle layout, a LinearLayout root holding an icon ImageView and a
 * TextView, into typed fields. The inflate overloads create the views and call bind, which finds
 * both children by id and throws an exception naming the first one missing.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellChannelListVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconChannel;

  @NonNull
  public final TextView tvChannelsText;

  public CellChannelListVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconChannel, @NonNull TextView tvChannelsText) {
    this.rootView = rootView;
    this.ivIconChannel = ivIconChannel;
    this.tvChannelsText = tvChannelsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellChannelListVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChannelListVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated root; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.cell_channel_list_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChannelListVehicleBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last searched id, so after a break it names the first absent child. With
    // ivIconChannel missing, tvChannelsText is never searched.
    missingId: {
      ImageView ivIconChannel = ViewBindings.findChildViewById(rootView, id = R.id.ivIconChannel);
      if (ivIconChannel == null) {
        break missingId;
      }
      TextView tvChannelsText = ViewBindings.findChildViewById(rootView, id = R.id.tvChannelsText);
      if (tvChannelsText == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CellChannelListVehicleBinding((LinearLayout) rootView, ivIconChannel, tvChannelsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

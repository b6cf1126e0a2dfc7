package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a channel list row whose root is a LinearLayout holding an icon and a text.
 */
public final class CellChannelListVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconChannel;

  @NonNull
  public final TextView tvChannelsText;

  /**
   * Stores the given views unchanged; it does not inflate or look up anything.
   */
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
}

/*
 * Binds the layout channels_holder_adapter_list: a ConstraintLayout root with an ImageView, an
 * inner ConstraintLayout, a plain View and a TextView. inflate builds the tree and hands it to
 * bind, which resolves each child by id beneath the root and constructs the holder.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ChannelsHolderAdapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  /**
   * An inner ConstraintLayout found by id, separate from rootView although both share a type.
   */
  @NonNull
  public final ConstraintLayout constraintClickListener;

  /**
   * Looked up by divisor0, an id that FilterHolderAdapterBinding also uses; each lookup stays
   * beneath its own root.
   */
  @NonNull
  public final View divisor0;

  @NonNull
  public final TextView textChannel;

  /**
   * The two ConstraintLayout parameters must stay in the order in which bind supplies them.
   */
  public ChannelsHolderAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelIcon, @NonNull ConstraintLayout constraintClickListener,
      @NonNull View divisor0, @NonNull TextView textChannel) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.constraintClickListener = constraintClickListener;
    this.divisor0 = divisor0;
    this.textChannel = textChannel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsHolderAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsHolderAdapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps this layout's root as the tree bind receives; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.channels_holder_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsHolderAdapterListBinding bind(@NonNull View rootView) {
    return new ChannelsHolderAdapterListBinding((ConstraintLayout) rootView,
        (ImageView) rootView.findViewById(R.id.channelIcon),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListener),
        (View) rootView.findViewById(R.id.divisor0),
        (TextView) rootView.findViewById(R.id.textChannel));
  }
}

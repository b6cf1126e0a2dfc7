/*
 * Binds the fragment_lgpd_message layout, which holds back and next buttons, an icon, a
 * TextInputEditText for the customer's message and two text views, one of them for characters
 * left. inflate creates the view tree without attaching it through the inflater and then calls
 * bind. bind walks the ids in a fixed order and either returns a fully populated binding or throws
 * for the first id it cannot find.
 */
package br.com.brabeza.cockpit.lgpd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.webmotorsrevendedor.production.R;

import br.com.brabeza.design.components.button.WMButton;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentLgpdMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnCleanBack;

  @NonNull
  public final WMButton btnDoubtMessageNext;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextInputEditText tietCustomerMessage;

  @NonNull
  public final TextView tvCharsLeft;

  @NonNull
  public final TextView tvDoubtMessage;

  public FragmentLgpdMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull WMButton btnCleanBack, @NonNull WMButton btnDoubtMessageNext,
      @NonNull ImageView ivIcon, @NonNull TextInputEditText tietCustomerMessage,
      @NonNull TextView tvCharsLeft, @NonNull TextView tvDoubtMessage) {
    this.rootView = rootView;
    this.btnCleanBack = btnCleanBack;
    this.btnDoubtMessageNext = btnDoubtMessageNext;
    this.ivIcon = ivIcon;
    this.tietCustomerMessage = tietCustomerMessage;
    this.tvCharsLeft = tvCharsLeft;
    this.tvDoubtMessage = tvDoubtMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLgpdMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and no parent-based layout params are created for
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLgpdMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attaching to the addView call below; passing true with a null
    // parent ends in NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_lgpd_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLgpdMessageBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved; the break exits the labeled block with this value
    // intact for the error message.
    int id;
    missingId: {
      id = R.id.btn_clean_back;
      WMButton btnCleanBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanBack == null) {
        break missingId;
      }

      id = R.id.btn_doubt_message_next;
      WMButton btnDoubtMessageNext = ViewBindings.findChildViewById(rootView, id);
      if (btnDoubtMessageNext == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tiet_customer_message;
      TextInputEditText tietCustomerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tietCustomerMessage == null) {
        break missingId;
      }

      id = R.id.tv_chars_left;
      TextView tvCharsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCharsLeft == null) {
        break missingId;
      }

      id = R.id.tv_doubt_message;
      TextView tvDoubtMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubtMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type makes bind throw
      // ClassCastException.
      return new FragmentLgpdMessageBinding((ConstraintLayout) rootView, btnCleanBack, btnDoubtMessageNext, ivIcon, tietCustomerMessage, tvCharsLeft, tvDoubtMessage);
    }
    // getResourceName turns the numeric id into its resource name; for example, a missing
    // tiet_customer_message is reported by that name, and tv_chars_left and tv_doubt_message are
    // then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

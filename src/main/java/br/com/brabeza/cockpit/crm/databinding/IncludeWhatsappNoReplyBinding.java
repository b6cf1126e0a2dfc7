/*
 * Wraps the include_whatsapp_no_reply layout and exposes only its ConstraintLayout root; no child
 * views are looked up.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeWhatsappNoReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeWhatsappNoReplyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWhatsappNoReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWhatsappNoReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With parent null, the inflated root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.include_whatsapp_no_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is returned wrapped whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static IncludeWhatsappNoReplyBinding bind(@NonNull View rootView) {
    // bind does no lookups, only this cast, which throws ClassCastException if the root is not a
    // ConstraintLayout.
    return new IncludeWhatsappNoReplyBinding((ConstraintLayout) rootView);
  }
}

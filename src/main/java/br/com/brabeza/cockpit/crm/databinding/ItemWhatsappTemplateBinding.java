/*
 * Binds the item_whatsapp_template layout: two TextViews under a ConstraintLayout root. Calling
 * inflate with a parent and attachToParent false gives the root that parent's layout params
 * without adding it. Each call produces a fresh tree and a fresh binding.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ItemWhatsappTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTemplateDescription;

  @NonNull
  public final TextView tvTemplateTitle;

  public ItemWhatsappTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTemplateDescription, @NonNull TextView tvTemplateTitle) {
    this.rootView = rootView;
    this.tvTemplateDescription = tvTemplateDescription;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsappTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsappTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_whatsapp_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsappTemplateBinding bind(@NonNull View rootView) {
    // Both children are TextViews, so swapping these two lines would compile and put description
    // and title in each other's field.
    return new ItemWhatsappTemplateBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvTemplateDescription),
        (TextView) rootView.findViewById(R.id.tvTemplateTitle));
  }
}

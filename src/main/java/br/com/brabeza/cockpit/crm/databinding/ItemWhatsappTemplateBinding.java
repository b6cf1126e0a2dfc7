package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the template list, which holds a title and a description.
 */
public final class ItemWhatsappTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTemplateDescription;

  @NonNull
  public final TextView tvTemplateTitle;

  /**
   * Note the parameter order: description comes before title.
   */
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

}

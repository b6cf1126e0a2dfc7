/*
 * Binds the include_whatsapp_template_preview layout: a TextView and two WMButtons under a
 * ConstraintLayout root. It is built on its own through inflate. It is also built by another
 * binding calling bind on an included root, as IncludeWhatsappInfobipBinding does for its preview
 * field.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeWhatsappTemplatePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WMButton btnPickTemplate;

  @NonNull
  public final WMButton btnSendWhatsapp;

  @NonNull
  public final TextView tvTemplatePreview;

  public IncludeWhatsappTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WMButton btnPickTemplate, @NonNull WMButton btnSendWhatsapp,
      @NonNull TextView tvTemplatePreview) {
    this.rootView = rootView;
    this.btnPickTemplate = btnPickTemplate;
    this.btnSendWhatsapp = btnSendWhatsapp;
    this.tvTemplatePreview = tvTemplatePreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWhatsappTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWhatsappTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_whatsapp_template_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWhatsappTemplatePreviewBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout for this cast to succeed. btnPickTemplate and
    // btnSendWhatsapp are both WMButton, so their argument order must stay in step with the
    // constructor.
    return new IncludeWhatsappTemplatePreviewBinding((ConstraintLayout) rootView,
        (WMButton) rootView.findViewById(R.id.btnPickTemplate),
        (WMButton) rootView.findViewById(R.id.btnSendWhatsapp),
        (TextView) rootView.findViewById(R.id.tvTemplatePreview));
  }
}

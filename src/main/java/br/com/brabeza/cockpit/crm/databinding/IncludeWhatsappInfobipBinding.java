/*
 * Binds a layout that holds a label TextView, a RecyclerView and an included template preview
 * section. The preview section gets its own IncludeWhatsappTemplatePreviewBinding, so binding this
 * layout also binds the nested one. Its two WMButtons and its preview TextView are then reached
 * through whatsappTemplatePreviewWindow.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeWhatsappInfobipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTemplatesWindowLabel;

  /**
   * Nested binding whose root is the view with id whatsappTemplatePreviewWindow; the nested bind
   * fills its fields while this binding is built.
   */
  @NonNull
  public final IncludeWhatsappTemplatePreviewBinding whatsappTemplatePreviewWindow;

  @NonNull
  public final RecyclerView whatsappTemplatesRecycler;

  public IncludeWhatsappInfobipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTemplatesWindowLabel,
      @NonNull IncludeWhatsappTemplatePreviewBinding whatsappTemplatePreviewWindow,
      @NonNull RecyclerView whatsappTemplatesRecycler) {
    this.rootView = rootView;
    this.tvTemplatesWindowLabel = tvTemplatesWindowLabel;
    this.whatsappTemplatePreviewWindow = whatsappTemplatePreviewWindow;
    this.whatsappTemplatesRecycler = whatsappTemplatesRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWhatsappInfobipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWhatsappInfobipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent supplies only layout params unless attachToParent
    // asks for addView.
    View root = inflater.inflate(R.layout.include_whatsapp_infobip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWhatsappInfobipBinding bind(@NonNull View rootView) {
    // The nested bind runs between the label and recycler lookups. The argument order here must
    // mirror the constructor's parameter order.
    return new IncludeWhatsappInfobipBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.tvTemplatesWindowLabel),
        IncludeWhatsappTemplatePreviewBinding.bind(rootView.findViewById(R.id.whatsappTemplatePreviewWindow)),
        (RecyclerView) rootView.findViewById(R.id.whatsappTemplatesRecycler));
  }
}

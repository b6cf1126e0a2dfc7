/*
 * Binds a layout whose root is a NestedScrollView holding one EditText and two WMButtons from the
 * design components package. inflate creates the tree from include_whatsapp_number_prompt and
 * passes it to bind. bind finds each child by id once and stores it in final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class IncludeWhatsappNumberPromptBinding implements ViewBinding {
  /**
   * This root is a NestedScrollView rather than a ConstraintLayout, so bind casts to that type,
   * and any other root type fails there.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final WMButton btnConfirmNumber;

  @NonNull
  public final WMButton btnSendByEmail;

  @NonNull
  public final EditText etConfirmNumber;

  public IncludeWhatsappNumberPromptBinding(@NonNull NestedScrollView rootView,
      @NonNull WMButton btnConfirmNumber, @NonNull WMButton btnSendByEmail,
      @NonNull EditText etConfirmNumber) {
    this.rootView = rootView;
    this.btnConfirmNumber = btnConfirmNumber;
    this.btnSendByEmail = btnSendByEmail;
    this.etConfirmNumber = etConfirmNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWhatsappNumberPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWhatsappNumberPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_whatsapp_number_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWhatsappNumberPromptBinding bind(@NonNull View rootView) {
    // The two WMButton arguments share a type, so their order must match the constructor;
    // otherwise btnConfirmNumber and btnSendByEmail would hold each other's view.
    return new IncludeWhatsappNumberPromptBinding((NestedScrollView) rootView,
        (WMButton) rootView.findViewById(R.id.btnConfirmNumber),
        (WMButton) rootView.findViewById(R.id.btnSendByEmail),
        (EditText) rootView.findViewById(R.id.etConfirmNumber));
  }
}

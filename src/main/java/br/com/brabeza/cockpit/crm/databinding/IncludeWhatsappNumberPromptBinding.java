package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Binding for the number confirmation prompt, whose root is a NestedScrollView so the content can
 * scroll on small screens.
 */
public final class IncludeWhatsappNumberPromptBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final WMButton btnConfirmNumber;

  @NonNull
  public final WMButton btnSendByEmail;

  @NonNull
  public final EditText etConfirmNumber;

  /**
   * Only stores the given views; it does no lookup or validation.
   */
  public IncludeWhatsappNumberPromptBinding(@NonNull NestedScrollView rootView,
      @NonNull WMButton btnConfirmNumber, @NonNull WMButton btnSendByEmail,
      @NonNull EditText etConfirmNumber) {
    this.rootView = rootView;
    this.btnConfirmNumber = btnConfirmNumber;
    this.btnSendByEmail = btnSendByEmail;
    this.etConfirmNumber = etConfirmNumber;
  }

  /**
   * Returns the scroll view, not a ConstraintLayout as in the other bindings.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

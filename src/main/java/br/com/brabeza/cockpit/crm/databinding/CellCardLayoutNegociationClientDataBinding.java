/*
 * Gives typed access to a client data card. The card shows birth date, email, five phone entries,
 * a warning message and a client id label and value pair, along with cpf and a CardView. The
 * constructor stores each of the 26 views, root included, once in a public final field. Filling in
 * text and hiding absent entries is left to the caller.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellCardLayoutNegociationClientDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthDate;

  @NonNull
  public final CardView cardViewClientData;

  /**
   * cpf is exposed only as a container. Unlike birthDate and email, which have textBirthDate and
   * textEmail, it has no text view field in this binding.
   */
  @NonNull
  public final LinearLayout cpf;

  @NonNull
  public final LinearLayout email;

  /**
   * Each phone slot n has three views: labelPhoneN, the container phoneN and textPhoneN. For
   * example, slot 3 uses labelPhone3, phone3 and textPhone3. There are exactly five slots, so
   * showing a sixth number needs new views and fields.
   */
  @NonNull
  public final TextView labelPhone1;

  @NonNull
  public final TextView labelPhone2;

  @NonNull
  public final TextView labelPhone3;

  @NonNull
  public final TextView labelPhone4;

  @NonNull
  public final TextView labelPhone5;

  @NonNull
  public final LinearLayout phone1;

  @NonNull
  public final LinearLayout phone2;

  @NonNull
  public final LinearLayout phone3;

  @NonNull
  public final LinearLayout phone4;

  @NonNull
  public final LinearLayout phone5;

  @NonNull
  public final TextView textBirthDate;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textPhone1;

  @NonNull
  public final TextView textPhone2;

  @NonNull
  public final TextView textPhone3;

  @NonNull
  public final TextView textPhone4;

  @NonNull
  public final TextView textPhone5;

  @NonNull
  public final TextView textWarningMessage;

  /**
   * tvLabelClienteId and tvValueClienteId form a label and value pair with no container field, so
   * they can only be hidden one at a time.
   */
  @NonNull
  public final TextView tvLabelClienteId;

  @NonNull
  public final TextView tvValueClienteId;

  @NonNull
  public final LinearLayout warningMessage;

  /**
   * The parameters after rootView are in alphabetical order, so labelPhone1 to labelPhone5 come
   * before phone1 to phone5, and the text views follow. The last ten arguments are consecutive
   * TextViews, so a swap among them compiles unnoticed.
   */
  public CellCardLayoutNegociationClientDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout birthDate, @NonNull CardView cardViewClientData,
      @NonNull LinearLayout cpf, @NonNull LinearLayout email, @NonNull TextView labelPhone1,
      @NonNull TextView labelPhone2, @NonNull TextView labelPhone3, @NonNull TextView labelPhone4,
      @NonNull TextView labelPhone5, @NonNull LinearLayout phone1, @NonNull LinearLayout phone2,
      @NonNull LinearLayout phone3, @NonNull LinearLayout phone4, @NonNull LinearLayout phone5,
      @NonNull TextView textBirthDate, @NonNull TextView textEmail, @NonNull TextView textPhone1,
      @NonNull TextView textPhone2, @NonNull TextView textPhone3, @NonNull TextView textPhone4,
      @NonNull TextView textPhone5, @NonNull TextView textWarningMessage,
      @NonNull TextView tvLabelClienteId, @NonNull TextView tvValueClienteId,
      @NonNull LinearLayout warningMessage) {
    this.rootView = rootView;
    this.birthDate = birthDate;
    this.cardViewClientData = cardViewClientData;
    this.cpf = cpf;
    this.email = email;
    this.labelPhone1 = labelPhone1;
    this.labelPhone2 = labelPhone2;
    this.labelPhone3 = labelPhone3;
    this.labelPhone4 = labelPhone4;
    this.labelPhone5 = labelPhone5;
    this.phone1 = phone1;
    this.phone2 = phone2;
    this.phone3 = phone3;
    this.phone4 = phone4;
    this.phone5 = phone5;
    this.textBirthDate = textBirthDate;
    this.textEmail = textEmail;
    this.textPhone1 = textPhone1;
    this.textPhone2 = textPhone2;
    this.textPhone3 = textPhone3;
    this.textPhone4 = textPhone4;
    this.textPhone5 = textPhone5;
    this.textWarningMessage = textWarningMessage;
    this.tvLabelClienteId = tvLabelClienteId;
    this.tvValueClienteId = tvValueClienteId;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardLayoutNegociationClientDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardLayoutNegociationClientDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_card_layout_negociation_client_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardLayoutNegociationClientDataBinding bind(@NonNull View rootView) {
    return new CellCardLayoutNegociationClientDataBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.birth_date),
        (CardView) rootView.findViewById(R.id.cardViewClientData),
        (LinearLayout) rootView.findViewById(R.id.cpf),
        (LinearLayout) rootView.findViewById(R.id.email),
        (TextView) rootView.findViewById(R.id.label_phone1),
        (TextView) rootView.findViewById(R.id.label_phone2),
        (TextView) rootView.findViewById(R.id.label_phone3),
        (TextView) rootView.findViewById(R.id.label_phone4),
        (TextView) rootView.findViewById(R.id.label_phone5),
        (LinearLayout) rootView.findViewById(R.id.phone1),
        (LinearLayout) rootView.findViewById(R.id.phone2),
        (LinearLayout) rootView.findViewById(R.id.phone3),
        (LinearLayout) rootView.findViewById(R.id.phone4),
        (LinearLayout) rootView.findViewById(R.id.phone5),
        (TextView) rootView.findViewById(R.id.text_birth_date),
        (TextView) rootView.findViewById(R.id.text_email),
        (TextView) rootView.findViewById(R.id.text_phone1),
        (TextView) rootView.findViewById(R.id.text_phone2),
        (TextView) rootView.findViewById(R.id.text_phone3),
        (TextView) rootView.findViewById(R.id.text_phone4),
        (TextView) rootView.findViewById(R.id.text_phone5),
        (TextView) rootView.findViewById(R.id.text_warning_message),
        (TextView) rootView.findViewById(R.id.tvLabelClienteId),
        (TextView) rootView.findViewById(R.id.tvValueClienteId),
        (LinearLayout) rootView.findViewById(R.id.warning_message));
  }
}

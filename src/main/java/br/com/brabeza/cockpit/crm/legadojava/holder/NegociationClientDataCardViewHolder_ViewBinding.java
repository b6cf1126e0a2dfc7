/*
 * Binds the client-data card layout to fields of NegociationClientDataCardViewHolder and releases
 * them again on unbind. The constructor finds each required id under the source view, checks its
 * widget type and stores it in the matching holder field. The bound views are the row containers
 * for birth date, CPF, five phones, email and a warning, plus the card itself and their text
 * views. unbind() nulls the same fields and clears the stored holder, and a second call throws.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NegociationClientDataCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder while bound. A null value means unbind() already ran.
   */
  private NegociationClientDataCardViewHolder target;

  /**
   * All lookups happen during construction, so a layout lacking any of these ids, or holding one
   * with an incompatible type, fails here with an exception naming the field.
   */
  public NegociationClientDataCardViewHolder_ViewBinding(NegociationClientDataCardViewHolder target, View source) {
    this.target = target;

    // The first nine bindings are LinearLayout row containers: birth date, CPF, phones one to
    // five, email and warning. Row-level visibility is controlled through these, separately from
    // the text views bound later.
    target.birth_date = Utils.castView(Utils.findRequiredView(source, R.id.birth_date, "field 'birth_date'"), R.id.birth_date, "field 'birth_date'", LinearLayout.class);
    target.cpf = Utils.castView(Utils.findRequiredView(source, R.id.cpf, "field 'cpf'"), R.id.cpf, "field 'cpf'", LinearLayout.class);
    target.phone1 = Utils.castView(Utils.findRequiredView(source, R.id.phone1, "field 'phone1'"), R.id.phone1, "field 'phone1'", LinearLayout.class);
    target.phone2 = Utils.castView(Utils.findRequiredView(source, R.id.phone2, "field 'phone2'"), R.id.phone2, "field 'phone2'", LinearLayout.class);
    target.phone3 = Utils.castView(Utils.findRequiredView(source, R.id.phone3, "field 'phone3'"), R.id.phone3, "field 'phone3'", LinearLayout.class);
    target.phone4 = Utils.castView(Utils.findRequiredView(source, R.id.phone4, "field 'phone4'"), R.id.phone4, "field 'phone4'", LinearLayout.class);
    target.phone5 = Utils.castView(Utils.findRequiredView(source, R.id.phone5, "field 'phone5'"), R.id.phone5, "field 'phone5'", LinearLayout.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", LinearLayout.class);
    target.warning_message = Utils.castView(Utils.findRequiredView(source, R.id.warning_message, "field 'warning_message'"), R.id.warning_message, "field 'warning_message'", LinearLayout.class);
    // The card root is bound as a CardView, so the layout must use that type or a subclass for
    // this id.
    target.cardViewClientData = Utils.castView(Utils.findRequiredView(source, R.id.cardViewClientData, "field 'cardViewClientData'"), R.id.cardViewClientData, "field 'cardViewClientData'", CardView.class);
    target.text_birth_date = Utils.castView(Utils.findRequiredView(source, R.id.text_birth_date, "field 'text_birth_date'"), R.id.text_birth_date, "field 'text_birth_date'", TextView.class);
    // Here the field name and the id differ: labelClienteId is bound to tvLabelClienteId, and the
    // error text names the field, not the id. Renaming either one requires updating this line.
    target.labelClienteId = Utils.castView(Utils.findRequiredView(source, R.id.tvLabelClienteId, "field 'labelClienteId'"), R.id.tvLabelClienteId, "field 'labelClienteId'", TextView.class);
    // valeuClienteId is bound to tvValueClienteId. The field keeps its spelling as is, and the id
    // and the field are matched only on this line.
    target.valeuClienteId = Utils.castView(Utils.findRequiredView(source, R.id.tvValueClienteId, "field 'valeuClienteId'"), R.id.tvValueClienteId, "field 'valeuClienteId'", TextView.class);
    target.text_email = Utils.castView(Utils.findRequiredView(source, R.id.text_email, "field 'text_email'"), R.id.text_email, "field 'text_email'", TextView.class);
    // Phones one to five have a separate label TextView and value TextView. Index n here pairs
    // with text_phone n below and with the container phone n bound above.
    target.label_phone1 = Utils.castView(Utils.findRequiredView(source, R.id.label_phone1, "field 'label_phone1'"), R.id.label_phone1, "field 'label_phone1'", TextView.class);
    target.label_phone2 = Utils.castView(Utils.findRequiredView(source, R.id.label_phone2, "field 'label_phone2'"), R.id.label_phone2, "field 'label_phone2'", TextView.class);
    target.label_phone3 = Utils.castView(Utils.findRequiredView(source, R.id.label_phone3, "field 'label_phone3'"), R.id.label_phone3, "field 'label_phone3'", TextView.class);
    target.label_phone4 = Utils.castView(Utils.findRequiredView(source, R.id.label_phone4, "field 'label_phone4'"), R.id.label_phone4, "field 'label_phone4'", TextView.class);
    target.label_phone5 = Utils.castView(Utils.findRequiredView(source, R.id.label_phone5, "field 'label_phone5'"), R.id.label_phone5, "field 'label_phone5'", TextView.class);
    target.text_phone1 = Utils.castView(Utils.findRequiredView(source, R.id.text_phone1, "field 'text_phone1'"), R.id.text_phone1, "field 'text_phone1'", TextView.class);
    target.text_phone2 = Utils.castView(Utils.findRequiredView(source, R.id.text_phone2, "field 'text_phone2'"), R.id.text_phone2, "field 'text_phone2'", TextView.class);
    target.text_phone3 = Utils.castView(Utils.findRequiredView(source, R.id.text_phone3, "field 'text_phone3'"), R.id.text_phone3, "field 'text_phone3'", TextView.class);
    target.text_phone4 = Utils.castView(Utils.findRequiredView(source, R.id.text_phone4, "field 'text_phone4'"), R.id.text_phone4, "field 'text_phone4'", TextView.class);
    target.text_phone5 = Utils.castView(Utils.findRequiredView(source, R.id.text_phone5, "field 'text_phone5'"), R.id.text_phone5, "field 'text_phone5'", TextView.class);
    target.text_warning_message = Utils.castView(Utils.findRequiredView(source, R.id.text_warning_message, "field 'text_warning_message'"), R.id.text_warning_message, "field 'text_warning_message'", TextView.class);
  }

  /**
   * Nulls each field bound in the constructor so the holder stops referencing the card's views.
   */
  @Override
  public void unbind() {
    // Keeps a local copy of target because this.target is cleared before the fields are nulled.
    NegociationClientDataCardViewHolder target = this.target;
    // Rejects repeated calls. Once the bindings are cleared, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. After this, any holder code that reads
    // them sees null.
    target.birth_date = null;
    target.cpf = null;
    target.phone1 = null;
    target.phone2 = null;
    target.phone3 = null;
    target.phone4 = null;
    target.phone5 = null;
    target.email = null;
    target.warning_message = null;
    target.cardViewClientData = null;
    target.text_birth_date = null;
    target.labelClienteId = null;
    target.valeuClienteId = null;
    target.text_email = null;
    target.label_phone1 = null;
    target.label_phone2 = null;
    target.label_phone3 = null;
    target.label_phone4 = null;
    target.label_phone5 = null;
    target.text_phone1 = null;
    target.text_phone2 = null;
    target.text_phone3 = null;
    target.text_phone4 = null;
    target.text_phone5 = null;
    target.text_warning_message = null;
  }
}

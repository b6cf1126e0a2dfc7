/*
 * Fills the ten view fields of NegociationDetailDataCardViewHolder from an inflated card and
 * empties them again through ButterKnife's Unbinder. The constructor binds the five row containers
 * first and then the five value TextViews, each by its own resource id. unbind reverses this by
 * nulling the same fields. A binding instance serves one holder and one unbind call.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NegociationDetailDataCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind. A null value marks a binding that has already been released.
   */
  private NegociationDetailDataCardViewHolder target;

  public NegociationDetailDataCardViewHolder_ViewBinding(
      NegociationDetailDataCardViewHolder target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception naming the field when the id is missing or the view
    // is of another class. Lookups run in order, so the first failure leaves the later fields
    // unset.
    target.received_date = Utils.castView(Utils.findRequiredView(source, R.id.received_date, "field 'received_date'"), R.id.received_date, "field 'received_date'", RelativeLayout.class);
    target.lead_code = Utils.castView(Utils.findRequiredView(source, R.id.lead_code, "field 'lead_code'"), R.id.lead_code, "field 'lead_code'", RelativeLayout.class);
    target.lead_value = Utils.castView(Utils.findRequiredView(source, R.id.lead_value, "field 'lead_value'"), R.id.lead_value, "field 'lead_value'", RelativeLayout.class);
    target.lead_score = Utils.castView(Utils.findRequiredView(source, R.id.lead_score, "field 'lead_score'"), R.id.lead_score, "field 'lead_score'", RelativeLayout.class);
    target.add_name = Utils.castView(Utils.findRequiredView(source, R.id.add_name, "field 'add_name'"), R.id.add_name, "field 'add_name'", RelativeLayout.class);
    target.text_received_date = Utils.castView(Utils.findRequiredView(source, R.id.text_received_date, "field 'text_received_date'"), R.id.text_received_date, "field 'text_received_date'", TextView.class);
    target.text_lead_code = Utils.castView(Utils.findRequiredView(source, R.id.text_lead_code, "field 'text_lead_code'"), R.id.text_lead_code, "field 'text_lead_code'", TextView.class);
    target.text_lead_value = Utils.castView(Utils.findRequiredView(source, R.id.text_lead_value, "field 'text_lead_value'"), R.id.text_lead_value, "field 'text_lead_value'", TextView.class);
    target.text_lead_score = Utils.castView(Utils.findRequiredView(source, R.id.text_lead_score, "field 'text_lead_score'"), R.id.text_lead_score, "field 'text_lead_score'", TextView.class);
    target.text_add_name = Utils.castView(Utils.findRequiredView(source, R.id.text_add_name, "field 'text_add_name'"), R.id.text_add_name, "field 'text_add_name'", TextView.class);
  }

  @Override
  public void unbind() {
    NegociationDetailDataCardViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor. After this, the holder's setters and
    // setVisibilityGone would throw NullPointerException.
    target.received_date = null;
    target.lead_code = null;
    target.lead_value = null;
    target.lead_score = null;
    target.add_name = null;
    target.text_received_date = null;
    target.text_lead_code = null;
    target.text_lead_value = null;
    target.text_lead_score = null;
    target.text_add_name = null;
  }
}

/*
 * Binds a negotiation detail card made of six rows: add name, lead code, lead score, lead value,
 * negotiation code and received date. Each row is a RelativeLayout with a TextView named text plus
 * the row name, and the constructor stores all thirteen views once in final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellCardLayoutNegociationDetailDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holding the RelativeLayout rows apart from textAddName and the other text fields lets a caller
   * hide a whole row with one call instead of blanking its text.
   */
  @NonNull
  public final RelativeLayout addName;

  @NonNull
  public final RelativeLayout leadCode;

  @NonNull
  public final RelativeLayout leadScore;

  @NonNull
  public final RelativeLayout leadValue;

  @NonNull
  public final RelativeLayout negotiationCode;

  @NonNull
  public final RelativeLayout receivedDate;

  @NonNull
  public final TextView textAddName;

  @NonNull
  public final TextView textLeadCode;

  @NonNull
  public final TextView textLeadScore;

  @NonNull
  public final TextView textLeadValue;

  @NonNull
  public final TextView textNegotiationCode;

  @NonNull
  public final TextView textReceivedDate;

  /**
   * The six RelativeLayout arguments come first and the six TextView arguments follow, both in the
   * same row order. For example, the fourth of each group is leadValue and textLeadValue.
   */
  public CellCardLayoutNegociationDetailDataBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addName, @NonNull RelativeLayout leadCode,
      @NonNull RelativeLayout leadScore, @NonNull RelativeLayout leadValue,
      @NonNull RelativeLayout negotiationCode, @NonNull RelativeLayout receivedDate,
      @NonNull TextView textAddName, @NonNull TextView textLeadCode, @NonNull TextView textLeadScore,
      @NonNull TextView textLeadValue, @NonNull TextView textNegotiationCode,
      @NonNull TextView textReceivedDate) {
    this.rootView = rootView;
    this.addName = addName;
    this.leadCode = leadCode;
    this.leadScore = leadScore;
    this.leadValue = leadValue;
    this.negotiationCode = negotiationCode;
    this.receivedDate = receivedDate;
    this.textAddName = textAddName;
    this.textLeadCode = textLeadCode;
    this.textLeadScore = textLeadScore;
    this.textLeadValue = textLeadValue;
    this.textNegotiationCode = textNegotiationCode;
    this.textReceivedDate = textReceivedDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCardLayoutNegociationDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCardLayoutNegociationDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_card_layout_negociation_detail_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCardLayoutNegociationDetailDataBinding bind(@NonNull View rootView) {
    return new CellCardLayoutNegociationDetailDataBinding((LinearLayout) rootView,
        (RelativeLayout) rootView.findViewById(R.id.add_name),
        (RelativeLayout) rootView.findViewById(R.id.lead_code),
        (RelativeLayout) rootView.findViewById(R.id.lead_score),
        (RelativeLayout) rootView.findViewById(R.id.lead_value),
        (RelativeLayout) rootView.findViewById(R.id.negotiationCode),
        (RelativeLayout) rootView.findViewById(R.id.received_date),
        (TextView) rootView.findViewById(R.id.text_add_name),
        (TextView) rootView.findViewById(R.id.text_lead_code),
        (TextView) rootView.findViewById(R.id.text_lead_score),
        (TextView) rootView.findViewById(R.id.text_lead_value),
        (TextView) rootView.findViewById(R.id.textNegotiationCode),
        (TextView) rootView.findViewById(R.id.text_received_date));
  }
}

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
}

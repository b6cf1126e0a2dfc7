/*
 * Binds the layout cell_lead_my_financing: a CardView root holding four TextViews, two
 * CustomTextViews, two plain Views and two ConstraintLayouts. inflate creates the tree and hands
 * it to bind, which resolves every child by id and passes them to the constructor in declaration
 * order. bind can also wrap a tree inflated elsewhere, provided its root is a CardView.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellLeadMyFinancingBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView cellClientLetter;

  @NonNull
  public final CustomTextView cellNameFinancing;

  @NonNull
  public final TextView cellSimulateDate;

  @NonNull
  public final TextView cellSimulateTime;

  @NonNull
  public final CustomTextView cellVehicleBrandModel;

  @NonNull
  public final TextView cellVehicleYear;

  /**
   * Plain View references, so only View-level operations apply without casting.
   */
  @NonNull
  public final View separatorVersion;

  @NonNull
  public final View view4;

  /**
   * One of two ConstraintLayouts inside the card, separate from rootView, which is the CardView.
   */
  @NonNull
  public final ConstraintLayout viewRelativeDetail;

  @NonNull
  public final ConstraintLayout viewRelativeNegociation;

  /**
   * Several parameters share a type (four TextView, two View, two ConstraintLayout), so the
   * argument order in bind must match this list exactly. A swap compiles but binds the wrong view.
   */
  public CellLeadMyFinancingBinding(@NonNull CardView rootView,
      @NonNull TextView cellClientLetter, @NonNull CustomTextView cellNameFinancing,
      @NonNull TextView cellSimulateDate, @NonNull TextView cellSimulateTime,
      @NonNull CustomTextView cellVehicleBrandModel, @NonNull TextView cellVehicleYear,
      @NonNull View separatorVersion, @NonNull View view4,
      @NonNull ConstraintLayout viewRelativeDetail,
      @NonNull ConstraintLayout viewRelativeNegociation) {
    this.rootView = rootView;
    this.cellClientLetter = cellClientLetter;
    this.cellNameFinancing = cellNameFinancing;
    this.cellSimulateDate = cellSimulateDate;
    this.cellSimulateTime = cellSimulateTime;
    this.cellVehicleBrandModel = cellVehicleBrandModel;
    this.cellVehicleYear = cellVehicleYear;
    this.separatorVersion = separatorVersion;
    this.view4 = view4;
    this.viewRelativeDetail = viewRelativeDetail;
    this.viewRelativeNegociation = viewRelativeNegociation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLeadMyFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeadMyFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred so that bind casts the card, not parent; with attachToRoot true the
    // inflater would return parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_lead_my_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeadMyFinancingBinding bind(@NonNull View rootView) {
    // cell_client_letter and separatorVersion are ids that CellLeadIdentifyFinancingBinding also
    // uses. Lookups are scoped to this root, so they bind this card's own views.
    return new CellLeadMyFinancingBinding((CardView) rootView,
        (TextView) rootView.findViewById(R.id.cell_client_letter),
        (CustomTextView) rootView.findViewById(R.id.cellNameFinancing),
        (TextView) rootView.findViewById(R.id.cellSimulateDate),
        (TextView) rootView.findViewById(R.id.cellSimulateTime),
        (CustomTextView) rootView.findViewById(R.id.cellVehicleBrandModel),
        (TextView) rootView.findViewById(R.id.cellVehicleYear),
        (View) rootView.findViewById(R.id.separatorVersion),
        (View) rootView.findViewById(R.id.view4),
        (ConstraintLayout) rootView.findViewById(R.id.viewRelativeDetail),
        (ConstraintLayout) rootView.findViewById(R.id.viewRelativeNegociation));
  }
}

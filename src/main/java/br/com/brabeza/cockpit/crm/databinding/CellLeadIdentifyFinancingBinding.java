/*
 * Binds the layout cell_lead_identify_financing: a ConstraintLayout root with two TextViews, two
 * CustomTextViews from the core components package and a plain View. inflate builds the tree and
 * delegates to bind, which resolves each child by id under the root and casts it to its field
 * type.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellLeadIdentifyFinancingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cellClientLetter;

  @NonNull
  public final CustomTextView cellLeadVehicleName;

  @NonNull
  public final CustomTextView cellNameIdentify;

  /**
   * Held as a plain View, so only View methods are available without a further cast.
   */
  @NonNull
  public final View separatorVersion;

  @NonNull
  public final TextView vehycleYearIdentify;

  /**
   * Stores the references as given, without validation.
   */
  public CellLeadIdentifyFinancingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellClientLetter, @NonNull CustomTextView cellLeadVehicleName,
      @NonNull CustomTextView cellNameIdentify, @NonNull View separatorVersion,
      @NonNull TextView vehycleYearIdentify) {
    this.rootView = rootView;
    this.cellClientLetter = cellClientLetter;
    this.cellLeadVehicleName = cellLeadVehicleName;
    this.cellNameIdentify = cellNameIdentify;
    this.separatorVersion = separatorVersion;
    this.vehycleYearIdentify = vehycleYearIdentify;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLeadIdentifyFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeadIdentifyFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_lead_identify_financing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeadIdentifyFinancingBinding bind(@NonNull View rootView) {
    // The ids cell_client_letter and separatorVersion are also looked up by
    // CellLeadMyFinancingBinding. Each lookup searches only beneath its own root, so the same id
    // in two layouts binds separate views.
    return new CellLeadIdentifyFinancingBinding((ConstraintLayout) rootView,
        (TextView) rootView.findViewById(R.id.cell_client_letter),
        (CustomTextView) rootView.findViewById(R.id.cellLeadVehicleName),
        (CustomTextView) rootView.findViewById(R.id.cellNameIdentify),
        (View) rootView.findViewById(R.id.separatorVersion),
        (TextView) rootView.findViewById(R.id.vehycleYearIdentify));
  }
}

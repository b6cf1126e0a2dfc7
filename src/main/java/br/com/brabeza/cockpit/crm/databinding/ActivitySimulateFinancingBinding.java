/*
 * Holds direct references to the views of the layout activity_simulate_financing, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or calls bind on an existing view tree. bind casts
 * the root to ConstraintLayout, resolves each child by id beneath it and hands the results to the
 * constructor. The views with ids inputNameClient and nameText are not passed in. The constructor
 * resolves them itself from the root, and they are the only fields allowed to be null.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;

import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivitySimulateFinancingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar ToolbarFinancing;

  @NonNull
  public final TextInputLayout birthDateInput;

  @NonNull
  public final EditText birthText;

  @NonNull
  public final Button buttomVehicleNotFound;

  @NonNull
  public final CustomTextView cellOfferDescription;

  @NonNull
  public final ImageView cellOfferImage;

  @NonNull
  public final CustomTextView cellOfferLicensePlate;

  @NonNull
  public final CustomTextView cellOfferName;

  @NonNull
  public final LinearLayout cellOfferNotFound;

  @NonNull
  public final CustomTextView cellOfferPrice;

  @NonNull
  public final CustomTextView cellOfferYears;

  @NonNull
  public final TextView clientButton;

  @NonNull
  public final TextInputLayout cpfInputLayout;

  @NonNull
  public final EditText cpfText;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final TextInputLayout inputEmailClient;

  /** The other person's name (looked up by id, not a constructor argument). */
  @Nullable
  public final TextInputLayout inputNameClient;

  /**
   * Resolved in the constructor like inputNameClient. findViewById yields null when no view with
   * this id exists under the root, which is why this field may be null while its neighbours are
   * declared non-null.
   */
  @Nullable
  public final EditText nameText;

  @NonNull
  public final TextView otherClientButton;

  @NonNull
  public final TextInputLayout phoneInput;

  @NonNull
  public final EditText phoneText;

  @NonNull
  public final Button simulateFinancingButton;

  @NonNull
  public final EditText stateText;

  @NonNull
  public final TextInputLayout stateinputlayout;

  @NonNull
  public final CustomTextView vehicleNotFound;

  /**
   * Every argument is stored as given, without checks. The two nullable fields are filled from
   * rootView rather than from arguments, so building the object by hand still looks them up in
   * whatever tree rootView holds.
   */
  public ActivitySimulateFinancingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar ToolbarFinancing, @NonNull TextInputLayout birthDateInput,
      @NonNull EditText birthText, @NonNull Button buttomVehicleNotFound,
      @NonNull CustomTextView cellOfferDescription, @NonNull ImageView cellOfferImage,
      @NonNull CustomTextView cellOfferLicensePlate, @NonNull CustomTextView cellOfferName,
      @NonNull LinearLayout cellOfferNotFound, @NonNull CustomTextView cellOfferPrice,
      @NonNull CustomTextView cellOfferYears, @NonNull TextView clientButton,
      @NonNull TextInputLayout cpfInputLayout, @NonNull EditText cpfText,
      @NonNull EditText emailText, @NonNull TextInputLayout inputEmailClient,
      @NonNull TextView otherClientButton, @NonNull TextInputLayout phoneInput,
      @NonNull EditText phoneText, @NonNull Button simulateFinancingButton,
      @NonNull EditText stateText, @NonNull TextInputLayout stateinputlayout,
      @NonNull CustomTextView vehicleNotFound) {
    this.rootView = rootView;
    this.ToolbarFinancing = ToolbarFinancing;
    this.birthDateInput = birthDateInput;
    this.birthText = birthText;
    this.buttomVehicleNotFound = buttomVehicleNotFound;
    this.cellOfferDescription = cellOfferDescription;
    this.cellOfferImage = cellOfferImage;
    this.cellOfferLicensePlate = cellOfferLicensePlate;
    this.cellOfferName = cellOfferName;
    this.cellOfferNotFound = cellOfferNotFound;
    this.cellOfferPrice = cellOfferPrice;
    this.cellOfferYears = cellOfferYears;
    this.clientButton = clientButton;
    this.cpfInputLayout = cpfInputLayout;
    this.cpfText = cpfText;
    this.emailText = emailText;
    this.inputEmailClient = inputEmailClient;
    // Searches only beneath rootView, the same tree that bind used for the other views.
    this.inputNameClient = rootView.findViewById(R.id.inputNameClient);
    this.nameText = rootView.findViewById(R.id.nameText);
    this.otherClientButton = otherClientButton;
    this.phoneInput = phoneInput;
    this.phoneText = phoneText;
    this.simulateFinancingButton = simulateFinancingButton;
    this.stateText = stateText;
    this.stateinputlayout = stateinputlayout;
    this.vehicleNotFound = vehicleNotFound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params derived from a parent and nothing
   * is attached.
   */
  @NonNull
  public static ActivitySimulateFinancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulateFinancingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached; parent only lets the inflater build layout params for the root.
    // Attaching is done separately below so that bind always receives this layout's own root. With
    // attachToRoot true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_simulate_financing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. The root is cast to ConstraintLayout, and each child
   * is fetched by id under it. Each lookup result goes straight to the constructor, so a view
   * absent from the tree arrives as null.
   */
  @NonNull
  public static ActivitySimulateFinancingBinding bind(@NonNull View rootView) {
    return new ActivitySimulateFinancingBinding((ConstraintLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.ToolbarFinancing),
        (TextInputLayout) rootView.findViewById(R.id.birthDateInput),
        (EditText) rootView.findViewById(R.id.birthText),
        (Button) rootView.findViewById(R.id.buttomVehicleNotFound),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_description),
        (ImageView) rootView.findViewById(R.id.cell_offer_image),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_license_plate),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_name),
        (LinearLayout) rootView.findViewById(R.id.cell_offer_not_found),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_price),
        (CustomTextView) rootView.findViewById(R.id.cell_offer_years),
        (TextView) rootView.findViewById(R.id.clientButton),
        (TextInputLayout) rootView.findViewById(R.id.cpfInputLayout),
        (EditText) rootView.findViewById(R.id.cpfText),
        (EditText) rootView.findViewById(R.id.emailText),
        (TextInputLayout) rootView.findViewById(R.id.inputEmailClient),
        (TextView) rootView.findViewById(R.id.otherClientButton),
        (TextInputLayout) rootView.findViewById(R.id.phoneInput),
        (EditText) rootView.findViewById(R.id.phoneText),
        (Button) rootView.findViewById(R.id.simulateFinancingButton),
        (EditText) rootView.findViewById(R.id.stateText),
        (TextInputLayout) rootView.findViewById(R.id.stateinputlayout),
        (CustomTextView) rootView.findViewById(R.id.vehicle_not_found));
  }
}

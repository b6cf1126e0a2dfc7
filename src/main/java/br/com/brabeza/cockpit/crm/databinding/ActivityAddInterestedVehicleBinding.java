/*
 * Gives typed, direct references to the views of the activity_add_interested_vehicle layout, whose
 * root is a DrawerLayout. Callers either inflate the layout through inflate or wrap an already
 * inflated tree with bind. Both paths end in bind, which looks up each child by id once and hands
 * the results to the constructor, so later access needs no further lookups.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityAddInterestedVehicleBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final Toolbar activityInterestedToolbar;

  @NonNull
  public final Button addInterestedVehicle;

  /**
   * bikeSelectedButton and carSelectedButton are TextViews, not Buttons, so only the TextView API
   * is available on them.
   */
  @NonNull
  public final TextView bikeSelectedButton;

  @NonNull
  public final TextView carSelectedButton;

  @NonNull
  public final ConstraintLayout constraintClickListenerAnoModelo;

  @NonNull
  public final ConstraintLayout constraintClickListenerMarca;

  @NonNull
  public final ConstraintLayout constraintClickListenerModelo;

  @NonNull
  public final ConstraintLayout constraintClickListenerVersao;

  /**
   * The four divisor fields are plain Views with no widget-specific API.
   */
  @NonNull
  public final View divisor0;

  @NonNull
  public final View divisor1;

  @NonNull
  public final View divisor2;

  @NonNull
  public final View divisor3;

  @NonNull
  public final TextView textViewAnoModeloSecond;

  @NonNull
  public final TextView textViewMarcaSecond;

  @NonNull
  public final TextView textViewModeloSecond;

  @NonNull
  public final TextView textViewVersaoSecond;

  /**
   * Only stores the references and does no lookup; a caller using it directly must pass the views
   * in the same parameter order that bind uses.
   */
  public ActivityAddInterestedVehicleBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar activityInterestedToolbar, @NonNull Button addInterestedVehicle,
      @NonNull TextView bikeSelectedButton, @NonNull TextView carSelectedButton,
      @NonNull ConstraintLayout constraintClickListenerAnoModelo,
      @NonNull ConstraintLayout constraintClickListenerMarca,
      @NonNull ConstraintLayout constraintClickListenerModelo,
      @NonNull ConstraintLayout constraintClickListenerVersao, @NonNull View divisor0,
      @NonNull View divisor1, @NonNull View divisor2, @NonNull View divisor3,
      @NonNull TextView textViewAnoModeloSecond, @NonNull TextView textViewMarcaSecond,
      @NonNull TextView textViewModeloSecond, @NonNull TextView textViewVersaoSecond) {
    this.rootView = rootView;
    this.activityInterestedToolbar = activityInterestedToolbar;
    this.addInterestedVehicle = addInterestedVehicle;
    this.bikeSelectedButton = bikeSelectedButton;
    this.carSelectedButton = carSelectedButton;
    this.constraintClickListenerAnoModelo = constraintClickListenerAnoModelo;
    this.constraintClickListenerMarca = constraintClickListenerMarca;
    this.constraintClickListenerModelo = constraintClickListenerModelo;
    this.constraintClickListenerVersao = constraintClickListenerVersao;
    this.divisor0 = divisor0;
    this.divisor1 = divisor1;
    this.divisor2 = divisor2;
    this.divisor3 = divisor3;
    this.textViewAnoModeloSecond = textViewAnoModeloSecond;
    this.textViewMarcaSecond = textViewMarcaSecond;
    this.textViewModeloSecond = textViewModeloSecond;
    this.textViewVersaoSecond = textViewVersaoSecond;
  }

  /**
   * Returns the DrawerLayout passed at construction, which is the view to hand to setContentView
   * or to add to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddInterestedVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the tree is built detached and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddInterestedVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters here and the addView below does the attaching. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_interested_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddInterestedVehicleBinding bind(@NonNull View rootView) {
    // Each id must exist under rootView with the widget type of its cast, and the root itself must
    // be a DrawerLayout; otherwise a ClassCastException is thrown. Ids are used as written, for
    // example R.id.divisor0 feeds divisor0.
    return new ActivityAddInterestedVehicleBinding((DrawerLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityInterestedToolbar),
        (Button) rootView.findViewById(R.id.addInterestedVehicle),
        (TextView) rootView.findViewById(R.id.bikeSelectedButton),
        (TextView) rootView.findViewById(R.id.carSelectedButton),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerAnoModelo),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerMarca),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerModelo),
        (ConstraintLayout) rootView.findViewById(R.id.constraintClickListenerVersao),
        (View) rootView.findViewById(R.id.divisor0),
        (View) rootView.findViewById(R.id.divisor1),
        (View) rootView.findViewById(R.id.divisor2),
        (View) rootView.findViewById(R.id.divisor3),
        (TextView) rootView.findViewById(R.id.textViewAnoModeloSecond),
        (TextView) rootView.findViewById(R.id.textViewMarcaSecond),
        (TextView) rootView.findViewById(R.id.textViewModeloSecond),
        (TextView) rootView.findViewById(R.id.textViewVersaoSecond));
  }
}

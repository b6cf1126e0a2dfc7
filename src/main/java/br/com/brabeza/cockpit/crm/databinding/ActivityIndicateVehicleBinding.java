/*
 * Binds activity_indicate_vehicle: a LinearLayout root, a toolbar, a RelativeLayout, a Button and
 * a RecyclerView. Creation flows from inflate to bind to the constructor. bind casts each lookup
 * to its declared type, so the Java types here must match the view classes in the layout. One
 * instance belongs to one inflated tree; a second inflate yields a separate tree with separate
 * views.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityIndicateVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field and id are both named activityAssociateVehicleToolbar, although the layout is
   * activity_indicate_vehicle; bind looks it up by that exact id.
   */
  @NonNull
  public final Toolbar activityAssociateVehicleToolbar;

  @NonNull
  public final RelativeLayout buttonAreaIndicateVehicle;

  @NonNull
  public final Button buttonIndicateVehicle;

  @NonNull
  public final RecyclerView listIndicateVehicle;

  public ActivityIndicateVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar activityAssociateVehicleToolbar,
      @NonNull RelativeLayout buttonAreaIndicateVehicle, @NonNull Button buttonIndicateVehicle,
      @NonNull RecyclerView listIndicateVehicle) {
    this.rootView = rootView;
    this.activityAssociateVehicleToolbar = activityAssociateVehicleToolbar;
    this.buttonAreaIndicateVehicle = buttonAreaIndicateVehicle;
    this.buttonIndicateVehicle = buttonIndicateVehicle;
    this.listIndicateVehicle = listIndicateVehicle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndicateVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndicateVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root pick up layout params for that container even though
    // attachToRoot is false; attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_indicate_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndicateVehicleBinding bind(@NonNull View rootView) {
    return new ActivityIndicateVehicleBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.activityAssociateVehicleToolbar),
        (RelativeLayout) rootView.findViewById(R.id.buttonAreaIndicateVehicle),
        (Button) rootView.findViewById(R.id.buttonIndicateVehicle),
        (RecyclerView) rootView.findViewById(R.id.listIndicateVehicle));
  }
}

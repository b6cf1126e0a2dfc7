/*
 * Gives typed access to the views of the fragment_configuration_crm layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree and delegate to bind, which runs one
 * findViewById per child and passes the results to the constructor in its parameter order. The
 * fields are final, so a binding always points at the views of the single tree it was built from,
 * and getRoot returns that tree's root.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentConfigurationCrmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout biometricArea;

  @NonNull
  public final CustomTextView ctvStore;

  @NonNull
  public final LinearLayout customAlertas;

  @NonNull
  public final LinearLayout customNotifications;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so those views change together rather than one by one.
   */
  @NonNull
  public final Group groupStore;

  @NonNull
  public final TextView notInitialized;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final Button reportProblemCrm;

  @NonNull
  public final LinearLayout storeArea;

  /**
   * Two SwitchCompat toggles; their checked state lives in the views, and this binding holds no
   * copy of it.
   */
  @NonNull
  public final SwitchCompat switchBiometricCrm;

  @NonNull
  public final SwitchCompat switchWifiCrm;

  @NonNull
  public final TextView unreadCounter;

  @NonNull
  public final View vStore;

  /**
   * These five fields are bare View instances. Their cast in bind is to View, which cannot fail,
   * and only the base View API is exposed.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final LinearLayout wifiAreaCrm;

  /**
   * Stores each view as given; the parameters arrive in the same order in which bind looks them
   * up.
   */
  public FragmentConfigurationCrmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout biometricArea, @NonNull CustomTextView ctvStore,
      @NonNull LinearLayout customAlertas, @NonNull LinearLayout customNotifications,
      @NonNull Group groupStore, @NonNull TextView notInitialized, @NonNull RatingBar rating,
      @NonNull Button reportProblemCrm, @NonNull LinearLayout storeArea,
      @NonNull SwitchCompat switchBiometricCrm, @NonNull SwitchCompat switchWifiCrm,
      @NonNull TextView unreadCounter, @NonNull View vStore, @NonNull View view,
      @NonNull View view2, @NonNull View view3, @NonNull View view5, @NonNull View view6,
      @NonNull LinearLayout wifiAreaCrm) {
    this.rootView = rootView;
    this.biometricArea = biometricArea;
    this.ctvStore = ctvStore;
    this.customAlertas = customAlertas;
    this.customNotifications = customNotifications;
    this.groupStore = groupStore;
    this.notInitialized = notInitialized;
    this.rating = rating;
    this.reportProblemCrm = reportProblemCrm;
    this.storeArea = storeArea;
    this.switchBiometricCrm = switchBiometricCrm;
    this.switchWifiCrm = switchWifiCrm;
    this.unreadCounter = unreadCounter;
    this.vStore = vStore;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
    this.view6 = view6;
    this.wifiAreaCrm = wifiAreaCrm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigurationCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigurationCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root use the parent's layout
    // parameters while the returned view stays the root itself. Attaching happens afterwards only
    // when requested, and a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_configuration_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigurationCrmBinding bind(@NonNull View rootView) {
    // Each cast must match the view class declared in the layout, so changing a widget's type in
    // the XML without changing it here makes bind throw ClassCastException. The root cast likewise
    // requires a ConstraintLayout root.
    return new FragmentConfigurationCrmBinding((ConstraintLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.biometricArea),
        (CustomTextView) rootView.findViewById(R.id.ctvStore),
        (LinearLayout) rootView.findViewById(R.id.customAlertas),
        (LinearLayout) rootView.findViewById(R.id.customNotifications),
        (Group) rootView.findViewById(R.id.groupStore),
        (TextView) rootView.findViewById(R.id.notInitialized),
        (RatingBar) rootView.findViewById(R.id.rating),
        (Button) rootView.findViewById(R.id.reportProblemCrm),
        (LinearLayout) rootView.findViewById(R.id.storeArea),
        (SwitchCompat) rootView.findViewById(R.id.switchBiometricCrm),
        (SwitchCompat) rootView.findViewById(R.id.switchWifiCrm),
        (TextView) rootView.findViewById(R.id.unreadCounter),
        (View) rootView.findViewById(R.id.vStore),
        (View) rootView.findViewById(R.id.view),
        (View) rootView.findViewById(R.id.view2),
        (View) rootView.findViewById(R.id.view3),
        (View) rootView.findViewById(R.id.view5),
        (View) rootView.findViewById(R.id.view6),
        (LinearLayout) rootView.findViewById(R.id.wifiAreaCrm));
  }
}

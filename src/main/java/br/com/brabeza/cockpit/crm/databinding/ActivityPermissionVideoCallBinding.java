/*
 * Binds the activity_permission_video_call layout, a ConstraintLayout root holding a Button, a
 * SurfaceView, a SwitchCompat and a Toolbar. Each child is looked up once by id in bind and kept
 * in a final field, so callers reuse these references instead of searching the tree again. The
 * inflate overloads differ only in whether a parent is supplied and the root attached to it.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityPermissionVideoCallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btEnterVideoConference;

    /**
     * Only a reference to the SurfaceView; this binding sets up no surface or callback on it.
     */
    @NonNull
    public final SurfaceView sfSelfiePreview;

    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final Toolbar toolbar2;

    public ActivityPermissionVideoCallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btEnterVideoConference, @NonNull SurfaceView sfSelfiePreview,
            @NonNull SwitchCompat switchCompat, @NonNull Toolbar toolbar2) {
        this.rootView = rootView;
        this.btEnterVideoConference = btEnterVideoConference;
        this.sfSelfiePreview = sfSelfiePreview;
        this.switchCompat = switchCompat;
        this.toolbar2 = toolbar2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityPermissionVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_video_call, parent, false);
    if (attachToParent) {
      // Attaching is done here because inflate above always passes false; a view can have only one
      // parent, so adding the same root to a second parent would throw IllegalStateException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionVideoCallBinding bind(@NonNull View rootView) {
    return new ActivityPermissionVideoCallBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.btEnterVideoConference),
        (SurfaceView) rootView.findViewById(R.id.sfSelfiePreview),
        (SwitchCompat) rootView.findViewById(R.id.switchCompat),
        (Toolbar) rootView.findViewById(R.id.toolbar2));
  }
}

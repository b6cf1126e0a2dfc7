package br.com.brabeza.cockpit.vision360.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is itself a FragmentContainerView and which also holds fcvAssetsPreview,
 * another FragmentContainerView. getRoot returns the root. inflate hands inflating, attaching and
 * lookup entirely to the INSTANCE object, so how a null parent or attachToParent is handled
 * depends on that object.
 */
public final class LayoutAssetsPreviewBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fcvAssetsPreview;

  public LayoutAssetsPreviewBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fcvAssetsPreview) {
    this.rootView = rootView;
    this.fcvAssetsPreview = fcvAssetsPreview;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout_assets_preview; the work is done by LayoutAssetsPreviewInflater. */
  @NonNull
  public static LayoutAssetsPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    return br.com.brabeza.cockpit.vision360.view.ui.spinpreview.LayoutAssetsPreviewInflater.INSTANCE
        .invoke(inflater, parent, attachToParent);
  }
}

/*
 * Binds a selector screen whose only named child is a RecyclerView inside a LinearLayout root. The
 * binding stores both references and sets nothing on them, so items appear only once the caller
 * gives the RecyclerView an adapter.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentManufactureYearSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentManufactureYearRecyclerView;

  public FragmentManufactureYearSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentManufactureYearRecyclerView) {
    this.rootView = rootView;
    this.fragmentManufactureYearRecyclerView = fragmentManufactureYearRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

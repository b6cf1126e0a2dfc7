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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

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

  @NonNull
  public static FragmentManufactureYearSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManufactureYearSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manufacture_year_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManufactureYearSelectorBinding bind(@NonNull View rootView) {
    return new FragmentManufactureYearSelectorBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.fragment_manufacture_year_recycler_view));
  }
}

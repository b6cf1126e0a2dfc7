/*
 * Gives typed access to the fragment_lead_status_selector layout: a LinearLayout root with a
 * RecyclerView and a TextView. Both inflate overloads create the tree and defer to bind, which
 * finds the two children under the root by id, casts them and builds the binding.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class FragmentLeadStatusSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentLeadStatusSelectorRecyclerView;

  @NonNull
  public final TextView fragmentLeadStatusSelectorTitle;

  public FragmentLeadStatusSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentLeadStatusSelectorRecyclerView,
      @NonNull TextView fragmentLeadStatusSelectorTitle) {
    this.rootView = rootView;
    this.fragmentLeadStatusSelectorRecyclerView = fragmentLeadStatusSelectorRecyclerView;
    this.fragmentLeadStatusSelectorTitle = fragmentLeadStatusSelectorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadStatusSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadStatusSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, inflate returns the root itself. Attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lead_status_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadStatusSelectorBinding bind(@NonNull View rootView) {
    // A root of the wrong type, or a child of another class at either id, makes the casts throw.
    return new FragmentLeadStatusSelectorBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.fragmentLeadStatusSelectorRecyclerView),
        (TextView) rootView.findViewById(R.id.fragmentLeadStatusSelectorTitle));
  }
}

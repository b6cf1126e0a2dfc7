/*
 * Binds list_merge_card_layout: a RecyclerView and a TextView under a LinearLayout root. inflate
 * builds the tree, and bind resolves both children by id once and stores them in final fields.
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

public final class ListMergeCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAdapterOne;

  /** The new/existing client label on top of the card. */
  @NonNull
  public final TextView textShape;

  /**
   * The third parameter is named view but is stored in textShape; bind passes it the view with id
   * textShape.
   */
  public ListMergeCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAdapterOne, @NonNull TextView view) {
    this.rootView = rootView;
    this.recyclerAdapterOne = recyclerAdapterOne;
    this.textShape = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMergeCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMergeCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_merge_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMergeCardLayoutBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout. The two children differ in type and each carries its own
    // cast, so swapping these lines would fail to compile rather than cross-wire.
    return new ListMergeCardLayoutBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.recyclerAdapterOne),
        (TextView) rootView.findViewById(R.id.textShape));
  }
}

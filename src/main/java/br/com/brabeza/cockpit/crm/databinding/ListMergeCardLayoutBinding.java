package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card that holds a single RecyclerView inside a LinearLayout.
 */
public final class ListMergeCardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAdapterOne;

  /**
   * Only rootView and the recycler are kept; the TextView argument is accepted but not stored.
   */
  public ListMergeCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAdapterOne, @NonNull TextView view) {
    this.rootView = rootView;
    this.recyclerAdapterOne = recyclerAdapterOne;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

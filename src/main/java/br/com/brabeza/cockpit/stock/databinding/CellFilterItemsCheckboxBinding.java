/*
 * Binds the cell_filter_items_checkbox layout, a ConstraintLayout root with one RadioButton, to
 * typed fields. inflate builds the tree and calls bind, which requires the cbItem child and throws
 * an exception naming it when it is absent.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellFilterItemsCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed RadioButton, so the view with id cbItem must be a RadioButton or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RadioButton cbItem;

  public CellFilterItemsCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbItem) {
    this.rootView = rootView;
    this.cbItem = cbItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterItemsCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFilterItemsCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.cell_filter_items_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFilterItemsCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id a break can leave is cbItem.
    missingId: {
      RadioButton cbItem = ViewBindings.findChildViewById(rootView, id = R.id.cbItem);
      if (cbItem == null) {
        break missingId;
      }
      return new CellFilterItemsCheckboxBinding((ConstraintLayout) rootView, cbItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

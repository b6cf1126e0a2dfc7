/*
 * Inflates the cell_filter_vehicle_chip layout and binds its SelectionChipList and title TextView
 * to typed fields. It has a single inflate that never attaches to the parent and no separate bind,
 * so it can only wrap views it inflates itself.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.list.SelectionChipList;
import br.com.brabeza.webmotorsrevendedor.production.R;

import androidx.viewbinding.ViewBindings;

public final class CellFilterVehicleChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SelectionChipList sclChips;

  @NonNull
  public final TextView tvTitle;

  public CellFilterVehicleChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectionChipList sclChips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sclChips = sclChips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFilterVehicleChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params; the root is returned detached, and a null parent is
    // allowed.
    View root = inflater.inflate(R.layout.cell_filter_vehicle_chip, parent, false);
    // The cast runs before any lookup, so a root of the wrong class throws ClassCastException even
    // when both children exist.
    ConstraintLayout rootLayout = (ConstraintLayout) root;
    int id;
    // id records each id as it is searched, so the exception names sclChips when that view is
    // absent, otherwise tvTitle.
    missingId: {
      SelectionChipList sclChips = (SelectionChipList) ViewBindings.findChildViewById(root, id = R.id.sclChips);
      if (sclChips == null) {
        break missingId;
      }
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, id = R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }
      return new CellFilterVehicleChipBinding(rootLayout, sclChips, tvTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the cell_summary_simple_layout layout into a holder of its views. inflate creates the view
 * tree and hands it to bind, which looks up the single required child by id and either builds the
 * holder or throws. getRoot returns the tree's top view.
 */
package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellSummarySimpleLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvSimpleText;

    public CellSummarySimpleLayoutBinding(ConstraintLayout rootView, TextView tvSimpleText) {
        this.rootView = rootView;
        this.tvSimpleText = tvSimpleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static CellSummarySimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root takes no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSummarySimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_summary_simple_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSummarySimpleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView tvSimpleText = ViewBindings.findChildViewById(rootView, id = R.id.tvSimpleText);
      if (tvSimpleText == null) {
        break missingId;
      }
      // The cast needs the top view to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new CellSummarySimpleLayoutBinding((ConstraintLayout) rootView, tvSimpleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

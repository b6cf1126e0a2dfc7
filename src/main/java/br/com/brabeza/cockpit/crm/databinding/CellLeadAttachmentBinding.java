/*
 * Binds the layout cell_lead_attachment: a CardView root with an ImageView, two TextViews and a
 * ProgressBar. inflate builds the tree and calls bind, which looks each child up by id and
 * constructs the holder. bind alone can wrap a tree inflated elsewhere.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class CellLeadAttachmentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView cellAttachImage;

  @NonNull
  public final TextView cellAttachName;

  /**
   * Only a reference; this class sets neither its progress nor its visibility.
   */
  @NonNull
  public final ProgressBar circularProgressbar;

  @NonNull
  public final TextView downloadAttach;

  public CellLeadAttachmentBinding(@NonNull CardView rootView, @NonNull ImageView cellAttachImage,
      @NonNull TextView cellAttachName, @NonNull ProgressBar circularProgressbar,
      @NonNull TextView downloadAttach) {
    this.rootView = rootView;
    this.cellAttachImage = cellAttachImage;
    this.cellAttachName = cellAttachName;
    this.circularProgressbar = circularProgressbar;
    this.downloadAttach = downloadAttach;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellLeadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellLeadAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the card as the tree bind receives, because with attachToRoot true
    // the inflater would return parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_lead_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellLeadAttachmentBinding bind(@NonNull View rootView) {
    // The name text is found under the id cell_attach_name; the id, not the field name, selects
    // the view.
    return new CellLeadAttachmentBinding((CardView) rootView,
        (ImageView) rootView.findViewById(R.id.cellAttachImage),
        (TextView) rootView.findViewById(R.id.cell_attach_name),
        (ProgressBar) rootView.findViewById(R.id.circularProgressbar),
        (TextView) rootView.findViewById(R.id.downloadAttach));
  }
}

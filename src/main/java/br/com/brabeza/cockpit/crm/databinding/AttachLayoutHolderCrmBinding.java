/*
 * Binds the layout attach_layout_holder_crm: a CardView root with a ConstraintLayout, two
 * ImageViews, a TextView and an EllipsizingTextView from this module's components package. inflate
 * creates the tree and hands it to bind. bind resolves each child by id and passes them to the
 * constructor in declaration order.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.crm.tools.components.EllipsizingTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class AttachLayoutHolderCrmBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout clImageAttach;

  @NonNull
  public final ImageView excludeArchive;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView tvErrorFileSize;

  /**
   * Typed as EllipsizingTextView, so the view under id tvNameFile must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final EllipsizingTextView tvNameFile;

  public AttachLayoutHolderCrmBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clImageAttach, @NonNull ImageView excludeArchive,
      @NonNull ImageView previewImage, @NonNull TextView tvErrorFileSize,
      @NonNull EllipsizingTextView tvNameFile) {
    this.rootView = rootView;
    this.clImageAttach = clImageAttach;
    this.excludeArchive = excludeArchive;
    this.previewImage = previewImage;
    this.tvErrorFileSize = tvErrorFileSize;
    this.tvNameFile = tvNameFile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachLayoutHolderCrmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachLayoutHolderCrmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies only layout params here. Attaching happens after inflation so
    // that bind receives the card rather than parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.attach_layout_holder_crm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a tree inflated elsewhere; the root must be a CardView for the cast to succeed.
   */
  @NonNull
  public static AttachLayoutHolderCrmBinding bind(@NonNull View rootView) {
    return new AttachLayoutHolderCrmBinding((CardView) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.clImageAttach),
        (ImageView) rootView.findViewById(R.id.excludeArchive),
        (ImageView) rootView.findViewById(R.id.previewImage),
        (TextView) rootView.findViewById(R.id.tvErrorFileSize),
        (EllipsizingTextView) rootView.findViewById(R.id.tvNameFile));
  }
}

/*
 * Holds typed references to the views of the recording_layout resource, so callers reach each
 * child without looking it up again. The inflate overloads build the view tree from that layout,
 * optionally attach it to a parent, and pass the root to bind. bind finds each child by its id and
 * casts it to the field's widget type, then hands all of them to the constructor. getRoot returns
 * the FrameLayout at the top of that tree. bind can also wrap a view inflated elsewhere, provided
 * that view is a FrameLayout holding every listed id.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class RecordingLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it must be a FrameLayout because bind casts the given view to that
   * type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clLeftButtonsGroup;

  @NonNull
  public final CardView cvAudio;

  @NonNull
  public final CardView cvStop;

  @NonNull
  public final CardView cvlayoutLock;

  @NonNull
  public final ImageView ivAnim1;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCallPhoneNumber;

  @NonNull
  public final ImageView ivCallVideoConference;

  @NonNull
  public final ImageView ivDustin;

  @NonNull
  public final ImageView ivDustinCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivLockArrow;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llSlideCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores each reference exactly as given and does no lookup or checking, so whoever calls it
   * (normally bind) is responsible for supplying the matching views.
   */
  public RecordingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clLeftButtonsGroup, @NonNull CardView cvAudio,
      @NonNull CardView cvStop, @NonNull CardView cvlayoutLock, @NonNull ImageView ivAnim1,
      @NonNull ImageView ivAudio, @NonNull ImageView ivCallPhoneNumber,
      @NonNull ImageView ivCallVideoConference, @NonNull ImageView ivDustin,
      @NonNull ImageView ivDustinCover, @NonNull ImageView ivLock, @NonNull ImageView ivLockArrow,
      @NonNull ImageView ivMic, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llSlideCancel, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clLeftButtonsGroup = clLeftButtonsGroup;
    this.cvAudio = cvAudio;
    this.cvStop = cvStop;
    this.cvlayoutLock = cvlayoutLock;
    this.ivAnim1 = ivAnim1;
    this.ivAudio = ivAudio;
    this.ivCallPhoneNumber = ivCallPhoneNumber;
    this.ivCallVideoConference = ivCallVideoConference;
    this.ivDustin = ivDustin;
    this.ivDustinCover = ivDustinCover;
    this.ivLock = ivLock;
    this.ivLockArrow = ivLockArrow;
    this.ivMic = ivMic;
    this.llMessage = llMessage;
    this.llSlideCancel = llSlideCancel;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; passing the parent still lets it create fitting layout params.
    View root = inflater.inflate(R.layout.recording_layout, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingLayoutBinding bind(@NonNull View rootView) {
    // Each findViewById result is cast to its field's type, so a view of a different class raises
    // ClassCastException here. findViewById returns null for an id absent from the tree, and that
    // value is passed on unchecked, so the layout must contain every id listed.
    return new RecordingLayoutBinding((FrameLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.clLeftButtonsGroup),
        (CardView) rootView.findViewById(R.id.cvAudio),
        (CardView) rootView.findViewById(R.id.cvStop),
        (CardView) rootView.findViewById(R.id.cvlayoutLock),
        (ImageView) rootView.findViewById(R.id.ivAnim1),
        (ImageView) rootView.findViewById(R.id.ivAudio),
        (ImageView) rootView.findViewById(R.id.ivCallPhoneNumber),
        (ImageView) rootView.findViewById(R.id.ivCallVideoConference),
        (ImageView) rootView.findViewById(R.id.ivDustin),
        (ImageView) rootView.findViewById(R.id.ivDustinCover),
        (ImageView) rootView.findViewById(R.id.ivLock),
        (ImageView) rootView.findViewById(R.id.ivLockArrow),
        (ImageView) rootView.findViewById(R.id.ivMic),
        (LinearLayout) rootView.findViewById(R.id.llMessage),
        (LinearLayout) rootView.findViewById(R.id.llSlideCancel),
        (TextView) rootView.findViewById(R.id.tvMessage),
        (TextView) rootView.findViewById(R.id.tvTime));
  }
}

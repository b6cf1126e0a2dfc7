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

public final class RecordingLayoutBinding implements ViewBinding {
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
   * Only stores the given views and does no lookup; the caller must pass views already found in
   * the same inflated tree, with rootView as its top-level FrameLayout.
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

  /**
   * Returns the top-level FrameLayout, which is the view to attach to a parent or set as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}

package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Groups the views of one active integration cell; all fields are final and set only by the
 * constructor.
 */
public final class CellActiveIntegrationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLimitedLead;

  @NonNull
  public final ConstraintLayout clModality;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clStatusContainer;

  /**
   * Three card views are kept apart: one container and separate cards for the photo and video
   * items.
   */
  @NonNull
  public final CardView cvVision360Cards;

  @NonNull
  public final CardView cvVision360Photo;

  @NonNull
  public final CardView cvVision360Video;

  @NonNull
  public final ImageView ivIcon360PhotoInformation;

  @NonNull
  public final ImageView ivIcon360VideoOptions;

  @NonNull
  public final ImageView ivIconLeft360Photo;

  @NonNull
  public final ImageView ivIconLeft360Video;

  @NonNull
  public final ImageView ivIconStatusPhoto;

  @NonNull
  public final ImageView ivIconStatusVideo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStatusRightArrow;

  @NonNull
  public final SwitchMaterial swPublish;

  @NonNull
  public final TextView tvExpDate360Video;

  @NonNull
  public final TextView tvLimitedLead;

  @NonNull
  public final TextView tvLinkPublished;

  @NonNull
  public final TextView tvModality;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus360Photo;

  @NonNull
  public final TextView tvStatus360Video;

  @NonNull
  public final TextView tvSwitchStatus;

  @NonNull
  public final View vBetweenCards;

  @NonNull
  public final View vEndLimitedLeadDivider;

  @NonNull
  public final View vFirstDivider;

  @NonNull
  public final View vSecondDivider;

  @NonNull
  public final View vThirdDivider;

  /**
   * Only assigns the thirty views it receives and runs no lookup or check of its own, so argument
   * order must match the parameter list exactly. Many parameters share a type, so a swapped pair
   * still compiles silently.
   */
  public CellActiveIntegrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLimitedLead, @NonNull ConstraintLayout clModality,
      @NonNull ConstraintLayout clStatus, @NonNull ConstraintLayout clStatusContainer,
      @NonNull CardView cvVision360Cards, @NonNull CardView cvVision360Photo,
      @NonNull CardView cvVision360Video, @NonNull ImageView ivIcon360PhotoInformation,
      @NonNull ImageView ivIcon360VideoOptions, @NonNull ImageView ivIconLeft360Photo,
      @NonNull ImageView ivIconLeft360Video, @NonNull ImageView ivIconStatusPhoto,
      @NonNull ImageView ivIconStatusVideo, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStatusRightArrow, @NonNull SwitchMaterial swPublish,
      @NonNull TextView tvExpDate360Video, @NonNull TextView tvLimitedLead,
      @NonNull TextView tvLinkPublished, @NonNull TextView tvModality, @NonNull TextView tvStatus,
      @NonNull TextView tvStatus360Photo, @NonNull TextView tvStatus360Video,
      @NonNull TextView tvSwitchStatus, @NonNull View vBetweenCards,
      @NonNull View vEndLimitedLeadDivider, @NonNull View vFirstDivider,
      @NonNull View vSecondDivider, @NonNull View vThirdDivider) {
    this.rootView = rootView;
    this.clLimitedLead = clLimitedLead;
    this.clModality = clModality;
    this.clStatus = clStatus;
    this.clStatusContainer = clStatusContainer;
    this.cvVision360Cards = cvVision360Cards;
    this.cvVision360Photo = cvVision360Photo;
    this.cvVision360Video = cvVision360Video;
    this.ivIcon360PhotoInformation = ivIcon360PhotoInformation;
    this.ivIcon360VideoOptions = ivIcon360VideoOptions;
    this.ivIconLeft360Photo = ivIconLeft360Photo;
    this.ivIconLeft360Video = ivIconLeft360Video;
    this.ivIconStatusPhoto = ivIconStatusPhoto;
    this.ivIconStatusVideo = ivIconStatusVideo;
    this.ivLogo = ivLogo;
    this.ivStatusRightArrow = ivStatusRightArrow;
    this.swPublish = swPublish;
    this.tvExpDate360Video = tvExpDate360Video;
    this.tvLimitedLead = tvLimitedLead;
    this.tvLinkPublished = tvLinkPublished;
    this.tvModality = tvModality;
    this.tvStatus = tvStatus;
    this.tvStatus360Photo = tvStatus360Photo;
    this.tvStatus360Video = tvStatus360Video;
    this.tvSwitchStatus = tvSwitchStatus;
    this.vBetweenCards = vBetweenCards;
    this.vEndLimitedLeadDivider = vEndLimitedLeadDivider;
    this.vFirstDivider = vFirstDivider;
    this.vSecondDivider = vSecondDivider;
    this.vThirdDivider = vThirdDivider;
  }

  /**
   * Returns the outer ConstraintLayout, not any of the inner containers such as clStatusContainer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

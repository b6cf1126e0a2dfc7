/*
 * Binds the cell_active_integration layout to thirty typed view references. These cover status,
 * modality and limited-lead sections, three cards, icons, a publish switch, labels and dividers.
 * Both inflate paths go through bind, which looks up each child by id in field order and stops at
 * the first one that is absent, throwing an exception that names it. The resulting object only
 * holds references: it sets no text, visibility or listeners, so callers fill the views after
 * binding.
 */
package br.com.brabeza.cockpit.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

/**
 * Each reference is a public final field assigned once in the constructor, so showing a new view
 * tree means binding a new instance rather than updating this one.
 */
public final class CellActiveIntegrationBinding implements ViewBinding {
  /**
   * The bound view itself, not a child found by id; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clLimitedLead and the three ConstraintLayouts after it are found by id under rootView, so each
   * is a nested layout distinct from the root.
   */
  @NonNull
  public final ConstraintLayout clLimitedLead;

  @NonNull
  public final ConstraintLayout clModality;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout clStatusContainer;

  /**
   * The three cards must be CardView or a subclass in the layout. A view with the right id but
   * another class makes bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final CardView cvVision360Cards;

  @NonNull
  public final CardView cvVision360Photo;

  @NonNull
  public final CardView cvVision360Video;

  /**
   * These ImageView ids are checked only for presence and type; no drawable is set here.
   */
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

  /**
   * Typed as the Material Components SwitchMaterial, so the layout must use that widget or a
   * subclass for id swPublish.
   */
  @NonNull
  public final SwitchMaterial swPublish;

  /**
   * bind requires all eight TextViews. Removing one from the layout means removing its field,
   * constructor parameter and lookup together, or binding fails every time.
   */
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

  /**
   * The five views from here on are typed as plain View, so any widget class carrying these ids
   * passes bind.
   */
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
   * Parameters follow field order exactly. A direct caller must supply children of rootView
   * itself, since nothing here checks that the views belong together.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellActiveIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellActiveIntegrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind needs; parent, when
    // given, only supplies layout params until addView attaches it. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_active_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellActiveIntegrationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned inside each lookup call, so it always holds the id most recently searched,
    // and a break leaves the first missing one. If clModality and tvStatus are both absent, the
    // search stops at clModality and the message names only that view.
    missingId: {
      ConstraintLayout clLimitedLead = ViewBindings.findChildViewById(rootView, id = R.id.clLimitedLead);
      if (clLimitedLead == null) {
        break missingId;
      }
      ConstraintLayout clModality = ViewBindings.findChildViewById(rootView, id = R.id.clModality);
      if (clModality == null) {
        break missingId;
      }
      ConstraintLayout clStatus = ViewBindings.findChildViewById(rootView, id = R.id.clStatus);
      if (clStatus == null) {
        break missingId;
      }
      ConstraintLayout clStatusContainer = ViewBindings.findChildViewById(rootView, id = R.id.clStatusContainer);
      if (clStatusContainer == null) {
        break missingId;
      }
      CardView cvVision360Cards = ViewBindings.findChildViewById(rootView, id = R.id.cvVision360Cards);
      if (cvVision360Cards == null) {
        break missingId;
      }
      CardView cvVision360Photo = ViewBindings.findChildViewById(rootView, id = R.id.cvVision360Photo);
      if (cvVision360Photo == null) {
        break missingId;
      }
      CardView cvVision360Video = ViewBindings.findChildViewById(rootView, id = R.id.cvVision360Video);
      if (cvVision360Video == null) {
        break missingId;
      }
      ImageView ivIcon360PhotoInformation = ViewBindings.findChildViewById(rootView, id = R.id.ivIcon360PhotoInformation);
      if (ivIcon360PhotoInformation == null) {
        break missingId;
      }
      ImageView ivIcon360VideoOptions = ViewBindings.findChildViewById(rootView, id = R.id.ivIcon360VideoOptions);
      if (ivIcon360VideoOptions == null) {
        break missingId;
      }
      ImageView ivIconLeft360Photo = ViewBindings.findChildViewById(rootView, id = R.id.ivIconLeft360Photo);
      if (ivIconLeft360Photo == null) {
        break missingId;
      }
      ImageView ivIconLeft360Video = ViewBindings.findChildViewById(rootView, id = R.id.ivIconLeft360Video);
      if (ivIconLeft360Video == null) {
        break missingId;
      }
      ImageView ivIconStatusPhoto = ViewBindings.findChildViewById(rootView, id = R.id.ivIconStatusPhoto);
      if (ivIconStatusPhoto == null) {
        break missingId;
      }
      ImageView ivIconStatusVideo = ViewBindings.findChildViewById(rootView, id = R.id.ivIconStatusVideo);
      if (ivIconStatusVideo == null) {
        break missingId;
      }
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id = R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }
      ImageView ivStatusRightArrow = ViewBindings.findChildViewById(rootView, id = R.id.ivStatusRightArrow);
      if (ivStatusRightArrow == null) {
        break missingId;
      }
      // The generic lookup casts at this assignment, so a view with id swPublish of another class
      // throws ClassCastException here.
      SwitchMaterial swPublish = ViewBindings.findChildViewById(rootView, id = R.id.swPublish);
      if (swPublish == null) {
        break missingId;
      }
      TextView tvExpDate360Video = ViewBindings.findChildViewById(rootView, id = R.id.tvExpDate360Video);
      if (tvExpDate360Video == null) {
        break missingId;
      }
      TextView tvLimitedLead = ViewBindings.findChildViewById(rootView, id = R.id.tvLimitedLead);
      if (tvLimitedLead == null) {
        break missingId;
      }
      TextView tvLinkPublished = ViewBindings.findChildViewById(rootView, id = R.id.tvLinkPublished);
      if (tvLinkPublished == null) {
        break missingId;
      }
      TextView tvModality = ViewBindings.findChildViewById(rootView, id = R.id.tvModality);
      if (tvModality == null) {
        break missingId;
      }
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id = R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }
      TextView tvStatus360Photo = ViewBindings.findChildViewById(rootView, id = R.id.tvStatus360Photo);
      if (tvStatus360Photo == null) {
        break missingId;
      }
      TextView tvStatus360Video = ViewBindings.findChildViewById(rootView, id = R.id.tvStatus360Video);
      if (tvStatus360Video == null) {
        break missingId;
      }
      TextView tvSwitchStatus = ViewBindings.findChildViewById(rootView, id = R.id.tvSwitchStatus);
      if (tvSwitchStatus == null) {
        break missingId;
      }
      View vBetweenCards = ViewBindings.findChildViewById(rootView, id = R.id.vBetweenCards);
      if (vBetweenCards == null) {
        break missingId;
      }
      View vEndLimitedLeadDivider = ViewBindings.findChildViewById(rootView, id = R.id.vEndLimitedLeadDivider);
      if (vEndLimitedLeadDivider == null) {
        break missingId;
      }
      View vFirstDivider = ViewBindings.findChildViewById(rootView, id = R.id.vFirstDivider);
      if (vFirstDivider == null) {
        break missingId;
      }
      View vSecondDivider = ViewBindings.findChildViewById(rootView, id = R.id.vSecondDivider);
      if (vSecondDivider == null) {
        break missingId;
      }
      View vThirdDivider = ViewBindings.findChildViewById(rootView, id = R.id.vThirdDivider);
      if (vThirdDivider == null) {
        break missingId;
      }
      // Reached only when all twenty-nine lookups succeeded; the root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new CellActiveIntegrationBinding((ConstraintLayout) rootView, clLimitedLead, clModality, clStatus, clStatusContainer, cvVision360Cards, cvVision360Photo, cvVision360Video, ivIcon360PhotoInformation, ivIcon360VideoOptions, ivIconLeft360Photo, ivIconLeft360Video, ivIconStatusPhoto, ivIconStatusVideo, ivLogo, ivStatusRightArrow, swPublish, tvExpDate360Video, tvLimitedLead, tvLinkPublished, tvModality, tvStatus, tvStatus360Photo, tvStatus360Video, tvSwitchStatus, vBetweenCards, vEndLimitedLeadDivider, vFirstDivider, vSecondDivider, vThirdDivider);
    }
    // getResourceName turns the int id into its full resource name, in package:type/entry form, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout content_video_twilio, whose root is kept as a plain View. Under it are two
 * Twilio VideoViews, a ProgressBar, a LinearLayout, seven TextViews and a plain View. bind
 * resolves each child by id beneath whatever view it is given and stores that view as the root.
 * ActivityVideoCallTwilioBinding calls bind with the view carrying id includeContentVideoTwilio,
 * so this binding also serves an included copy of the layout. inflate creates a standalone tree
 * and delegates to bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.twilio.video.VideoView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ContentVideoTwilioBinding implements ViewBinding {
  /**
   * Typed as View, so any root type is accepted and no cast can fail for it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout llBuyerData;

  /**
   * The two VideoView fields share a type. Which one is primary and which is the thumbnail is
   * decided solely by the ids primaryVideoView and thumbnailVideoView in bind.
   */
  @NonNull
  public final VideoView primaryVideoView;

  @NonNull
  public final ProgressBar reconnectingProgressBar;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final TextView tvBrandModel;

  @NonNull
  public final TextView tvClientLetter;

  @NonNull
  public final TextView tvClienteName;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView videoStatusTextView;

  @NonNull
  public final View view11;

  public ContentVideoTwilioBinding(@NonNull View rootView, @NonNull LinearLayout llBuyerData,
      @NonNull VideoView primaryVideoView, @NonNull ProgressBar reconnectingProgressBar,
      @NonNull VideoView thumbnailVideoView, @NonNull TextView tvBrandModel,
      @NonNull TextView tvClientLetter, @NonNull TextView tvClienteName, @NonNull TextView tvPlate,
      @NonNull TextView tvPrice, @NonNull TextView tvVersion,
      @NonNull TextView videoStatusTextView, @NonNull View view11) {
    this.rootView = rootView;
    this.llBuyerData = llBuyerData;
    this.primaryVideoView = primaryVideoView;
    this.reconnectingProgressBar = reconnectingProgressBar;
    this.thumbnailVideoView = thumbnailVideoView;
    this.tvBrandModel = tvBrandModel;
    this.tvClientLetter = tvClientLetter;
    this.tvClienteName = tvClienteName;
    this.tvPlate = tvPlate;
    this.tvPrice = tvPrice;
    this.tvVersion = tvVersion;
    this.videoStatusTextView = videoStatusTextView;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentVideoTwilioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentVideoTwilioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps this layout's root as the view that bind stores; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.content_video_twilio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentVideoTwilioBinding bind(@NonNull View rootView) {
    // The (View) cast never fails. rootView must be non-null, since findViewById is called on it
    // for every child, so the enclosing activity binding needs its included view present.
    return new ContentVideoTwilioBinding((View) rootView,
        (LinearLayout) rootView.findViewById(R.id.llBuyerData),
        (VideoView) rootView.findViewById(R.id.primaryVideoView),
        (ProgressBar) rootView.findViewById(R.id.reconnectingProgressBar),
        (VideoView) rootView.findViewById(R.id.thumbnailVideoView),
        (TextView) rootView.findViewById(R.id.tvBrandModel),
        (TextView) rootView.findViewById(R.id.tvClientLetter),
        (TextView) rootView.findViewById(R.id.tvClienteName),
        (TextView) rootView.findViewById(R.id.tvPlate),
        (TextView) rootView.findViewById(R.id.tvPrice),
        (TextView) rootView.findViewById(R.id.tvVersion),
        (TextView) rootView.findViewById(R.id.videoStatusTextView),
        (View) rootView.findViewById(R.id.view11));
  }
}

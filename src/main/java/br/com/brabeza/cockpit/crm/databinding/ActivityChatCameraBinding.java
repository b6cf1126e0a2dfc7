/*
 * Holds typed references to the views of the activity_chat_camera layout: a ConstraintLayout root
 * holding a SurfaceView, a Button and five ImageViews. inflate builds the view tree and passes it
 * to bind, which resolves every child by id once and stores the results in final fields.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityChatCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChatCameraAttachPicture;

  @NonNull
  public final ImageView ivChatCameraCloseButton;

  @NonNull
  public final ImageView ivChatCameraFlashButton;

  @NonNull
  public final ImageView ivChatCameraPictureEffect;

  @NonNull
  public final ImageView ivChatCameraShotButton;

  /**
   * The field type follows the cast in bind, not the prefix: svChatCameraPicPreview is an
   * ImageView, while svChatCameraScreen below is a SurfaceView.
   */
  @NonNull
  public final ImageView svChatCameraPicPreview;

  /**
   * The only SurfaceView in the binding; drawing to it goes through its SurfaceHolder, which this
   * class does not touch.
   */
  @NonNull
  public final SurfaceView svChatCameraScreen;

  public ActivityChatCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChatCameraAttachPicture, @NonNull ImageView ivChatCameraCloseButton,
      @NonNull ImageView ivChatCameraFlashButton, @NonNull ImageView ivChatCameraPictureEffect,
      @NonNull ImageView ivChatCameraShotButton, @NonNull ImageView svChatCameraPicPreview,
      @NonNull SurfaceView svChatCameraScreen) {
    this.rootView = rootView;
    this.btnChatCameraAttachPicture = btnChatCameraAttachPicture;
    this.ivChatCameraCloseButton = ivChatCameraCloseButton;
    this.ivChatCameraFlashButton = ivChatCameraFlashButton;
    this.ivChatCameraPictureEffect = ivChatCameraPictureEffect;
    this.ivChatCameraShotButton = ivChatCameraShotButton;
    this.svChatCameraPicPreview = svChatCameraPicPreview;
    this.svChatCameraScreen = svChatCameraScreen;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, and attaching is left to the addView below, so the root is added
    // exactly once.
    View root = inflater.inflate(R.layout.activity_chat_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatCameraBinding bind(@NonNull View rootView) {
    // Each id must be present under rootView with the cast type; a view of another type makes the
    // cast throw ClassCastException.
    return new ActivityChatCameraBinding((ConstraintLayout) rootView,
        (Button) rootView.findViewById(R.id.btnChatCameraAttachPicture),
        (ImageView) rootView.findViewById(R.id.ivChatCameraCloseButton),
        (ImageView) rootView.findViewById(R.id.ivChatCameraFlashButton),
        (ImageView) rootView.findViewById(R.id.ivChatCameraPictureEffect),
        (ImageView) rootView.findViewById(R.id.ivChatCameraShotButton),
        (ImageView) rootView.findViewById(R.id.svChatCameraPicPreview),
        (SurfaceView) rootView.findViewById(R.id.svChatCameraScreen));
  }
}

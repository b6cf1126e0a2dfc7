/*
 * Binds activity_lead_details_v3 to one holder: the LinearLayout root plus twenty-six views. Among
 * them are a toolbar, a SwipeRefreshLayout, and approve and reject CustomButtons with their
 * RelativeLayout wrappers. It also holds a TabLayout with a ViewPager in a CoordinatorLayout, an
 * AudioRecordView and a WaveformSeekBar. inflate builds the tree and calls bind, which finds each
 * view by an id equal to its field name and passes them to the constructor in declaration order.
 * Every field is final, so the holder mirrors one tree for its whole life.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.brabeza.cockpit.core.legado.components.CustomButton;
import br.com.brabeza.cockpit.core.legado.components.CustomTextView;
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AudioRecordView;

import com.google.android.material.tabs.TabLayout;
import com.masoudss.lib.WaveformSeekBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityLeadDetailsV3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityControlesAprovacao;

  @NonNull
  public final Toolbar activityLeadToolbar;

  @NonNull
  public final SwipeRefreshLayout activitySwipeRefreshLayout;

  /**
   * CustomButton comes from the core legado components package; bind's cast requires the layout to
   * declare that class, or a subclass, at this id.
   */
  @NonNull
  public final CustomButton buttonApprove;

  /**
   * The button and its RelativeLayout wrapper are separate views with separate ids, and both are
   * exposed, so code can act on either.
   */
  @NonNull
  public final RelativeLayout buttonApproveLayout;

  @NonNull
  public final CustomButton buttonReject;

  @NonNull
  public final RelativeLayout buttonRejectLayout;

  /**
   * deleteRecordedAudio, playAudioRecorded and sendRecordedAudio are typed RelativeLayout, not
   * buttons, so click handling attaches to the containers.
   */
  @NonNull
  public final RelativeLayout deleteRecordedAudio;

  @NonNull
  public final ImageView imagePlayPause;

  @NonNull
  public final RelativeLayout lastDivisor;

  @NonNull
  public final CustomTextView leadTextTimeWaitingResponse;

  @NonNull
  public final CustomTextView leadTitlePendencia;

  @NonNull
  public final LinearLayout linearWhiteLayout;

  @NonNull
  public final RelativeLayout newMessages;

  /**
   * Bound by R.id.placeholder, the same id name the inbox layout uses; findViewById is scoped to
   * this root, so the two never mix.
   */
  @NonNull
  public final RelativeLayout placeholder;

  @NonNull
  public final RelativeLayout playAudioRecorded;

  @NonNull
  public final LinearLayout recordedAudioArea;

  /**
   * AudioRecordView lives in the crm legadojava leads v3 package, so this binding depends on that
   * class; moving or renaming it breaks both the import and the cast.
   */
  @NonNull
  public final AudioRecordView recordingView;

  @NonNull
  public final LinearLayout scrollDown;

  @NonNull
  public final RelativeLayout sendRecordedAudio;

  @NonNull
  public final CoordinatorLayout tabanimMaincontent;

  /**
   * The TabLayout and tabanimViewpager are exposed separately and the binding does not link them,
   * so the caller must connect the tabs to the pager.
   */
  @NonNull
  public final TabLayout tabanimTabs;

  @NonNull
  public final ViewPager tabanimViewpager;

  @NonNull
  public final TextView textLastMessagesText;

  @NonNull
  public final TextView textProgressAudio;

  /**
   * WaveformSeekBar comes from a third-party library imported above; the layout must use that
   * class at R.id.wave.
   */
  @NonNull
  public final WaveformSeekBar wave;

  /**
   * Parameter order matches bind's argument order one for one. When adding a view, put it at the
   * same position in both, because several parameters share a type (eight are RelativeLayout), so
   * a mismatch would compile yet swap views.
   */
  public ActivityLeadDetailsV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityControlesAprovacao, @NonNull Toolbar activityLeadToolbar,
      @NonNull SwipeRefreshLayout activitySwipeRefreshLayout, @NonNull CustomButton buttonApprove,
      @NonNull RelativeLayout buttonApproveLayout, @NonNull CustomButton buttonReject,
      @NonNull RelativeLayout buttonRejectLayout, @NonNull RelativeLayout deleteRecordedAudio,
      @NonNull ImageView imagePlayPause, @NonNull RelativeLayout lastDivisor,
      @NonNull CustomTextView leadTextTimeWaitingResponse,
      @NonNull CustomTextView leadTitlePendencia, @NonNull LinearLayout linearWhiteLayout,
      @NonNull RelativeLayout newMessages, @NonNull RelativeLayout placeholder,
      @NonNull RelativeLayout playAudioRecorded, @NonNull LinearLayout recordedAudioArea,
      @NonNull AudioRecordView recordingView, @NonNull LinearLayout scrollDown,
      @NonNull RelativeLayout sendRecordedAudio, @NonNull CoordinatorLayout tabanimMaincontent,
      @NonNull TabLayout tabanimTabs, @NonNull ViewPager tabanimViewpager,
      @NonNull TextView textLastMessagesText, @NonNull TextView textProgressAudio,
      @NonNull WaveformSeekBar wave) {
    this.rootView = rootView;
    this.activityControlesAprovacao = activityControlesAprovacao;
    this.activityLeadToolbar = activityLeadToolbar;
    this.activitySwipeRefreshLayout = activitySwipeRefreshLayout;
    this.buttonApprove = buttonApprove;
    this.buttonApproveLayout = buttonApproveLayout;
    this.buttonReject = buttonReject;
    this.buttonRejectLayout = buttonRejectLayout;
    this.deleteRecordedAudio = deleteRecordedAudio;
    this.imagePlayPause = imagePlayPause;
    this.lastDivisor = lastDivisor;
    this.leadTextTimeWaitingResponse = leadTextTimeWaitingResponse;
    this.leadTitlePendencia = leadTitlePendencia;
    this.linearWhiteLayout = linearWhiteLayout;
    this.newMessages = newMessages;
    this.placeholder = placeholder;
    this.playAudioRecorded = playAudioRecorded;
    this.recordedAudioArea = recordedAudioArea;
    this.recordingView = recordingView;
    this.scrollDown = scrollDown;
    this.sendRecordedAudio = sendRecordedAudio;
    this.tabanimMaincontent = tabanimMaincontent;
    this.tabanimTabs = tabanimTabs;
    this.tabanimViewpager = tabanimViewpager;
    this.textLastMessagesText = textLastMessagesText;
    this.textProgressAudio = textProgressAudio;
    this.wave = wave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadDetailsV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadDetailsV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true and parent null, the addView
    // call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_lead_details_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadDetailsV3Binding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout, or any id bound to a different view class, throws
    // ClassCastException here before the constructor runs; a missing id silently yields null.
    return new ActivityLeadDetailsV3Binding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.activityControlesAprovacao),
        (Toolbar) rootView.findViewById(R.id.activityLeadToolbar),
        (SwipeRefreshLayout) rootView.findViewById(R.id.activitySwipeRefreshLayout),
        (CustomButton) rootView.findViewById(R.id.buttonApprove),
        (RelativeLayout) rootView.findViewById(R.id.buttonApproveLayout),
        (CustomButton) rootView.findViewById(R.id.buttonReject),
        (RelativeLayout) rootView.findViewById(R.id.buttonRejectLayout),
        (RelativeLayout) rootView.findViewById(R.id.deleteRecordedAudio),
        (ImageView) rootView.findViewById(R.id.imagePlayPause),
        (RelativeLayout) rootView.findViewById(R.id.lastDivisor),
        (CustomTextView) rootView.findViewById(R.id.leadTextTimeWaitingResponse),
        (CustomTextView) rootView.findViewById(R.id.leadTitlePendencia),
        (LinearLayout) rootView.findViewById(R.id.linearWhiteLayout),
        (RelativeLayout) rootView.findViewById(R.id.newMessages),
        (RelativeLayout) rootView.findViewById(R.id.placeholder),
        (RelativeLayout) rootView.findViewById(R.id.playAudioRecorded),
        (LinearLayout) rootView.findViewById(R.id.recordedAudioArea),
        (AudioRecordView) rootView.findViewById(R.id.recordingView),
        (LinearLayout) rootView.findViewById(R.id.scrollDown),
        (RelativeLayout) rootView.findViewById(R.id.sendRecordedAudio),
        (CoordinatorLayout) rootView.findViewById(R.id.tabanimMaincontent),
        (TabLayout) rootView.findViewById(R.id.tabanimTabs),
        (ViewPager) rootView.findViewById(R.id.tabanimViewpager),
        (TextView) rootView.findViewById(R.id.textLastMessagesText),
        (TextView) rootView.findViewById(R.id.textProgressAudio),
        (WaveformSeekBar) rootView.findViewById(R.id.wave));
  }
}

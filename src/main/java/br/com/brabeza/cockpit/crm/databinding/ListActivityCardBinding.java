/*
 * Binds list_activity_card, the largest layout in this group: seventeen child views under a
 * ConstraintLayout root. They are seven TextViews, four ConstraintLayouts, two RelativeLayouts,
 * two plain Views, a CheckBox and an ImageView. inflate creates the tree from that layout and
 * hands its root to bind. bind resolves every child by id in one pass and passes them positionally
 * to the constructor. The fields are final and filled once, so they always refer to the views
 * found when bind ran.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ListActivityCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPurple;

  @NonNull
  public final TextView clientMessage;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView dateNumber;

  @NonNull
  public final View dateSeparetor;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hourTextView;

  @NonNull
  public final CheckBox idIcCheckbox;

  @NonNull
  public final RelativeLayout indicatorTimeUp;

  @NonNull
  public final ImageView ivCameraIcon;

  @NonNull
  public final TextView lateLabel;

  @NonNull
  public final ConstraintLayout moreOptions;

  @NonNull
  public final ConstraintLayout openNegociation;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final ConstraintLayout topPurple;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView tvReason;

  /**
   * The seventeen views follow the root in the alphabetical order of their field names, and bind
   * passes them in the same order. With seven TextViews and four ConstraintLayouts, a misplaced
   * argument would compile and wire the wrong view without any error.
   */
  public ListActivityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPurple, @NonNull TextView clientMessage,
      @NonNull TextView clientName, @NonNull TextView dateNumber, @NonNull View dateSeparetor,
      @NonNull TextView dateText, @NonNull TextView hourTextView, @NonNull CheckBox idIcCheckbox,
      @NonNull RelativeLayout indicatorTimeUp, @NonNull ImageView ivCameraIcon,
      @NonNull TextView lateLabel, @NonNull ConstraintLayout moreOptions,
      @NonNull ConstraintLayout openNegociation, @NonNull RelativeLayout relativeLayout8,
      @NonNull ConstraintLayout topPurple, @NonNull View topSeparator, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.bottomPurple = bottomPurple;
    this.clientMessage = clientMessage;
    this.clientName = clientName;
    this.dateNumber = dateNumber;
    this.dateSeparetor = dateSeparetor;
    this.dateText = dateText;
    this.hourTextView = hourTextView;
    this.idIcCheckbox = idIcCheckbox;
    this.indicatorTimeUp = indicatorTimeUp;
    this.ivCameraIcon = ivCameraIcon;
    this.lateLabel = lateLabel;
    this.moreOptions = moreOptions;
    this.openNegociation = openNegociation;
    this.relativeLayout8 = relativeLayout8;
    this.topPurple = topPurple;
    this.topSeparator = topSeparator;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListActivityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is forced to false here, so the root is added at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.list_activity_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListActivityCardBinding bind(@NonNull View rootView) {
    // Each findViewById runs once, left to right, before the constructor is called. The root cast
    // to ConstraintLayout is checked first, and any child whose type differs from its cast throws
    // ClassCastException.
    return new ListActivityCardBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.bottomPurple),
        (TextView) rootView.findViewById(R.id.clientMessage),
        (TextView) rootView.findViewById(R.id.clientName),
        (TextView) rootView.findViewById(R.id.dateNumber),
        (View) rootView.findViewById(R.id.dateSeparetor),
        (TextView) rootView.findViewById(R.id.dateText),
        (TextView) rootView.findViewById(R.id.hourTextView),
        (CheckBox) rootView.findViewById(R.id.idIcCheckbox),
        (RelativeLayout) rootView.findViewById(R.id.indicatorTimeUp),
        (ImageView) rootView.findViewById(R.id.ivCameraIcon),
        (TextView) rootView.findViewById(R.id.lateLabel),
        (ConstraintLayout) rootView.findViewById(R.id.moreOptions),
        (ConstraintLayout) rootView.findViewById(R.id.openNegociation),
        (RelativeLayout) rootView.findViewById(R.id.relativeLayout8),
        (ConstraintLayout) rootView.findViewById(R.id.topPurple),
        (View) rootView.findViewById(R.id.topSeparator),
        (TextView) rootView.findViewById(R.id.tvReason));
  }
}

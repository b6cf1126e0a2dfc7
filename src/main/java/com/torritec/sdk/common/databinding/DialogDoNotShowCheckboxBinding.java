/*
 * Wraps the dialog_do_not_show_checkbox layout: a LinearLayout root holding one CheckBox with id
 * do_not_show_checkbox. Callers inflate or bind it and read doNotShowCheckbox; bind throws
 * NullPointerException naming the id if the checkbox is absent.
 */
package com.torritec.sdk.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.torritec.sdk.common.R;

public final class DialogDoNotShowCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox doNotShowCheckbox;

  private DialogDoNotShowCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox doNotShowCheckbox) {
    this.rootView = rootView;
    this.doNotShowCheckbox = doNotShowCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoNotShowCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoNotShowCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to parent afterwards when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_do_not_show_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoNotShowCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.do_not_show_checkbox;
      CheckBox doNotShowCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowCheckbox == null) {
        break missingId;
      }

      return new DialogDoNotShowCheckboxBinding((LinearLayout) rootView, doNotShowCheckbox);
    }
    // Reached only through the break, with id still set to do_not_show_checkbox; getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

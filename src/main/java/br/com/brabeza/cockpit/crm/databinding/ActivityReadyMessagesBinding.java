/*
 * Binds activity_ready_messages, a ConstraintLayout root holding a RecyclerView and a Toolbar.
 * bind fetches both by id once; inflate creates the tree, attaches it when asked, and then calls
 * bind.
 */
package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class ActivityReadyMessagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only the view is held here; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvReadyMessages;

    @NonNull
    public final Toolbar toolbarSendMessage;

    public ActivityReadyMessagesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvReadyMessages, @NonNull Toolbar toolbarSendMessage) {
        this.rootView = rootView;
        this.rvReadyMessages = rvReadyMessages;
        this.toolbarSendMessage = toolbarSendMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityReadyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadyMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation makes the return value the layout root that bind casts, whereas attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.activity_ready_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadyMessagesBinding bind(@NonNull View rootView) {
    // A missing id gives a null field, since findViewById returns null and the cast keeps it.
    return new ActivityReadyMessagesBinding((ConstraintLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.rvReadyMessages),
        (Toolbar) rootView.findViewById(R.id.toolbarSendMessage));
  }
}

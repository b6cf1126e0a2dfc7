package br.com.brabeza.cockpit.crm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps one toolbar and one list together with their LinearLayout root. All three references are
 * final and assigned only in the constructor.
 */
public final class ActivityParcelSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar activityParcelScheduleToolbar;

    @NonNull
    public final RecyclerView listParcelScheduleRecyclerView;

    public ActivityParcelSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar activityParcelScheduleToolbar,
            @NonNull RecyclerView listParcelScheduleRecyclerView) {
        this.rootView = rootView;
        this.activityParcelScheduleToolbar = activityParcelScheduleToolbar;
        this.listParcelScheduleRecyclerView = listParcelScheduleRecyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}

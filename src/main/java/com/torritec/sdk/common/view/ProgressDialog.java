package com.torritec.sdk.common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torritec.sdk.common.R;

/**
 * A modal progress spinner shown over an activity; at most one at a time, found again by its tag,
 * so show and hide may be called any number of times.
 */
public class ProgressDialog extends DialogFragment {

    private static final String TAG = "torritec_progress_dialog";

    /** Makes the dialog that showInternal adds when none is shown yet. */
    public interface DialogCreator {
        Object createDialog();
    }

    public ProgressDialog() {
        setCancelable(false);
    }

    public static ProgressDialog show(FragmentActivity activity) {
        return showInternal(activity, true, ProgressDialog::new);
    }

    public static ProgressDialog hide(FragmentActivity activity) {
        return showInternal(activity, false, ProgressDialog::new);
    }

    /** Shows the dialog (made by creator when none is shown) or dismisses the shown one. */
    protected static ProgressDialog showInternal(FragmentActivity activity, boolean show, DialogCreator creator) {
        if (activity == null || activity.isFinishing()) return null;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment shown = fragmentManager.findFragmentByTag(TAG);
        ProgressDialog dialog = shown instanceof ProgressDialog ? (ProgressDialog) shown : null;
        if (show && dialog == null && !fragmentManager.isStateSaved()) {
            dialog = (ProgressDialog) creator.createDialog();
            dialog.showNow(fragmentManager, TAG);
        } else if (!show && dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progress, container, false);
    }
}

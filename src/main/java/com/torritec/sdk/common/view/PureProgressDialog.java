/*
 * A ProgressDialog subclass that keeps the host activity's system UI hidden while it is shown. It
 * attaches a visibility listener to the activity's decor view in onActivityCreated. The hiding
 * flags are re-applied on every visibility change and on each resume, and the listener is detached
 * in onDestroyView.
 */
package com.torritec.sdk.common.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class PureProgressDialog extends ProgressDialog {

    private View decorView;

    public PureProgressDialog() {
    }

    /**
     * Like show, this delegates to showInternal with this class's constructor as the factory; only
     * the boolean passed differs.
     */
    public static PureProgressDialog hide(FragmentActivity activity) {
        return (PureProgressDialog) ProgressDialog.showInternal(activity, false, PureProgressDialog::new);
    }

    private void hideSystemUI() {
        if (this.decorView != null) {
            this.decorView.setSystemUiVisibility(3846);
        }
    }

    public static PureProgressDialog show(FragmentActivity activity) {
        return (PureProgressDialog) ProgressDialog.showInternal(activity, true, PureProgressDialog::new);
    }

    @Override
    public void onActivityCreated(Bundle icicle) {
        super.onActivityCreated(icicle);
        // This runs after super.onActivityCreated so the activity is attached. The view is kept so
        // that hideSystemUI and onDestroyView reach the same decor view.
        this.decorView = getActivity().getWindow().getDecorView();
        this.decorView.setOnSystemUiVisibilityChangeListener(
            visibility -> hideSystemUI()
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUI();
    }

    @Override
    public void onDestroyView() {
        if (this.decorView != null) {
            this.decorView.setOnSystemUiVisibilityChangeListener(null);
            this.decorView = null;
        }
        super.onDestroyView();
    }
}

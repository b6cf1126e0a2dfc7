package com.torritec.sdk.camera360;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final /* synthetic */ class Api29WifiConnectionHelper$$ExternalSyntheticLambda14 implements Runnable {

    public final /* synthetic */ Object target;

    public final /* synthetic */ int classId;

    /**
     * Argument classId selects the action in run, and target must have the type that action casts it to.
     */
    public /* synthetic */ Api29WifiConnectionHelper$$ExternalSyntheticLambda14(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    public final void run() {
        // Case 0 shows the Wi-Fi panel for the helper in target. Every other id treats target as a View
        // and requests the soft keyboard for it. A mismatched target throws ClassCastException.
        switch (this.classId) {
            case 0:
                Api29WifiConnectionHelper.showWifiDialogOf((Api29WifiConnectionHelper) this.target);
                return;
            default:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
        }
    }
}

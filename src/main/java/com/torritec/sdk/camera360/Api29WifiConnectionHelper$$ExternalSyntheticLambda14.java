package com.torritec.sdk.camera360;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final /* synthetic */ class Api29WifiConnectionHelper$$ExternalSyntheticLambda14 implements Runnable {

    public final /* synthetic */ Object f$0;

    public final /* synthetic */ int $r8$classId;

    /**
     * Argument i selects the action in run, and obj must have the type that action casts it to.
     */
    public /* synthetic */ Api29WifiConnectionHelper$$ExternalSyntheticLambda14(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    public final void run() {
        // Case 0 shows the Wi-Fi panel for the helper in f$0. Every other id treats f$0 as a View
        // and requests the soft keyboard for it. A mismatched f$0 throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                Api29WifiConnectionHelper.showWifiDialogOf((Api29WifiConnectionHelper) this.f$0);
                return;
            default:
                View view = (View) this.f$0;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
        }
    }
}

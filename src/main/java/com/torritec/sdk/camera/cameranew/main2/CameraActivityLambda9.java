/*
 * Single LiveData observer whose caseId picks both the callback and the type target is cast to.
 * Case 0 forwards an SdkError to CameraActivity. Case 1 mirrors a Boolean loading flag onto a
 * vehicle list's refresh indicator. Any other caseId re-evaluates a Next button when an Integer
 * arrives.
 */
package com.torritec.sdk.camera.cameranew.main2;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.brabeza.cockpit.stock.view.ui.ConsultListVehicleFragment;
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment;
import br.com.brabeza.design.components.button.WMButton;
import com.torritec.sdk.data.SdkError;

public final class CameraActivityLambda9 implements Observer<Object> {
    public final int caseId;
    public final Object target;

    public CameraActivityLambda9(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case casts target and the value to its own types, so a mismatched caseId throws
        // ClassCastException.
        switch (this.caseId) {
            case 0:
                CameraActivity.lambda$setupViewModel$2((CameraActivity) this.target, (SdkError) obj);
                return;
            case 1:
                ConsultListVehicleFragment consultListVehicleFragment = (ConsultListVehicleFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SwipeRefreshLayout swipeRefreshLayout = consultListVehicleFragment.binding != null ? consultListVehicleFragment.binding.activitySwipeRefreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(booleanValue);
                }
                // The spinner is stopped only when loading ends; true just shows the refresh
                // indicator.
                if (!booleanValue) {
                    consultListVehicleFragment.stopLoadingSpinner();
                    return;
                }
                return;
            default:
                IncludeMarketReferenceVehicleFragment includeMarketReferenceVehicleFragment = (IncludeMarketReferenceVehicleFragment) this.target;
                Integer num = (Integer) obj;
                // A null Integer is ignored; any non-null value only triggers the button update.
                if (num != null) {
                    num.intValue();
                    WMButton btnNext = includeMarketReferenceVehicleFragment.binding != null ? includeMarketReferenceVehicleFragment.binding.btnNext : null;
                    if (btnNext != null) {
                        // Enabled state comes from the view model, not from the observed number.
                        btnNext.setEnabled(includeMarketReferenceVehicleFragment.getViewModel().enableNextButton());
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Backfills every stored spin of the current account with exterior photo and video assets for
 * newly available groups, using a SpinHelper built from the SDK's shared account manager, spin
 * manager and camera settings.
 */
package com.torritec.sdk.tasks;

import android.content.Context;

import com.torritec.sdk.AccountManager;
import com.torritec.sdk.TorriTecSdk;
import com.torritec.sdk.SpinHelper;
import com.torritec.sdk.SpinProvider;
import com.torritec.sdk.common.PhotoSettings;
import com.torritec.sdk.data.Spin;
import com.torritec.sdk.data.error.TorriTecError;

import java.util.List;

import timber.log.Timber;

public class UpdateSpinsWithAdditionalGroupsRunnable implements Runnable {
    private final Context context;

    public UpdateSpinsWithAdditionalGroupsRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AccountManager accountManager = TorriTecSdk.getInstance().getAccountManager();
        SpinProvider spinProvider = TorriTecSdk.getInstance().getSpinManager();
        PhotoSettings photoSettings = TorriTecSdk.getInstance().getCameraSettings();
        SpinHelper spinHelper = new SpinHelper(context, photoSettings, TorriTecSdk.getInstance().getAccountManager(), TorriTecSdk.getInstance().getSpinManager());
        try {
            // Spins are loaded for the account's email with a null first argument. A TorriTecError
            // from loading or from either add step ends the loop and is only logged, so the
            // remaining spins are skipped; other exceptions propagate to the executor.
            List<Spin> spins = spinProvider.loadSpins(null, accountManager.getAccount().getEmail());
            for (Spin spin : spins) {
                spinHelper.addExteriorPhotosAssetsForNewGroups(spin);
                spinHelper.addExteriorVideoAssetsForNewGroups(spin);
            }
        } catch (TorriTecError e) {
            Timber.e(e);
        }
    }
}

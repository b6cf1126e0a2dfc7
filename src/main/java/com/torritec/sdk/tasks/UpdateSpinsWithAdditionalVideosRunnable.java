/*
 * Fetches the account's additional videos, then gives each stored spin that still has no video
 * asset the additional video assets, through a SpinHelper built from the SDK's shared managers and
 * camera settings.
 */
package com.torritec.sdk.tasks;

import android.content.Context;

import com.torritec.sdk.AccountManager;
import com.torritec.sdk.TorriTecSdk;
import com.torritec.sdk.SpinHelper;
import com.torritec.sdk.SpinProvider;
import com.torritec.sdk.common.PhotoSettings;
import com.torritec.sdk.data.Asset;
import com.torritec.sdk.data.Spin;

import java.util.List;

import timber.log.Timber;

public class UpdateSpinsWithAdditionalVideosRunnable implements Runnable {

    private final Context context;

    public UpdateSpinsWithAdditionalVideosRunnable(Context applicationContext) {
        this.context = applicationContext;
    }

    @Override
    public void run() {
        try {
            AccountManager accountManager = TorriTecSdk.getInstance().getAccountManager();
            SpinProvider spinManager = TorriTecSdk.getInstance().getSpinManager();
            PhotoSettings photoSettings = TorriTecSdk.getInstance().getCameraSettings();

            // If retrieval throws, no spin is loaded or changed, and the Throwable catch below
            // only logs the error.
            accountManager.retrieveAdditionalVideos();

            SpinHelper spinHelper = new SpinHelper(context, photoSettings, accountManager, spinManager);
            List<Spin> spins = spinManager.loadSpins(null, accountManager.getAccount().getEmail());
            for (Spin spin : spins) {
                List<Asset> assets = spin.getAssetsByType(Asset.Type.VIDEO);
                // Spins that already hold any video asset are skipped, so running this again does
                // not add assets to them a second time.
                if (assets.isEmpty()) {
                    spinHelper.addAdditionalVideoAssets(spin);
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }
}

/*
 * Refreshes the account's feature flags and starts follow-up work for each flag that has just
 * turned on. run reads the wireframes, additional_video and butterfly flags, retrieves features
 * through the account manager, and records the update time. It then reads each flag again and
 * queues a task on the shared single-thread executor only on an off-to-on change. The instance is
 * a shared singleton configured through setters, so accountManager and context must be set before
 * run; the Future handed over by the scheduler is kept for cancel and isScheduled.
 */
package com.torritec.sdk.tasks;

import android.content.Context;

import com.torritec.sdk.AccountManager;
import com.torritec.sdk.TorriTecSdk;

import java.util.concurrent.Future;

import timber.log.Timber;

public class UpdateFeatureFlagsRunnable implements Runnable {

    private static UpdateFeatureFlagsRunnable instance;
    private Context context;
    private Future scheduledFuture;
    AccountManager accountManager;

    public static UpdateFeatureFlagsRunnable getInstance() {
        if (instance == null) {
            synchronized (UpdateFeatureFlagsRunnable.class) {
                instance = new UpdateFeatureFlagsRunnable();
            }
        }
        return instance;
    }

    /**
     * Interrupts the pending or running task if there is one and forgets the Future, so
     * isScheduled reports false afterwards.
     */
    public void cancel() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    public Context getContext() {
        return context;
    }

    public Future getScheduledFuture() {
        return scheduledFuture;
    }

    /**
     * True only while a Future is held that is neither cancelled nor completed; a task that
     * finished or ended with an exception counts as not scheduled.
     */
    public boolean isScheduled() {
        if (scheduledFuture != null) {
            return !scheduledFuture.isCancelled() && !scheduledFuture.isDone();
        }
        return false;
    }

    @Override
    public void run() {
        // Flag values are captured before retrieveFeatures so that afterwards only off-to-on
        // transitions trigger work; a flag that was already on queues nothing again.
        boolean wireframeFlagEnabled = accountManager.getAccount().isFeatureFlagEnabled("wireframes");
        boolean additionalVideoFlagEnabled = accountManager.getAccount().isFeatureFlagEnabled("additional_video");
        boolean butterflyFlagEnabled = accountManager.getAccount().isFeatureFlagEnabled("butterfly");
        try {
            accountManager.retrieveFeatures();
            // The update time is recorded only when retrieveFeatures returned without throwing.
            TorriTecSdk.getInstance().scheduledLoadSettings.setFeatureFlagUpdateTime(System.currentTimeMillis());

            boolean additionalVideoFlagEnabledAfterRetrieveFeatures = TorriTecSdk.getInstance().getAccountManager().getAccount().isFeatureFlagEnabled("additional_video");
            if (!additionalVideoFlagEnabled && additionalVideoFlagEnabledAfterRetrieveFeatures) {
                // The new task gets the context stored on this instance, so setContext must have
                // been called for the video backfill to have one.
                ScheduledThreadPool.getInstance().getExecutor().execute(new UpdateSpinsWithAdditionalVideosRunnable(context));
            }

            boolean wireframeFeatureFlagEnabled = accountManager.getAccount().isFeatureFlagEnabled("wireframes");
            if (!wireframeFlagEnabled && wireframeFeatureFlagEnabled) {
                ScheduledThreadPool.getInstance().getExecutor().execute(UpdateWireframeGroupsRunnable.getInstance());
            }

            boolean butterflyFlagEnabledAfterRetrieveFeatures = TorriTecSdk.getInstance().getAccountManager().getAccount().isFeatureFlagEnabled("butterfly");
            if (!butterflyFlagEnabled && butterflyFlagEnabledAfterRetrieveFeatures) {
                ScheduledThreadPool.getInstance().getExecutor().execute(new UpdateSpinsWithAdditionalGroupsRunnable(context));
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    public void setAccountManager(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setScheduledFuture(Future scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }
}

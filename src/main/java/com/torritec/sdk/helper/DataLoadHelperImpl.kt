/*
 * Loads and refreshes SDK data in the background for a logged-in account. onLogin starts a
 * coroutine that sends the account email to the tracker and the reporter. It then starts the
 * feature-flag, shot-list, wireframe, damage, spin and vehicle updates. Coroutine work runs in a
 * scope that is rebuilt on each login. Other work runs as singleton runnables on the shared
 * ScheduledThreadPool executor. Job fields and each runnable's isScheduled flag stop a task from
 * starting again while an earlier run is still pending. onStop, onLogout and onDestroy undo this
 * in widening steps.
 */
package com.torritec.sdk.helper

import android.content.Context
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.common.AppEnvironment
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.data.UserAccount
import com.torritec.sdk.data.*
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.tasks.ScheduledThreadPool
import com.torritec.sdk.tasks.UpdateFeatureFlagsRunnable
import com.torritec.sdk.tasks.UpdateSpinsWithAdditionalGroupsRunnable
import com.torritec.sdk.tasks.UpdateSpinsWithAdditionalVideosRunnable
import com.torritec.sdk.tasks.UpdateVehicleListRunnable
import com.torritec.sdk.tasks.UpdateWireframeGroupsRunnable
import com.torritec.sdk.tasks.VehiclesUpdateHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class DataLoadHelperImpl(
    private val appContext: Context,
    private val vehiclesUpdateHelper: VehiclesUpdateHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DataLoadHelper {

    /**
     * A fresh scope is made on every login, and the launch helpers below always read the current
     * value of this field.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(dispatcher)

    @Volatile
    private var updateShotListsJob: Job? = null

    @Volatile
    private var updateVehiclesJob: Job? = null

    @Volatile
    private var loginJob: Job? = null

    override fun onLogin(account: UserAccount) {
        coroutineScope = CoroutineScope(dispatcher)
        // The explicit SupervisorJob becomes this coroutine's parent, so it is not a child of the
        // scope's Job and onStop does not reach it; that is why onLogout cancels loginJob itself
        // first.
        loginJob = coroutineScope.launch(SupervisorJob()) {
            AppEnvironment.trackerDelegator.identify(account.email)
            AppEnvironment.reporterDelegator.setUserId(account.email)

            startUpdateFeatureFlags()
            startUpdateShotListsTask()
            startUpdateWireframesTask()
            // Runs as a child coroutine, so the suspending damage fetch does not hold up the spin
            // and vehicle steps that follow.
            launch {
                //Aggregated damages
                fetchDamageData()
            }
            // Each spin update runs only while its complete flag is false, and the task sets that
            // flag as soon as the runnable is queued, so later logins skip it.
            TorriTecSdk.instance.apply {
                val settings = scheduledLoadSettings

                //Additional Videos
                if (accountManager.account.isFeatureFlagEnabled("additional_video") &&
                    !settings.isAdditionalVideosSpinUpdateTaskComplete
                )
                    updateSpinsWithAdditionalVideosTask()
                //Additional Groups
                if (accountManager.account.isFeatureFlagEnabled("butterfly") &&
                    !settings.isAdditionalGroupsSpinUpdateTaskComplete
                )
                    updateSpinsWithAdditionalGroupsTask()
            }

            //Vehicles
            scheduleUpdateVehicleListOneTimeTask()
        }
    }

    override fun onLogout() {
        loginJob?.cancel()
        loginJob = null
        onStop()
        TorriTecSdk.instance.scheduledLoadSettings.clear()
    }

    override fun onStop() {
        UpdateFeatureFlagsRunnable.getInstance().cancel()
        UpdateWireframeGroupsRunnable.getInstance().cancel()
        // Cancels only the children and leaves the scope's own Job active, so later launches on
        // this scope still run.
        coroutineScope.coroutineContext[Job]?.let {
            it.children.forEach { v -> v.cancel() }
        }
    }

    override fun onDestroy() {
        // shutdownNow interrupts running tasks and drops queued ones, including the runnables
        // scheduled by this class.
        ScheduledThreadPool.getInstance().executor.shutdownNow()
    }

    /**
     * Uses two separate guards. The list runnable is queued at most once per calendar day; for
     * example, an update at 23:50 and a check at 00:10 format as different yyyyMMdd strings, so
     * the runnable is queued. The vehicle data coroutine starts whenever no earlier one is active.
     */
    override fun scheduleUpdateVehicleListOneTimeTask() {
        (TorriTecSdk.instance.accountManager to TorriTecSdk.instance.scheduledLoadSettings).also {
            //run immediately (if it was not updated today)
            if (!isSameDay(
                    Date(it.second.vehicleListUpdateTime),
                    Date(System.currentTimeMillis())
                )
            ) {
                val runnable = UpdateVehicleListRunnable.instance
                if (!runnable.isScheduled) {
                    runnable.apply {
                        accountManager = it.first
                        settings = it.second
                    }
                    runnable.scheduledFuture =
                        ScheduledThreadPool.getInstance().executor.schedule(
                            runnable,
                            0L,
                            TimeUnit.MILLISECONDS
                        )
                }
            }

            // A cancelled job never reaches the null reset below, so the isActive check still
            // allows a restart after onStop.
            if (updateVehiclesJob == null || updateVehiclesJob?.isActive == false)
                updateVehiclesJob = coroutineScope.launch {
                    vehiclesUpdateHelper.fetchVehiclesData(it.first.account.serviceCustomerMapImmutable)
                    //finished, set job to null
                    updateVehiclesJob = null
                }
        }
    }

    override fun startUpdateFeatureFlags() {
        // The isScheduled check keeps a second login or call from queuing the shared runnable
        // twice.
        if (!UpdateFeatureFlagsRunnable.getInstance().isScheduled) {
            UpdateFeatureFlagsRunnable.getInstance().apply {
                setAccountManager(TorriTecSdk.instance.accountManager)
                setContext(appContext)
            }
            UpdateFeatureFlagsRunnable.getInstance().scheduledFuture =
                ScheduledThreadPool.getInstance().executor.schedule(
                    UpdateFeatureFlagsRunnable.getInstance(),
                    0L,
                    TimeUnit.MILLISECONDS
                )
        }
    }

    override fun startUpdateShotListsTask() {
        if (updateShotListsJob == null || updateShotListsJob?.isActive == false)
            updateShotListsJob = coroutineScope.launch {
                // A failure is logged and swallowed, so the job still clears its field and the
                // next call can start a new fetch.
                kotlin.runCatching {
                    TorriTecSdk.instance.accountManager.retrieveShotLists()
                }.onFailure { t ->
                    Timber.e(t)
                }

                //finished, set job to null
                updateShotListsJob = null
            }
    }

    override fun startUpdateWireframesTask() {
        val cameraSettings = TorriTecSdk.instance.cameraSettings
        if (!UpdateWireframeGroupsRunnable.getInstance().isScheduled) {
            UpdateWireframeGroupsRunnable.getInstance().apply {
                setAccountManager(TorriTecSdk.instance.accountManager)
                setContext(appContext)
                setMediaRootFolder(cameraSettings.wireframesMediaRoot)
            }
            UpdateWireframeGroupsRunnable.getInstance().scheduledFuture =
                ScheduledThreadPool.getInstance().executor.schedule(
                    UpdateWireframeGroupsRunnable.getInstance(),
                    0L,
                    TimeUnit.MILLISECONDS
                )
        }
    }

    private fun isSameDay(date1: Date?, date2: Date?): Boolean {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Both
        // dates are formatted in the default time zone.
        val fmt: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        return date1 != null && date2 != null && fmt.format(date1) == fmt.format(date2)
    }

    /**
     * Fetches damage data by the default locale's language and country code, starting from the
     * stored type and that locale's last timestamp. Only a Data.Success result updates the stored
     * type and timestamp; any other result leaves them unchanged.
     */
    internal suspend fun fetchDamageData() {
        val settings = TorriTecSdk.instance.scheduledLoadSettings
        val locale = Locale.getDefault()
        val languageCountryCode = locale.languageWithCountryCode()
        val currentDamageDataType = settings.getCurrentDamageDataType()
        val lastDamageUpdateTimestamp = settings.getLastDamageUpdateTimestamp(languageCountryCode)
        val fetchDamageDataResult =
            TorriTecSdk.instance.damageDataService.fetchDamageDataAndSaveToDB(
                currentDamageDataType,
                lastDamageUpdateTimestamp,
                languageCountryCode
            )
        if (fetchDamageDataResult is Data.Success) {

            settings.setCurrentDamageDataType(fetchDamageDataResult.value.currentType)

            //Store the last update timestamp of the damage data for this locale
            settings.setLastDamageUpdateTimestamp(
                fetchDamageDataResult.value.lastUpdateTimestamp,
                languageCountryCode
            )
        }
    }

    internal fun updateSpinsWithAdditionalVideosTask() {
        ScheduledThreadPool.getInstance().executor.execute(
            UpdateSpinsWithAdditionalVideosRunnable(
                appContext
            )
        )
        // The flag is set once the runnable is queued, not after it finishes, so a failed run is
        // not retried.
        TorriTecSdk.instance.scheduledLoadSettings.isAdditionalVideosSpinUpdateTaskComplete = true
    }

    internal fun updateSpinsWithAdditionalGroupsTask() {
        ScheduledThreadPool.getInstance().executor.execute(
            UpdateSpinsWithAdditionalGroupsRunnable(
                appContext
            )
        )
        TorriTecSdk.instance.scheduledLoadSettings.isAdditionalGroupsSpinUpdateTaskComplete = true
    }
}

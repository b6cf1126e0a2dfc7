/*
 * Runs a three-step damage tagging flow (location, then type, then severity) by turning incoming
 * intents into one-shot view effects posted on effectSingleEvent. The load intent reads starting
 * values and an optional DamageInfo from the launching Android Intent. It then checks that
 * locations exist, refetching damage data once if none do, and shows either an error dialog or the
 * location step. Each selection writes into the shared damageInfo, sends an analytics tag event
 * and posts the next step. Back moves one step earlier, and skip submits a default-constructed
 * selection for the current step and then sends a skip event. When the stored damage data type is
 * "simplified", the severity step is bypassed.
 */
package com.torritec.sdk.camera.preview.damage.redesign

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import com.torritec.sdk.camera.preview.damage.model.DamageTagType
import com.torritec.sdk.camera.preview.damage.model.DamageTagType.LOCATION
import com.torritec.sdk.camera.preview.damage.model.DamageTagType.SEVERITY
import com.torritec.sdk.camera.preview.damage.model.DamageTagType.TYPE
import com.torritec.sdk.camera.preview.damage.redesign.location.LocationTaggingInteractor
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingFragments.LOCATION_TAGGING_FRAGMENT
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingFragments.SEVERITY_TAGGING_FRAGMENT
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingFragments.TYPE_TAGGING_FRAGMENT
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.BackBtnClickIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.CancelBtnClickIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.ConfirmCancelBtnClickIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.LoadedIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.LocationSelectedIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.SeveritySelectedIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.SkipBtnClickIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingIntent.TypeSelectedIntent
import com.torritec.sdk.camera.preview.damage.redesign.state.DamageTaggingViewEffect
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.mvi.IIntent
import com.torritec.sdk.common.util.languageWithCountryCode
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.damagetag.DamageData
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.data.model.Data
import com.torritec.sdk.service.DamageDataService
import kotlinx.coroutines.launch
import java.util.Locale

class DamageTaggingViewModel(
    application: Application,
    private val cameraSdkEventsHelper: CameraSdkEventsHelper,
    private val locationTaggingInteractor: LocationTaggingInteractor,
    private val damageDataService: DamageDataService,
    private val settings: ScheduledLoadSettings,
) : BaseViewModel() {

    private val app = application

    // Initial values
    internal var initialHotspotRegionKey: String? = null

    /**
     * These initial names come from the launch extras and are passed unchanged to every matching
     * step effect. Selections never overwrite them.
     */
    internal var initialLocationName: String? = null
    internal var initialTypeName: String? = null
    internal var initialSeverityName: String? = null

    /**
     * Set only once locations are confirmed in handleLoadedIntent. Until then it is false, so an
     * earlier type selection would lead to the severity step.
     */
    private var skipSeverities = false
    /**
     * Replaced by the launch extra when one is present, then changed in place by each selection.
     * SelectedTags carries this same object.
     */
    internal var damageInfo = DamageInfo()

    internal var effectSingleEvent: SingleLiveEvent<DamageTaggingViewEffect> = SingleLiveEvent()

    // Returns true when no locations are available, even after refetching the damage data.
    private suspend fun checkIfLocationsExist(): Boolean {
        // A failed load counts the same as an empty list, so both trigger the refetch below.
        var noLocations = when (val locationsDataResult = locationTaggingInteractor.loadLocations()) {
            is Data.Success -> locationsDataResult.value.isEmpty()
            is Data.Failure -> true
        }
        // When locations already exist, the method returns false here without showing the loading
        // progress or fetching anything.
        if (!noLocations) {
            return noLocations
        }
        // postValue queues the effect, so this works from whatever thread the coroutine is on.
        effectSingleEvent.postValue(DamageTaggingViewEffect.ShowLoadingProgress)
        val defaultLanguage = Locale.getDefault().languageWithCountryCode()
        // Refetches damage data for the device's default locale, passing null for both other
        // arguments, so a second load can find locations.
        damageDataService.fetchDamageDataAndSaveToDB(null, null, defaultLanguage)

        // Only this second result decides the return value. A failure or empty list here makes the
        // caller show the error dialog.
        noLocations = when (val locationsDataResult = locationTaggingInteractor.loadLocations()) {
            is Data.Success -> locationsDataResult.value.isEmpty()
            is Data.Failure -> true
        }
        // setValue delivers at once but needs the main thread. The viewModelScope coroutine that
        // calls this runs on the main dispatcher by default.
        effectSingleEvent.setValue(DamageTaggingViewEffect.HideLoadingProgress)
        return noLocations
    }

    /**
     * Going back re-shows the previous step using the current damageInfo values, so the earlier
     * choice stays preselected. Back on the first step opens the discard dialog instead.
     */
    private fun handleBackBtnClickIntent(intent: BackBtnClickIntent) {
        when (intent.damageTaggingFragment) {
            LOCATION_TAGGING_FRAGMENT -> handleCancelBtnClickIntent()

            TYPE_TAGGING_FRAGMENT -> postEffect(
                DamageTaggingViewEffect.ShowLocationTaggingFragment(
                    damageInfo.hotspotRegion, damageInfo.location, initialHotspotRegionKey,
                    initialLocationName, skipSeverities
                )
            )

            SEVERITY_TAGGING_FRAGMENT -> postEffect(
                DamageTaggingViewEffect.ShowTypeTaggingFragment(
                    damageInfo.type, initialTypeName, skipSeverities
                )
            )
        }
    }

    private fun handleCancelBtnClickIntent() {
        // The PromptInfo arguments are given in the order title, description, confirm button,
        // cancel button.
        postEffect(DamageTaggingViewEffect.ShowDiscardDialog(
            PromptInfo(
                app.getString(R.string.damage_discard_tags_title),
                app.getString(R.string.damage_discard_tags_title_description),
                app.getString(R.string.dialog_button_title_confirm),
                app.getString(R.string.dialog_button_title_cancel)
            )
        ))
    }

    /**
     * Only reached after the user confirms in the discard dialog. Posting ShowConfirmDiscard
     * leaves the actual discarding to the view.
     */
    private fun handleConfirmCancelBtnClickIntent() {
        postEffect(DamageTaggingViewEffect.ShowConfirmDiscard)
    }

    private fun handleLoadedIntent(intent: LoadedIntent) {
        val loadIntent = intent.intent
        // The nullable cast means a missing extra keeps the default DamageInfo instead of
        // throwing.
        val damageInfoArgument = loadIntent.getSerializableExtra("extra_damage_info") as DamageInfo?
        initialHotspotRegionKey = loadIntent.getStringExtra("extra_hotspot_region_key")
        initialLocationName = loadIntent.getStringExtra("extra_location_name")
        initialTypeName = loadIntent.getStringExtra("extra_type_name")
        initialSeverityName = loadIntent.getStringExtra("extra_severity_name")
        damageInfoArgument?.let {
            damageInfo = it
        }
        // A coroutine is needed because the location check may suspend on a network or database
        // fetch.
        viewModelScope.launch {
            if (checkIfLocationsExist()) {
                // The error prompt has only a cancel button. The second button text is null.
                postEffect(DamageTaggingViewEffect.ShowErrorDialog(
                    PromptInfo(
                        app.getString(R.string.error_title),
                        app.getString(R.string.error_general),
                        app.getString(R.string.dialog_button_title_cancel),
                        null
                    )
                ))
            } else {
                val damageDataType = settings.getCurrentDamageDataType()
                // A null type counts as false. The match ignores case, so "Simplified" also skips
                // severities.
                skipSeverities = damageDataType?.equals("simplified", ignoreCase = true) ?: false
                postEffect(
                    DamageTaggingViewEffect.ShowLocationTaggingFragment(
                        damageInfo.hotspotRegion, damageInfo.location,
                        initialHotspotRegionKey, initialLocationName, skipSeverities
                    )
                )
            }
        }
    }

    private fun handleLocationSelectedIntent(intent: LocationSelectedIntent) {
        damageInfo.hotspotRegion = intent.hotspotRegion
        damageInfo.location = intent.location
        // Both values go out in one event call. A value that is not DamageData becomes null
        // through the safe cast.
        onSelectDamageData(damageInfo.hotspotRegion as? DamageData, damageInfo.location as? DamageData)
        postEffect(
            DamageTaggingViewEffect.ShowTypeTaggingFragment(
                damageInfo.type, initialTypeName, skipSeverities
            )
        )
    }

    /**
     * This is the last step. SelectedTags hands the full damageInfo back to the view.
     */
    private fun handleSeveritySelectedIntent(intent: SeveritySelectedIntent) {
        damageInfo.severity = intent.severity
        onSelectDamageData(damageInfo.severity as? DamageData)
        postEffect(DamageTaggingViewEffect.SelectedTags(damageInfo))
    }

    private fun handleSkipBtnClickIntent(intent: SkipBtnClickIntent) {
        // Each branch first runs the normal selection handler with an empty intent, which moves
        // the flow forward, and then returns the tag type for the skip event. For example,
        // skipping type when skipSeverities is true posts SelectedTags first and then sends a TYPE
        // skip event.
        val damageTagType: DamageTagType = when (intent.damageTaggingFragment) {
            LOCATION_TAGGING_FRAGMENT -> {
                handleLocationSelectedIntent(LocationSelectedIntent())
                LOCATION
            }

            TYPE_TAGGING_FRAGMENT -> {
                handleTypeSelectedIntent(TypeSelectedIntent())
                TYPE
            }

            SEVERITY_TAGGING_FRAGMENT -> {
                handleSeveritySelectedIntent(SeveritySelectedIntent())
                SEVERITY
            }
        }
        onSkipDamageTag(damageTagType)
    }

    private fun handleTypeSelectedIntent(intent: TypeSelectedIntent) {
        damageInfo.type = intent.type
        onSelectDamageData(damageInfo.type as? DamageData)
        // In simplified mode the severity step never appears. An empty severity is submitted at
        // once, which finishes the flow.
        if (skipSeverities) {
            handleSeveritySelectedIntent(SeveritySelectedIntent())
        }
        else {
            postEffect(DamageTaggingViewEffect.ShowSeverityTaggingFragment(damageInfo.severity, initialSeverityName))
        }
    }

    /**
     * The spread operator forwards the nullable vararg array unchanged as the helper's own vararg.
     */
    private fun onSelectDamageData(vararg damageData: DamageData?) {
        cameraSdkEventsHelper.sendTagDamageEvents(*damageData)
    }

    private fun onSkipDamageTag(damageTagType: DamageTagType) {
        cameraSdkEventsHelper.sendSkipDamageTagEvent(damageTagType)
    }

    /**
     * Every handler posts through here, so effects can be emitted from any thread.
     */
    private fun postEffect(effect: DamageTaggingViewEffect) {
        effectSingleEvent.postValue(effect)
    }

    /**
     * This is the single entry point for view intents. The when is a statement, so intent types
     * not listed here are silently ignored.
     */
    fun onIntentReceived(intent: IIntent) {
        when (intent) {
            is LoadedIntent -> handleLoadedIntent(intent)
            is LocationSelectedIntent -> handleLocationSelectedIntent(intent)
            is TypeSelectedIntent -> handleTypeSelectedIntent(intent)
            is SeveritySelectedIntent -> handleSeveritySelectedIntent(intent)
            is CancelBtnClickIntent -> handleCancelBtnClickIntent()
            is BackBtnClickIntent -> handleBackBtnClickIntent(intent)
            is SkipBtnClickIntent -> handleSkipBtnClickIntent(intent)
            is ConfirmCancelBtnClickIntent -> handleConfirmCancelBtnClickIntent()
        }
    }
}

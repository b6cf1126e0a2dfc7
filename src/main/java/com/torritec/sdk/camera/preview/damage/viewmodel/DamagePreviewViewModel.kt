/*
 * Edits the location, type, severity and tag of a damage closeup photo, then saves the photo as a
 * damage asset in a spin. A LoadedIntent reads the asset index, vin stock and path from a bundle,
 * then loads the spin through runAsync to pick the tag and, for a stored asset, fill in its
 * fields. Each setter marks its field modified and regenerates the tag through the interactor.
 * Accepting runs a missing-location check, then a duplicate check, then the save, with prompts
 * able to pause the chain. The finishing flag blocks a second accept until a prompt is cancelled
 * or dismissed, or saving fails.
 */
package com.torritec.sdk.camera.preview.damage.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.helper.CameraSdkEventsHelper
import com.torritec.sdk.camera.preview.damage.DamagePreviewInteractor
import com.torritec.sdk.camera.preview.damage.model.DamageTagType
import com.torritec.sdk.camera.preview.damage.state.DamagePreviewIntent
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.common.AssetFactory
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.util.FileUtil
import com.torritec.sdk.common.view.PromptedAction
import com.torritec.sdk.common.viewmodel.SingleLiveEvent
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.Spin
import com.torritec.sdk.data.damagetag.DamageInfo
import com.torritec.sdk.data.damagetag.HotspotRegion
import com.torritec.sdk.data.damagetag.Location
import com.torritec.sdk.data.damagetag.Severity
import com.torritec.sdk.data.damagetag.Type
import com.torritec.sdk.data.error.TorriTecError
import com.torritec.sdk.data.error.TorriTecErrorCode
import com.torritec.sdk.log.Level
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogPacket

import timber.log.Timber

/**
 * The interactor supplies the spin provider, tag generation and log packets. The events helper
 * reports removed tags and redone tagging.
 */
class DamagePreviewViewModel(
    private val application: Application,
    private val interactor: DamagePreviewInteractor,
    private val cameraSdkEventsHelper: CameraSdkEventsHelper
) : DamagePreviewControlsViewModel() {
    val damageLocationLiveData = MutableLiveData<String>()
    val damageTypeLiveData = MutableLiveData<String>()
    val damageSeverityLiveData = MutableLiveData<String>()
    /**
     * Holds the tag with a flag that is true when the tag starts with "DAMAGE", a case-sensitive
     * check.
     */
    val damageTagLiveData = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Carries warning prompts whose OK callback continues the accept chain and whose cancel and
     * dismiss callbacks reopen accept.
     */
    val promptedActionLiveEvent = SingleLiveEvent<PromptedAction>()
    val tagDamageLiveEvent = SingleLiveEvent<Unit>()

    /**
     * The three modified flags are set by the setters and are not reset anywhere in this class.
     * When an existing asset is accepted, each field whose flag is false falls back to the stored
     * asset's value.
     */
    private var isRegionOrLocationModified = false
    private var isTypeModified = false
    private var isSeverityModified = false
    /**
     * True from the start of an accept until a prompt is cancelled or dismissed, or the save
     * fails. After a successful save it stays true.
     */
    private var finishing = false

    /**
     * Set by parseBundle. The setters pass vinStock to the interactor, so the bundle must be
     * parsed before any setter runs.
     */
    lateinit var vinStock: String
    lateinit var path: String
    /**
     * -1 means a new closeup. Zero or more points at an existing closeup in the spin.
     */
    var assetIndex = -1

    /**
     * Copied from the stored asset by findProperTag and cleared to null by the setters once the
     * user changes the location.
     */
    private var initialHotspotRegionKey: String? = null
    private var initialLocationName: String? = null

    fun getInitialHotspotRegionKey(): String? {
        return initialHotspotRegionKey
    }

    fun getInitialLocationName(): String? {
        return initialLocationName
    }

    /**
     * The setter never replaces the stored object. It copies each of the four parts into the
     * current damageInfo through its setter, so every part marks its flag modified and regenerates
     * the tag, even when the part is null.
     */
    override var damageInfo: DamageInfo = DamageInfo()
        set(value) {
            setHotspotRegion(value.hotspotRegion)
            setLocation(value.location)
            setType(value.type)
            setSeverity(value.severity)
        }

    /**
     * Gathers the final field values and the target index, then hands them to the check chain.
     * Every later step either saves or waits on a prompt.
     */
    override fun onAcceptClicked() {
        if (finishing) {
            return
        }

        // Set before any work, so a second tap during a prompt or save returns at once.
        finishing = true

        var locationRegionKey: String? = damageInfo.hotspotRegion?.regionKey
        // The location name prefers the location over the hotspot region.
        var locationName: String? = getLocationOrHotspotRegionName()
        var description: String? = damageInfo.type?.name
        var severity: String? = damageInfo.severity?.name

        // Null if loadDamageTag has not posted a tag yet. It becomes an empty string before saving
        // on the non-duplicate path.
        val tag = damageTagLiveData.value?.first

        var closeupAssets: List<Asset> = emptyList()
        var damageAssets: List<Asset> = emptyList()
        var index = 1
        var resultCode = MediaPreviewHelper.RESULT_ACCEPT_DAMAGE_NEW

        var spin: Spin? = null

        // If the spin fails to load, spin stays null and both lists stay empty. If only the damage
        // filter fails, closeupAssets is kept and damageAssets stays empty.
        try {
            spin = interactor.spinProvider.loadSpin(vinStock)
            closeupAssets = spin.getAssetsByType(Asset.Type.CLOSEUP)
            try {
                damageAssets = getDamageAssets(spin)
            } catch (e: TorriTecError) {
                Timber.e(e)
            }
        } catch (e: TorriTecError) {
            Timber.e(e)
        }

        // This branch is taken for an index of 0 or more, matching findProperTag, which treats
        // any such index as an existing asset.
        if (assetIndex > -1) {
            // Override existing asset
            val asset = spin?.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, assetIndex)

            // Unmodified fields are read from the stored asset. If the spin or asset is missing,
            // those fields become null.
            resultCode = MediaPreviewHelper.RESULT_ACCEPT_DAMAGE_MODIFIED

            if (!isRegionOrLocationModified) {
                locationRegionKey = asset?.region
                locationName = asset?.location
            }

            if (!isTypeModified) {
                description = asset?.description
            }

            if (!isSeverityModified) {
                severity = asset?.severity
            }

            val existingAssetIndex = assetIndex
            index = existingAssetIndex

        } else {
            // new asset, set the assetIndex as next index
            if (!closeupAssets.isEmpty()) {
                // Takes the index of the last closeup in the list plus one. For example, a last
                // closeup at indexInType 4 gives 5. Both branches overwrite the starting value of
                // 1.
                index = closeupAssets[closeupAssets.size - 1].indexInType + 1
            } else {
                index = 0
            }

            resultCode = MediaPreviewHelper.RESULT_ACCEPT_DAMAGE_NEW
        }

        /*****
         *  Case 1:
         *      User did not add ANY tags at all.
         *  Action:
         *      Display a warning (warning_damage_missing_location), if the user clicks OK, proceed, otherwise they can go back to adding more tags
         *
         * Case 2:
         *      User tagged damage that they believe the system does NOT know about AND is a duplicate
         * Action:
         *      Display a warning (warning_duplicate_damage), user can either remove the duplicate closeup shot or go back and add more tags
         *
         * Case 3:
         *      User re-tagged damage and System does NOT know about it AND is a duplicate
         * Action:
         *      Display a warning (warning_duplicate_damage), if the user clicks OK, proceed, otherwise they can go back and add more tags
         */

        // check for missing location/region warning
        checkForMissingLocationAndContinueIfApplicable(locationRegionKey, locationName, description, severity, tag,
            index, resultCode, vinStock, closeupAssets, damageAssets)
    }

    /**
     * Treats null and empty alike for both the region key and the location. The prompt appears
     * only when both are empty, and OK goes on to the duplicate check with the same arguments.
     */
    private fun checkForMissingLocationAndContinueIfApplicable(regionKey: String?, location: String?,
                                                               description: String?, severity: String?, tag: String?,
                                                               index: Int, resultCode: Int, vinStock: String,
                                                               closeupAssets: List<Asset>,
                                                               damageAssets: List<Asset>) {

        // user did not add any tags
        if (TextUtils.isEmpty(regionKey) && TextUtils.isEmpty(location)) {
            // display warning
            val promptedAction = PromptedAction(
                application.getString(R.string.warning_damage_missing_location),
                application.getString(R.string.warning_damage_missing_location_title)) {
                // if ok is clicked, proceed to next check for duplicates
                checkForDuplicateDamageAndSaveIfApplicable(regionKey, location, description, severity, tag, index,
                    resultCode, vinStock, closeupAssets, damageAssets)
            }

            // Cancelling or dismissing the prompt clears finishing so the user can edit tags and
            // accept again.
            promptedAction.setOnCancelCallback { this.releaseAfterMissingLocationCancel() }
            promptedAction.setOnDismissCallback { this.releaseAfterMissingLocationDismiss() }
            promptedActionLiveEvent.setValue(promptedAction)

        } else {
            // tags are in place move on to next check
            checkForDuplicateDamageAndSaveIfApplicable(regionKey, location, description, severity, tag, index,
                resultCode, vinStock, closeupAssets, damageAssets)
        }
    }


    private fun releaseAfterMissingLocationCancel() {
        finishing = false
    }

    private fun releaseAfterMissingLocationDismiss() {
        finishing = false
    }

    /**
     * Saves at once only when no duplicate exists. Otherwise the duplicate prompt's OK callback
     * does the saving.
     */
    private fun checkForDuplicateDamageAndSaveIfApplicable(regionKey: String?, location: String?,
                                                           description: String?, severity: String?, tag: String?,
                                                           assetIndex: Int, resultCode: Int, vinStock: String,
                                                           closeupAssets: List<Asset>,
                                                           damageAssets: List<Asset>) {
        // check for duplicates
        val hasDuplicateDamage = computeHasDuplicateDamage(damageAssets, assetIndex, location, description, vinStock,
            regionKey, severity, tag, resultCode)

        if (!hasDuplicateDamage) {
            // all validations have passed. Continue by saving damage.
            updateDamageAsset(regionKey, location, description, severity,
                generateDamageAssetTag(closeupAssets, assetIndex, tag ?: EMPTY_STRING), assetIndex, false, resultCode)
        }
    }

    /**
     * Returns true when a prompt was shown, which stops the direct save. The region key, severity,
     * tag, vin stock and result code are used only by the prompt's OK callback.
     */
    private fun computeHasDuplicateDamage(
        damageAssets: List<Asset>,
        assetIndex: Int,
        location: String?,
        description: String?,
        vinStock: String,
        regionKey: String?,
        severity: String?,
        tag: String?,
        resultCode: Int
    ): Boolean {
        // Finds the first damage closeup at another index whose location and description both
        // match, ignoring case and with null matching null. Two nulls never match, because the
        // last condition rejects them. For example, a stored asset at index 2 with
        // "Door"/"Scratch" matches new values "door"/"scratch" at index -1.
        val possibleDuplicate = damageAssets.firstOrNull { asset ->
                asset.indexInType != assetIndex &&
                        stringsEqualsIgnoreCase(asset.location, location) &&
                        stringsEqualsIgnoreCase(asset.description, description) &&
                        !(location == null && description == null)
        }

        if (possibleDuplicate != null) { // we found a duplicate
            // display warning
            val promptedAction = PromptedAction(
                application.getString(R.string.warning_duplicate_damage, possibleDuplicate.tag),
                application.getString(R.string.warning_duplicate_damage_title)) {
                // remove the closeup image at this index before replacing the duplicate
                if (assetIndex != -1) {
                    // For an existing closeup, the photo at its own index is removed first. Its
                    // data then replaces the duplicate's slot, so only one asset remains.
                    interactor.spinProvider.removeAsset(vinStock, Asset.Type.CLOSEUP, assetIndex, false)
                }
                //  replace duplicate damage with new photo
                updateDamageAsset(regionKey, location, description, severity, tag,
                    possibleDuplicate.indexInType, true, resultCode)
            }

            promptedAction.setOnCancelCallback { this.releaseAfterDuplicateCancel() }
            promptedAction.setOnDismissCallback { this.releaseAfterDuplicateDismiss() }
            promptedActionLiveEvent.setValue(promptedAction)
            return true
        }

        return false
    }

    private fun releaseAfterDuplicateCancel() {
        finishing = false
    }

    private fun releaseAfterDuplicateDismiss() {
        finishing = false
    }

    /**
     * Missing strings become empty and a missing index becomes -1. If any exception is thrown, an
     * INVALID_ARGUMENTS error is logged, an error and finish are posted, and false stops the load.
     */
    private fun parseBundle(bundle: Bundle): Boolean {
        try {
            assetIndex = bundle.getInt("extra_asset_index", -1)
            vinStock = bundle.getString("extra_vin_stock") ?: ""
            path = bundle.getString("extra_path") ?: ""
        } catch (e: Exception) {
            sendTorriTecError(TorriTecErrorCode.INVALID_ARGUMENTS,
                e.message ?: "INVALID_ARGUMENTS", "Null vin, index, or path",
                interactor.createLogPacket())
            postErrorAndFinish()
            return false
        }

        return true
    }

    /**
     * Runs from loadDamageTag, so it uses postValue. A stored closeup supplies its own tag and
     * posts its location, type and severity. Otherwise, and also when the index points at no
     * asset, the interactor gives the next default tag.
     */
    private fun findProperTag(spin: Spin): String {
        var tag: String
        // Get the next available default damage tag
        if (assetIndex > -1) {
            val asset = spin.getAssetByTypeAndIndex(Asset.Type.CLOSEUP, assetIndex)
            if (asset != null) {
                // Tagged asset
                initialHotspotRegionKey = asset.region
                initialLocationName = asset.location
                damageLocationLiveData.postValue(initialLocationName)
                damageTypeLiveData.postValue(asset.description)
                damageSeverityLiveData.postValue(asset.severity)
                tag = asset.tag
            } else {
                // Unknown tag
                tag = interactor.getNextDefaultDamageTag(spin)
            }
        } else {
            // Untagged
            tag = interactor.getNextDefaultDamageTag(spin)
        }

        return tag
    }

    /**
     * Appends a duplicate suffix to the tag for every other non-damage asset carrying the same tag.
     * @return the tag to use for the current damage asset
     */
    private fun generateDamageAssetTag(
        assets: List<Asset>,
        assetIndex: Int,
        tag: String
    ): String {

        var adjustedTag: String = tag
        val duplicates = ArrayList<Asset>()
        for (asset in assets) {
            // Skips the asset at the current index and any damage asset, and compares tags
            // ignoring case.
            if (assetIndex != asset.indexInType &&
                !asset.isDamage && stringsEqualsIgnoreCase(tag, asset.tag)
            ) {
                duplicates.add(asset)
            }
        }

        // For example, tag "A1" with two matching assets becomes "A1: Damage: Damage".
        val numDupes = duplicates.size
        for (i in 0 until numDupes) {
            adjustedTag += DAMAGE_DUPLICATE_SUFFIX
        }

        return adjustedTag
    }

    /**
     * Asks the spin for closeup assets whose isDamage flag is true.
     */
    private fun getDamageAssets(spin: Spin): List<Asset> {
        val action = HashMap<String, Boolean>()
        action[IS_DAMAGE] = true
        return spin.getAssetsByTypeAndFlags(Asset.Type.CLOSEUP, action)
    }

    private fun handedLoadedIntent(intent: DamagePreviewIntent.LoadedIntent) {
        // A missing bundle logs an error and finishes the screen before any field is read.
        if (intent.bundle == null) {
            sendNullBundleError()
            postErrorAndFinish()
            return
        }

        // Parse the bundle, cancel if this has failed
        if (!parseBundle(intent.bundle)) {
            return
        }

        // Only load the tag if one has not been loaded previously
        if (damageTagLiveData.getValue() == null) {
            runAsync(Runnable { this.loadDamageTag() })
        }
    }

    /**
     * Loads the spin through the TorriTecSdk singleton rather than the interactor's provider. On
     * failure the error is only logged and the tag stays unset.
     */
    private fun loadDamageTag() {
        try {
            val spin = TorriTecSdk.getInstance().spinManager.loadSpin(vinStock)
            val tag = findProperTag(spin)
            postDamageTagLiveData(tag)
        } catch (e: TorriTecError) {
            sendInvalidSpinErrorLog(e)
        }

    }

    /**
     * Routes each view intent to its handler. Other intent types are ignored.
     */
    fun onIntentReceived(intent: DamagePreviewIntent) {
        when (intent) {
            is DamagePreviewIntent.LoadedIntent -> handedLoadedIntent(intent)
            is DamagePreviewIntent.ClearLocationIntent -> handleClearLocationIntent()
            is DamagePreviewIntent.ClearTypeIntent -> handleClearTypeIntent()
            is DamagePreviewIntent.ClearSeverityIntent -> handleClearSeverityIntent()
            is DamagePreviewIntent.TagDamageIntent -> handleTagDamageIntent()
            else -> {}
        }
    }

    private fun handleClearLocationIntent() {
        // The event carries the name being removed, so it is read before clearing. Both calls
        // regenerate the tag, and the region call clears the location again.
        sendRemoveDamageTagSdkEvent(DamageTagType.LOCATION, getLocationOrHotspotRegionName() ?: EMPTY_STRING)
        setLocation(null)
        setHotspotRegion(null)
    }

    private fun handleClearTypeIntent() {
        // The removal event reports the old type name, or an empty string when none was set.
        sendRemoveDamageTagSdkEvent(DamageTagType.TYPE, damageInfo.type?.name ?: EMPTY_STRING)
        setType(null)
    }

    private fun handleClearSeverityIntent() {
        sendRemoveDamageTagSdkEvent(DamageTagType.SEVERITY, damageInfo.severity?.name ?: EMPTY_STRING)
        setSeverity(null)
    }

    private fun postDamageTagLiveData(tag: String) {
        // Uses postValue because it is called from the background load. setDamageTagLiveData uses
        // setValue for calls made on the main thread.
        damageTagLiveData.postValue(Pair(tag, tag.startsWith("DAMAGE")))
    }

    /**
     * Shows the general error text, then signals the view to finish.
     */
    private fun postErrorAndFinish() {
        mutableErrorLiveData.postValue(application.getString(R.string.error_general))
        finishEvent.post()
    }

    private fun handleTagDamageIntent() {
        // The redo event is sent only when some tag is already present, while the tag screen event
        // fires every time.
        if (hasDamageTags()) {
            sendRedoDamageTaggingSdkEvent()
        }

        tagDamageLiveEvent.call()
    }

    private fun sendInvalidSpinErrorLog(cause: Throwable) {
        val logPacket = interactor.createLogPacket()
        logPacket.setStackTraceElements(cause.stackTrace)
        // A missing cause shows as "null" in the text, for example "Invalid spin\n cause: null
        // message: x".
        val causeMessage = "Invalid spin\n cause: " + cause.cause?.message + " message: " + cause.message
        sendTorriTecError(28,
            application.applicationContext.getString(R.string.error_invalid_spin), causeMessage, logPacket)
    }

    private fun sendNullBundleError() {
        sendTorriTecError(TorriTecErrorCode.INVALID_ARGUMENTS, "INVALID_ARGUMENTS",
            "Null bundle", interactor.createLogPacket())
    }

    private fun sendRedoDamageTaggingSdkEvent() {
        cameraSdkEventsHelper.sendRedoDamageTaggingEvent()
    }

    private fun sendRemoveDamageTagSdkEvent(type: DamageTagType, valueRemoved: String) {
        cameraSdkEventsHelper.sendRemoveDamageTagEvent(type, valueRemoved)
    }

    /**
     * Wraps the error name in a RuntimeException as the cause, builds the SDK error and logs it at
     * error level when logging is enabled. Nothing is thrown to the caller.
     */
    private fun sendTorriTecError(error: Int, errorName: String,
                                 causeMessage: String, logPacket: LogPacket
    ) {
        val cause = RuntimeException(errorName)
        val torriTecError = LogHelper.createTorriTecError(error, errorName, logPacket, cause, causeMessage)
        LogHelper.logIfEnabled(Level.ERROR, torriTecError, logPacket)
    }

    private fun setDamageTagLiveData(damageTag: String) {
        damageTagLiveData.setValue(Pair(damageTag, damageTag.startsWith("DAMAGE")))
    }

    /**
     * Picking a region clears the location because the displayed name prefers the location, so an
     * old location would still show. Both initial values are cleared.
     */
    private fun setHotspotRegion(hotspotRegion: HotspotRegion?) {
        isRegionOrLocationModified = true
        damageInfo.hotspotRegion = hotspotRegion
        damageInfo.location = null
        initialHotspotRegionKey = null
        initialLocationName = null
        updateLocationLiveData()
        setDamageTagLiveData(interactor.generateDamageTag(vinStock, assetIndex,
            isRegionOrLocationModified, isTypeModified,
            isSeverityModified, damageInfo))
    }

    /**
     * Keeps the hotspot region and its initial key, and clears only the initial location name.
     */
    private fun setLocation(location: Location?) {
        isRegionOrLocationModified = true
        damageInfo.location = location
        initialLocationName = null
        updateLocationLiveData()
        setDamageTagLiveData(interactor.generateDamageTag(vinStock, assetIndex,
            isRegionOrLocationModified, isTypeModified,
            isSeverityModified, damageInfo))
    }

    /**
     * Marks the type modified, so accepting an existing asset keeps this value even when it is
     * null.
     */
    private fun setType(type: Type?) {
        isTypeModified = true
        damageInfo.type = type
        damageTypeLiveData.setValue(damageInfo.type?.name)
        setDamageTagLiveData(interactor.generateDamageTag(vinStock, assetIndex,
            isRegionOrLocationModified, isTypeModified,
            isSeverityModified, damageInfo))
    }

    /**
     * Marks the severity modified, so accepting an existing asset keeps this value even when it is
     * null.
     */
    private fun setSeverity(severity: Severity?) {
        isSeverityModified = true
        damageInfo.severity = severity
        damageSeverityLiveData.setValue(damageInfo.severity?.name)
        setDamageTagLiveData(interactor.generateDamageTag(vinStock, assetIndex,
            isRegionOrLocationModified, isTypeModified,
            isSeverityModified, damageInfo))
    }

    /**
     * Null equals only null, so null and "" do not match.
     */
    private fun stringsEqualsIgnoreCase(str1: String?, str2: String?): Boolean {
        return if (str1 != null && str2 != null
        ) str1.equals(str2, ignoreCase = true) else str1 == null && str2 == null
    }

    /**
     * Creates the damage asset for this instance's source path and adds it to the Spin
     * through the Interactor's spin provider.
     * @param replace If true, indicates to replace the asset currently at the index specified
     */
    private fun updateDamageAsset(
        regionKey: String?,
        location: String?,
        description: String?,
        severity: String?,
        tag: String?,
        assetIndex: Int,
        replace: Boolean,
        resultCode: Int
    ) {
        // Builds the asset for the given index, then sets its MIME type from the local file path.
        val asset = AssetFactory.getDamageAsset(regionKey, location, description, severity, tag, assetIndex)

        asset.setMimeType(FileUtil.getMimeType(path))
            .setLocalPath(path)

        try {
            interactor.spinProvider.addOrReplaceAsset(vinStock, asset, replace)
            // The result is sent only after the asset is stored. On failure, an error message is
            // posted and finishing is cleared so accept can be tried again.
            resultLiveEvent.setValue(ResultInfo(resultCode, null))
        } catch (e: TorriTecError) {
            Timber.e(e)
            finishing = false
            mutableErrorLiveData.postValue(application.getString(R.string.error_saving_spin))
        }
    }

    private fun updateLocationLiveData() {
        damageLocationLiveData.setValue(getLocationOrHotspotRegionName())
    }

    private fun hasDamageTags(): Boolean {
        // True if any one of the four parts is set.
        return (damageInfo.hasHotSpotRegion() || damageInfo.hasLocation()
                || damageInfo.hasType()) || damageInfo.hasSeverity()
    }

    /**
     * Returns the name of the first non-null element, location, or hotspot region, of the damage
     * info of this view model.
     * @return the first non-null element, location, or hotspot region, of the damage information.
     * If everything is null, this method will also return a null value.
     */
    private fun getLocationOrHotspotRegionName(): String? {
        val loc = damageInfo.location
        var output: String? = if (loc != null) loc.name else null
        if (output == null) {
            val hotspotRegion = damageInfo.hotspotRegion
            output = if (hotspotRegion != null) hotspotRegion.name else null
        }
        return output
    }

    companion object {
        /**
         * Appended once for each duplicate tag found by generateDamageAssetTag.
         */
        private const val DAMAGE_DUPLICATE_SUFFIX = ": Damage"
        private const val IS_DAMAGE = "isDamage"
        private const val EMPTY_STRING = ""
    }
}

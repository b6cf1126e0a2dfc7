/*
 * Lets the user reorder the closeup hotspots of each shot list and keeps those edits in memory per
 * shot list until they are saved. Screen intents enter through onIntentReceived and become
 * actions, which postAction folds into the current CaptureOrderState through consumeAction before
 * posting the result to stateLiveData. Unsaved orders live in unsavedCloseups and start from the
 * account's locally saved order, or else from the shot list's own hotspots. The change flags
 * compare these unsaved orders with the saved order, and the saved order with the defaults. Reset
 * and close go through confirmation prompts whose callbacks post follow-up actions, while save and
 * reset write through the repository on viewModelScope and then reload the capture order.
 */
package com.torritec.sdk.camera.cameranew.captureorder

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torritec.sdk.AccountManager
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderAction.ConfirmCloseUnsaved
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderAction.ConfirmResetToDefault
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderAction.GoBack
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderAction.ShotlistSelected
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderAction.ShowItems
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent.CloseIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent.CloseupReorderIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent.ResetToDefaultTapIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent.SaveCaptureOrderIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderIntent.ShotListSelectedIntent
import com.torritec.sdk.camera.cameranew.captureorder.state.CaptureOrderState
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.mvi.IAction
import com.torritec.sdk.common.viewmodel.BaseViewModel
import com.torritec.sdk.data.HotspotInfo
import com.torritec.sdk.data.ShotList
import com.torritec.sdk.repository.AccountRepository
import kotlinx.coroutines.launch

/**
 * A null shotListId makes the first screen use the selection already held in the initial state.
 */
class CaptureOrderViewModel(
    private val application: Application,
    private val accountManager: AccountManager,
    private val accountRepository: AccountRepository,
    shotListId: String?,
) : BaseViewModel() {
    /**
     * The account is read again on every access, so shot lists reloaded by loadCaptureOrder are
     * seen without rebuilding anything, and a null list reads as empty.
     */
    private val shotLists: List<ShotList>
        get() = accountManager.account.getShotLists().orEmpty()

    /**
     * The map is built once, at construction, keyed by shot list id. If two shot lists share an
     * id, groupBy puts them in one group and flatten joins their hotspots into a single list. This
     * must stay above stateLiveData because createInitialState reads it while stateLiveData is
     * being initialised.
     */
    private val unsavedCloseups = shotLists
        .groupBy { it.id }
        .mapValues {
            it.value
                .map {
                    accountManager.account.hotspotInfoLocal[it.id] ?: it.hotspotInfos
                }
                .flatten()
        }
        .toMutableMap()

    val stateLiveData = MutableLiveData(createInitialState())

    init {
        showInitialItems(shotListId)
    }

    private fun showInitialItems(shotListId: String?) {
        // An unknown id, or an account with no shot lists, returns here without posting anything.
        val selectedShotlist = if (shotListId == null) {
            selectedShotList
        } else {
            shotLists.firstOrNull { it.id == shotListId }
        } ?: return

        // Every shot list is sent with its changed flag set to false, because this runs only at
        // start or right after a reload.
        postAction(
            ShowItems(
                shotLists.map { it to false },
                selectedShotlist to false,
                unsavedCloseups[selectedShotlist.id].orEmpty(),
                false,
                shouldShowResetToDefaultButton(selectedShotlist.id)
            )
        )
    }

    fun onIntentReceived(intent: CaptureOrderIntent) {
        when (intent) {
            is ShotListSelectedIntent -> onShotlistSelected(intent.shotlistName)
            is CloseupReorderIntent -> onCloseupReorder(intent.closeups)
            CloseIntent -> onClose()
            SaveCaptureOrderIntent -> onSaveCaptureOrder()
            ResetToDefaultTapIntent -> onResetToDefaultTapped()
        }
    }

    private fun onShotlistSelected(shotlistName: String) {
        // The lookup is by name, and the first match wins. A shot list with no entry in
        // unsavedCloseups, such as one added after construction, is ignored.
        val selectedShotlist = shotLists.firstOrNull { it.name == shotlistName } ?: return
        val selectedShotlistCloseups = unsavedCloseups[selectedShotlist.id] ?: return
        postAction(
            ShotlistSelected(
                selectedShotlist to isOrderChangedForShotlist(selectedShotlist.id),
                selectedShotlistCloseups,
                shouldShowResetToDefaultButton(selectedShotlist.id)
            )
        )
    }

    private fun onCloseupReorder(closeups: List<HotspotInfo>) {
        val selectedShotlist = selectedShotList ?: return
        // The order is rewritten to match the new position, because change detection compares both
        // name and order. For example, a dragged list C, A, B becomes orders 0, 1, 2.
        unsavedCloseups[selectedShotlist.id] = closeups.mapIndexed { index, closeup ->
            HotspotInfo(closeup.name, closeup.mandatory, closeup.label, index)
        }

        val shotlistsWithChangedStatus = shotLists.map { it to isOrderChangedForShotlist(it.id) }
        shotLists.map { it to isOrderDifferentFromDefaultForShotList(it.id) }

        postAction(
            ShowItems(
                shotlistsWithChangedStatus,
                selectedShotlist to isOrderChangedForShotlist(selectedShotlist.id),
                unsavedCloseups[selectedShotlist.id].orEmpty(),
                shotlistsWithChangedStatus.any { it.second },
                selectedShotList?.let { shouldShowResetToDefaultButton(it.id) } ?: false
            )
        )
    }

    private fun onResetToDefaultTapped() {
        // Only the prompt is shown here; the reset itself runs in onResetConfirmed if the user
        // confirms.
        postAction(
            ConfirmResetToDefault(
                PromptInfo(
                    title = application.getString(R.string.reset_to_default_dialog_title),
                    message = application.getString(R.string.reset_to_default_dialog_message),
                    ok = application.getString(R.string.title_reset),
                    cancel = application.getString(R.string.cancel),
                    okAction = ::onResetConfirmed,
                    cancelAction = ::onResetCancel,
                )
            )
        )
    }

    private fun onResetConfirmed() {
        val selectedShotlist = selectedShotList ?: return
        // Only the selected shot list goes back to its default hotspots, and only that entry is
        // written, so the unsaved edits of other shot lists stay in memory.
        unsavedCloseups[selectedShotlist.id] = selectedShotlist.hotspotInfos
        viewModelScope.launch(dispatcher) {
            accountRepository.updateHotspotInfoLocal(selectedShotlist.id, selectedShotlist.hotspotInfos)
            accountManager.loadCaptureOrder()
            // Re-showing the same id after the reload posts ShowItems again, with every changed
            // flag set to false.
            showInitialItems(selectedShotlist.id)
        }
    }

    private fun onResetCancel() = stateLiveData.postValue(currentState.copy(resetToDefaultDialog = null))

    private fun onClose() {
        // The prompt appears only if at least one shot list has unsaved edits that differ from its
        // saved order; otherwise the screen closes at once.
        if (shotLists.any { isOrderChangedForShotlist(it.id) }) {
            postAction(
                ConfirmCloseUnsaved(
                    PromptInfo(
                        title = application.getString(R.string.leave_rearrange_capture_dialog_title),
                        message = application.getString(R.string.leave_rearrange_capture_dialog_message),
                        ok = application.getString(R.string.title_leave),
                        cancel = application.getString(R.string.cancel),
                        okAction = ::onCancelLeaveConfirmed,
                        cancelAction = ::onCancelLeaveNotConfirmed
                    )
                )
            )
            return
        }

        postAction(GoBack)
    }

    private fun onCancelLeaveConfirmed() = postAction(GoBack)

    private fun onCancelLeaveNotConfirmed() = stateLiveData.postValue(currentState.copy(closeUnsavedDialog = null))

    // Compares the saved order with the unsaved edits position by position.
    private fun isOrderChangedForShotlist(shotlistId: String): Boolean {
        val hotspotInfosLocal = accountManager.account.hotspotInfoLocal
        val shotlist = shotLists.firstOrNull { it.id == shotlistId } ?: return false
        val shotListCurrentHotspots = hotspotInfosLocal[shotlistId] ?: shotlist.hotspotInfos
        val shotListUnsavedHotspots = unsavedCloseups[shotlistId] ?: return false
        // Walks the saved list and checks the unsaved item at the same index. For example, saved
        // A0,B1 against unsaved B0,A1 differs at index 0 and gives true. An unsaved list shorter
        // than the saved one counts as changed, but extra unsaved items past its end are not
        // checked.
        return shotListCurrentHotspots.withIndex().any { (index, closeup) ->
            val closeupUnsaved = shotListUnsavedHotspots.getOrNull(index)
            val closeupIsSame = closeup.name == closeupUnsaved?.name &&
                closeup.order == closeupUnsaved.order
            !closeupIsSame
        }
    }

    // Compares the shot list's default order with the saved order position by position.
    private fun isOrderDifferentFromDefaultForShotList(shotlistId: String): Boolean {
        val hotspotInfosLocal = accountManager.account.hotspotInfoLocal
        val shotlist = shotLists.firstOrNull { it.id == shotlistId } ?: return false
        val shotListDefaultHotspots = shotlist.hotspotInfos
        // With no locally saved order the result is false, so a shot list that was never saved
        // counts as default.
        val shotListCurrentHotspots = hotspotInfosLocal[shotlistId] ?: return false
        return shotListDefaultHotspots.withIndex().any { (index, closeup) ->
            val closeupUnsaved = shotListCurrentHotspots.getOrNull(index)
            val closeupIsSame = closeup.name == closeupUnsaved?.name &&
                closeup.order == closeupUnsaved.order
            !closeupIsSame
        }
    }

    private fun onSaveCaptureOrder() {
        viewModelScope.launch(dispatcher) {
            // Only shot lists whose unsaved order differs from the saved one are written.
            unsavedCloseups.forEach { (shotlistId, hotspotInfo) ->
                if (isOrderChangedForShotlist(shotlistId)) {
                    accountRepository.updateHotspotInfoLocal(shotlistId, hotspotInfo)
                }
            }

            accountManager.loadCaptureOrder()

            // GoBack is posted only after the writes and the reload have finished inside the
            // coroutine.
            postAction(GoBack)
        }
    }

    private fun createInitialState(): CaptureOrderState {
        // With no shot lists the receiver is null, which leaves no selection and an empty closeup
        // list.
        return with(defaultSelectedShotList) {
            CaptureOrderState(
                shotLists.map { it to false },
                this?.to(false),
                this?.let { unsavedCloseups[it.id] }.orEmpty(),
            )
        }
    }

    private val currentState: CaptureOrderState
        get() = stateLiveData.value ?: createInitialState()

    private val defaultSelectedShotList: ShotList?
        get() = shotLists.firstOrNull { it.isDefault } ?: shotLists.firstOrNull()

    private val selectedShotList: ShotList?
        get() = currentState.selectedShotList?.first

    private fun postAction(action: IAction) {
        // postValue hands the new state to the main thread, so observers see it there.
        stateLiveData.postValue(currentState.consumeAction(action))
    }

    private fun shouldShowResetToDefaultButton(selectedShotListId: String): Boolean {
        return isOrderChangedForShotlist(selectedShotListId) ||
            isOrderDifferentFromDefaultForShotList(selectedShotListId)
    }
}

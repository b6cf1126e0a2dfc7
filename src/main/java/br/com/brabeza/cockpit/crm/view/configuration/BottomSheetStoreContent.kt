/*
 * Shows a modal store picker that is always fully expanded, because partial expansion is skipped.
 * Visibility is kept in local remembered state that starts as true. Dismissing the sheet hides it,
 * and applying a choice hides it and passes the chosen client id to setChangeGroupDealer. The
 * header name and the first selected store are read from preferences through the fragment's view
 * model.
 */
package br.com.brabeza.cockpit.crm.view.configuration

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import br.com.brabeza.cockpit.crm.models.Store
import br.com.brabeza.cockpit.crm.params.ParamsBottomSheetStoresConfig
import br.com.brabeza.cockpit.crm.ui.components.configuration.BottomSheetStores

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetStoreContent(
    fragment: CRMConfigurationFragment,
    listStore: List<Store>
) {
    val isShowBottomSheet = remember { mutableStateOf(true) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Once hidden, the sheet is not composed again while this composable lives, because nothing
    // sets the state back to true.
    if (isShowBottomSheet.value) {
        BottomSheetStores(
            ParamsBottomSheetStoresConfig(
                listStore = listStore,
                sheetState = sheetState,
                storeName = fragment.configurationViewModel.sharedPreferencesUtil.get(
                    "br.com.brabeza.revendedor.user-name",
                    ""
                ),
                // Preselects the store currently saved, falling back to the first one
                clientId = remember {
                    // Example: with the saved name "Centro", the first store whose tradeName
                    // contains "Centro" supplies the id, otherwise the first store does. listStore
                    // must be non-empty, since first() throws on an empty list. The value is
                    // remembered without keys, so it is computed only once.
                    mutableIntStateOf(
                        listStore.firstOrNull {
                            it.tradeName.contains(
                                fragment.configurationViewModel.sharedPreferencesUtil.get(
                                    "br.com.brabeza.revendedor.grupo-vision.store-name",
                                    ""
                                )
                            )
                        }?.clientId
                            ?: listStore.first().clientId
                    )
                },
                dismissBottomSheet = remember {
                    {
                        isShowBottomSheet.value = false
                    }
                },
                onApplyLoginStore = remember(fragment) {
                    { newClientId ->
                        isShowBottomSheet.value = false
                        // Hides the sheet first, then forwards the id chosen in BottomSheetStores
                        // to the view model.
                        fragment.configurationViewModel.setChangeGroupDealer(
                            newClientId
                        )
                    }
                }
            )
        )
    }
}

/*
 * Runs a plate-lookup screen for adding a vehicle, backed by the activity-scoped
 * IncludeMainDataVehicleViewModel. User actions go through SearchPlateRoute callbacks into that
 * view model, and its results come back as navigation. The fragment also clears the view model's
 * one-shot LiveData fields after using them so they do not fire again. When the view model sets
 * showBottomSheetVersions, the fragment attaches a bottom sheet of versions to the hosting
 * activity so the user can pick one. A found vehicle leads to a deeplink carrying its id.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.extensions.fragmentComposeView
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMainDataVehicleViewModel
import br.com.brabeza.design.components.bottomsheet.compose.BottomSheetTitle
import br.com.brabeza.design.components.bottomsheet.compose.WMBottomSheet
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.webmotorsrevendedor.production.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SearchPlateFragment : Hilt_SearchPlateFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the hosting activity
    val includeMainDataVehicleViewModel by lazy {
        // Because the scope is requireActivity, every fragment of that activity gets this same
        // instance. The lazy delegate delays creation until first use, since requireActivity
        // throws before the fragment is attached.
        ViewModelProvider(
            requireActivity(),
            viewModelFactory,
        )[IncludeMainDataVehicleViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blanks the plate on every creation so a plate left on the shared model by an earlier
        // search does not carry over. If vehicleModel is null, nothing is changed.
        includeMainDataVehicleViewModel.vehicleModel?.plate = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        fragmentComposeView {
            // The observer is bound to viewLifecycleOwner, so it stops when this view is
            // destroyed. It acts only on true values.
            includeMainDataVehicleViewModel.showBottomSheetVersions.observe(viewLifecycleOwner) { showBottomSheet ->
                if (showBottomSheet) {
                    // The list is read once, when the sheet opens, so later changes to versions do
                    // not reach an open sheet. A null list gives an empty sheet.
                    val versions = includeMainDataVehicleViewModel.versions.value ?: emptyList()
                    // If the host is not a BaseActivity, no sheet appears, but the flag is still
                    // reset below.
                    val baseActivity = activity as? BaseActivity
                    baseActivity?.addComposeViewToActivity {
                        // This state belongs to the attached composition. Setting it to false
                        // removes the sheet, which is how dismissal and every pick close it.
                        val openDialog = remember { mutableStateOf(true) }
                        // The sheet opens fully instead of stopping at half height.
                        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                        if (openDialog.value) {
                            val bottomTitle =
                                BottomSheetTitle(
                                    title = stringResource(R.string.title_bottom_sheet_version),
                                    style = LocalWMTypography.current.androidTitleLarge,
                                )
                            WMBottomSheet(
                                sheetState = sheetState,
                                bottomSheetTitle = bottomTitle,
                                onDismiss = { openDialog.value = false },
                            ) {
                                LazyColumn(state = rememberLazyListState()) {
                                    // Rows are built by index, so three versions give rows 0, 1
                                    // and 2.
                                    items(versions.size) { index ->
                                        val version = versions[index]
                                        // Every option is drawn unselected. Tapping the row, its
                                        // radio button or its text all save that version and close
                                        // the sheet.
                                        Row(
                                            modifier =
                                                Modifier
                                                    .padding(0.dp)
                                                    .selectable(
                                                        selected = false,
                                                        onClick = {
                                                            openDialog.value = false
                                                            includeMainDataVehicleViewModel.saveVehicleVersion(version)
                                                        },
                                                    ),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            RadioButton(
                                                selected = false,
                                                onClick = {
                                                    includeMainDataVehicleViewModel.saveVehicleVersion(version)
                                                    openDialog.value = false
                                                },
                                                modifier =
                                                    Modifier
                                                        .testTag("rb${version.description}"),
                                            )
                                            // The text has its own click handler because a tap on
                                            // it might not reach the row's selectable handler.
                                            WMText(
                                                text = version.description,
                                                style = LocalWMTypography.current.androidBodyRegularSmall,
                                                modifier =
                                                    Modifier
                                                        .testTag("rb${version.description}")
                                                        .clickable {
                                                            openDialog.value = false
                                                            includeMainDataVehicleViewModel.saveVehicleVersion(version)
                                                        },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Resetting right after the sheet is requested stops LiveData from delivering
                    // the stale true again, for example to the observer added when the view is
                    // recreated. Without this reset, the sheet would reopen.
                    includeMainDataVehicleViewModel.showBottomSheetVersions.value = false
                }
            }

            SearchPlateRoute(
                includeMainDataVehicleViewModel = includeMainDataVehicleViewModel,
                onManualInputClicked = {
                    goToUsingDeeplinkPopUpTo("webmotorspj://stock/include")
                },
                onNextClicked = { plate ->
                    includeMainDataVehicleViewModel.getVehicleByPlate(plate)
                },
                onBackPressed = {
                    includeMainDataVehicleViewModel.vehicleModel?.plate = ""
                    findNavController().navigate(R.id.nav_stock)
                },
                goToVehicleInformation = { vehicleId ->
                    stopLoadingSpinner()
                    val deeplink =
                        Uri
                            .Builder()
                            .scheme("webmotorspj")
                            .authority("cockpit")
                            .appendPath("include")
                            .appendPath("car")
                            .appendQueryParameter("vehicleId", vehicleId.toString())
                            .appendQueryParameter("isSearchPlate", "true")
                            .build()
                    goToUsingDeeplink(deeplink)
                    includeMainDataVehicleViewModel.searchPlateSuccess.value = null
                    includeMainDataVehicleViewModel.saveVehicleModel.value = null
                    includeMainDataVehicleViewModel.loadingSearchPlate.value = null
                },
                onLoading = { isLoading ->
                    if (isLoading) startLoadingSpinner() else stopLoadingSpinner()
                },
                onValidateError = {
                    includeMainDataVehicleViewModel.searchPlateSuccess.value = null
                    includeMainDataVehicleViewModel.error.value = null
                },
            )
        }
}

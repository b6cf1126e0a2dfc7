/*
 * Shows a screen where the user types a vehicle plate, sees it formatted with a hyphen, and then
 * either submits it or switches to manual entry. The caller supplies every result as a parameter:
 * the loading state, the found vehicle id, the not-found flag and the error. The screen answers
 * through callbacks. Each edit is cleaned to at most seven uppercase letters or digits before it
 * is stored, and a visual transformation adds the hyphen only for display, so the stored value and
 * what Next sends never contain it. A non-null vehicle id triggers navigation, the not-found flag
 * turns the field and its texts to the critical color, and an error model shows a snackbar
 * followed by onValidateError.
 */
package br.com.brabeza.cockpit.vehiclemanager.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import br.com.brabeza.cockpit.core.ui.components.IconTopBar
import br.com.brabeza.cockpit.core.ui.components.TopBar
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.design.components.button.WMButton
import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.design.core.ui.theme.androidBodyRegularMedium
import br.com.brabeza.design.core.ui.theme.androidBodyRegularSmall
import br.com.brabeza.design.core.ui.theme.androidBodyRegularXSmall
import br.com.brabeza.design.core.ui.theme.androidCaptionRegularXxSmall

import br.com.brabeza.webmotorsrevendedor.production.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Never performs the lookup itself: it only forwards the cleaned plate through onNextClicked and
 * reacts when the caller later passes idCarResult, showNotFound or showError. onValidateError is
 * invoked both when an edit empties the field and after an error snackbar finishes.
 */
@Composable
fun SearchPlateScreen(
    onManualInputClicked: () -> Unit,
    onNextClicked: (String) -> Unit,
    onBackPressed: () -> Unit,
    onValidateError: () -> Unit,
    loading: Boolean?,
    goToVehicleInformation: (Long) -> Unit,
    onLoading: (Boolean) -> Unit,
    idCarResult: Long?,
    plate: String?,
    showNotFound: Boolean,
    showError: StockErrorModel?
) {
    // A null plate starts the field empty; a given plate is used as is, without the
    // letter-and-digit cleaning that later edits get.
    val initialPlate = plate ?: ""
    // Remembered so the typed text survives recomposition; the cursor starts at the end, so for
    // "ABC1234" the selection is the collapsed range 7..7.
    val textState = remember(plate) {
        mutableStateOf(
            TextFieldValue(
                text = initialPlate,
                selection = TextRange(initialPlate.length, initialPlate.length)
            )
        )
    }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val enabledNext = remember { mutableStateOf(false) }
    // Remembered, so the focus request made 500 ms after the screen opens reaches the field even
    // when the screen recomposed meanwhile (a new requester each time was never attached).
    val focusRequester = remember { FocusRequester() }

    // Set from the plate parameter when it comes or changes (a plate from an earlier search), not on
    // each recomposition, which would undo the value assigned in onValueChange as the user types.
    LaunchedEffect(plate) { enabledNext.value = plate.isNullOrBlank().not() }

    // Called during composition, so onLoading runs on every recomposition while loading is
    // non-null, not only when the value changes.
    if (loading != null)
        onLoading(loading)

    // Remembered once; it only changes how the text is drawn and how cursor positions map, never
    // the stored value.
    val plateVisualTransformation: VisualTransformation = remember {
        object : VisualTransformation {
            override fun filter(text: AnnotatedString): TransformedText {

                // Applies the same cleaning as onValueChange, so an initial plate with other
                // characters is still drawn as at most seven uppercase letters or digits.
                val input = text.text.filter { it.isLetterOrDigit() }.take(7).uppercase(Locale.ROOT)

                // Shows the plate as "ABC-1234"
                val formatted = input.map { char ->
                    char
                }.flatMapIndexed { index, char -> if (index == 2) listOf(char, '-') else listOf(char) }
                    .joinToString(separator = "") {
                        "$it"
                    }

                // The hyphen goes after the third character, so "ABC1234" (7 chars) becomes
                // "ABC-1234" (8), "ABC" becomes "ABC-" and "AB" stays "AB"; these mappings
                // translate cursor positions between the raw and formatted strings.
                val offsetMapping = object : OffsetMapping {
                    override fun originalToTransformed(offset: Int): Int {
                        return when {
                            // Positions before the hyphen are unchanged: raw 0, 1 and 2 map to
                            // themselves.
                            offset <= 2 -> offset
                            // From the third character on, one is added for the hyphen, so raw 3
                            // (after "ABC") becomes 4 (after "ABC-") and raw 7 becomes 8.
                            offset <= 7 -> offset + 1
                            else -> formatted.length
                        }
                    }

                    // Formatted offsets above 4 drop one for the hyphen, so a tap at formatted 6
                    // in "ABC-1234" puts the raw cursor at 5.
                    override fun transformedToOriginal(offset: Int): Int {
                        // Whereas the input here is:
                        // the position in the formatted text,
                        // return is:
                        // the position in the original (unformatted) text.
                        // It is not the reverse of the forward mapping function!

                        return when {
                            offset <= 3 -> offset
                            // Formatted 3 (just before the hyphen) and formatted 4 (just after it)
                            // both map to raw 3; later positions drop one for the hyphen.
                            else -> (offset - 1).coerceAtMost(input.length)
                        }
                    }
                }
                // A new plain AnnotatedString is built, so any styling on the incoming text is not
                // carried into the display.
                return TransformedText(AnnotatedString(formatted), offsetMapping)
            }
        }
    }

    // Read during composition so the keyboard Done action can clear focus from the plate field.
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so it runs once when the screen enters composition: it waits 500 ms and then
    // requests focus for the plate field.
    LaunchedEffect(Unit) {
        delay(500)
        focusRequester.requestFocus()
    }

    // The Scaffold supplies the top bar with back navigation and the snackbar host used for
    // errors.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.select_vehicle_title),
                onBackClick = onBackPressed,
                iconLeft = IconTopBar(
                    icon = R.drawable.ic_arrow_back_gray,
                    contentDescription = "Voltar"
                )
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        content = {
            LaunchedEffect(idCarResult) {
                // Keyed on idCarResult, so navigation fires once for each new non-null id rather
                // than on every recomposition; a null id does nothing.
                if (idCarResult != null) {
                    goToVehicleInformation(idCarResult)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = WMTheme.dimens.dsSpacing4xSmall),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // While showNotFound is true, the title switches to the critical color, and so do
                // the field's label, placeholder, borders and text.
                WMText(
                    text = stringResource(id = R.string.search_plate_text_title),
                    modifier = Modifier.padding(bottom = WMTheme.dimens.dsSpacing4xSmall),
                    typography = WMTheme.typography.androidBodyRegularMedium,
                    color = if (showNotFound) {
                        WMTheme.colors.dsColorsFeedbackCriticalMedium
                    } else {
                        WMTheme.colors.dsColorsNeutralLowDark
                    }
                )

                // Edits pass through onValueChange, which stores only the cleaned text and sets
                // Next enabled when exactly seven characters remain; the on-screen hyphen comes
                // from visualTransformation.
                OutlinedTextField(
                    value = textState.value,
                    onValueChange = {
                        val text = it.annotatedString.text.filter { char -> char.isLetterOrDigit() }.take(7)
                            .uppercase(Locale.ROOT)

                        textState.value = TextFieldValue(text, it.selection)
                        enabledNext.value = (textState.value.annotatedString.text.length == 7)
                        if (textState.value.annotatedString.text.isEmpty()) {
                            // Fires each time an edit leaves no letters or digits, for example
                            // after the last character is deleted or after symbols alone are
                            // pasted.
                            onValidateError()
                        }
                    },
                    visualTransformation = plateVisualTransformation,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    modifier = Modifier
                        .padding(bottom = WMTheme.dimens.dsSpacingQuark)
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    label = {
                        WMText(
                            text = stringResource(id = R.string.search_plate_text_plate_info),
                            typography = WMTheme.typography.androidBodyRegularSmall,
                            color = if (showNotFound) {
                                WMTheme.colors.dsColorsFeedbackCriticalMedium
                            } else {
                                WMTheme.colors.dsColorsNeutralLowLight
                            }
                        )
                    },
                    placeholder = {
                        WMText(
                            text = stringResource(id = R.string.search_plate_text_plate_hint),
                            typography = WMTheme.typography.androidBodyRegularSmall,
                            color = if (showNotFound) {
                                WMTheme.colors.dsColorsFeedbackCriticalMedium
                            } else {
                                WMTheme.colors.dsColorsNeutralLowLight
                            }
                        )
                    },
                    trailingIcon = {
                        if (showNotFound) {
                            // The error icon appears only in the not-found state; otherwise the
                            // trailing slot stays empty.
                            Icon(
                                painterResource(id = R.drawable.ic_error),
                                contentDescription = "error",
                                tint = WMTheme.colors.dsColorsFeedbackCriticalMedium
                            )
                        }
                    },

                    isError = false,

                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = if (showNotFound) {
                            // isError stays false, so the red border in the not-found state comes
                            // from these explicit colors and not from Material's error styling.
                            WMTheme.colors.dsColorsFeedbackCriticalMedium
                        } else {
                            WMTheme.colors.dsColorsNeutralLowLight
                        },
                        unfocusedBorderColor = if (showNotFound) {
                            WMTheme.colors.dsColorsFeedbackCriticalMedium
                        } else {
                            WMTheme.colors.dsColorsNeutralLowLight
                        },
                        focusedLabelColor = WMTheme.colors.dsColorsBrandPrimaryMedium,
                        trailingIconColor = WMTheme.colors.dsColorsNeutralLowLight,
                        disabledTextColor = WMTheme.colors.dsColorsNeutralLowDark,
                        textColor = if (showNotFound) {
                            // The typed text also turns to the critical color while not found.
                            WMTheme.colors.dsColorsFeedbackCriticalMedium
                        } else {
                            WMTheme.colors.dsColorsNeutralLowMedium
                        },
                    )
                )
               // Inline error message under the field, composed only while showNotFound is true.
               if (showNotFound) {
                    WMText(
                        text = stringResource(id = R.string.search_plate_error),
                        typography = WMTheme.typography.androidCaptionRegularXxSmall,
                        modifier = Modifier.padding(bottom = WMTheme.dimens.dsSpacingMicro),
                        color = WMTheme.colors.dsColorsFeedbackCriticalMedium
                    )
                }
                Spacer(modifier = Modifier.height(WMTheme.dimens.dsSpacingNano))

                // Info banner on a neutral background with an icon and the manual-entry
                // explanation.
                Row(
                    modifier = Modifier
                        .background(
                            color = WMTheme.colors.dsColorsNeutralHighMedium,
                            shape = RectangleShape
                        )
                        .padding(all = WMTheme.dimens.dsSpacingNano),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_info_filled),
                        contentDescription = "Informações sobre o preenchimento automático",
                        tint = WMTheme.colors.dsColorsNeutralLowMedium
                    )
                    Spacer(modifier = Modifier.width(WMTheme.dimens.dsSpacingNano))
                    WMText(
                        text = stringResource(id = R.string.search_plate_text_info_manual_plate),
                        typography = WMTheme.typography.androidBodyRegularXSmall,
                        color = WMTheme.colors.dsColorsNeutralLowDark
                    )
                }

                // Weight 1f makes this column fill the remaining height, and the weighted Spacer
                // inside it pushes both buttons to the bottom.
                Column(
                    modifier = Modifier
                        .padding(all = WMTheme.dimens.dsSpacing4xSmall)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                    horizontalAlignment = Alignment.Start
                ) {

                    Spacer(modifier = Modifier.weight(1f))
                    // Manual entry is always clickable, whatever the field holds.
                    WMButtonCompose(
                        buttonType = WMButton.Type.TYPE_OUTLINED,
                        text = stringResource(id = R.string.search_plate_text_manual_include),
                        buttonStyle = WMButton.Style.STYLE_SECONDARY,
                        paddings = PaddingValues(WMTheme.dimens.dsSpacingNano),
                        onClick = onManualInputClicked,
                    )
                    // Its enabled state comes from enabledNext, and the test tag lets UI tests
                    // locate this button.
                    WMButtonCompose(
                        text = stringResource(id = R.string.search_plate_text_next),
                        paddings = PaddingValues(WMTheme.dimens.dsSpacingNano),
                        buttonState = enabledNext.value,
                        modifier = Modifier.testTag("btnVehicleVersion")
                    ) {
                        // The stored text already holds only letters and digits, so this sends up
                        // to seven characters without the hyphen, for example "ABC1234".
                        onNextClicked(textState.value.annotatedString.text.filter { it.isLetterOrDigit() })
                    }
                }
            }

            showError?.let { stockErrorModel ->

                val errorMessage = stockErrorModel.data?.message
                    ?: stringResource(id = R.string.wm_error_generic)

                // Keyed on the error model, so one snackbar is shown for each new error rather
                // than on every recomposition; the message falls back to the generic
                // string when data or its message is null.
                LaunchedEffect(stockErrorModel) {
                    snackbarHostState.showSnackbar(
                        errorMessage,
                        duration = SnackbarDuration.Short
                    )
                    // showSnackbar suspends until the snackbar is dismissed or its short duration
                    // ends, so onValidateError runs only after that.
                    onValidateError()
                }
            }
        }
    )
}

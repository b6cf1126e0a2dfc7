/*
 * Renders a full-screen empty-state layout from a ParamsEmptyState, with an optional snackbar.
 * WMEmptyState places the caller's composable at the top of a background-coloured column. Below
 * it, centred, it shows an optional image, an optional icon and an optional line of text. When the
 * params hold a snackBar, one remembered SnackbarHostState is shared by two parts: a
 * LaunchedEffect that posts an indefinite snackbar into it, and the Scaffold's snackbarHost slot,
 * which draws it through CustomSnackBar. CustomSnackBar takes its text and action from the params
 * rather than from the posted snackbar data.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import br.com.brabeza.cockpit.core.ui.params.ParamsEmptyState
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme

/**
 * Draws any snackbar shown through hostState in the design-system colours. The visible message and
 * button label come from paramsSnackBar, so the strings passed to showSnackbar only decide when it
 * appears.
 */
@Composable
fun CustomSnackBar(hostState: SnackbarHostState, paramsSnackBar: ParamsEmptyState.ParamsSnackBar) {
    // Padding by the system-bar insets keeps the snackbar clear of the status and navigation bars.
    SnackbarHost(
        hostState = hostState, modifier = Modifier.padding(
            WindowInsets.systemBars.asPaddingValues()
        )
    ) {
        Snackbar(
            modifier = Modifier
                .padding(WMTheme.dimens.dsSpacing4xSmall)
                .fillMaxWidth()
                .size(WMTheme.dimens.dsSpacingMedium),
            shape = RoundedCornerShape(WMTheme.dimens.dsSpacingQuark),
            containerColor = WMTheme.colors.dsColorsNeutralLowDark,
            contentColor = WMTheme.colors.dsColorsNeutralHighLight,
        ) {
            // SpaceBetween pushes the message to the start and the action button to the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                WMText(
                    text = paramsSnackBar.message.str,
                    style = WMTheme.typography.dsTypeMobileBodyRegularXSmall,
                    color = WMTheme.colors.dsColorsNeutralHighLighter,
                )
                // Inside run, action and actionLabel resolve to the params' members. The button
                // calls action directly, without going through the host's current snackbar data.
                paramsSnackBar.run {
                    TextButton(onClick = action) {
                        WMText(
                            text = actionLabel.str,
                            style = WMTheme.typography.dsTypeMobileBodyBoldXSmall,
                            color = WMTheme.colors.dsColorsBrandPrimaryMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The caller's composable is drawn first, above the centred empty-state content. Everything else
 * is driven by the nullable fields of state, and each null field leaves its part out.
 */
/** WMEmptyState under the argument names that other callers use. */
@Composable
fun WMEmptyState(function: @Composable () -> Unit, params: ParamsEmptyState) = WMEmptyState(state = params, composable = function)

@Composable
fun WMEmptyState(
    state: ParamsEmptyState,
    composable: @Composable () -> Unit
) {
    // remember keeps the same host state across recompositions, so the effect below and the
    // Scaffold's host slot post to and read from one instance; only its value is ever read.
    val snackBarHostState = remember {
        mutableStateOf(SnackbarHostState())
    }

    // The host slot composes CustomSnackBar only when state.snackBar is non-null, matching the
    // effect that shows it.
    Scaffold(snackbarHost = {
        state.snackBar?.run {
            CustomSnackBar(snackBarHostState.value, this)
        }
    }) { innerPadding ->
        val backgroundColor = state.backgroundColor() ?: WMTheme.colors.dsColorsNeutralHighMedium
        // The background colour falls back to dsColorsNeutralHighMedium when state supplies none,
        // and the same colour fills both this column and the inner box.
        Column(
            modifier = Modifier.background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            composable()

            // fillMaxSize takes the space left after composable(). The Scaffold's innerPadding and
            // then the system-bar insets are both applied, and content is centred in what remains.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(backgroundColor)
                    .padding(WindowInsets.systemBars.asPaddingValues()),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The effect is keyed on Unit, so it posts once when this content enters
                    // composition and is not relaunched if the snackbar params change. With
                    // Indefinite duration, showSnackbar stays suspended until the snackbar is
                    // dismissed or its action is performed through the host.
                    state.snackBar?.run {
                        val msg = this.message.str
                        val actionLabel = this.actionLabel.str
                        LaunchedEffect(Unit) {
                            snackBarHostState.value
                                .showSnackbar(
                                    msg,
                                    actionLabel,
                                    duration = SnackbarDuration.Indefinite
                                )
                        }
                    }
                    // image is used as a drawable resource id and is drawn with an empty content
                    // description.
                    state.image?.run {
                        Image(
                            painter =
                            painterResource(this),
                            contentDescription = ""
                        )
                    }
                    // The icon and the text are laid out one after the other in the centred
                    // column, not side by side.
                    state.message?.run {
                        val message = this
                        val tint = this.iconTint
                        this.icon?.run {
                            // The icon is only drawn when a tint is given
                            tint?.let { iconTint ->
                                Icon(
                                    painter = painterResource(this),
                                    contentDescription = "",
                                    modifier = Modifier.size(WMTheme.dimens.dsSpacingXSmall),
                                    tint = iconTint
                                )
                            }
                        }
                        // Text without an explicit style falls back to
                        // dsTypeMobileBodyRegularSmall and is padded by dsSpacing4xSmall on every
                        // side.
                        this.text?.let { text ->
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                WMText(
                                    text = text,
                                    style = message.style
                                        ?: WMTheme.typography.dsTypeMobileBodyRegularSmall,
                                    modifier = Modifier.padding(
                                        WMTheme.dimens.dsSpacing4xSmall
                                    )
                                )
                            }
                        }
                    }

                }
            }
        }
    }
}

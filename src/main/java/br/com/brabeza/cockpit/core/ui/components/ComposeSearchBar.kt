/*
 * Builds a search bar row: a single-line text field framed by a search icon, a placeholder hint
 * and a clear icon, followed by a strip of caller-supplied icons. The bar holds no state of its
 * own: the caller owns query and active, and receives edits through onQueryChange, focus changes
 * through onActiveChange, and submissions through onSearch. A submission happens when the
 * keyboard's search action fires with the current query, or in some cases when the clear icon is
 * tapped.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Lays the caller's icons in a row on a light background. The negative spacedBy pulls each child
 * back by dsSpacingQuark, so neighbours overlap by that amount; if the spacing were 4dp, each icon
 * would start 4dp before the previous one ends.
 */
@Composable
fun ComposeIconsSearchBar(
    content: @Composable RowScope.() -> Unit,
) {
    val localDimens = LocalWMDimens.current
    val localColors = LocalWMColors.current
    val dimens = LocalWMDimens.current

    Row(
        Modifier
            .background(
                color = localColors.dsColorsNeutralHighLight,
                shape = RectangleShape
            )
            .padding(top = dimens.dsSpacingQuark),
        horizontalArrangement = Arrangement.spacedBy(-localDimens.dsSpacingQuark),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * The passed modifier goes to the text field, not to the outer Row, whose modifier is fixed here.
 */
@Composable
fun ComposeSearchBar(
    query: String,
    active: Boolean,
    content: @Composable RowScope.() -> Unit,
	modifier: Modifier = Modifier,
    onQueryChange: (String) -> Unit,
    onActiveChange: (Boolean) -> Unit,
    onSearch: (String) -> Unit
) {
    // Padding comes before background, so the background fills only the inner area and the padding
    // stays outside it.
    Row(
        modifier = Modifier
            .padding(
                start = WMTheme.dimens.dsSpacing4xSmall,
                top = WMTheme.dimens.dsSpacingNano,
                end = WMTheme.dimens.dsSpacing4xSmall,
                bottom = WMTheme.dimens.dsSpacingNano,
            )
            .background(
                color = WMTheme.colors.dsColorsNeutralHighLight,
                shape = RectangleShape
            ),
        horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text field takes weight 1f, so it fills whatever width is left after the icons row
        // is measured.
        SearchBarTextField(
            query = query,
            active = active,
            modifier = modifier,
            onQueryChange = onQueryChange,
            onActiveChange = onActiveChange,
            onSearch = onSearch
        )
        ComposeIconsSearchBar(
            content = content
        )
    }
}

/**
 * Declared on RowScope because it needs weight(1f) from its parent Row.
 */
@Composable
fun RowScope.SearchBarTextField(
    query: String,
    active: Boolean,
	modifier: Modifier,
    onQueryChange: (String) -> Unit,
    onActiveChange: (Boolean) -> Unit,
    onSearch: (String) -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier
    // stays bound to the same instance.
    val focusRequester = remember {
        FocusRequester()
    }

    // The field shows only what the caller passes back as query, so an edit the caller ignores
    // leaves the text unchanged. Focus gain or loss is reported as the active flag, and the search
    // action submits the query from the latest composition.
    BasicTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier
            .weight(1f)
            .focusRequester(focusRequester)
            .onFocusChanged(
                onFocusChanged = {
                    onActiveChange(it.isFocused)
                }
            ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        singleLine = true,
        decorationBox = { innerTextField ->
            // search icon, hint text with the text field, and close icon
            Row(
                Modifier
                    .clip(RoundedCornerShape(WMTheme.dimens.dsSpacingNano))
                    .background(
                        color = WMTheme.colors.dsColorsNeutralHighMedium,
                        shape = RectangleShape,
                    )
                    .padding(
                        horizontal = WMTheme.dimens.dsSpacingQuark,
                        vertical = WMTheme.dimens.dsSpacingNano
                    ),
                horizontalArrangement = Arrangement.spacedBy(WMTheme.dimens.dsSpacingNano),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative, and a null contentDescription keeps it out of
                // accessibility services.
                Icon(
                    painter = painterResource(id = com.torritec.sdk.common.R.drawable.ic_vector_search),
                    contentDescription = null,
                    modifier = Modifier
                        .size(WMTheme.dimens.dsSpacing3Xsmall),
                    tint = WMTheme.colors.dsColorsNeutralLowMedium
                )
                // The hint and the inner field share the same TopStart corner, so the hint sits
                // exactly where typed text begins.
                Box(
                    Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint disappears as soon as the caller passes back a non-empty query.
                    if (query.isEmpty()) {
                        WMText(
                            text = stringResource(id = R.string.menu_search),
                            style = WMTheme.typography.androidBodyRegularSmall,
                            color = WMTheme.colors.dsColorsNeutralLowMedium
                        )
                    }
                    // BasicTextField's decorationBox must call innerTextField once for the
                    // editable text to appear.
                    innerTextField()
                }
                // The clear icon is hidden only when the field is both empty and unfocused.
                if(query.isNotEmpty() || active) {
                    // This source is remembered inside the condition, so it is recreated each time
                    // the icon reenters composition. With indication null, taps show no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_black),
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Searches with an empty query when the field is inactive,
                            // or active but already empty; the query is always cleared.
                            if (active && query.isEmpty()) {
                                // When the field is active and holds text such as "car", neither
                                // branch runs, so only the query is cleared and no search fires.
                                onSearch("")
                            } else if (!active) {
                                onSearch("")
                            }
                            // Runs on every tap, after any search call, so onSearch always sees an
                            // empty string before the caller clears its query.
                            onQueryChange("")
                        },
                        tint = WMTheme.colors.dsColorsNeutralLowMedium
                    )
                }
            }
        }
    )
}

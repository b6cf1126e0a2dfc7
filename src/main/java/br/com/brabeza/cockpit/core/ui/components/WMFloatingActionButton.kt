/*
 * Draws an animated floating action button in two forms: a single plus-icon button, or a main
 * button that expands a column of smaller circular action buttons, each with an optional text
 * label. Both forms wrap their content in FloatingActionButtonAnimation, which slides it in and
 * out as the caller's visibility flag changes, and both draw the main circle through
 * WMFloatingActionButtonImpl. The menu form keeps a remembered open/closed flag. Clicking the main
 * button flips that flag, which drives the main button's rotation and colour and the item
 * animations in WMFloatingMenuImpl. Hiding the whole menu form resets the flag to closed.
 */
package br.com.brabeza.cockpit.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import br.com.brabeza.cockpit.core.R as cockpitR
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/**
 * Shared show/hide wrapper: the content is composed while visible and is removed from composition
 * once the exit animation finishes.
 */
@Composable
fun FloatingActionButtonAnimation(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // The offset lambda receives the content height in pixels, so returning it starts the content
    // one full height below its resting place. For example, a 147px-tall button rises 147px on a
    // medium-bouncy spring.
    val enter = slideInVertically(spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMediumLow)) { it }

    // The exit target is twice the height, so the button sinks further than it entered from, for
    // example 294px for a 147px-tall button, before it disappears.
    val exit = slideOutVertically(spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMediumLow)) { it * 2 }

    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit,
        content = content
    )
}

/** WMFloatingActionButton under the argument names that other callers use. */
@Composable
fun WMFloatingActionButton(enabled: Boolean, modifier: Modifier = Modifier, onClickFloatingAction: () -> Unit) =
    WMFloatingActionButton(visible = enabled, modifier = modifier, onClick = onClickFloatingAction)

/**
 * Single-action variant: it passes isOpen = false and hasMenuItems = false, so the plus icon never
 * rotates and the default background colour is always used.
 */
@Composable
fun WMFloatingActionButton(
    visible: Boolean,
    modifier: Modifier = Modifier,
    buttonColors: WMFabButtonColors = WMFabDefaults.buttonColors(),
    buttonSizes: WMFabButtonSizes = WMFabDefaults.DefaultWMFabButtonSizes(56.dp, 36.dp),
    onClick: () -> Unit
) {
    FloatingActionButtonAnimation(visible = visible) {
        WMFloatingActionButtonImpl(
            buttonIcon = cockpitR.drawable.cockpit_lib_core_wm_icon_plus_24px,
            isOpen = false, hasMenuItems = false,
            buttonColors = buttonColors,
            buttonSizes = buttonSizes,
            modifier = modifier,
            onClick = onClick
        )
    }
}

@Composable
fun WMFloatingActionButtonImpl(
    @DrawableRes buttonIcon: Int,
    isOpen: Boolean,
    hasMenuItems: Boolean,
    buttonColors: WMFabButtonColors,
    buttonSizes: WMFabButtonSizes,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Animates between 0° and 45° whenever isOpen changes. The Icon below reads this value, so the
    // icon turns a quarter-turn-and-a-half-eighth as the menu opens and turns back as it closes.
    val buttonIconAngle by animateFloatAsState(
        targetValue = if (isOpen) 45f else 0f,
        label = "buttonRotate"
    )

    // The size is appended after the caller's modifier chain. The background switches between the
    // open and default colours, while the content colour is fixed to the theme's light neutral.
    Button(
        onClick = onClick,
        modifier = modifier.size(buttonSizes.defaultButtonSize),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isOpen) buttonColors.openBackgroundColor else buttonColors.defaultBackgroundColor,
            contentColor = LocalWMColors.current.dsColorsNeutralHighLight
        ),
        contentPadding = PaddingValues(12.dp)
    ) {
        // When hasMenuItems is true, the dots icon replaces buttonIcon, so buttonIcon is only
        // drawn in the single-action variant.
        val icon = if (hasMenuItems) cockpitR.drawable.cockpit_lib_core_wm_icon_dots_vertical_24px else buttonIcon

        // A spacing token is reused here as the icon's width and height.
        val iconSpacing = LocalWMDimens.current.dsSpacingXSmall

        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(iconSpacing)
                .rotate(buttonIconAngle)
        )
    }
}

/**
 * Here isOpen only controls whether the whole FAB is visible. Whether the menu is expanded is
 * decided internally by isFabMenuOpen and cannot be set by the caller.
 */
@Composable
fun WMFloatingActionMenu(
    menuItems: List<WMFabMenuButton>,
    isOpen: Boolean,
    modifier: Modifier = Modifier,
    buttonColors: WMFabButtonColors,
    buttonSizes: WMFabButtonSizes
) {
    // Starts collapsed and survives recompositions. Only the main button's click and the reset
    // below ever change it.
    val isFabMenuOpen = remember { mutableStateOf(false) }

    // Hiding the FAB also collapses its menu.
    if (!isOpen)
        isFabMenuOpen.value = false

    FloatingActionButtonAnimation(visible = isOpen) {
        // Bottom arrangement with end alignment stacks the menu items above the main button, flush
        // with its right edge.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            WMFloatingMenuImpl(
                menuItems = menuItems,
                isOpen = isFabMenuOpen.value,
                buttonColors = buttonColors,
                buttonSizes = buttonSizes,
            )

            // The same state value feeds both this button's rotation and colour and the item
            // visibility, so these always switch together on each click.
            WMFloatingActionButtonImpl(
                buttonIcon = cockpitR.drawable.cockpit_lib_core_wm_icon_dots_vertical_24px,
                isOpen = isFabMenuOpen.value, hasMenuItems = true,
                buttonColors = buttonColors,
                buttonSizes = buttonSizes,
                modifier = modifier,
                onClick = { isFabMenuOpen.value = !isFabMenuOpen.value }
            )
        }
    }
}

/**
 * Takes the open flag as a plain value, so it holds no state of its own and just reflects whatever
 * the caller passes.
 */
@Composable
fun WMFloatingMenuImpl(
    menuItems: List<WMFabMenuButton>,
    isOpen: Boolean,
    buttonColors: WMFabButtonColors,
    buttonSizes: WMFabButtonSizes
) {
    // Read so that label width can be capped relative to the screen.
    val localConfiguration = LocalConfiguration.current

    val label = "menuPadding"

    val buttonSpacing = LocalWMDimens.current.dsSpacing4xSmall

    // Bottom padding under the item column, which separates the last item from the main button. It
    // is animated toward the spacing token with a stiff, non-bouncy spring.
    val menuPadding by animateDpAsState(
        targetValue = buttonSpacing,
        animationSpec = spring(Spring.DampingRatioNoBouncy, Spring.StiffnessHigh),
        label = label
    )

    Column(
        modifier = Modifier.padding(bottom = menuPadding),
        verticalArrangement = Arrangement.spacedBy(buttonSpacing),
        horizontalAlignment = Alignment.End
    ) {
        // Items are drawn top to bottom in list order. An empty list leaves only the padded column
        // and the main button.
        menuItems.forEach { button ->
            Row(
                modifier = Modifier.padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano)
            ) {
                // The label and the button in each row animate independently. The label fades
                // while the button scales, but both are driven by the same isOpen value.
                AnimatedVisibility(
                    visible = isOpen,
                    enter = fadeIn(
                        animationSpec = spring(
                            stiffness = Spring.StiffnessHigh
                        ),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = spring(
                            stiffness = Spring.StiffnessHigh
                        ),
                    )
                ) {
                    // An item with a null description shows only its round button and no label.
                    button.description?.let { description ->
                        Surface(
                            shape = RoundedCornerShape(LocalWMDimens.current.dsSpacingQuark),
                            color = LocalWMColors.current.dsColorsNeutralLowDark,
                            elevation = 2.dp
                        ) {
                            WMText(
                                text = description,
                                style = LocalWMTypography.current.androidBodyRegularSmall,
                                modifier = Modifier
                                    .widthIn(
                                        max = (localConfiguration.screenWidthDp / 2).dp
                                    )
                                    .padding(
                                        horizontal = LocalWMDimens.current.dsSpacingNano,
                                        vertical = LocalWMDimens.current.dsSpacingQuark
                                    ),
                                color = LocalWMColors.current.dsColorsNeutralHighLight,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }

                // The button grows from zero scale on a medium-stiffness bouncy spring and shrinks
                // back on a stiffer one, so closing is quicker than opening.
                AnimatedVisibility(
                    visible = isOpen,
                    enter = scaleIn(
                        animationSpec = spring(
                            Spring.DampingRatioMediumBouncy,
                            Spring.StiffnessMedium
                        ),
                        initialScale = 0f
                    ),
                    exit = scaleOut(
                        animationSpec = spring(
                            Spring.DampingRatioMediumBouncy, Spring.StiffnessHigh
                        ),
                        targetScale = 0f
                    ),
                ) {
                    // The item's own onClick is passed through unchanged. Tapping an item does not
                    // touch isFabMenuOpen, so the menu stays open afterwards.
                    Button(
                        onClick = button.onClick,
                        modifier = Modifier.size(buttonSizes.menuButtonSize),
                        elevation = ButtonDefaults.elevation(defaultElevation = 3.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = buttonColors.menuButtonBackgroundColor,
                            contentColor = LocalWMColors.current.dsColorsNeutralHighLight
                        ),
                        contentPadding = PaddingValues(LocalWMDimens.current.dsSpacingNano)
                    ) {
                        // The icon is sized by a spacing token, separately from the button's
                        // menuButtonSize.
                        Icon(
                            painter = painterResource(id = button.icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(LocalWMDimens.current.dsSpacing3Xsmall)
                        )
                    }
                }
            }
        }
    }
}

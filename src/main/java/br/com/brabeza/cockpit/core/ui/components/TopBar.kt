package br.com.brabeza.cockpit.core.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMTypography

/**
 * The screens' top bar: a title, a left icon that calls the back action and an optional right
 * icon with its own action. Call sites name the left icon `leftIcon` or `iconLeft`, the back
 * action `onBackPressed`, `onBackPress` or `onBackClick`, the right icon `rightIcon` or
 * `iconRight`, its action `onRightPressed` or `onRightIconClick` and its test tag
 * `tagRightTestable` or `testTagTopBarRight`.
 */
@Composable
fun TopBar(
    title: String?,
    leftIcon: IconTopBar? = IconTopBar(),
    onBackPressed: (() -> Unit)? = null,
    rightIcon: IconTopBar? = null,
    onRightPressed: (() -> Unit)? = null,
    colorBackground: Color = LocalWMColors.current.neutralHighLight,
    elevation: Dp = 0.dp,
    tagRightTestable: String = "",
    actions: @Composable RowScope.() -> Unit = {},
    iconLeft: IconTopBar? = null,
    onBackPress: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    iconRight: IconTopBar? = null,
    onRightIconClick: (() -> Unit)? = null,
    testTagTopBarRight: String? = null,
) {
    val left = iconLeft ?: leftIcon
    val onBack = onBackPressed ?: onBackPress ?: onBackClick
    val right = iconRight ?: rightIcon
    val onRight = onRightPressed ?: onRightIconClick
    TopAppBar(
        title = {
            WMText(
                text = title.orEmpty(),
                style = LocalWMTypography.current.androidTitleMedium,
                color = LocalWMColors.current.neutralLowDark
            )
        },
        navigationIcon = left?.painter?.let { painter ->
            {
                IconButton(onClick = { onBack?.invoke() }) {
                    Icon(painterResource(painter), left.contentDescription, tint = left.tint)
                }
            }
        },
        actions = {
            right?.painter?.let { painter ->
                IconButton(
                    onClick = { onRight?.invoke() },
                    modifier = Modifier.testTag(testTagTopBarRight ?: tagRightTestable)
                ) {
                    Icon(painterResource(painter), right.contentDescription, tint = right.tint)
                }
            }
            actions()
        },
        backgroundColor = colorBackground,
        elevation = elevation
    )
}

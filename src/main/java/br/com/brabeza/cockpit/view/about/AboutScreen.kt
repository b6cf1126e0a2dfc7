/*
 * Renders the app's About page: a top bar with a back arrow, then a scrolling body and a
 * report-a-problem button below it. The body holds the logo, a description, three label/value
 * lines from AboutAppScreenModel (version, platform, device model) and a grid of feature tiles.
 * AboutScreen owns the layout and hands the bar to TopBarAboutScreen and each tile to FeatureItem.
 * No state is kept here: all data arrives in the model, and both user actions are passed unchanged
 * to the caller's goBackMenu and onClickReport lambdas.
 */
package br.com.brabeza.cockpit.view.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import br.com.brabeza.design.components.button.compose.WMButtonCompose
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.WMTheme

import br.com.brabeza.webmotorsrevendedor.production.R

/**
 * Builds the whole screen from one model. What back and report do is decided by the caller,
 * because the two lambdas are handed straight to the back icon and to the button.
 */
@Composable
fun AboutScreen(
    aboutAppScreenModel: AboutAppScreenModel,
    goBackMenu: () -> Unit,
    onClickReport: () -> Unit
) {
    val scrollState = rememberScrollState()

    // Scaffold puts TopBarAboutScreen in its top slot, above the full-size column that holds the
    // body and the button.
    Scaffold(
        topBar = {
            TopBarAboutScreen(
                title = stringResource(id = R.string.menu_item_about),
                goBackMenu = goBackMenu
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // weight(1f) gives this column all the height left after the button column is
            // measured, and the column scrolls within that height. Long text or many feature rows
            // scroll out of view here, while the report button stays at the bottom of the screen.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // Header block: the logo and its subtitle are centred across the full width, with
                // dsSpacing4xSmall padding on every side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(all = WMTheme.dimens.dsSpacing4xSmall),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {

                    // The logo is drawn at a fixed 208 dp width, whatever the screen width.
                    Image(
                        painter = painterResource(id = R.drawable.cockpit_logo_and_name),
                        contentDescription = null,
                        modifier = Modifier
                            .width(208.dp),
                    )
                    // The subtitle row is centred under the logo and kept apart from it by
                    // dsSpacingNano top padding.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = WMTheme.dimens.dsSpacingNano),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The subtitle uses the same dark neutral colour as the feature icons and
                        // the top bar title.
                        WMText(
                            text = stringResource(R.string.subtitle_logo_cockpit),
                            style = WMTheme.typography.androidSubtitleSmall,
                            color = WMTheme.colors.dsColorsNeutralLowDark
                        )
                    }
                }


                // The two padding calls add up, so the description gets dsSpacing4xSmall on all
                // four sides.
                Row(
                    modifier = Modifier
                        .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall)
                        .padding(
                            top = WMTheme.dimens.dsSpacing4xSmall,
                            bottom = WMTheme.dimens.dsSpacing4xSmall
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    WMText(
                        text = stringResource(R.string.about_text),
                        style = WMTheme.typography.androidBodyRegularSmall
                    )
                }

                // Holds the three label/value lines, which are left-aligned and share the same
                // horizontal inset as the description.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .width(IntrinsicSize.Min)
                        .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each info row pairs a regular-weight label from resources with the bold
                    // value from the model. The value gets dsSpacingQuark start padding so the two
                    // texts do not touch. The platform and device rows below repeat this pattern.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        WMText(
                            text = stringResource(R.string.about_version_name),
                            style = WMTheme.typography.androidBodyRegularSmall
                        )
                        WMText(
                            text = aboutAppScreenModel.currentVersion,
                            style = WMTheme.typography.androidBodyBoldSmall,
                            modifier = Modifier
                                .padding(start = WMTheme.dimens.dsSpacingQuark)
                        )
                    }

                    // Only the middle row has vertical padding, which spaces the three lines
                    // evenly without padding on the first row.
                    Row(
                        modifier = Modifier
                            .padding(vertical = WMTheme.dimens.dsSpacingNano),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        WMText(
                            text = stringResource(R.string.about_platform),
                            style = WMTheme.typography.androidBodyRegularSmall
                        )
                        WMText(
                            text = aboutAppScreenModel.platform,
                            style = WMTheme.typography.androidBodyBoldSmall,
                            modifier = Modifier
                                .padding(start = WMTheme.dimens.dsSpacingQuark)
                        )
                    }

                    // Bottom padding separates the info block from the feature heading that
                    // follows.
                    Row(
                        modifier = Modifier
                            .padding(bottom = WMTheme.dimens.dsSpacing4xSmall),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        WMText(
                            text = stringResource(R.string.about_device_model),
                            style = WMTheme.typography.androidBodyRegularSmall
                        )
                        WMText(
                            text = aboutAppScreenModel.deviceModel,
                            style = WMTheme.typography.androidBodyBoldSmall,
                            modifier = Modifier
                                .padding(start = WMTheme.dimens.dsSpacingQuark),
                        )
                    }
                }

                // Centres the heading and every feature row horizontally.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = WMTheme.dimens.dsSpacing4xSmall),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    WMText(
                        text = stringResource(R.string.about_everything_at_your_fingertips),
                        style = WMTheme.typography.androidTitleMedium,
                        modifier = Modifier.padding(
                            top = WMTheme.dimens.dsSpacing4xSmall,
                            bottom = WMTheme.dimens.dsSpacing4xSmall
                        ),
                        textAlign = TextAlign.Center
                    )

                    // Features are laid out in rows of three
                    (aboutAppScreenModel.features.indices step 3).forEach { rowIndex ->
                        Row(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(bottom = WMTheme.dimens.dsSpacing4xSmall)
                                .padding(
                                    horizontal = WMTheme.dimens.dsSpacing3Xsmall
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            (0..2).forEach { columnIndex ->
                                val itemIndex = rowIndex + columnIndex
                                // The last row may be short. With 7 features, rowIndex runs 0, 3,
                                // 6; in the last row itemIndex is 6, 7 and 8, and only 6 passes
                                // this check, so one tile is drawn. With no features, the range is
                                // empty and no rows appear.
                                if (itemIndex < aboutAppScreenModel.features.size) {
                                    // Each feature's title is a string resource id, resolved to
                                    // text here. Its icon is a drawable id that FeatureItem
                                    // resolves with painterResource.
                                    FeatureItem(
                                        title = stringResource(aboutAppScreenModel.features[itemIndex].title),
                                        icon = aboutAppScreenModel.features[itemIndex].icon,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // This column is the last child of the full-size outer column, outside the scrolling
            // area, so the button is always visible below the weighted content.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {

                // The testTag lets UI tests find the button by the tag reportProblem.
                WMButtonCompose(
                    modifier = Modifier
                        .padding(
                            all = WMTheme.dimens.dsSpacingNano,
                        )
                        .testTag("reportProblem"),
                    text = stringResource(R.string.about_report_problem),
                    onClick = onClickReport
                )
            }
        }
    }
}

/**
 * Draws one feature tile: an icon above a short caption, both centred in a column of fixed width.
 */
@Composable
fun FeatureItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
) {
    // The caller's modifier is applied first. Padding comes before requiredWidth, so the tile
    // takes dsSpacingXLarge for its content plus dsSpacingNano on each side, even if the parent
    // offers a different width. That fixed width keeps all tiles in a row the same size.
    Column(
        modifier = modifier
            .padding(horizontal = WMTheme.dimens.dsSpacingNano)
            .wrapContentHeight()
            .requiredWidth(WMTheme.dimens.dsSpacingXLarge),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The id must name a drawable, because painterResource loads it. The tint paints it in the
        // neutral dark colour, whatever colours the drawable has.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = WMTheme.colors.dsColorsNeutralLowDark
        )
        // A caption longer than the fixed tile width wraps onto more lines and stays centred.
        WMText(
            text = title,
            style = WMTheme.typography.androidCaptionRegularXxSmall,
            textAlign = TextAlign.Center
        )
    }
}


/**
 * The opt-in is needed because CenterAlignedTopAppBar and its colour defaults are marked as
 * experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarAboutScreen(
    title: String,
    goBackMenu: () -> Unit
) {
    // The Surface provides the background and content colour under the app bar.
    Surface {
        // The first positional argument of centerAlignedTopAppBarColors is the container colour,
        // so the bar background is the light neutral colour.
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(WMTheme.colors.dsColorsNeutralHighLight),
            title = {
                WMText(
                    text = title,
                    style = WMTheme.typography.androidTitleMedium,
                    color = WMTheme.colors.dsColorsNeutralLowDark,
                    modifier = Modifier.wrapContentSize(Alignment.Center)
                )
            },
            modifier = Modifier.wrapContentSize(),
            navigationIcon = {
                IconButton(
                    onClick = goBackMenu
                ) {
                    // The AutoMirrored arrow is flipped in right-to-left layouts, so it always
                    // points back toward the start edge.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        )
    }
}

/*
 * Renders a screen of scheduled activities from the view model's UI state: a header showing month
 * and year with arrows that move a shared date, then either an empty message or a list of cards,
 * both with pull-to-refresh. The route keeps the selected date in one remembered MutableState. It
 * passes that same holder to the header arrows, the refresh lambda and the activity-result
 * callback, so every reload reads the date currently shown. Card actions go up through lambdas
 * built in the route, three of which also receive the single result launcher. Spinner, toast and
 * login redirect are delegated to the host activity when it is a BaseActivity.
 */
package br.com.brabeza.cockpit.crm.view.myActivities.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.extensions.findActivity
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesEvent
import br.com.brabeza.cockpit.crm.viewmodel.myActivities.MyActivitiesUiState
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import br.com.brabeza.design.core.ui.theme.LocalWMDimens
import br.com.brabeza.design.core.ui.theme.LocalWMTypography
import br.com.brabeza.design.core.ui.theme.Roboto
import br.com.brabeza.design.core.ui.theme.WMTheme
import br.com.brabeza.webmotorsrevendedor.production.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Builds the whole screen from the view model state. onSendCustomTracking is passed unchanged into
 * each action callback built below, together with the view model or launcher that callback needs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyActivitiesCRMRoute(
    viewModel: MyActivitiesCRMViewModel,
    onSendCustomTracking: (Int, Int) -> Unit
) {

    // Collection pauses while the lifecycle is below STARTED, so on return the screen recomposes
    // with only the latest state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Starts at today's date and lives only as long as this composition, because plain remember is
    // used rather than a saved-state variant.
    val dateNow = remember {
        mutableStateOf(LocalDate.now())
    }

    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()

    // The result callback is remembered with its inputs as keys, so it is rebuilt only when the
    // context, scope or view model changes. It captures the dateNow holder itself, not its current
    // value.
    val callbackActivityResult =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
            onResult = remember(context, coroutineScope, viewModel) {
                onActivityResultCallback(context, coroutineScope, viewModel, dateNow)
            })

    Column(
        modifier = Modifier
            .background(LocalWMColors.current.dsColorsNeutralHighMedium)
            .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Both arrow callbacks get the dateNow holder rather than a copy, which lets them change
        // the shown date. The header recomposes from dateNow.value.
        MyActivitiesHeader(
            dateNow.value,
            remember(onSendCustomTracking,viewModel) { previousDateCallback(onSendCustomTracking,viewModel,dateNow) },
            remember(onSendCustomTracking,viewModel) { nextDateCallback(onSendCustomTracking,viewModel,dateNow) }
        )

        // The indicator spins only while the state is Reload with loading set. Every other state,
        // including Empty and ListSchedule, counts as not refreshing.
        val refreshing = (uiState as? MyActivitiesUiState.Reload)?.loading ?: false
        // The refresh lambda reads dateNow.value when it is invoked, not when it is remembered. A
        // pull therefore reloads the date now shown, even though the lambda is keyed on the view
        // model alone.
        val state = rememberPullRefreshState(refreshing, remember(viewModel) {
            {
                viewModel.sendEvent(
                    MyActivitiesEvent.GetSchedules(
                        dateNow.value
                    )
                )
            }
        })

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Shares the Box with the content and is aligned to the top center, so it overlays the
            // list instead of pushing it down.
            PullRefreshIndicator(
                refreshing,
                state,
                modifier = Modifier
                    .align(alignment = Alignment.TopCenter)
                    .zIndex(0f)
            )
            // Every branch runs during composition, so the spinner and login calls run again
            // whenever the screen recomposes in the same state. The toast runs once per error.
            when (val data = uiState) {
                is MyActivitiesUiState.Empty -> {
                    // Passing loading as false stops any spinner left running by an earlier
                    // ListSchedule state.
                    LoadingSpinner(activity = context.findActivity(), loading = false)
                    EmptySchedulesScreen(pullRefreshState = state)
                }
                is MyActivitiesUiState.ListSchedule -> {
                    // A non-null error is shown as a toast only when the host is a BaseActivity,
                    // and the list below is still drawn.
                    data.error?.let {
                        LaunchedEffect(it) {
                            (context.findActivity() as? BaseActivity)?.toast(it)
                        }
                    }

                    LoadingSpinner(
                        activity = context.findActivity(), loading = data.loading
                    )

                    // Each action lambda is remembered against the values it captures, so cards
                    // get stable references across unrelated recompositions.
                    ListMyActivitiesScreen(
                        list = data.agendamentos,
                        pullRefreshState = state,
                        onOpenNegotiation = remember(onSendCustomTracking,context,callbackActivityResult) { openNegotiationCallback(onSendCustomTracking,context,callbackActivityResult) },
                        onCheckSchedule = remember(onSendCustomTracking,viewModel) { checkScheduleCallback(onSendCustomTracking,viewModel) },
                        onEditSchedule = remember(onSendCustomTracking,context,callbackActivityResult) { editScheduleCallback(onSendCustomTracking,context,callbackActivityResult) },
                        onDeleteSchedule = remember(onSendCustomTracking,context,callbackActivityResult) { deleteScheduleCallback(onSendCustomTracking,context,callbackActivityResult) }
                    )
                }
                is MyActivitiesUiState.Unauthorized -> {
                    (context.findActivity() as? BaseActivity)?.redirectToLogin()
                }
                is MyActivitiesUiState.Reload -> {
                    // NOTE: Do nothing here, just catch it
                }
            }
        }
    }
}

/**
 * Maps the Compose loading flag onto the activity's own spinner and draws no UI. It calls start or
 * stop on every composition and does nothing when the activity is not a BaseActivity.
 */
@Composable
fun LoadingSpinner(
    activity: AppCompatActivity,
    loading: Boolean,
) {
    val isLoading = loading
    val _activity = activity as? BaseActivity
    if (isLoading) {
        _activity?.startLoadingSpinner()
    } else {
        _activity?.stopLoading()
    }
}

/**
 * Empty-state layout that still accepts pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmptySchedulesScreen(pullRefreshState: PullRefreshState) {
    // pullRefresh reacts to nested scroll, so the verticalScroll below is what turns a drag into a
    // refresh here. Without it, this non-scrolling content would never move the indicator.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingMicro),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_icon_ausente),
                contentDescription = null
            )
            WMText(
                text = stringResource(id = R.string.text_no_have_appointment),
                style = LocalWMTypography.current.androidBodyRegularSmall,
                color = Color(0xFFAEAEBA),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Adds one lazy item per schedule, in list order, to a column that responds to pull-to-refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListMyActivitiesScreen(
    list: ArrayList<Agendamentos>,
    pullRefreshState: PullRefreshState,
    onOpenNegotiation: (Agendamentos) -> Unit,
    onCheckSchedule: (Agendamentos,Boolean) -> Unit,
    onEditSchedule: (Agendamentos) -> Unit,
    onDeleteSchedule: (Agendamentos) -> Unit
) {

    // A plain local Boolean that starts as false each time this function composes. The loop below
    // only ever changes it from false to true.
    var showDivider = remember { false }

    LazyColumn(
        modifier = Modifier.pullRefresh(pullRefreshState),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(LocalWMDimens.current.dsSpacingNano)
    ) {
        // The loop finishes before any item content runs, so each item lambda reads a copy of
        // the flag taken in its own iteration. A card after the first gets true once any schedule
        // up to it has isShowDate. Example: flags false, false, true give divider values
        // false, false, true.
        list.forEachIndexed { index, schedule ->
            if (schedule.isShowDate) {
                showDivider = true
            }
            val itemShowDivider = showDivider
            item {
                // The first card never gets a divider, whatever the flag holds.
                MyActivitiesCard(
                    schedule = schedule,
                    showDivider = if (index == 0) false else itemShowDivider,
                    onOpenNegotiation = onOpenNegotiation,
                    onCheckSchedule = onCheckSchedule,
                    onEditSchedule = onEditSchedule,
                    onDeleteSchedule = onDeleteSchedule,
                )
            }
        }
    }
}

/**
 * Draws one schedule row: an optional date column, then a card with a status stripe, completion
 * checkbox, texts and an edit/delete menu. The dividers are placed around the row according to
 * isSetBottomPurpleLine.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyActivitiesCard(
    schedule: Agendamentos,
    showDivider: Boolean,
    onOpenNegotiation: (Agendamentos) -> Unit,
    onCheckSchedule: (Agendamentos,Boolean) -> Unit,
    onEditSchedule: (Agendamentos) -> Unit,
    onDeleteSchedule: (Agendamentos) -> Unit,
) {

    // Menu visibility belongs to this card and lives only while the card is composed. Scrolling
    // the card out of the lazy list closes the menu.
    val showDropDownMenu = remember { mutableStateOf(false) }

    // With showDivider set, exactly one divider is drawn. It goes here, above the row, when
    // isSetBottomPurpleLine is false, or after the row when it is true.
    if (showDivider && schedule.isSetBottomPurpleLine.not()) {
        HorizontalDivider(color = Color(0xFF8826BB))
        Spacer(Modifier.size(WMTheme.dimens.dsSpacingNano))
    }

    val view = LocalView.current

    // The weights split the width 15 to 85 between the date column and the card. The Spacer keeps
    // cards aligned when a row shows no date.
    Row(
        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top
    ) {
        if (schedule.isShowDate) {
            ScheduleDate(modifier = Modifier
                .padding(end = WMTheme.dimens.dsSpacingNano)
                .weight(.15f), schedule = schedule)
        } else {
            Spacer(Modifier.weight(.15f))
        }

        Card(
            modifier = Modifier
                .weight(.85f),
            elevation = 2.dp,
            onClick = remember(onOpenNegotiation, schedule) { { onOpenNegotiation(schedule) } }
        ) {
            // IntrinsicSize.Min makes the row as tall as its tallest child. That lets the
            // fillMaxHeight stripe match the height of the text column.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                // The stripe takes the brand color only for pending items whose date has passed.
                // Completed items and future items get the light neutral color.
                val colorDivider = if (schedule.isPastDate && schedule.isPendente) {
                    LocalWMColors.current.dsColorsBrandPrimaryMedium
                } else {
                    LocalWMColors.current.dsColorsNeutralHighLight
                }

                VerticalDivider(
                    modifier = Modifier.fillMaxHeight(), thickness = 4.dp, color = colorDivider
                )

                // Checked means no longer pending. The callback receives the new checked value,
                // and the box changes only when an updated schedule is passed back in.
                Checkbox(
                    checked = schedule.isPendente.not(),
                    onCheckedChange = remember(onCheckSchedule, schedule) { { checked: Boolean -> onCheckSchedule(schedule, checked) } },
                    colors = CheckboxDefaults.colors(
                        checkedColor = WMTheme.colors.dsColorsFeedbackInformativeMedium,
                        uncheckedColor =  WMTheme.colors.dsColorsFeedbackInformativeMedium
                    )
                )

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Past items draw the texts in this column at half alpha. A null eventTime
                    // leaves out the time line.
                    schedule.eventTime?.let {
                        WMText(
                            text = it,
                            style = WMTheme.typography.androidBodyRegularXSmall,
                            color = WMTheme.colors.dsColorsNeutralLowDark.copy(alpha = if (schedule.isPastDate) 0.5f else 1F)
                        )
                    }

                    // Uses the same late condition as the stripe color, so an overdue item shows
                    // both the branded stripe and this uppercase label.
                    if (schedule.isPendente && schedule.isPastDate) {
                        WMText(
                            text = stringResource(id = R.string.late_schedule).uppercase(),
                            style = WMTheme.typography.androidBodyRegularSmall.copy(
                                fontWeight = FontWeight.Medium
                            ),
                            color = WMTheme.colors.dsColorsBrandPrimaryMedium
                        )
                        Spacer(Modifier.size(WMTheme.dimens.dsSpacingQuark))
                    }

                    // Strikethrough marks completed items, matching the checked box.
                    WMText(
                        text = schedule.descricaoMotivo,
                        style = WMTheme.typography.androidBodyRegularSmall.copy(
                            fontWeight = FontWeight.Medium,
                            textDecoration = if (schedule.isPendente.not()) TextDecoration.LineThrough else TextDecoration.None
                        ),
                        color = WMTheme.colors.dsColorsNeutralLowDark.copy(alpha = if (schedule.isPastDate) 0.5f else 1F)
                    )

                    Spacer(Modifier.size(8.dp))

                    // The position callback is rebuilt only when the view changes; it
                    // hides the client name from the session recording (OccludeClientNameLambda).
                    WMText(
                        text = schedule.cliente,
                        style = WMTheme.typography.androidBodyRegularXSmall.copy(
                            fontWeight = FontWeight.Medium
                        ),
                        color = WMTheme.colors.dsColorsNeutralLowDark.copy(alpha = if (schedule.isPastDate) 0.5f else 1F),
                        modifier = Modifier.onGloballyPositioned(remember(view) { OccludeClientNameLambda(view) })
                    )

                    // descricao is parsed as HTML into an AnnotatedString, so markup in it becomes
                    // styling rather than literal text. A null value hides the line.
                    schedule.descricao?.let {
                        WMText(
                            text = AnnotatedString.fromHtml(it),
                            style = WMTheme.typography.androidBodyRegularXSmall,
                            color = WMTheme.colors.dsColorsNeutralLowMedium.copy(alpha = if (schedule.isPastDate) 0.5f else 1F),
                            modifier = Modifier.onGloballyPositioned(
                                remember(view) { OccludeClientMessageLambda(view) }
                            )
                        )
                    }
                }

                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    IconButton(
                        onClick = remember { { showDropDownMenu.value = true } },
                        modifier = Modifier.testTag("more_options"),
                        content = {

                            Icon(
                                painter = painterResource(id = R.drawable.ic_vertical_dots),
                                contentDescription = "Close button"
                            )

                        }
                    )

                    DropdownMenu(
                        expanded = showDropDownMenu.value,
                        onDismissRequest = remember { { showDropDownMenu.value = false } }
                    ) {
                        // Each menu item closes the menu before calling its callback, so the menu
                        // is already collapsed when the edit or delete action runs.
                        DropdownMenuItem(
                            text = { WMText(stringResource(id = R.string.edit_schedule), style = WMTheme.typography.androidBodyRegularXSmall) },
                            onClick = {
                                showDropDownMenu.value = false
                                onEditSchedule(schedule)
                            }
                        )

                        DropdownMenuItem(
                            text = { WMText(stringResource(id = R.string.delete_schedule), style = WMTheme.typography.androidBodyRegularXSmall) },
                            onClick = {
                                showDropDownMenu.value = false
                                onDeleteSchedule(schedule)
                            }
                        )
                    }
                }
            }
        }
    }

    // Counterpart of the divider above the row, drawn after it when isSetBottomPurpleLine is true.
    if (showDivider && schedule.isSetBottomPurpleLine) {
        Spacer(Modifier.size(WMTheme.dimens.dsSpacingNano))
        HorizontalDivider(color = Color(0xFF8826BB))
    }

    // Extra space after the final card. isLastItem comes from the data, not from the list index.
    if (schedule.isLastItem) {
        Spacer(Modifier.size(WMTheme.dimens.dsSpacing3Xsmall))
    }
}

/**
 * Month navigation bar. It only displays the date and forwards arrow taps; the caller's callbacks
 * change the date.
 */
@Composable
fun MyActivitiesHeader(
    date: LocalDate,
    onPreviousDateClick: () -> Unit,
    onNextDateClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        backgroundColor = LocalWMColors.current.dsColorsNeutralHighLight,
        elevation = 3.dp
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onPreviousDateClick,
                content = {
                    Icon(
                        painterResource(id = R.drawable.ic_keyboard_arrow_left), "Close button"
                    )
                })

            // The pattern gives the full month name and the year in the default locale, and the
            // result is then uppercased. The formatter is rebuilt on each recomposition.
            val formatter = DateTimeFormatter.ofPattern("MMMM y")

            val monthAndYear = date.format(formatter).uppercase()

            WMText(
                text = monthAndYear,
                style = LocalWMTypography.current.androidBodyRegularSmall.copy(
                    fontWeight = FontWeight.Medium
                )
            )

            IconButton(onClick = onNextDateClick,
                content = {
                    Icon(
                        painterResource(id = R.drawable.ic_keyboard_arrow_right), "Close button"
                    )
                })
        }
    }
}

/**
 * Shows the day-of-month number above a weekday badge. The card uses it only for schedules with
 * isShowDate.
 */
@Composable
fun ScheduleDate(
    modifier: Modifier,
    schedule: Agendamentos
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Line height is 24 × 1.15 = 27.6 sp. The number is dimmed to half alpha for past days but
        // stays at full alpha for today.
        WMText(
            text = schedule.dia.toString(),
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight(600),
                fontFamily = Roboto,
                lineHeight = (24 * 1.15).sp
            ).copy(fontWeight = FontWeight.Normal),
            color = WMTheme.colors.dsColorsNeutralLowDark.copy(alpha = if (schedule.isPastDate && schedule.today.not()) 0.5f else 1F)
        )
        // The badge background uses the fixed divider color for today. Other days use the dark
        // neutral, at half alpha when past.
        Box(
            modifier = Modifier
                .background(
                    color = if (schedule.today) Color(0xFF8826BB) else WMTheme.colors.dsColorsNeutralLowDark.copy(
                        alpha = if (schedule.isPastDate) 0.5f else 1F
                    ),
                    RoundedCornerShape(3.dp)
                )
                .padding(
                    start = WMTheme.dimens.dsSpacingNano,
                    end = WMTheme.dimens.dsSpacingNano,
                    top = WMTheme.dimens.dsSpacingQuark,
                    bottom = WMTheme.dimens.dsSpacingQuark
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The weekday text follows the same dimming rule as the day number, so today's badge
            // is never faded.
            WMText(
                text = schedule.diaSemana,
                style = WMTheme.typography.androidBodyRegularXSmall.copy(fontWeight = FontWeight.Normal),
                color = WMTheme.colors.dsColorsNeutralHighLight.copy(alpha = if (schedule.isPastDate && schedule.today.not()) 0.5f else 1F)
            )
        }
    }
}

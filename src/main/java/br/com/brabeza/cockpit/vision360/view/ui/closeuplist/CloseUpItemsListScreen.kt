package br.com.brabeza.cockpit.vision360.view.ui.closeuplist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.utils.AdobeTrackingUtils
import br.com.brabeza.cockpit.vision360.domain.CaptureType
import br.com.brabeza.cockpit.vision360.domain.closeup.CloseUpTypeItemListener
import br.com.brabeza.cockpit.vision360.domain.closeup.V360Shots
import br.com.brabeza.cockpit.vision360.util.LocalTrackingComposition
import br.com.brabeza.cockpit.vision360.view.components.TopBar
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.holders.item.CloseUpTypeItem
import br.com.brabeza.cockpit.vision360.view.ui.home.ShowErrorGeneric
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_CONTENT_COLOR
import br.com.brabeza.cockpit.vision360.view.ui.theme.APP_THEME_COLOR
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torritec.sdk.common.model.CaptureMode

/**
 * Composable function que define a estrutura da tela de listagem dos itens
 * de um item do tipo CLOSE-UP. Ela permite que o usuário selecione uma categoria
 * específica de imagens a serem capturadas.
 *
 * @param onBackPress Função que define o comportamento a ser realizado ao pressionar
 * o botão de voltar.
 * @param closeUpItemsListViewModel ViewModel que contém os dados que serão exibidos na interface
 * gráfica.
 * @param onNavigateBack Função chamada quando o estado de navegação de volta é recebido.
 * O parâmetro é o valor root desse estado.
 */
@Composable
internal fun CloseUpItemsListRoute(
    onBackPress: () -> Unit,
    onSelectedCloseUpTypeItem: (CloseUpTypeItemListener) -> Unit,
    closeUpItemsListViewModel: CloseUpItemsListViewModel,
    onNavigateBack: (Boolean) -> Unit
) {
    // Collection stops while the lifecycle is below STARTED, so state emitted in the background is
    // only rendered once the screen is visible again; a null state draws only the top bar.
    val viewState: State<BaseAction?> = closeUpItemsListViewModel.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val trackingViewModel = LocalTrackingComposition.current
    // The page properties are combined with vehicle data by the tracking view model; null when
    // LocalTrackingComposition provides nothing.
    val adobeCustomProperties = trackingViewModel?.getPropertiesWithVehicleData(
        AdobeTrackingUtils.DefaultProperties(
            subEnvironment = "estoque",
            pageType = "cockpit-estoque",
            pageName = "/brabeza/cockpit/estoque/visao360/close-up/adicionar"
        )
    )
    // Keyed on Unit, the screen is tracked once per entry into composition, not on every
    // recomposition; when no tracking composition is provided the call is skipped.
    LaunchedEffect(Unit) {
        trackingViewModel?.trackScreen(context::class.java.simpleName, adobeCustomProperties)
    }

    // The view model's loader is passed as a method reference so the screen can be previewed and
    // tested without a view model.
    CloseUpItemsListScreen(
        onBackPress = onBackPress,
        action = viewState.value,
        onRefreshList = closeUpItemsListViewModel::getV360ShotsByType,
        onSelectedCloseUpTypeItem = onSelectedCloseUpTypeItem,
        onNavigateBack = onNavigateBack
    )
}

/**
 * Composable function que define a estrutura da tela de listagem dos itens
 * de um item do tipo CLOSE-UP. Ela permite que o usuário selecione uma categoria
 * específica de imagens a serem capturadas.
 *
 * @param onBackPress Função que define o comportamento a ser realizado ao pressionar
 * o botão de voltar.
 * @param action Estado atual da tela. Esse parâmetro é um objeto [BaseAction] que contém
 * as informações necessárias para realizar a renderização da interface gráfica. Quando
 * nulo, nenhum conteúdo é exibido.
 * @param onRefreshList Função chamada ao tentar novamente na tela de erro.
 * @param onSelectedCloseUpTypeItem Função que é chamada quando o usuário seleciona um item
 * da lista. O parâmetro é um objeto [CloseUpTypeItemListener] que contém o vin, o tipo de
 * captura, o modo de captura, o índice do item, se o item já foi capturado e a tag do item.
 * @param onNavigateBack Função chamada quando o estado de navegação de volta é recebido.
 * O parâmetro é o valor root desse estado.
 */
@Composable
internal fun CloseUpItemsListScreen(
    onBackPress: () -> Unit,
    action: BaseAction?,
    onRefreshList: () -> Unit,
    onSelectedCloseUpTypeItem: (CloseUpTypeItemListener) -> Unit,
    onNavigateBack: (Boolean) -> Unit,
) {

    val systemUiController = rememberSystemUiController()
    val currentColors = MaterialTheme.colors
    val backgroundColor = currentColors.APP_THEME_COLOR
    val contentColor = currentColors.APP_CONTENT_COLOR

    // SideEffect runs after every successful composition, so the status bar is reset to the theme
    // color each time, overriding changes made by other screens.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = backgroundColor
        )
    }

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(id = R.string.v360_title_closeup),
                onBackPress = onBackPress
            )
        },
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        content = {
            action?.let { baseAction ->
                when (baseAction) {
                    is CloseUpItemsListViewModel.CloseUpItemsPreviewAction.CloseUpItemsPhoto -> {
                        CreateCloseUpList(
                            baseAction = baseAction,
                            onSelectedCloseUpTypeItem = onSelectedCloseUpTypeItem
                        )
                    }

                    is CloseUpItemsListViewModel.CloseUpItemsPreviewAction.CloseUpItemsError -> {
                        // Retrying reloads the shots through the view model; the new state
                        // replaces this error view once it is emitted.
                        ShowErrorGeneric(
                            onRefresh = {
                                onRefreshList()
                            }
                        )
                    }

                    is CloseUpItemsListViewModel.CloseUpItemsPreviewAction.NavigateBack -> {
                        // Navigation runs in an effect keyed on this action, so recompositions
                        // while it is still the current state do not call onNavigateBack again.
                        val clearBackStack = baseAction.root
                        LaunchedEffect(baseAction) {
                            onNavigateBack(clearBackStack)
                        }
                    }

                    else -> {}
                }
            }
        }
    )
}

/**
 * Renders one row per close-up shot; clicking a row stores the matching tracking link id, when one
 * exists, and reports the selection.
 */
@Composable
fun CreateCloseUpList(
    baseAction: CloseUpItemsListViewModel.CloseUpItemsPreviewAction.CloseUpItemsPhoto,
    onSelectedCloseUpTypeItem: (CloseUpTypeItemListener) -> Unit
) {
    val localTracking = LocalTrackingComposition.current
    LazyColumn {
        // Rows are built from the list size and indexed directly; an empty closeUpShots list
        // renders an empty column.
        items(
            count = baseAction.closeUpShots.size
        ) { index ->
            val item = baseAction.closeUpShots[index]
            // The first row always shows the replace label instead of its own tag; the click
            // handler still uses item.tag, so tracking and the selected index follow the real tag,
            // not the label shown.
            val photoTag = if (index == 0) stringResource(id = R.string.srp_replace) else item.tag
            CloseUpTypeItem(
                itemName = photoTag,
                captured = item.captured,
                onClick = {
                    val tag = item.tag

                    val lkIdTracking =
                        AdobeTrackingUtils.V360CloseUpList.values()
                            .find { it.tag.lowercase().trim() == tag.lowercase().trim() }

                    lkIdTracking?.lkId?.let { localTracking?.storeLkId(it) }

                    val position = baseAction
                        .closeUpShots
                        .indexOfFirst { tagCloseUp -> tagCloseUp.tag == item.tag }

                    onSelectedCloseUpTypeItem(
                        CloseUpTypeItemListener(
                            vin = baseAction.vin,
                            captureType = baseAction.captureType,
                            captureMode = CaptureMode.MODE_PHOTO,
                            index = position,
                            name = item.captured,
                            tag = item.tag
                        )
                    )
                }
            )
        }
    }
}

@Composable
@Preview
fun Preview() {
    // Sample data with three shots, two captured; the first row will display the replace label
    // instead of "SRP".
    val closeUpItemsPreviewAction =
        CloseUpItemsListViewModel.CloseUpItemsPreviewAction.CloseUpItemsPhoto(
            closeUpShots = listOf(
                V360Shots(captured = true, tag = "SRP"),
                V360Shots(captured = true, tag = "Frente"),
                V360Shots(captured = false, tag = "Direita")
            ),
            vin = "",
            captureType = CaptureType.CLOSEUP
        )
    CloseUpItemsListScreen(
        onBackPress = { },
        action = closeUpItemsPreviewAction,
        onRefreshList = { },
        onSelectedCloseUpTypeItem = { },
        onNavigateBack = { }
    )
}

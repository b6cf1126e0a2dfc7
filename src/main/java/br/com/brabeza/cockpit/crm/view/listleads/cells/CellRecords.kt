/*
 * Shows a paged list of records inside a pull-to-refresh box and picks what to draw from the
 * paging refresh state. The pull-refresh state and the indicator both count an append load as
 * refreshing. A pull calls onPullToRefresh, and the top spinner follows the loading of the next
 * page. On a refresh error or load, the host is told through onRecordsLoading and onError. Only
 * when refresh is neither loading nor failed are the items passed to ChooseLayoutType with the
 * layout, selection and click callbacks.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import br.com.brabeza.cockpit.crm.view.listleads.ChooseLayoutType
import br.com.brabeza.cockpit.crm.view.listleads.LayoutType
import br.com.brabeza.design.core.ui.theme.LocalWMColors

/**
 * Componente principal para exibição de listas de leads/registros com refresh capability
 *
 * **Características principais:**
 * - Pull-to-refresh para atualizar conteúdo
 * - Callbacks para interações (refresh, loading, erro)
 * - Suporte a paginação através de LazyPagingItems
 *
 * **Estados possíveis:**
 * - LoadState.Loading: Carregamento inicial
 * - LoadState.Error: Erro de carregamento
 * - LoadState.NotLoading: Lista carregada normalmente
 *
 * **Integração com paginação:**
 * - LazyPagingItems: Gerencia carregamento incremental
 * - Append loading: Indicador de refresh no topo
 * - Refresh state: Loading inicial da lista
 *
 * @param pageRecords Itens paginados do lead para exibição
 * @param onPullToRefresh Callback para ação de refresh
 * @param onRecordsLoading Callback para estado de carregamento
 * @param onError Callback para erro de carregamento
 * @see LazyPagingItems Para integração com paginação
 */
@Composable
fun CellRecords(
    pageRecords: LazyPagingItems<Any>,
    nestedScrollConnection: NestedScrollConnection,
    onPullToRefresh:() -> Unit,
    onClickRecord: ((Int, Any) -> Unit)?,
    layoutType: LayoutType,
    isSelectionEnabled: Boolean,
    onClickCard: (Int) -> Unit,
    onClickSchedule: (Int) -> Unit,
    onClickCall: (Int) -> Unit,
    onRecordsLoading: (Boolean) -> Unit,
    onScrollToTop: (Int) -> Unit,
    isCompact: Boolean,
    onError: (Throwable) -> Unit,
    onClickUnsoldCar: (Int) -> Unit,
    onClickSoldCar: (Int) -> Unit,
    onVisibleItemsChanged: (Int) -> Unit,
) {
    // The refreshing flag comes from append, not refresh. For example, while page 2 loads, append
    // is Loading, so the indicator stays in its refreshing position until that load ends.
    val pullRefreshState:PullRefreshState = rememberPullRefreshState(
        refreshing = pageRecords.loadState.append == LoadState.Loading,
        onRefresh = { onPullToRefresh() }
    )

    // The background and fillMaxSize come before pullRefresh, so the gesture area covers the whole
    // box even when no list is drawn.
    Box(
        modifier = Modifier
            .background(
                shape = RectangleShape,
                color = LocalWMColors.current.dsColorsNeutralHighMedium
            )
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ){
        // Only the refresh state chooses the branch, so an append error falls to else and the
        // already loaded list stays visible.
        when(val state = pageRecords.loadState.refresh) {
            is LoadState.Error -> {
                // The empty Column gives the error branch full-size scrollable content for the
                // pull gesture to act on.
                Column(Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    , verticalArrangement = Arrangement.Top
                    , horizontalAlignment = Alignment.Start
                ){
                }
                // These calls run during composition, so they run again on every recomposition
                // while refresh stays in Error.
                onRecordsLoading(false)
                onError(state.error)
            }

            is LoadState.Loading -> {
                // During the initial load nothing but the indicator is drawn in the box, and only
                // the loading flag is reported.
                onRecordsLoading(true)
            }

            else -> {
                // This branch covers NotLoading, so the loading flag is cleared whenever the list
                // is composed, including for an empty result.
                onRecordsLoading(false)
                // The arguments are positional, so their order must match ChooseLayoutType's
                // parameters: onClickUnsoldCar comes before onScrollToTop, and onClickSoldCar
                // comes after isCompact.
                ChooseLayoutType(
                    layoutType,
                    pageRecords,
                    nestedScrollConnection,
                    onClickRecord,
                    isSelectionEnabled,
                    onClickCard,
                    onClickSchedule,
                    onClickCall,
                    onClickUnsoldCar,
                    onScrollToTop,
                    isCompact,
                    onClickSoldCar,
                    onVisibleItemsChanged
                )
            }
        }

        // indicador exibido enquanto a próxima página é carregada
        PullRefreshIndicator(
            modifier = Modifier.align(alignment = Alignment.TopCenter),
            refreshing = pageRecords.loadState.append == LoadState.Loading,
            state = pullRefreshState
        )

    }
}

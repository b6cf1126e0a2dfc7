/*
 * Wraps the shared search bar for the leads list. It passes the query text, the active state and
 * the search callbacks straight through, and fills the bar's content slot with the top-bar actions
 * that show the notification count and the filter state.
 */
package br.com.brabeza.cockpit.crm.view.listleads.cells

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import br.com.brabeza.cockpit.core.ui.components.ComposeSearchBar

@Composable
internal fun CellLeadsSearchBar(
  query: String,
  active: Boolean,
  notificationCount: Long?,
  filtering: Long,
  onQueryChange: (text: String) -> Unit,
  onActiveChange: (active: Boolean) -> Unit,
  onSearch: (query: String) -> Unit,
  onClickFilter: () -> Unit,
  onClickNotificationsBell: () -> Unit,
) {
  // The caller owns the query and the active state, so each change callback must feed a new value
  // back in before the bar updates.
  ComposeSearchBar(
    query = query,
    active = active,
    content = {
      CellLeadsTopBarActions(
        unreadNotifications = notificationCount,
        filtering = filtering,
        onClickFilter = onClickFilter,
        onClickNotificationsBell = onClickNotificationsBell
      )
    },
    modifier = Modifier.testTag("sbCrmSearchBar"),
    onQueryChange = onQueryChange,
    onActiveChange = onActiveChange,
    onSearch = onSearch,
  )
}

/*
 * Draws the menu as a Compose column inside onCreateView, fed by the view model's state flow, and
 * routes every tap through onItemClick. The view model is created lazily, so viewModelFactory has
 * to be injected before the first composition reads viewModel. Rows come only from a
 * ShowMenuScreen state, and any other state draws an empty column with no About row either. Taps
 * go to the activity's handler with a tracking name per item, except About, which navigates inside
 * this fragment's graph.
 */
package br.com.brabeza.cockpit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import br.com.brabeza.cockpit.core.base.BaseFragment
import br.com.brabeza.cockpit.core.legado.components.CustomMenu
import br.com.brabeza.cockpit.utils.MenuScreenItem
import br.com.brabeza.cockpit.viewModel.MenuScreenViewModel
import br.com.brabeza.design.components.text.WMText
import br.com.brabeza.webmotorsrevendedor.production.R
import javax.inject.Inject

/**
 * The menu tab: lists the entries that MenuScreenViewModel builds for the user, and About, and
 * hands a tap to the hosting activity's menu handler, as the drawer does; About opens in the tab.
 */
class MenuScreenFragment : BaseFragment() {

    /**
     * A lateinit field, so reading viewModel before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment as the owner, so every read after the first returns the same
     * instance.
     */
    val viewModel: MenuScreenViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MenuScreenViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The column recomposes each time viewState emits.
                val state by viewModel.viewState.collectAsState()
                // ABOUT is appended to the view model's list and the result is sorted by id, so
                // About's position follows its id, not list order. If the list already contains
                // ABOUT, it shows twice.
                val items = (state as? MenuScreenViewModel.MenuScreenAction.ShowMenuScreen)?.listItemMenuScreen
                    ?.plus(MenuScreenItem.ABOUT)?.sortedBy { it.id }.orEmpty()
                Column {
                    // The test tag is built from the id, so two items with the same id get the
                    // same tag.
                    items.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clickable { onItemClick(item) }.padding(16.dp).testTag("menuItem${item.id}"),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon has no content description, so the title text carries the
                            // meaning for screen readers.
                            Icon(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(24.dp))
                            WMText(text = stringResource(item.title), modifier = Modifier.padding(start = 16.dp))
                            // The badge appears only for items whose new flag is set.
                            if (item.new) WMText(text = "Novo", modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                }
            }
        }

    private fun onItemClick(item: MenuScreenItem) {
        // If the hosting activity is not a MenuClickHandler, every tap does nothing, About
        // included, because the return happens before the when.
        val handler = activity as? CustomMenu.MenuClickHandler ?: return
        when (item) {
            MenuScreenItem.PANEL -> handler.onMenuPanelClick("menuScreenPainel")
            MenuScreenItem.LEADS -> handler.onMenuLeadsClick("menuScreenCrm")
            MenuScreenItem.SANTANDER -> handler.onMenuSantanderClick("menuScreenFinanciamento")
            MenuScreenItem.STOCK -> handler.onMenuEstoqueClick("menuScreenEstoque")
            // This is the only handler call here that takes no tracking name.
            MenuScreenItem.VEHICLE_AD -> handler.onMenuIncludeVehicleClick()
            MenuScreenItem.UNIVERSITY -> handler.onMenuUniversity("menuScreenUni")
            MenuScreenItem.FAQ -> handler.onMenuFaqClick("menuScreenPerguntasF")
            MenuScreenItem.CONFIGURATION -> handler.onMenuConfiguracoesClick("menuScreenConfig")
            // About goes through this fragment's nav controller, not the activity handler.
            MenuScreenItem.ABOUT -> findNavController().navigate(R.id.aboutScreenFragment)
            MenuScreenItem.LOGOUT -> handler.onMenuLogoutClick("menuScreenLogout")
        }
    }
}

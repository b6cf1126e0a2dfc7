package br.com.brabeza.cockpit.vision360.view.ui.closeuplist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Lazy list item showing the close-up information card
internal val closeUpInformationItem: @Composable LazyItemScope.() -> Unit = {
    CellCloseUpInformation()
}

/*
 * Top bar settings: title and icon resource ids, plus a back action that does nothing by default.
 */
package br.com.brabeza.cockpit.crm.params

import br.com.brabeza.webmotorsrevendedor.production.R

data class ParamsToolBar(
    val title: Int = R.string.title_topBar,
    val icon: Int = R.drawable.ic_sb_comparacao,
    val navigateBack: () -> Unit = {},
)

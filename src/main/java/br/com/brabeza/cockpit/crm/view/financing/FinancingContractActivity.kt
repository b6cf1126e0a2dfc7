package br.com.brabeza.cockpit.crm.view.financing

import br.com.brabeza.cockpit.core.base.BaseActivity

/**
 * The contract step that the financing details open ("makeContract"); the first commit passes it no
 * data and holds no layout of it, so it is the bare screen with the base activity's toolbar.
 */
class FinancingContractActivity : BaseActivity() {
    override fun sendAnalyticsOnStart() {}
}

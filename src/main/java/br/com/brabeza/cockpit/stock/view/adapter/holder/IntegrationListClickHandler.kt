package br.com.brabeza.cockpit.stock.view.adapter.holder

class IntegrationListClickHandler(
    private val target: Any,
    private val kind: Int
) : android.view.View.OnClickListener {
    /**
     * The target must fit the kind. Kind 0 needs a no-argument function, and any other kind needs
     * a SendMessageActivityCRM.
     */
    override fun onClick(v: android.view.View?) {
        // Kind 0 runs a callback; any other kind forwards the click to the message activity
        when (this.kind) {
            0 -> (this.target as kotlin.jvm.functions.Function0<kotlin.Unit>).invoke()
            else -> br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM.`setupAction$lambda$3`(this.target as br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM)
        }
    }
}

/*
 * Opens the order-by bottom sheet on the host activity, only when that activity is a BaseActivity.
 * On confirm, one state update clears listLeads and copies the adapter's selected order field and
 * kind, so the list and its ordering change together.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import br.com.brabeza.cockpit.core.base.BaseActivity

class CRMLeadsFragmentLambda4(private val fragment: CRMLeadsFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.activity as? BaseActivity)?.addComposeViewToActivity {
            HandlerOrderByBottomSheet(
                fragment.crmLeadsViewModel,
                onHandlerOrderedList = {
                    fragment.crmLeadsViewModel.updateState {
                        copy(
                            listLeads = arrayListOf(),
                            orderField = fragment.orderFieldAdapter.selectedOrderField,
                            orderKind = fragment.orderFieldAdapter.selectedOrderKind
                        )
                    }
                }
            )
        }
    }
}

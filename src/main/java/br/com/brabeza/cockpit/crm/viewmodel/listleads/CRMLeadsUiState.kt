/*
 * Defines the closed set of states the leads list screen can be in, each a data class implementing
 * one shared interface so a consumer can branch over them exhaustively with when. Every state
 * carries layoutType, loading, orderStatus and filtering. Where a state has no meaningful value
 * for one of these, it pins that value with a getter or fixed initializer. Only ShowError returns
 * a non-null error.
 */
package br.com.brabeza.cockpit.crm.viewmodel.listleads

import br.com.brabeza.cockpit.core.base.BaseUiState
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OrderStatus
import br.com.brabeza.cockpit.crm.view.listleads.LayoutType

/**
 * Sealed, so the five classes below are the only implementations and a when over them needs no
 * else branch; error is declared by BaseUiState.
 */
sealed interface CRMLeadsUiState : BaseUiState {
    val layoutType: LayoutType?
    val loading: Boolean
    val orderStatus: OrderStatus?
    val filtering: Long

    /**
     * Normal result state; only this one carries countNewLeads, and here showSellerLabel is
     * supplied by the caller.
     */
    data class LeadsListResult(
        val inboxes: InboxesModel?,
        override val layoutType: LayoutType?,
        val currentInbox: InboxModel?,
        override val loading: Boolean,
        val showSellerLabel: Boolean,
        val countNewLeads: Int?,
        override val orderStatus: OrderStatus?,
        override val filtering: Long,
    ) : CRMLeadsUiState {
        override val error: Any?
            get() = null
    }

    data class ShowError(
        override val error: Any?,
        val inboxes: InboxesModel?,
        val currentInbox: InboxModel?,
        override val loading: Boolean,
        override val orderStatus: OrderStatus?,
        override val filtering: Long,
    ) : CRMLeadsUiState {
        /**
         * An error state never reports a layout, so layoutType is always null.
         */
        override val layoutType: LayoutType?
            get() = null
    }

    data class ListViewNotAvailable(
        override val layoutType: LayoutType?,
        val inboxes: InboxesModel?,
        val currentInbox: InboxModel?,
        override val orderStatus: OrderStatus?,
        override val filtering: Long,
    ) : CRMLeadsUiState {
        override val error: Any?
            get() = null
        /**
         * Fixed to false, so this state never reports loading.
         */
        override val loading: Boolean
            get() = false
    }

    data class SearchActive(
        override val layoutType: LayoutType?,
        override val loading: Boolean,
        override val orderStatus: OrderStatus?,
        override val filtering: Long,
    ) : CRMLeadsUiState {
        override val error: Any?
            get() = null
        /**
         * Always true and outside the constructor, so equals and copy ignore it; because it never
         * varies, adding it to hashCode cannot split instances that equals treats as equal.
         */
        val showSellerLabel: Boolean = true

        // showSellerLabel is not a constructor property, so it is added to hashCode and toString by hand
        override fun hashCode(): Int {
            // Same 31-multiplier fold a data class generates; for example, a null layoutType and
            // loading false give 31*0 + 1237 = 1237, then showSellerLabel true gives 31*1237 +
            // 1231 = 39578.
            var result = layoutType?.hashCode() ?: 0
            result = 31 * result + loading.hashCode()
            result = 31 * result + showSellerLabel.hashCode()
            result = 31 * result + (orderStatus?.hashCode() ?: 0)
            result = 31 * result + filtering.hashCode()
            return result
        }

        override fun toString(): String =
            "SearchActive(layoutType=$layoutType, loading=$loading, showSellerLabel=$showSellerLabel, " +
                "orderStatus=$orderStatus, filtering=$filtering)"
    }

    data class SearchListViewNotAvailable(
        override val layoutType: LayoutType?,
        override val orderStatus: OrderStatus?,
        override val filtering: Long,
    ) : CRMLeadsUiState {
        override val error: Any?
            get() = null
        /**
         * Stored once as false and not settable through the constructor or copy.
         */
        override val loading: Boolean = false

        // loading is not a constructor property, so it is added to hashCode and toString by hand
        override fun hashCode(): Int {
            var result = layoutType?.hashCode() ?: 0
            result = 31 * result + loading.hashCode()
            result = 31 * result + (orderStatus?.hashCode() ?: 0)
            result = 31 * result + filtering.hashCode()
            return result
        }

        override fun toString(): String =
            "SearchListViewNotAvailable(layoutType=$layoutType, loading=$loading, orderStatus=$orderStatus, " +
                "filtering=$filtering)"
    }
}

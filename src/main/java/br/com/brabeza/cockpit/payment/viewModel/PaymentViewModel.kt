/*
 * Keeps the invoice state behind the payment screens and starts the repository flows. Each flow's
 * emissions go to a collector object that writes back into these fields and posts view states.
 * getInvoices refills combinedInvoices, paymentMethod and dueDay, and createFilterInbox counts
 * from that list, so it reflects the latest successful load.
 */
package br.com.brabeza.cockpit.payment.viewModel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import br.com.dornetec.core.models.Invoice
import br.com.dornetec.core.models.InvoiceRequestModel
import br.com.dornetec.core.models.InvoiceStatusInbox
import br.com.dornetec.core.service.repositories.getInvoiceDetail
import br.com.dornetec.core.service.repositories.getInvoices
import br.com.brabeza.cockpit.core.base.BaseViewModel
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.payment.interactor.PaymentInteractor

import javax.inject.Inject

import kotlinx.coroutines.launch

class PaymentViewModel @Inject constructor(
	val paymentInteractor: PaymentInteractor
) : BaseViewModel() {

	/**
	 * Stays null until set from outside; the detail collector reports null as 0.
	 */
	var billingStatus: Int? = null
	var paymentMethod: Int = 0
	var showSnackBarOnLoad = false
	var _showBottomSheet by mutableStateOf(false)
	var _selectedOption by mutableIntStateOf(0)

	/**
	 * Kept at 10 when no due date arrives; a due date on a month's last day is stored as 99.
	 */
	var dueDay: Int = 10

	var filterInboxSelected = InboxModel(0, "Todos", 0)
	var combinedInvoices: ArrayList<Invoice> = arrayListOf()

	/**
	 * Builds one InboxModel per InvoiceStatusInbox entry, counted over combinedInvoices. For
	 * example, three invoices with one at status 81 give ALL 3, PAID 1 and UNPAID 2. An invoice
	 * with a null billingStatus counts as unpaid.
	 */
	fun createFilterInbox(): InboxesModel {
		val inboxes = InboxesModel()

		inboxes.inboxes = InvoiceStatusInbox.entries.map {
			val countInbox = when (it) {
				InvoiceStatusInbox.ALL -> combinedInvoices.size
				InvoiceStatusInbox.PAID -> combinedInvoices.count { it.billingStatus == billingStatePaid }
				InvoiceStatusInbox.UNPAID -> combinedInvoices.count { it.billingStatus != billingStatePaid }
			}

			InboxModel(it.code, it.displayName, countInbox, showTotalNumber = it.showTotalNumber)
		}.toMutableList()

		return inboxes
	}

	val billingStatePaid = 81

	/**
	 * The collector reads billingStatus at emission time, so set it before calling for it to be
	 * reported.
	 */
	fun getInvoiceDetail(chargeId: Int) {
		viewModelScope.launch {
			paymentInteractor.paymentRepository.getInvoiceDetail(chargeId).collect(
				PaymentInvoiceDetailCollector(this@PaymentViewModel)
			)
		}
	}

	fun getInvoices() {
		val invoiceRequest = InvoiceRequestModel()

		viewModelScope.launch {
			paymentInteractor.paymentRepository.getInvoices().collect(
				PaymentInvoicesCollector(this@PaymentViewModel)
			)
		}
	}
}

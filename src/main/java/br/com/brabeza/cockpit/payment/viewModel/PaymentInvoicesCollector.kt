/*
 * Turns each emission of the invoice-list flow into view-model state. On success it flattens every
 * group's invoices into combinedInvoices and takes paymentMethod and dueDay from the first one. It
 * then posts PaymentInvoiceSuccess with the filter inbox counts. Errors post ShowError with the
 * throwable's cause.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.dornetec.core.models.BaseResponseKmmList
import br.com.dornetec.core.models.ErrorModelKmm
import br.com.dornetec.core.models.ResponseInvoices
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status
import br.com.brabeza.cockpit.payment.view.ui.model.PaymentFlowConfig

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

class PaymentInvoicesCollector(
	private val viewModel: br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
) : FlowCollector<Resource<BaseResponseKmmList<ResponseInvoices>, out ErrorModelKmm>> {

	override suspend fun emit(value: Resource<BaseResponseKmmList<ResponseInvoices>, out ErrorModelKmm>) {
		val isLoading = value.status == Status.LOADING
		viewModel.postLoadingState(isLoading)

		when (value.status) {
			Status.LOADING -> {
				viewModel.postLoadingState(true)
			}
			Status.SUCCESS -> {
				// A new list is assigned rather than cleared, so a list handed to an earlier
				// posted state is left untouched.
				viewModel.combinedInvoices = arrayListOf()
				value.data?.data?.let {
					for(invoice in it) {
						// Groups are appended in response order, and invoices whose value is null
						// are dropped.
						viewModel.combinedInvoices.addAll(invoice.listInvoices.filter{ it.value != null})
					}
				}
				// The first invoice decides; an empty list falls back to the TICKET method id.
				viewModel.paymentMethod = viewModel.combinedInvoices.firstOrNull()?.paymentMethod
					?: PaymentFlowConfig.TICKET.methodId
				val dueDate = viewModel.combinedInvoices.firstOrNull()?.dueDate.orEmpty()
				// Drops the time part so LocalDate.parse receives only the ISO date; a non-ISO
				// date throws DateTimeParseException.
				val formattedDate = dueDate.substringBefore("T")
				val date = if(dueDate.isNotEmpty()) LocalDate.parse(formattedDate) else null
				// 99 marks a due date on the last day of the month
				viewModel.dueDay = date?.let {
					// For example, day 30 of a 30-day month gives 99, day 15 gives 15, and no date
					// gives 10.
					if(date.dayOfMonth == date.lengthOfMonth()) 99 else date.dayOfMonth }
					?: 10
				viewModel.postViewState(
					PaymentInvoiceAction.PaymentInvoiceSuccess(
						resultPayment = viewModel.combinedInvoices,
						filterInboxSelected = viewModel.filterInboxSelected.apply { total = viewModel.combinedInvoices.size },
						listFilterInboxModel = viewModel.createFilterInbox(),
						paymentMethod = viewModel.paymentMethod,
						showSnackBarOnLoad = viewModel.showSnackBarOnLoad
					)
				)
			}
			Status.ERROR -> {
				viewModel.postViewState(BaseAction.ShowError(value.throwable?.cause))
			}
			else -> {}
		}
	}
}

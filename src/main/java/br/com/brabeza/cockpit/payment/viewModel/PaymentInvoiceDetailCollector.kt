/*
 * Forwards each emission of the invoice-detail flow to the view model. The loading flag is posted
 * first for every status. Success then posts PaymentDetailSuccess with the response payload,
 * possibly null, and the view model's billingStatus or 0. Error posts ShowError with the
 * throwable's cause, which may be null.
 */
package br.com.brabeza.cockpit.payment.viewModel

import br.com.dornetec.core.models.BaseResponseKmm
import br.com.dornetec.core.models.ErrorModelKmm
import br.com.dornetec.core.models.PaymentDataModel
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.infra.Resource
import br.com.brabeza.cockpit.core.infra.Status

import kotlinx.coroutines.flow.FlowCollector

class PaymentInvoiceDetailCollector(
	private val viewModel: br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel) :
	FlowCollector<Resource<BaseResponseKmm<PaymentDataModel>, out ErrorModelKmm>> {
	override suspend fun emit(value: Resource<BaseResponseKmm<PaymentDataModel>, out ErrorModelKmm>) {
		val isLoading = value.status == Status.LOADING
		viewModel.postLoadingState(isLoading)

		when (value.status) {
			Status.LOADING -> {
			}
			Status.SUCCESS -> {
				val model = value.data?.data

				viewModel.postViewState(
					PaymentDetailAction.PaymentDetailSuccess(
						resultPayment = model,
						billingStatus = viewModel.billingStatus ?: 0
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

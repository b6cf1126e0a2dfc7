/*
 * Hosts the payment flow's Compose navigation graph: a payments center, a payment method
 * configuration screen, an invoice detail and a billing detail, each with a Hilt view model scoped
 * to its own back-stack entry. Screen callbacks are routed to the hosting PaymentActivity for
 * loading, finishing, tracking events and document export. Data moves forward through route
 * arguments; the invoice detail serializes a billing item with Gson and URL-encodes it into the
 * billing-detail route, which decodes and parses it back. Results return through the previous
 * entry's SavedStateHandle key "paymentConfigSuccess", which the payments center reads to decide
 * on a snackbar.
 */
package br.com.brabeza.cockpit.payment.view.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import br.com.dornetec.core.models.BillingData
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.payment.view.ui.PaymentActivity
import br.com.brabeza.cockpit.payment.view.ui.RoutePaymentBillingDetail
import br.com.brabeza.cockpit.payment.view.ui.RoutePaymentConfiguration
import br.com.brabeza.cockpit.payment.view.ui.RoutePaymentInvoiceDetail
import br.com.brabeza.cockpit.payment.view.ui.RoutePaymentsCenter
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import com.google.gson.Gson
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun NavGraphPayment(
    paymentNavController: NavControllerPayment = run {
        // The default wrapper is remembered with the inner controller and context as keys, so
        // recompositions reuse one NavControllerPayment and a new one is built only when either
        // key changes.
        val internalNavController = rememberNavController()
        val context = LocalContext.current
        remember(internalNavController, context) {
            NavControllerPayment(internalNavController, context)
        }
    },
    startDestination: String
) {

    // The direct cast means this graph must be hosted in a PaymentActivity; any other context
    // throws ClassCastException.
    val activity = LocalContext.current as PaymentActivity
    NavHost(
        navController = paymentNavController.navController,
        startDestination = startDestination,
        route = "Parent",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None }
    ) {
        composable(route = NavRoutes.PaymentsCenter.route) {
            // Looking up the entry by its own destination id and remembering it with the entry as
            // key gives a stable owner, so the view model below lives as long as this back-stack
            // entry and is cleared when it is popped.
            val parentEntry = remember(it) {
                paymentNavController.navController.getBackStackEntry(it.destination.id)
            }

            // While this destination is on top, the current entry is the payments center itself,
            // which is where the configuration screen writes its result before popping back here.
            val savedStateHandle = paymentNavController.navController.currentBackStackEntry?.savedStateHandle
            // The flow starts at null, meaning no result has come back yet; collecting with
            // lifecycle stops updates while the screen is not at least started.
            val showFinishSnackBar = savedStateHandle?.getStateFlow<Boolean?>("paymentConfigSuccess", null)?.collectAsStateWithLifecycle()

            val savedStateViewModel: PaymentViewModel = hiltViewModel(parentEntry)
            // The value is copied on every recomposition: true after a successful configuration,
            // false after leaving it by back, null before any return.
            showFinishSnackBar?.let { savedStateViewModel.showSnackBarOnLoad = it.value == true }


            // Keyed on the view model, invoices load once per view model instance rather than on
            // each recomposition; onBack reloads them explicitly.
            LaunchedEffect(savedStateViewModel) {
                savedStateViewModel.getInvoices()
            }

            RoutePaymentsCenter(
                viewModel = savedStateViewModel,
                onFinish = { activity.finish() },
                onBack = { savedStateViewModel.getInvoices() },
                onInvoiceClick = { route -> paymentNavController.navController.navigate(route) },
                showLoading = { activity.showLoading(it) },
                onChangePaymentMethod = paymentNavController::navigateBack,
                onNavigateToPaymentMethod = {
                    paymentNavController.navController.navigate(
                        "go_to_payment_method/${savedStateViewModel.paymentMethod}?paymentDueDate=${savedStateViewModel.dueDay}"
                    )
                }
            )
        }

        composable(
            route = NavRoutes.PaymentMethod.route,
            arguments = listOf(
                navArgument("paymentMethodType"){ type = NavType.IntType },
                navArgument("paymentDueDate"){ type = NavType.IntType }
            )
        ) {
            RoutePaymentConfiguration(
                viewModel = hiltViewModel<PaymentConfigurationViewModel>(it),
                onBack = {
                    paymentNavController.navController.previousBackStackEntry?.savedStateHandle?.set("paymentConfigSuccess", false)
                    paymentNavController.navController.popBackStack()
                                 },
                onNavigateBack = {
                    paymentNavController.navController.previousBackStackEntry?.savedStateHandle?.set("paymentConfigSuccess", false)
                    paymentNavController.navController.popBackStack()
                },
                onPaymentConfigured = {
                    paymentNavController.navController.previousBackStackEntry?.savedStateHandle?.set("paymentConfigSuccess", true)
                    paymentNavController.navController.popBackStack()
                },
                showLoading = { activity.showLoading(it) }
            )
        }

        composable(
            NavRoutes.PaymentsDetails.route,
            arguments = listOf(
                navArgument("paymentMethod"){ type = NavType.IntType },
                navArgument("billingStatus"){ type = NavType.IntType },
                navArgument("chargeId"){ type = NavType.IntType },
                navArgument("dueDate"){ type = NavType.StringType },
                navArgument("linkTicketSelected"){ type = NavType.StringType }
            )
        ) { backStackEntry ->
            val bundle = backStackEntry.arguments
            // Bundle.getInt returns 0 for a missing key, so these values are null only when the
            // whole arguments bundle is null.
            val paymentMethod = bundle?.getInt("paymentMethod")
            val dueDate = bundle?.getString("dueDate")
            val chargeId = bundle?.getInt("chargeId")
            val billingStatus = bundle?.getInt("billingStatus")
            val linkTicketSelected = bundle?.getString("linkTicketSelected")
            val savedStateViewModel: PaymentViewModel = hiltViewModel(backStackEntry)
            // The billing status is reassigned on every recomposition from the route argument.
            savedStateViewModel.billingStatus = billingStatus

            // Keyed on chargeId, the detail is fetched only when the charge id changes; onClick
            // refetches the same charge on demand.
            LaunchedEffect(chargeId) {

                chargeId?.let {
                    savedStateViewModel.getInvoiceDetail(
                        chargeId = chargeId
                    )
                }
            }

            // onDetailClick turns the clicked item into JSON and URL-encodes it so characters such
            // as slashes and question marks cannot break the route; the billing-detail destination
            // reverses both steps.
            RoutePaymentInvoiceDetail(
                viewModel = savedStateViewModel,
                onDownloadInvoice = {
                    val trackKey = CustomTrackingKeys.PAGAMENTOS_EXPORTAR_FATURA
                    activity.sendGrafanaEvent(cardOrPage = "tela_detalhe_fatura", idAcao = trackKey.idTipoAcao, numeroLog = trackKey.logNumAcao)
                    linkTicketSelected?.let {
                        // The tracking event is sent on every download click, but export only runs
                        // when a ticket link was passed in the route.
                        activity.exportDocument(it)
                    }
                },
                paymentMethodId = paymentMethod,
                onFinish = { activity.finish() },
                onBack = paymentNavController::navigateBack,
                onClick = { chargeId?.let {  savedStateViewModel.getInvoiceDetail(chargeId = it) } },
                closeSheet = { savedStateViewModel._showBottomSheet = false },
                dueDate = dueDate.orEmpty(),
                showLoading = { activity.showLoading(it) },
                onDetailClick = { item, linkFiscalNote ->
                    val billing = Gson().toJson(item)
                    val encodedBilling = URLEncoder.encode(billing, StandardCharsets.UTF_8.toString())
                    paymentNavController.navController.navigate("go_to_payments_billing_detail/${encodedBilling}?linkFiscalNote=${linkFiscalNote}?linkTicketSelected=${linkTicketSelected.orEmpty()}")
                }
            )
        }

        composable(
            NavRoutes.PaymentsBillingDetail.route,
            arguments = listOf(
                navArgument("billing") { type = NavType.StringType },
                navArgument("linkFiscalNote") { type = NavType.StringType },
                navArgument("linkTicketSelected") { type = NavType.StringType }
            )
        ) { backStackEntry ->
            val paymentViewModel: PaymentViewModel = hiltViewModel(backStackEntry)
            val bundle = backStackEntry.arguments
            // URLDecoder undoes the URLEncoder step from the invoice detail, including turning
            // plus signs back into spaces, and Gson then rebuilds the BillingData object from the
            // JSON text.
            val billingDataUrlDecoded = URLDecoder.decode(bundle?.getString("billing").toString(), StandardCharsets.UTF_8.toString())
            val billingData = Gson().fromJson(billingDataUrlDecoded, BillingData::class.java)
            // Calling toString on a null string gives the text "null", so linkFiscal is never a
            // null reference.
            val linkFiscal = bundle?.getString("linkFiscalNote").toString()
            val linkTicketSelected = bundle?.getString("linkTicketSelected")
            // onBackClick hides the activity's loading indicator before popping, so a spinner
            // started on this screen does not stay over the previous one.
            RoutePaymentBillingDetail(
                viewModel = paymentViewModel,
                onBackClick = {
                    activity.showLoading(false)
                    paymentNavController.navController.popBackStack()
                },
                onDownloadFiscalNote = {
                    val trackKey = CustomTrackingKeys.PAGAMENTOS_VISUALIZAR_NOTA_FISCAL
                    activity.sendGrafanaEvent(cardOrPage = "tela_detalhe_lancamento", idAcao = trackKey.idTipoAcao, numeroLog = trackKey.logNumAcao)
                    activity.exportDocument(linkFiscal)
                },
                onBankInvoiceClick = { linkTicketSelected?.let { activity.exportDocument(it) } },
                onHelpCenterClick = {
                    val trackKey = CustomTrackingKeys.PAGAMENTOS_CLICAR_CENTRAL_DE_AJUDA
                    activity.sendGrafanaEvent(idAcao = trackKey.idTipoAcao, numeroLog = trackKey.logNumAcao)
                },
                billingData = billingData,
            )
        }
    }
}

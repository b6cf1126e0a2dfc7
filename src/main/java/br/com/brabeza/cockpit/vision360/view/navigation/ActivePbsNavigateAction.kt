/*
 * Callback that navigates away from PBS to the supplied destination, or to the Activate360 route
 * when the destination is null.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

internal class ActivePbsNavigateAction(
    private val controller: Vision360NavController,
    private val nextDestination: String?,
) : Function0<Unit> {
    override fun invoke() {
        controller.navigateFromPBS(nextDestination ?: NavRoutes.Activate360.route)
    }
}

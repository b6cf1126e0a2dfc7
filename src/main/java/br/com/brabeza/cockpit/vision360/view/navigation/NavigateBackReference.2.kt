package br.com.brabeza.cockpit.vision360.view.navigation

class NavigateBackReference(
    private val vision360NavController: Vision360NavController,
) : () -> Unit {

    override fun invoke() {
        vision360NavController.navigateBack()
    }

}

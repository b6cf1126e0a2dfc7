/*
 * Back callback that delegates every invocation to the controller's navigateBack.
 */
package br.com.brabeza.cockpit.vision360.view.navigation

internal class TutorialNavigateBackReference(
    controller: Vision360NavController,
) : Function0<Unit> by (controller::navigateBack)

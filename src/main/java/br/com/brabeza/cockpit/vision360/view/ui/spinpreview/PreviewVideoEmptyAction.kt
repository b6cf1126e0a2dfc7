/*
 * No-op no-argument callback kept as one shared instance.
 */
package br.com.brabeza.cockpit.vision360.view.ui.spinpreview

private object PreviewVideoEmptyAction : () -> Unit{
    override fun invoke() {}

}

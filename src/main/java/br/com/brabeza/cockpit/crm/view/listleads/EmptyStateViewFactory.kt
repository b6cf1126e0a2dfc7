/*
 * Builds an EmptyStateView for a given Context, showing the stored title over the inbox
 * placeholder drawable.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import android.content.Context
import br.com.brabeza.cockpit.core.tools.EmptyStateView
import br.com.brabeza.webmotorsrevendedor.production.R

internal class EmptyStateViewFactory(
  private val title: String
) : Function1<Context, EmptyStateView> {
  public override operator fun invoke(context: Context): EmptyStateView {
    val emptyStateView = EmptyStateView(context).apply {
      setTitle(title)
      // The image is fixed here, so every view this factory produces shows the same picture
      // whatever the title.
      setImage(R.drawable.ic_inbox_placeholder)
    }
    return emptyStateView
  }
}

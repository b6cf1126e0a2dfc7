/*
 * Re-runs EmptyStateViewComposable with a stored changed value.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.compose.runtime.Composer

internal class EmptyStateViewComposableLambda(
  private val changed: Int
) : Function2<Composer?, Int, Unit> {
  public override operator fun invoke(composer: Composer?, flags: Int) {
    // Forces bit 0 of changed on, so a stored 0 becomes 1.
    EmptyStateViewComposable(composer, changed or 0b0001)
  }
}

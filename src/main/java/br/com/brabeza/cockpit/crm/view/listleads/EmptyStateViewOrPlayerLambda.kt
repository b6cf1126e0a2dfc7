/*
 * Accepts a value and only checks its type according to kind, with no other side effect.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.media3.exoplayer.ExoPlayer
import br.com.brabeza.cockpit.core.tools.EmptyStateView

// Shared no-op callback: kind 0 takes an EmptyStateView, any other kind an ExoPlayer.
internal class EmptyStateViewOrPlayerLambda(
  private val kind: Int
) : Function1<Any?, Unit> {
  public override operator fun invoke(value: Any?) {
    // A value of the wrong type, or null, makes the matching cast throw; otherwise nothing
    // happens.
    when(kind) {
      0 -> {
        value as EmptyStateView
      }
      else -> {
        value as ExoPlayer
      }
    }
  }
}

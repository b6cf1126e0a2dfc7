/*
 * Serves two unrelated callers chosen by kind, so the return value is Any? and must be cast by the
 * caller.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import br.com.brabeza.cockpit.crm.domain.LeadRecord

// Kind 0 gives a lead's content type; any other kind sets a nav argument to a string type.
internal class PageTypeOrNavArgumentLambda(
  private val kind: Int
) : Function1<Any?, Any?> {
  public override operator fun invoke(value: Any?): Any? {
    when(kind) {
      0 -> {
        // The cast only validates the input, since the result never depends on the lead.
        value as LeadRecord
        return "MyRecordsPageType"
      }
      else -> {
        (value as NavArgumentBuilder).apply {
          type = NavType.StringType
        }
        // The else branch mutates the builder in place, and callers get Unit rather than a value.
        return Unit
      }
    }
  }
}

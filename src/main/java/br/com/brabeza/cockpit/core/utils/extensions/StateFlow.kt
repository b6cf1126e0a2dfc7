/*
 * Collects a screen's BaseAction flow as lifecycle-aware Compose state and handles network errors
 * as a side effect, returning the same state unchanged. When the value is ShowError carrying a
 * NetworkErrorModel with a throwable, that throwable is sent to Crashlytics. An
 * AuthenticationException also triggers redirectToLogin on each IBaseActivityOrFragment in the
 * context chain.
 */
package br.com.brabeza.cockpit.core.utils.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.base.interfaces.IBaseActivityOrFragment
import br.com.brabeza.network.exception.AuthenticationException
import br.com.brabeza.network.model.NetworkErrorModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun MutableStateFlow<BaseAction>.collectAsStateWithLifecycleRedirect(): State<BaseAction> {
    val state = collectAsStateWithLifecycle()

    if (state.value is BaseAction.ShowError) {
        // Errors that are not a NetworkErrorModel, or that carry no throwable, pass through with
        // no side effect.
        val networkError = (state.value as? BaseAction.ShowError)?.error as? NetworkErrorModel

        networkError?.throwable?.run {
            FirebaseCrashlytics.getInstance().recordException(this)

            if (this is AuthenticationException) {
                // Walks the wrapped contexts up to the hosting screen to send the user to login
                var context: Context = LocalContext.current
                // The loop does not stop at the first match, so every implementing wrapper is
                // redirected, and it ends at the first context that is not a ContextWrapper.
                while (context is ContextWrapper) {
                    if (context is IBaseActivityOrFragment) {
                        context.redirectToLogin()
                    }
                    context = context.baseContext
                }
            } else if (this is SocketTimeoutException) {
                // TODO: Implementar quando fizermos o teste do 408
            }
        }
    }

    return state
}

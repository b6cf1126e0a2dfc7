/*
 * Holds shared composable lambdas in static JVM fields, so callers reuse one instance instead of
 * building a new lambda each time.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.runtime.Composable
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$EmptyStateKt` {

    // Empty slot content
    @JvmField
    val lambda_1: @Composable () -> Unit = {}

    /**
     * Renders a fixed EmptyState with the red trash icon and literal texts, with isLoading passed
     * as false.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        EmptyState(iconId = R.drawable.ic_red_trash, title = "Não feche o aplicativo!", description = "Um processamento está sendo executado em segundo plano para gerar o 360º Vídeo do veículo.\u2028Por favor, não feche o aplicativo enquanto o processamento estiver em andamento. Caso contrário, o 360º Vídeo\nnão será gerado", isLoading = false)
    }
}

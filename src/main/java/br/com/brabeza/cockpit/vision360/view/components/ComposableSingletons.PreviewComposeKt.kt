/*
 * Supplies sample content for EmptyState: a Column holding one EmptyState with an error image, two
 * button labels and a progress bar passed in its extra composable slot.
 */
package br.com.brabeza.cockpit.vision360.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.brabeza.design.core.ui.theme.Dimens
import br.com.brabeza.webmotorsrevendedor.production.R

object `ComposableSingletons$PreviewComposeKt` {

    /**
     * Draws a determinate bar fixed at 70 percent (progress 0.7f) with MARGIN_NORMAL space above
     * it.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        LinearProgressIndicator(progress = 0.7f, modifier = Modifier.padding(top = Dimens.MARGIN_NORMAL))
    }

    /**
     * Passes lambda_1 as composable, so the progress bar renders below the message and the two
     * buttons show.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, content = {
            EmptyState(image = R.drawable.ic_error_cockpit, title = "kddjkd dj d", description = "Entre em contato com o atendimento para reportar seu problema.", composable = lambda_1, textButtonFirst = "Voltar para o estoque", textButtonSecond = "Tentar novamente")
        })
    }
}

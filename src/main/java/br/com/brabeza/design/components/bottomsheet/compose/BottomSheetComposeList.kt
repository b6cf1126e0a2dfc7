/*
 * Supplies a fixed list of four enabled selection options, each with a drawable icon, for the 360
 * video menu; the preview content of the selection sheet displays it.
 */
package br.com.brabeza.design.components.bottomsheet.compose

import br.com.brabeza.design.R
import br.com.brabeza.design.components.models.SelectionListModel

object BottomSheetComposeList {
    /**
     * All four entries share id "0", so they differ only in their content text and icon.
     */
    val preview360List: List<SelectionListModel> = listOf(
        SelectionListModel(
            id = "0",
            content = "Visualizar anúncio no portal",
            icon = R.drawable.ic_eye,
            isEnabled = true
        ),
        SelectionListModel(
            id = "0",
            content = "Refazer captura das imagens",
            icon = R.drawable.ic_camera,
            isEnabled = true
        ),
        SelectionListModel(
            id = "0",
            content = "Desativar 360º Vídeo para este veículo",
            icon = R.drawable.ic_cancel,
            isEnabled = true
        ),
        SelectionListModel(
            id = "0",
            content = "Consultar a quantidade de cotas",
            icon = R.drawable.ic_report,
            isEnabled = true
        )
    )
}

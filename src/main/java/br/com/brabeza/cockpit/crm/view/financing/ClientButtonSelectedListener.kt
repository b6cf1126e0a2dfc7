/*
 * Switches the financing form to the buyer's data when the buyer button is tapped. stateActivity
 * false marks the buyer as shown, so the swap runs only while the other person is on screen. The
 * listener restyles both buttons and saves the current fields under "OutraPessoa" in the bundle.
 * It then refills the fields from the entry under the txt_buyer string, which
 * OtherClientButtonSelectedListener writes on the reverse switch. Saving before loading matters,
 * because loading first would overwrite the typed fields.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.Cliente
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.viewmodel.financing.SimulateFinancingViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class ClientButtonSelectedListener(private val activity: SimulateFinancingActivity, private val bundle: Bundle) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Without this check, a repeated tap would save the buyer's own fields into the other
        // person's slot.
        if (activity.stateActivity){

            activity.binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_selecionado)
            activity.binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_naoselecionado)
            activity.binding?.clientButton?.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            activity.binding?.otherClientButton?.setTextColor(ContextCompat.getColor(activity, R.color.color_bullet_not_selected))
            activity.stateActivity = false
            val value = activity.model
            // Keep what was typed for the other person before showing the buyer's data
            bundle.putSerializable("OutraPessoa",SimulateFinancingViewModel.populateModelForVisual( activity.binding?.emailText?.text.toString(),
                activity.binding?.birthText?.text.toString(),
                activity.binding?.cpfText?.text.toString(),
                activity.binding?.phoneText?.text.toString(),
                activity.binding?.stateText?.text.toString()))

            // If no buyer entry is stored yet, a fresh Cliente() is used and the fields take its
            // defaults.
            val cliente = if (bundle.getSerializable(activity.getString(R.string.txt_buyer)) != null) {
                bundle.getSerializable(activity.getString(R.string.txt_buyer)) as Cliente
            } else{
                Cliente()
            }

            // The personal fields go through uxCamOccludeView before the buyer's data is written
            // into them.
            activity.uxCamOccludeView(activity.binding?.emailText)
            activity.uxCamOccludeView(activity.binding?.birthText)
            activity.uxCamOccludeView(activity.binding?.phoneText)
            activity.uxCamOccludeView(activity.binding?.cpfText)

            activity.binding?.emailText?.setText(cliente.email)
            activity.binding?.birthText?.setText(cliente.dataNascimento)
            activity.binding?.phoneText?.setText(cliente.telefone)
            // The stored CPF is passed through MaskEditUtil.replace with the pattern
            // ###.###.###-## before it is shown.
            activity.binding?.cpfText?.setText(MaskEditUtil.replace(cliente.cPF,"###.###.###-##"))
            activity.binding?.stateText?.setText(cliente.estadoLicenciamento)
        }
    }
}

/*
 * Does the reverse of ClientButtonSelectedListener. A tap on the other-person button while the
 * buyer is shown (stateActivity false) flips stateActivity to true and restyles both buttons. It
 * saves the current fields as the buyer under the txt_buyer string key, then refills them from the
 * "OutraPessoa" entry. Both listeners must be given the same bundle for each side's typed data to
 * survive a switch.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.Cliente
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.cockpit.crm.viewmodel.financing.SimulateFinancingViewModel
import br.com.brabeza.webmotorsrevendedor.production.R

class OtherClientButtonSelectedListener(private val activity: SimulateFinancingActivity, private val bundle: Bundle) : View.OnClickListener{
    override fun onClick(view: View?) {
        // Guarding on the flag keeps a repeated tap from storing the other person's fields as the
        // buyer.
        if (!activity.stateActivity){

            activity.binding?.clientButton?.setBackgroundResource(R.drawable.botao_carro_naoselecionado)
            activity.binding?.otherClientButton?.setBackgroundResource(R.drawable.botao_moto_selecionado)
            activity.binding?.clientButton?.setTextColor(ContextCompat.getColor(activity, R.color.color_bullet_not_selected))
            activity.binding?.otherClientButton?.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            activity.stateActivity = true
            // Keep what was typed for the buyer before showing the other person's data
            bundle.putSerializable(activity.getString(R.string.txt_buyer),
                SimulateFinancingViewModel.populateModelForVisual( activity.binding?.emailText?.text.toString(),
                    activity.binding?.birthText?.text.toString(),
                    activity.binding?.cpfText?.text.toString(),
                    activity.binding?.phoneText?.text.toString(),
                    activity.binding?.stateText?.text.toString()))

            // When nothing has been saved for the other person yet, the fields are filled from a
            // fresh Cliente().
            val cliente = if (bundle.getSerializable("OutraPessoa") != null) {
                bundle.getSerializable("OutraPessoa") as Cliente
            } else{
                Cliente()
            }

            activity.binding?.emailText?.setText(cliente.email)
            activity.binding?.birthText?.setText(cliente.dataNascimento)

            activity.binding?.phoneText?.setText(cliente.telefone)
            // The CPF uses the same mask pattern as on the buyer side, so switching back and forth
            // shows it the same way.
            activity.binding?.cpfText?.setText(MaskEditUtil.replace(cliente.cPF,"###.###.###-##"))
            activity.binding?.stateText?.setText(cliente.estadoLicenciamento)
        }
    }
}

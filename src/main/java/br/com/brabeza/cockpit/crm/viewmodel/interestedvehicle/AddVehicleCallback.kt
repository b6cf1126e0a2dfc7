/*
 * Handles the vehicle registration response by reading the new vehicle id from "Retorno". It then
 * posts a second request that links that id to the negotiation given at construction, chaining
 * AssociateVehicleCallback for the final result. An unsuccessful response or a failed call ends
 * the flow by posting an empty string on sucessRequest.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import android.content.Context

import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.network.provider.BrabezaNetworkProvider

import dagger.hilt.android.EntryPointAccessors

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddVehicleCallback(
    private val viewModel: AddInterestVehicleViewModel,
    private val idNegociacao: Int,
    private val baseUrlCrm: String,
    private val context: Context,
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {

        if (response.isSuccessful) {

            val jsonObject = ArraysUtilJVM.jsonFullObjectDeserializer(response)
            // The id of the vehicle just registered, sent together with the negotiation id as the
            // body of the link request.
            val idVeiculo = jsonObject.optInt("Retorno")

            val params = HashMap<String, Any>()
            params["idVeiculo"] = idVeiculo
            params["idNegociacao"] = idNegociacao

            val retrofit =
                BrabezaNetworkProvider(context).getRetrofit(baseUrlCrm)

            val coreProvider =
                EntryPointAccessors.fromApplication(context, CoreComponent::class.java)

            // An expired session only records a disconnect tracking action, and the link request
            // below is still sent.
            if (coreProvider.brabezaLogin().hasExpiredJWT()) {
                val customTracking =
                    SendCustomTracking(context, coreProvider.buildConstants())
                customTracking.sendCustomtracking(CustomTrackingKeys.DESCONECTAR.idTipoAcao)
            }

            // The placeholder in the path is replaced by the negotiation id; for example, 42 gives
            // "v3/crm/negociacao/42/identificacao-veiculo".
            retrofit.create(LeadsCRMProvider::class.java)?.saveVehicle(
                "v3/crm/negociacao/?????/identificacao-veiculo".replace("?????",
                    idNegociacao.toString()), params
            )?.enqueue(AssociateVehicleCallback(viewModel))

        } else {
            viewModel.sucessRequest.value = ""
        }

    }


    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.sucessRequest.value = ""
    }
}

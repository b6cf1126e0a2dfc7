package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ListStateModel
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Object que vai ser chamado de volta com o resultado da requisicao, e validará a resposta. [Callback] vai armazenar no objeto [resultState] o estado veio como resposta da requisição a API. e preenche o campo de edição de estados, [edtState].
 */
class FillStateCallback(
    private val activity: EditClientCRMActivity
) : Callback<Any> {

  /**
   * Invocado quando a requisição falha; apenas encerra o carregamento.
   */
  override fun onFailure(call: Call<Any>, t: Throwable) {
    activity.stopLoading()
  }

  /**
   * Invocado quando a resposta da requisição é recebida. Se for bem sucedida, procura o estado do cliente na lista retornada.
   */
  override fun onResponse(call: Call<Any>, response: Response<Any>) {
    // An unsuccessful response leaves resultState and the state field unchanged.
    if (response.isSuccessful) {
      val jsonArray = ArraysUtilJVM.jsonArrayDeserializer(response)
      val gson = Gson()
      val resp = gson.fromJson(jsonArray.toString(), Array<ListStateModel>::class.java)
      for (listStateModel: ListStateModel in resp) {
        val estado = listStateModel.sigla
        // Matches on the state initials, not the id; the first match wins.
        if (estado == activity.registros?.clienteLoja?.estado) {
          activity.resultState = listStateModel.id
          activity.resultStateInitials = listStateModel.sigla
          activity.binding?.edtState?.setText(listStateModel.nome)
          // se nao tiver cidade no objt json nao tem porque validar o preenchimento do campo cidade
          if (!activity.registros?.clienteLoja?.cidade.isNullOrEmpty())
              activity.fillCity()
          break
        }
      }
    }
    // Loading stops on every response, including unsuccessful ones or when no state matched.
    activity.stopLoading()
  }
}

package br.com.brabeza.network.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.network.service.LoginService
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.network.utils.BrabezaSharedPreferences

class BrabezaLoginLiveData(val context: Context) {

  /**
   * Shared with the mapping function, which writes user data through this instance.
   */
  val brabezaSharedPreferences = BrabezaSharedPreferences(context)

  /**
   * Logs the user into another store of the group: the store's token is saved, the user data is
   * then read with it, and the result holds the new token's model (or the error of either call).
   */
  fun loginByStore(idCliente: String): LiveData<ApiResponse<*, *>?> {
    val service = BrabezaNetworkProvider(context)
      .getRetrofit(brabezaSharedPreferences.getValue("base_login_url", ""))
      .create(LoginService::class.java)
    return service.getLoginByStoreLiveData(idCliente).switchMap { response ->
      if (response is ApiSuccessResponse<*, *>) {
        brabezaSharedPreferences.save("user-jwt", (response.body as JwtResult).result.jwt)
        service.getUserDataLiveData().map { UserDataLoginResultMapper(this, response).apply(it) as ApiResponse<*, *>? }
      } else {
        MutableLiveData<ApiResponse<*, *>?>(response)
      }
    }
  }
}

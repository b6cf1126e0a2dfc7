/*
 * Turns the user-data reply that follows a store login into the response the caller receives. On
 * success, it saves any user data and answers with the JwtModel parsed from the token in the
 * earlier successful login reply. On failure, it answers with a LoginErrorModel.
 * BrabezaLoginLiveData.loginByStore builds it only after that first reply succeeded, so the cast
 * of initialResponse holds there.
 */
package br.com.brabeza.network.login

import androidx.arch.core.util.Function
import br.com.brabeza.network.model.BaseCockpitResponse
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.model.JwtResult
import br.com.brabeza.network.model.LoginErrorModel
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.ApiEmptyResponse
import br.com.brabeza.network.utils.ApiErrorResponse
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.gson.Gson
import kotlin.NoWhenBranchMatchedException
import retrofit2.Response

class UserDataLoginResultMapper(private val liveData: BrabezaLoginLiveData, private val initialResponse: ApiResponse<*, *>) : Function<Any, Any?> {
  override fun apply(input: Any): Any? {
    val apiResponse = input as ApiResponse<*, *>
    val newResponse: ApiResponse<*, *>?

    if (apiResponse is ApiSuccessResponse<*, *>) {
      val body = apiResponse.body as BaseCockpitResponse<*>

      val userData = body.data as UserData?

      if (userData != null)
        userData.saveUserDataModel(liveData.brabezaSharedPreferences)

      // The success reply wraps the parsed token model, not the user data just saved.
      newResponse = ApiResponse.create<JwtModel, LoginErrorModel>(Response.success(Gson().fromJson(UtilsJWT.decoded(((initialResponse as ApiSuccessResponse<*, *>).body as JwtResult).result.jwt), JwtModel::class.java)), LoginErrorModel::class.java)
    } else if (apiResponse is ApiErrorResponse<*, *>) {
      // Server messages are kept when there are any; otherwise a single generic message from
      // resources replaces them, and the original throwable is kept.
      if (!(apiResponse.networkErrorMessage as LoginErrorModel).messages.isNullOrEmpty()) {
        newResponse = ApiResponse.create<Any, LoginErrorModel>(apiResponse.networkErrorMessage as LoginErrorModel, apiResponse.statusCode)
      } else {
        newResponse = ApiResponse.create<Any, LoginErrorModel>(LoginErrorModel(arrayListOf(liveData.context.getString(R.string.error_generic)), (apiResponse.networkErrorMessage as LoginErrorModel).throwable), apiResponse.statusCode)
      }
    } else {
      // Any other ApiResponse subtype throws; an empty reply becomes a generic error with its
      // status code.
      if (apiResponse !is ApiEmptyResponse<*, *>) {
        throw NoWhenBranchMatchedException()
      }
      newResponse = ApiResponse.create<Any, LoginErrorModel>(LoginErrorModel(arrayListOf(liveData.context.getString(R.string.error_generic))), apiResponse.statusCode)
    }
    return newResponse
  }
}

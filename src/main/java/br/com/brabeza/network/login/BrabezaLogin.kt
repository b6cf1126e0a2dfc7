/*
 * Reads the saved login state from BrabezaSharedPreferences: the token stored under "user-jwt"
 * (decoded with UtilsJWT and parsed by Gson into a JwtModel), the stored user data, and an expiry
 * flag kept under "jwt_has_expired".
 */
package br.com.brabeza.network.login

import android.content.Context
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.UtilsJWT
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.Gson

public class BrabezaLogin (val context: Context) {

  val brabezaSharedPreferences = BrabezaSharedPreferences(context);

  //region GETTERS

  fun getJWT() : JwtModel? {
    val jwt = brabezaSharedPreferences.getValue("user-jwt", "")

    // An empty string means no token was saved, so null is returned instead of parsing.
    if ( jwt.length > 0 ) {
      return Gson().fromJson(UtilsJWT.decoded(jwt), JwtModel::class.java)
    }


    return null
  }

  fun getUserAddress() : UserData? {
    return UserData.getUserDataModel(brabezaSharedPreferences)
  }

  fun hasExpiredJWT() : Boolean {
    return brabezaSharedPreferences.getValue("jwt_has_expired", false)
  }

  //endregion

  fun isLogged(): Boolean {
    // Both checks are needed, because the key can exist while holding an empty token, which counts
    // as logged out.
    return brabezaSharedPreferences.hasKey("user-jwt") &&
      !brabezaSharedPreferences.getValue("user-jwt", "").isNullOrEmpty()
  }

}

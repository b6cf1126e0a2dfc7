/*
 * Login request body with the JSON names the server expects, built from a LoginModel.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginRequest(@SerializedName("email")
                   var email: String?, @SerializedName("senha")
                   var senha: String?, @SerializedName("ManterConectado")
                   var isManterConectado: Boolean, @SerializedName("origin")
                   var origin: String? = null) : Serializable {

	companion object {
		/**
		 * When isInternacional is true, origin becomes "1"; when it is false, origin stays null,
		 * which Gson omits by default.
		 */
		fun convertFromModel(loginModel: LoginModel) =
						LoginRequest(loginModel.email, loginModel.senha, loginModel.isManterConectado,
										if (loginModel.isInternacional) "1" else null)
	}

}
